/*
 * Holds three int counts as public fields. Each getter and setter reads or writes that same field
 * directly, so a count that is never set stays 0.
 */
package com.dalnelia.goshort.http.bean;

public class ResCheckIn {

    public int bonus;
    public int movieTickets;
    public int checkInDays;

    public int getBonus() {
        return bonus;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    public int getMovieTickets() {
        return movieTickets;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheckInDays(int checkInDays) {
        this.checkInDays = checkInDays;
    }

    public void setMovieTickets(int movieTickets) {
        this.movieTickets = movieTickets;
    }
}
