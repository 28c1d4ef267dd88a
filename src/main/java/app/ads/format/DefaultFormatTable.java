package app.ads.format;

import input.AdFormatInput;

/**
 * One of the tables AdFormatResolver searches; it holds no entries, so every lookup returns null.
 */
public abstract class DefaultFormatTable {
    public static ResolvedFormat getByName(String name) {
        return null;
    }

    public static ResolvedFormat getByInput(AdFormatInput input) {
        return null;
    }
}
