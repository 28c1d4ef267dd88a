/*
 * Reads two things from a JSON response's data object into an IgniteVersionInfo: an ignite version
 * string and whether a GET_PROPERTY feature is advertised. Missing keys or wrong types fall back
 * to an empty version and false.
 */
package ignite2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.AppLogger;
import app.model.IgniteVersionInfo;

public abstract class IgniteVersionParser {

    public static IgniteVersionInfo parse (JSONObject json) {
        boolean containsGetProperty = false;
        String igniteVersion = "";

        try {
            if (json.has("data")) {
                final JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    igniteVersion = data.optString("igniteVersion", "");     // extract ignite version

                    if (data.has("features")) {
                        final JSONArray features = data.optJSONArray("features");
                        if (features != null) {
                            // Walks the features from last to first and stops at the first entry
                            // whose type matches GET_PROPERTY ignoring case, for example
                            // "get_property".
                            for (int i = features.length() - 1; i >= 0; --i) {
                                final JSONObject feature = features.optJSONObject(i);

                                if (feature != null && feature.has("type"))
                                    if ("GET_PROPERTY".equalsIgnoreCase(feature.optString("type", ""))) {     // has "GET_PROPERTY" feature
                                        containsGetProperty = true;
                                        break;
                                    }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Values read before an exception are kept, so the result can carry a version while
            // the flag is still false.
            AppLogger.logError("IgniteVersionParser: exception on parse: %s", e.getMessage());
        }

        return new IgniteVersionInfo(containsGetProperty, igniteVersion);
    }
}
