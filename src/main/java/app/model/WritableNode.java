/*
 * Combines value and structure writing with metadata access and a setter for the node's body.
 */
package app.model;

import codec.StructureWriter;
import codec.ValueWriter;

public interface WritableNode extends ValueWriter, StructureWriter {
   NodeConfig getMetadata();

   void setBody(Node body);
}
