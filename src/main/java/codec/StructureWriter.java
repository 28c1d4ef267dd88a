package codec;

/**
 * Writes structures; app.model.WritableNode extends it.
 */
public interface StructureWriter {
}
