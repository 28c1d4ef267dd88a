package p;

/**
 * Stand-in for the Ignite SDK's service listener (not served by any registry); only the unreached
 * r.IgniteHolder names it: plain, just enough to compile.
 */
public interface IgniteListener {
}
