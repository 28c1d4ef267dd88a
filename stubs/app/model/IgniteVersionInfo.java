package app.model;

/**
 * Stand-in for the Fyber SDK's Ignite version holder (not served by any registry); only the
 * unreached ignite2.IgniteVersionParser names it: plain, just enough to compile.
 */
public class IgniteVersionInfo {
    public IgniteVersionInfo(boolean containsGetProperty, String igniteVersion) {
    }
}
