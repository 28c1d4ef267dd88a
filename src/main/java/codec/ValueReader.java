package codec;

/**
 * Reads values; app.model.ReadableNode extends it.
 */
public interface ValueReader {
}
