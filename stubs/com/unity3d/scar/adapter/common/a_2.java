package com.unity3d.scar.adapter.common;

/**
 * Stand-in for the Unity SCAR adapter's obfuscated signal callback (not served by any registry);
 * only the unreached app.ads.signal.ScarSignalProvider names it: plain, just enough to compile.
 */
public interface a_2 {
}
