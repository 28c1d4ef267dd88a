package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;

import formats.AdFormatType;

/**
 * Stand-in for the Unity SCAR adapter's signal collector interface (not served by any registry); only
 * the unreached app.ads.signal.ScarSignalProvider implements it: plain, just enough to compile.
 */
public interface AdSignalSource {
    void generateSignal(Context context, String adUnit, AdFormatType format, a_2 adapterCallback, AdSignalListener listener);

    void generateSignalWithDefaultUnit(Context context, AdFormatType format, a_2 adapterCallback, AdSignalListener listener);
}
