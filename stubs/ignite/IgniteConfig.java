package ignite;

/**
 * Stand-in for the Ignite SDK's service configuration (not served by any registry); only the
 * unreached ignite.StubIgniteService names it: plain, just enough to compile.
 */
public class IgniteConfig {
}
