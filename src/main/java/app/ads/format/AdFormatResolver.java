/*
 * Looks up an ad format across a fixed chain of format tables, either by name or by an input
 * object, and returns the first non-null result. Each lookup stops at the first table that
 * answers, so earlier tables win when several hold the same entry. Null comes back when no table
 * matches.
 */
package app.ads.format;

import input.AdFormatInput;
import primary.PrimaryFormatTable;
import quaternary.QuaternaryFormatTable;
import quinary.QuinaryFormatTable;
import secondary.SecondaryFormatTable;
import tertiary.TertiaryFormatTable;

public abstract class AdFormatResolver {

    /**
     * Tables are tried in this order: default, primary, secondary, tertiary, quaternary, quinary.
     */
    public static ResolvedFormat resolveFormatByName(String name) {
        ResolvedFormat format = DefaultFormatTable.getByName(name);
        if (format == null) format = PrimaryFormatTable.getByName(name);
        if (format == null) format = SecondaryFormatTable.getByName(name);
        if (format == null) format = TertiaryFormatTable.getByName(name);
        if (format == null) format = QuaternaryFormatTable.getByName(name);
        if (format == null) format = QuinaryFormatTable.getByName(name);
        return format;
    }

    /**
     * Tables are tried in this order: default, primary, tertiary, quaternary, quinary.
     */
    public static ResolvedFormat resolveFormatByInput(AdFormatInput input) {
        ResolvedFormat format = DefaultFormatTable.getByInput(input);
        if (format == null) format = PrimaryFormatTable.getByInput(input);
        if (format == null) format = TertiaryFormatTable.getByInput(input);
        if (format == null) format = QuaternaryFormatTable.getByInput(input);
        if (format == null) format = QuinaryFormatTable.getByInput(input);
        return format;
    }
}
