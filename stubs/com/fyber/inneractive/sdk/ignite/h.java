package com.fyber.inneractive.sdk.ignite;

/**
 * Stand-in for the Fyber SDK's obfuscated Ignite listener (not served by any registry); only the
 * unreached ignite.StubIgniteService names it: plain, just enough to compile.
 */
public interface h {
}
