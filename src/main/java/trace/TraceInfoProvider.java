package trace;

/**
 * Hands out the trace info that app.timestamp.TagInfo carries.
 */
public abstract class TraceInfoProvider {

    public static class TraceInfo {
    }

    public static TraceInfo get() {
        return new TraceInfo();
    }
}
