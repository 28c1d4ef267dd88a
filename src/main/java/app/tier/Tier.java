/*
 * Models twelve ordered tiers as base and alternate pairs. Even ordinals are unflagged bases and
 * odd ordinals are flagged alternates, and TIERS[i].ordinal equals i, so next and previous move
 * between partners by array index.
 */
package app.tier;

public class Tier {

    public static final Tier TIER_0 = new Tier(0, false);
    /**
     * TIER_0 must be declared first because the other ordinals read it, and TIERS comes after all
     * constants so its entries are set.
     */
    public static final Tier TIER_0_ALT = new Tier(TIER_0.ordinal + 1, true);
    public static final Tier TIER_1 = new Tier(TIER_0.ordinal + 2, false);
    public static final Tier TIER_1_ALT = new Tier(TIER_0.ordinal + 3, true);
    public static final Tier TIER_2 = new Tier(TIER_0.ordinal + 4, false);
    public static final Tier TIER_2_ALT = new Tier(TIER_0.ordinal + 5, true);
    public static final Tier TIER_3 = new Tier(TIER_0.ordinal + 6, false);
    public static final Tier TIER_3_ALT = new Tier(TIER_0.ordinal + 7, true);
    public static final Tier TIER_4 = new Tier(TIER_0.ordinal + 8, false);
    public static final Tier TIER_4_ALT = new Tier(TIER_0.ordinal + 9, true);
    public static final Tier TIER_5 = new Tier(TIER_0.ordinal + 10, false);
    public static final Tier TIER_5_ALT = new Tier(TIER_0.ordinal + 11, true);

    public static final Tier[] TIERS = new Tier[]{
            TIER_0,
            TIER_0_ALT,
            TIER_1,
            TIER_1_ALT,
            TIER_2,
            TIER_2_ALT,
            TIER_3,
            TIER_3_ALT,
            TIER_4,
            TIER_4_ALT,
            TIER_5,
            TIER_5_ALT
    };

    public final int ordinal;
    public final boolean flagged;

    public Tier(int ordinal, boolean flagged) {
        this.ordinal = ordinal;
        this.flagged = flagged;
    }

    /**
     * For example, TIER_1.isBefore(TIER_1) is true and TIER_1_ALT.isBefore(TIER_1_ALT) is false.
     * The TIER_4_ALT check is by identity, so another Tier with ordinal 9 gets no exemption.
     */
    public boolean isBefore(Tier other) {
        // An equal ordinal only counts for unflagged tiers and for TIER_4_ALT
        return ordinal < other.ordinal || ((!flagged || TIER_4_ALT == this) && ordinal == other.ordinal);
    }

    /**
     * A base tier returns its alternate, e.g. TIER_2 at 4 gives TIERS[5], TIER_2_ALT, and an
     * alternate returns itself.
     */
    public Tier next() {
        return (!flagged) ? TIERS[ordinal + 1] : this;
    }
    /**
     * An alternate returns the entry one index below, e.g. TIER_3_ALT at 7 gives TIER_3. A flagged
     * entry there yields TIER_0, and a base tier returns itself.
     */
    public Tier previous() {
        if (flagged) {
            Tier previous = TIERS[ordinal - 1];
            return (previous.flagged) ? TIER_0 : previous;
        }
        return this;
    }
}
