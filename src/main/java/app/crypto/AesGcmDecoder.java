/*
 * Decrypts Base64 text with an AES-GCM cipher and builds those ciphers from a key and IV.
 * createCipher is shared with AesGcmEncryptor, so both directions use the same transformation and
 * 128-bit tag length. decryptString expects a cipher that createCipher has already initialised in
 * DECRYPT_MODE with the IV that was used for encryption.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class AesGcmDecoder {

    /**
     * 解码
     *
     * @param cipher        cipher initialised for decryption
     * @param base64Message base64 message
     * @return decoded string
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static String decryptString(Cipher cipher, String base64Message) throws IOException {
        // Base64.DEFAULT decoding ignores the line breaks that the encryptor's DEFAULT encoding
        // inserts, so its output can be passed in unchanged.
        byte[] encryptMsg = Base64.decode(base64Message, Base64.DEFAULT);

        // do the cipher decryption
        ByteArrayInputStream bInput = new ByteArrayInputStream(encryptMsg);
        CipherInputStream cipherInputStream = new CipherInputStream(bInput, cipher);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        // read() returns the decrypted bytes one at a time and -1 at end of stream; each byte is
        // buffered in the list because the plaintext length is not known in advance.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }

        // The bytes are decoded as UTF-8, matching the getBytes("UTF-8") call used when
        // encrypting.
        return new String(bytes, "UTF-8");
    }

    /**
     * Creates a cipher.
     */
    public static Cipher createCipher(int mode, byte[] iv, SecretKey secretKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // GCMParameterSpec takes the tag length in bits, so a 16-byte tag becomes 128.
        int tagLengthBit = 16 * 8;
        GCMParameterSpec spec = new GCMParameterSpec(tagLengthBit, iv);
        cipher.init(mode, secretKey, spec);

        return cipher;
    }
}
