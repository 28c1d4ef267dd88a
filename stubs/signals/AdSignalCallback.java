package signals;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Stand-in for the Unity SCAR adapter's signal callback (not served by any registry); only the
 * unreached app.ads.signal classes name it: plain, just enough to compile.
 */
public interface AdSignalCallback {
    void onFailure(String error);

    void onSignal(String adUnitId, String query, QueryInfo queryInfo);
}
