package quaternary;

import app.ads.format.ResolvedFormat;
import input.AdFormatInput;

/**
 * One of the tables AdFormatResolver searches; it holds no entries, so every lookup returns null.
 */
public abstract class QuaternaryFormatTable {
    public static ResolvedFormat getByName(String name) {
        return null;
    }

    public static ResolvedFormat getByInput(AdFormatInput input) {
        return null;
    }
}
