/*
 * Encrypts a string with AES-GCM under a new random 12-byte IV. It returns the IV and the
 * ciphertext as two Base64 strings. To decrypt, the caller decodes the IV, passes it to
 * AesGcmDecoder.createCipher in DECRYPT_MODE, and hands the ciphertext to decryptString.
 */
package app.crypto;

import android.util.Base64;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class AesGcmEncryptor {

    /**
     * AES encryption
     *
     * @param myKey   key
     * @param message plain text
     * @return pair of base64 iv and base64 cipher text
     */
    public static Pair<String, String> encrypt(SecretKey myKey, String message) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        // GCM recommended iv size
        byte[] iv = new SecureRandom().generateSeed(12);

        // initialise cipher
        Cipher cipher = AesGcmDecoder.createCipher(Cipher.ENCRYPT_MODE, iv, myKey);

        // do the cipher
        ByteArrayOutputStream bOutput = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(bOutput, cipher);
        cipherOutputStream.write(message.getBytes("UTF-8"));
        // Closing the stream finishes the cipher and writes the final block and the GCM tag;
        // reading bOutput before this would give an incomplete ciphertext.
        cipherOutputStream.close();

        byte[] encryptedBytes = bOutput.toByteArray();
        bOutput.close();

        String encodedMessage = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        // The pair's first element is the IV and its second is the ciphertext, and both are needed
        // to decrypt.
        return new Pair<>(Base64.encodeToString(iv, Base64.DEFAULT), encodedMessage);
    }
}
