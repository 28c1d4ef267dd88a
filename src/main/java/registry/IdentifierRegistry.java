package registry;

import objectid.ObjectIdentifier;

/**
 * Identifiers crypto.oid.ObjectIdentifiers shares: the X9.62 prime192v1 and prime256v1 curves, which
 * SECG names secp192r1 and secp256r1.
 */
public interface IdentifierRegistry {
    ObjectIdentifier firstShared = new ObjectIdentifier("1.2.840.10045.3.1.1");
    ObjectIdentifier secondShared = new ObjectIdentifier("1.2.840.10045.3.1.7");
}
