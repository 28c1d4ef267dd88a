package app.model;

/**
 * The body a ReadableNode returns and a WritableNode is given.
 */
public class Node {
}
