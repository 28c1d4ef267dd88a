/*
 * Pairs a tag string with trace info in a holder whose fields are fixed once the constructor has
 * set them.
 */
package app.timestamp;

import trace.TraceInfoProvider;

public class TagInfo {
    public final String tag;
    public final TraceInfoProvider.TraceInfo info;

    public TagInfo(String tag, TraceInfoProvider.TraceInfo info) {
        this.tag = tag;
        this.info = info;
    }
}
