package adconfig;

import android.os.Bundle;

/**
 * Stand-in for the Unity SCAR adapter's request extras (not served by any registry); only the
 * unreached app.ads.AdRequestFactory names it: plain, just enough to compile.
 */
public class AdRequestConfig {
    public String getRequestAgent() {
        return null;
    }

    public Bundle getNetworkExtras() {
        return null;
    }
}
