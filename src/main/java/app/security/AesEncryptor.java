/*
 * Encrypts the given text under a freshly generated 256-bit AES key and a random 16-byte IV. It
 * Base64-encodes the ciphertext, key and IV and passes them straight to AesDecryptor.decrypt. The
 * key and IV are never kept, so the only output is the decrypted text. AesDecryptor also records
 * that text in its own static field, and encrypt copies it into lastEncrypted.
 */
package app.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String lastEncrypted;

    /** Encrypts the phrase with a fresh random key and IV, then decrypts the result again. */
    public static String encrypt(String encryptedPhrase) {
        // Sixteen bytes, the AES block size, filled from SecureRandom below to serve as the IV.
        byte[] bytes = new byte[16];
        KeyGenerator keyGenerator = null;

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        keyGenerator.init(256);

        SecretKey secretKey = keyGenerator.generateKey();
        String base64EncodedAesSecretKey = base64Encode(secretKey.getEncoded());
        new SecureRandom().nextBytes(bytes);

        try {
            lastEncrypted = AesDecryptor.decrypt(base64Encode(encryptAes(encryptedPhrase.trim().getBytes(),
                    secretKey, bytes)), base64EncodedAesSecretKey, base64Encode(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the trimmed input when the round trip works. When it fails, the value is
        // whatever AesDecryptor's static field holds, which can be null or an earlier call's
        // result.
        return lastEncrypted;
    }

    public static String base64Encode(byte[] bytes) {
        // Flag 0 is Base64.DEFAULT, which ends the output with a newline, and AesDecryptor trims
        // each input before decoding. For example, a 32-byte key encodes to 44 characters plus
        // that newline.
        return Base64.encodeToString(bytes,
                0);
    }

    public static byte[] encryptAes(byte[] bytes, SecretKey secretKey, byte[] ivBytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES");
        instance.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), "AES"), new IvParameterSpec(ivBytes));
        return instance.doFinal(bytes);
    }

}
