/*
 * Produces ad signals by asking the Google Mobile Ads SDK for a QueryInfo for a given ad unit and
 * format. generateSignal builds a request from the injected factory and wraps the adapter callback
 * and listener into one AdSignalCallback. It then hands a QueryInfoCallback to QueryInfo.generate,
 * which reports back later. The default-unit variant first resolves the unit through the base
 * class, then follows the same path.
 */
package app.ads.signal;

import android.content.Context;

import formats.AdFormatType;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.ads.AdRequestFactory;
import signals.AdSignalBase;
import signals.AdSignalCallback;
import signals.AdSignalCallbackAdapter;
import signals.AdSignalListener;
import signals.AdSignalSource;

public class ScarSignalProvider extends AdSignalBase implements AdSignalSource {

    public AdRequestFactory requestFactory;

    public ScarSignalProvider(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }
    /**
     * Returns as soon as generation is started; success or failure arrives later through the
     * adapter and listener pair.
     */
    @Override
    public void generateSignal(Context context, String adUnit, AdFormatType format, com.unity3d.scar.adapter.common.a_2 adapterCallback, AdSignalListener listener) {
        AdRequest adRequest = requestFactory.buildRequest();
        AdSignalCallback adSignalCallback = new AdSignalCallbackAdapter(adapterCallback, listener);

        QueryInfoCallback callback = new QueryInfoCallback(adUnit, adSignalCallback);

        AdFormat adFormat = toAdFormat(format);
        QueryInfo.generate(context, adFormat, adRequest, callback);
    }

    @Override
    public void generateSignalWithDefaultUnit(Context context, AdFormatType format, com.unity3d.scar.adapter.common.a_2 adapterCallback, AdSignalListener listener) {
        generateSignal(context, getDefaultAdUnit(format), format, adapterCallback, listener);
    }

    /**
     * Only BANNER and REWARDED have their own case; every other format type falls through to
     * INTERSTITIAL.
     */
    public AdFormat toAdFormat(AdFormatType format) {
        switch (format) {
            case BANNER:
                return AdFormat.BANNER;
            case REWARDED:
                return AdFormat.REWARDED;
        }

        return AdFormat.INTERSTITIAL;
    }

}
