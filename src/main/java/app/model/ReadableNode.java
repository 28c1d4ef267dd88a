/*
 * Combines value and structure reading with access to a node's metadata and body.
 */
package app.model;

import codec.StructureReader;
import codec.ValueReader;

public interface ReadableNode extends ValueReader, StructureReader {
   NodeConfig getMetadata();

   Node getBody();
}
