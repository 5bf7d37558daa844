/*
 * Reverses AES encryption for Base64 text. decrypt trims and decodes the ciphertext, key and IV,
 * then hands them to decryptAes. decryptAes decrypts and turns the bytes into a String with the
 * platform charset. Each result is kept in the shared static lastDecrypted.
 */
package app.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String lastDecrypted;

    public static String decrypt(String encryptedBase64, String base64EncodedAesSecretKey, String base64EncodedInitialVector) {
        try {
            byte[] decodedEncryptedData = base64Decode(encryptedBase64.trim());
            byte[] decodedKey = base64Decode(base64EncodedAesSecretKey.trim());
            byte[] decodedIv = base64Decode(base64EncodedInitialVector.trim());

            lastDecrypted = decryptAes(decodedEncryptedData, new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES"),decodedIv);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decoding failures skip the assignment, so the value returned is whatever an earlier call
        // left, or null before any call. A failure inside decryptAes stores and returns null.
        return lastDecrypted;
    }

    public static byte[] base64Decode(String base64String) {
        return  Base64.decode(base64String,
                0);
    }

    public static String decryptAes(byte[] encryptedData, SecretKey secretKey, byte[] initialVector) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(),"AES"), new IvParameterSpec(initialVector));
            return new String(cipher.doFinal(encryptedData));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
