package o;

import r.IgniteHolder;

/**
 * Stand-in for the Ignite SDK's service helper (not served by any registry); only the unreached
 * r.IgniteHolder names it: plain, just enough to compile.
 */
public class IgniteHelper {
    public IgniteHelper(IgniteHolder holder) {
    }
}
