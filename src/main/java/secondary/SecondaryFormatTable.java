package secondary;

import app.ads.format.ResolvedFormat;

/**
 * One of the tables AdFormatResolver searches; it holds no entries, so every lookup returns null.
 */
public abstract class SecondaryFormatTable {
    public static ResolvedFormat getByName(String name) {
        return null;
    }
}
