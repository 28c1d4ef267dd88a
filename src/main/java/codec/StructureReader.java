package codec;

/**
 * Reads structures; app.model.ReadableNode extends it.
 */
public interface StructureReader {
}
