package signals;

/**
 * Stand-in for the Unity SCAR adapter's signal collection listener (not served by any registry); only
 * the unreached app.ads.signal.ScarSignalProvider names it: plain, just enough to compile.
 */
public interface AdSignalListener {
}
