/*
 * Immutable holder of one millisecond value.
 */
package cache;

public final class Expiry {

    public final long millis;

    public Expiry(long millis) {
        this.millis = millis;
    }
}
