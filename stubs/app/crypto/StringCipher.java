package app.crypto;

import android.util.Pair;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Stand-in for the Ignite SDK's string cipher (not served by any registry; the layout of its key and
 * data is not in the code); only the unreached app.storage.EncryptedPrefs names it: plain, just enough
 * to compile, it encrypts and decrypts nothing.
 */
public class StringCipher {
    public Pair<String, String> encrypt(String data) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        throw new UnsupportedOperationException();
    }

    public String decrypt(String data, byte[] key) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        throw new UnsupportedOperationException();
    }
}
