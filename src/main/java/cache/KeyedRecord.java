/*
 * Immutable pair of a string key and the millisecond time it expires at.
 */
package cache;

public final class KeyedRecord {

    public final String key;
    public final long expiresAt;

    public KeyedRecord(String key, long expiresAt) {
        this.key = key;
        this.expiresAt = expiresAt;
    }
}
