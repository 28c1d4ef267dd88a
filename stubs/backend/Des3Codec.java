// Backend stand-in: the 3DES data encoding of the app's backend (DESede/CBC/PKCS5Padding, key = the secret's
// UTF-8 bytes zero-padded to 24, IV "01234567", standard Base64), used to encode every reply's data.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des3Codec {
    public static final String SECRET = "DES3_KEY_PLACEHOLDER";

    static Cipher cipher(int mode, String secret) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                new IvParameterSpec("01234567".getBytes(StandardCharsets.US_ASCII)));
        return c;
    }

    public static String encode(String plain, String secret) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, secret).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(String cipherText, String secret) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.getDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
    }
}
