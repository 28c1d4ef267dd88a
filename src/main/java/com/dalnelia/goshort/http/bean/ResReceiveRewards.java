/*
 * Wraps one int bonus, exposed directly and through accessors; it is 0 until set.
 */
package com.dalnelia.goshort.http.bean;

public class ResReceiveRewards {

    public int bonus;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }
}
