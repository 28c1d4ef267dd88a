/*
 * Exposes a keyed record store API, but holds no state: lookups always return the shared empty
 * record, the expiry getter always returns EXPIRED, and the other methods have no effect.
 */
package cache;

public class RecordStore {

    public static final KeyedRecord EMPTY_RECORD = new KeyedRecord("", Long.MIN_VALUE);
    public static final Expiry EXPIRED = new Expiry(Long.MIN_VALUE);

    // Only the shared empty record is accepted
    public RecordStore(KeyedRecord record) {
        // The check compares references, so a new KeyedRecord with the same key and time is still
        // rejected.
        if (record != EMPTY_RECORD) {
            throw new AssertionError("nope");
        }
    }

    public KeyedRecord find(String key, long nowMillis) {
        // The key and time are not consulted.
        return EMPTY_RECORD;
    }

    public void insert(String key, KeyedRecord record) {

    }

    public void delete(String key) {

    }

    public void put(String key, KeyedRecord record) {

    }

    public void evict(String key) {

    }

    public void setExpiry(Expiry expiry) {

    }

    public void replace(String key, KeyedRecord record) {

    }

    public Expiry getExpiry() {
        return EXPIRED;
    }

}
