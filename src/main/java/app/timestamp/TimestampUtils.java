/*
 * Builds small JSON payloads that carry a millisecond timestamp, and holds one tag record that is
 * created when the class loads.
 */
package app.timestamp;

import org.json.JSONObject;

import trace.TraceInfoProvider;

public abstract class TimestampUtils {
    public static final TagInfo tagInfo;

    static {
        // Runs once at class load; the tag is this class's fully qualified name.
        tagInfo = new TagInfo(TimestampUtils.class.getName(), TraceInfoProvider.get());
    }

    public static JSONObject timestampJson(Long timestamp) {
        // A null argument means now, in epoch milliseconds.
        if (timestamp == null) timestamp = System.currentTimeMillis();
        try {
            return new JSONObject().put("ts", timestamp);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
