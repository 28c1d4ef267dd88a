package app.http2;

/**
 * The kind of header block FrameReader.FrameHandler.headers reports.
 */
public enum HeadersMode {
}
