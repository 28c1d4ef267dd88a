package signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

/**
 * Stand-in for the Unity SCAR adapter's signal callback listener (not served by any registry); only
 * the unreached app.ads.signal.ScarSignalProvider names it: plain, just enough to compile.
 */
public class AdSignalCallbackAdapter implements AdSignalCallback {
    public AdSignalCallbackAdapter(a_2 adapterCallback, AdSignalListener listener) {
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSignal(String adUnitId, String query, QueryInfo queryInfo) {
    }
}
