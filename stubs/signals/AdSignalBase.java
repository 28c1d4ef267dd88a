package signals;

import formats.AdFormatType;

/**
 * Stand-in for the Unity SCAR adapter's signal collector base (not served by any registry); only the
 * unreached app.ads.signal.ScarSignalProvider extends it: plain, just enough to compile.
 */
public abstract class AdSignalBase {
    public String getDefaultAdUnit(AdFormatType format) {
        return null;
    }
}
