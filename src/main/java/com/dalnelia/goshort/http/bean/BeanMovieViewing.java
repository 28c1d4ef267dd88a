/*
 * Holds five public numeric values with plain getters and setters; all start at 0, and nothing
 * here relates alreadyWatchedTime to watchTime or checks their units.
 */
package com.dalnelia.goshort.http.bean;

public class BeanMovieViewing {
    /**
     * Public like the rest, so other code can skip the setters and assign these fields directly;
     * the accessors add no behaviour.
     */
    public long alreadyWatchedTime;
    public int bonus;
    public int id;
    public int status;
    public long watchTime;
    public long getAlreadyWatchedTime() {
        return this.alreadyWatchedTime;
    }

    public int getBonus() {
        return this.bonus;
    }

    public int getId() {
        return this.id;
    }

    public int getStatus() {
        return this.status;
    }

    public long getWatchTime() {
        return this.watchTime;
    }

    public void setAlreadyWatchedTime(long alreadyWatchedTime) {
        this.alreadyWatchedTime = alreadyWatchedTime;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }
}
