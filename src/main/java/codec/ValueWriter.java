package codec;

/**
 * Writes values; app.model.WritableNode extends it.
 */
public interface ValueWriter {
}
