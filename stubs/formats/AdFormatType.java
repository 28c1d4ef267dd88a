package formats;

/**
 * Stand-in for the Unity SCAR adapter's ad format (not served by any registry); only the unreached
 * app.ads.signal.ScarSignalProvider names it: plain, just enough to compile.
 */
public enum AdFormatType {
    BANNER, REWARDED
}
