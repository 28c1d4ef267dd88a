package app.model;

/**
 * The config ReadableNode and WritableNode expose through getMetadata().
 */
public class NodeConfig {
}
