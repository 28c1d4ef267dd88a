/*
 * Carries one int bonus, reachable directly or through accessors; it is 0 until set.
 */
package com.dalnelia.goshort.http.bean;

public class ResCheckInPremiumPacks {
    public int bonus;

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBonus() {
        return bonus;
    }
}
