package input;

/**
 * The key AdFormatResolver.resolveFormatByInput looks up in its tables.
 */
public class AdFormatInput {
}
