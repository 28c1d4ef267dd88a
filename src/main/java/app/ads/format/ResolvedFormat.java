package app.ads.format;

/**
 * What AdFormatResolver returns from its tables.
 */
public class ResolvedFormat {
}
