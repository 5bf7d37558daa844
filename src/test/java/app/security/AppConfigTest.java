package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void initializesFromTheShippedSettings() {
        assertTrue(AppConfig.cfServerUrl.matches("http://127\\.0\\.0\\.1:\\d+/config"));
        assertEquals("null:null", AppConfig.nullBaseUrl);
        assertEquals("http.proxyHost", AppConfig.host2BaseUrl);
        // The round-tripped values come back as the settings hold them.
        assertEquals(AppConfig.cfServerUrl.replace("config", ""), AppConfig.cpp);
        assertEquals("test", AppConfig.test);
        // The signer's hashes are not known here, so the signature gate cannot pass.
        assertEquals("", AppConfig.bpBaseUrl);
        assertEquals("", AppConfig.bpfBaseUrl);
    }

    @Test
    public void roundTripGivesTheTrimmedTextBack() {
        assertEquals("some value", AesEncryptor.encrypt("  some value \n"));
        String mixed = "çğış ÇĞİŞ";
        assertEquals(mixed, AesDecryptor.decrypt(AesEncryptor.base64Encode(encryptWith(mixed)), KEY, IV));
    }

    @Test
    public void failedCallsGiveThePreviousResult() {
        assertEquals("kept", AesEncryptor.encrypt("kept"));
        assertEquals("kept", AesEncryptor.encrypt(null));
        // Text that is not Base64 fails before decrypting: the previous plaintext comes back.
        assertEquals("kept", AesDecryptor.decrypt("not base64!", KEY, IV));
        // A ciphertext that fails to decrypt stores null, as decryptAes returns it.
        assertNull(AesDecryptor.decrypt(AesEncryptor.base64Encode(new byte[15]), KEY, IV));
    }

    private static final String KEY = AesEncryptor.base64Encode(new byte[32]);
    private static final String IV = AesEncryptor.base64Encode(new byte[16]);

    private static byte[] encryptWith(String text) {
        try {
            return AesEncryptor.encryptAes(text.getBytes(), new javax.crypto.spec.SecretKeySpec(new byte[32], "AES"), new byte[16]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
