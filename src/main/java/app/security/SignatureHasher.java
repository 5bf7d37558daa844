/*
 * Computes an uppercase hex fingerprint of a package's first signing certificate, using the digest
 * algorithm named by AppConfig.m5BaseUrl. It lists installed packages with flag 64
 * (PackageManager.GET_SIGNATURES) so their signatures are filled in. It is an eagerly built
 * singleton with no state besides the hex digit table.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class SignatureHasher {
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    final private static SignatureHasher instance = new SignatureHasher();

    private SignatureHasher() {
    }

    public static SignatureHasher getInstance() {
        return instance;
    }

    private String toHex(byte[] bytes) {
        char[] buf = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            // The unsigned shift and the mask keep negative bytes in the range 0 to 15. For
            // example, byte 0xAF (-81) gives high nibble A and low nibble F, producing "AF".
            buf[2 * i] = hexDigits[(bytes[i] >>> 4) & 0xf];
            buf[2 * i + 1] = hexDigits[bytes[i] & 0xf];
        }
        return new String(buf);
    }

    @SuppressLint("QueryPermissionsNeeded")
    public List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(64);
    }

    /** Returns the hex digest of the first signature, using the configured digest algorithm. */
    public String getSignatureHash(PackageInfo packageInfo) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length > 0) {
            Signature signature = signatures[0];
            MessageDigest instance = null;
            try {
                instance = MessageDigest.getInstance(AppConfig.m5BaseUrl);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // When the digest algorithm is missing, an empty array is encoded, giving "", the same
            // result as a package with no signatures.
            return toHex(instance != null ? instance.digest(signature.toByteArray()) : new byte[0]);
        }
        return "";
    }

}
