package ignite2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.AppLogger;
import app.model.IgniteVersionInfo;

public abstract class IgniteVersionParser {

    /**
     * Reads the ignite version and whether any feature has type GET_PROPERTY. A missing "data" or
     * "features" key leaves the defaults, an empty version and false.
     */
    public static IgniteVersionInfo parse (JSONObject jsOriJson) {
        boolean mbContainsGetProperty = false;
        String mstIgniteVersion = "";

        try {
            if (jsOriJson.has("data")) {
                final JSONObject p_jsoData = jsOriJson.optJSONObject("data");
                if (p_jsoData != null) {
                    mstIgniteVersion = p_jsoData.optString("igniteVersion", "");     // extract ignite version

                    if (p_jsoData.has("features")) {
                        final JSONArray p_jsArrFeatures = p_jsoData.optJSONArray("features");
                        if (p_jsArrFeatures != null) {
                            // Scans from last to first and stops at the first match, since only
                            // the presence of the feature matters, not its position.
                            for (int i = p_jsArrFeatures.length() - 1; i >= 0; --i) {
                                final JSONObject p_jsoFeature = p_jsArrFeatures.optJSONObject(i);

                                if (p_jsoFeature != null && p_jsoFeature.has("type"))
                                    if ("GET_PROPERTY".equalsIgnoreCase(p_jsoFeature.optString("type", ""))) {     // has "GET_PROPERTY" feature
                                        mbContainsGetProperty = true;
                                        break;
                                    }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the values read before it are still returned.
            AppLogger.logError("IgniteVersionParser: exception on parse: %s", e.getMessage());
        }

        IgniteVersionInfo wrapper = new IgniteVersionInfo(mbContainsGetProperty, mstIgniteVersion);

        return wrapper;
    }
}
