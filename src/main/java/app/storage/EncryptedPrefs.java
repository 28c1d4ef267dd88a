/*
 * Keeps one string encrypted in the private "odt_storage" preferences under the key "odt". save
 * encrypts the text with StringCipher and writes the two values of the returned pair as a JSON
 * array. load reads that array back, Base64-decodes element 0 as the key and passes it with
 * element 1 to decrypt. Both methods catch every exception and report it through b_2.b with a
 * store or extract reason code, so neither throws to its caller.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.b_2;
import com.digitalturbine.ignite.authenticator.events.c_2;
import com.digitalturbine.ignite.authenticator.events.d_2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;

import app.crypto.StringCipher;
import error.ErrorDetails;

/**
 * Encrypts and saves content into shared prefs.
 */
public final class EncryptedPrefs {

    public final SharedPreferences prefs;
    public final StringCipher cipher;

    public EncryptedPrefs(Context context) {
        prefs = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE);
        cipher = new StringCipher();
    }

    /**
     * Loads and decrypts content from the prefs.
     */
    public final String load() {
        // Stays "" when nothing is stored or when any step fails, so a caller gets the same value
        // for a missing entry and a failed decryption.
        String result = "";
        String dataString = prefs.getString("odt", null);
        // isEmpty is true for both null (no entry yet) and "", so parsing only runs when something
        // was saved.
        if (!TextUtils.isEmpty(dataString)) {
            try {
                JSONArray array = new JSONArray(dataString);
                // Element 0 must hold Base64 text; a decode error is an unchecked exception and
                // falls to the second catch.
                byte[] key = Base64.decode(array.getString(0), Base64.DEFAULT);
                String data = array.getString(1);
                result = cipher.decrypt(data, key);
            } catch (IOException | JSONException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                b_2.b(d_2.ENCRYPTION_EXCEPTION, ErrorDetails.create(e, c_2.FAILED_EXTRACT_ENCRYPTED_DATA));
            } catch (Exception e) {
                b_2.b(d_2.ENCRYPTION_EXCEPTION, ErrorDetails.create(e, c_2.FAILED_EXTRACT_ENCRYPTED_DATA));
            }
        }
        return result;
    }

    /**
     * Encrypts and saves the data string into the prefs.
     */
    public final void save(String data) {
        try {
            Pair encryptionPair = cipher.encrypt(data);
            JSONArray array = new JSONArray();
            array.put(encryptionPair.first).put(encryptionPair.second);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a load in the same process right afterwards already sees the new value.
            prefs.edit().putString("odt", array.toString()).apply();
        } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            b_2.b(d_2.ENCRYPTION_EXCEPTION, ErrorDetails.create(e, c_2.FAILED_STORE_ENCRYPTED_DATA));
        } catch (Exception e) {
            b_2.b(d_2.ENCRYPTION_EXCEPTION, ErrorDetails.create(e, c_2.FAILED_STORE_ENCRYPTED_DATA));
        }
    }
}
