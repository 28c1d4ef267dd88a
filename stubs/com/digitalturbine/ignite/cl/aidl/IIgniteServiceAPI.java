package com.digitalturbine.ignite.cl.aidl;

/**
 * Stand-in for the Ignite SDK's service interface (not served by any registry); only the unreached
 * ignite.StubIgniteService and r.IgniteHolder name it: plain, just enough to compile.
 */
public interface IIgniteServiceAPI {
}
