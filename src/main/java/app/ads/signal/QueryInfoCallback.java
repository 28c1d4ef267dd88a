/*
 * Bridges the Google Mobile Ads query-info generation callback to an AdSignalCallback, tagging
 * each successful query string with the ad unit it was requested for.
 */
package app.ads.signal;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.AdSignalCallback;

public class QueryInfoCallback implements QueryInfoGenerationCallback {

    public String adUnitId;

    public AdSignalCallback callback;

    public QueryInfoCallback(String adUnitId, AdSignalCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull String error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess(@NonNull QueryInfo queryInfo) {
        callback.onSignal(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
