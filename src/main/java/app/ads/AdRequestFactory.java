/*
 * Builds ad requests from one shared config. Each request starts from a fresh builder that carries
 * the config's request agent and AdMob network extras, and may also carry an ad string.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public class AdRequestFactory {

    public adconfig.AdRequestConfig config;

    public AdRequestFactory(adconfig.AdRequestConfig config) {
        this.config = config;
    }

    public AdRequest buildRequest() {
        return createBuilder().build();
    }

    /**
     * An empty string falls back to the plain request, and a null one throws on isEmpty.
     */
    public AdRequest buildRequestWithAdString(String adString) {
        return (adString.isEmpty()) ? buildRequest() : createBuilder().setAdInfo(new AdInfo(null, adString)).build();
    }

    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(config.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, config.getNetworkExtras());
    }
}
