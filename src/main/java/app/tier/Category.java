/*
 * Defines five fixed categories, each pairing a numeric code with two flags, and KINDS lists them
 * so that KINDS[n].code equals n.
 */
package app.tier;

public class Category {
    public static final Category KIND_0 = new Category(0, true, false);
    /**
     * The only preset with secondary set.
     */
    public static final Category KIND_1 = new Category(1, true, true);
    /**
     * The only preset with primary cleared.
     */
    public static final Category KIND_2 = new Category(2, false, false);
    public static final Category KIND_3 = new Category(3, true, false);
    public static final Category KIND_4 = new Category(4, true, false);

    public static final Category[] KINDS = {
            KIND_0, KIND_1, KIND_2, KIND_3, KIND_4
    };

    public final int code;
    public final boolean primary;
    public final boolean secondary;

    public Category(int code, boolean primary, boolean secondary) {
        this.code = code;
        this.primary = primary;
        this.secondary = secondary;
    }
}
