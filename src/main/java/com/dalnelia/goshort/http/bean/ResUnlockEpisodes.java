/*
 * Declares no members of its own, so it carries only what it inherits from ResBalance.
 */
package com.dalnelia.goshort.http.bean;

public class ResUnlockEpisodes extends ResBalance {
}
