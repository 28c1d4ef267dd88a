package objectid;

/**
 * An object identifier in dotted form, e.g. "1.3.132.0"; branch appends arcs to it.
 */
public class ObjectIdentifier {
    public final String id;

    public ObjectIdentifier(String id) {
        this.id = id;
    }

    public ObjectIdentifier branch(String branchId) {
        return new ObjectIdentifier(id + "." + branchId);
    }
}
