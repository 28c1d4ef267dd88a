/*
 * Aggregates scalar reward counts and flags with three lists of item records, two of whose element
 * types are inner classes declared here. Every field is public, and each accessor reads or writes
 * that same field with no copying or validation. The lists start as empty ArrayLists, so a fresh
 * instance returns non-null lists until a setter stores something else, including null.
 */
package com.dalnelia.goshort.http.bean;

import java.util.ArrayList;
import java.util.List;

public class ResEarnRewards {

    public List<BeanMovieViewing> movieViewing = new ArrayList<>();
    public List<CheckIn> checkInList = new ArrayList<>();
    public List<WatchAds> watchAds = new ArrayList<>();
    public String email;
    public int loginBonus;
    /**
     * This flag belongs to the outer object; each CheckIn entry carries its own separate checkIn
     * flag.
     */
    public boolean checkIn;
    public int loginReward;
    public int bonus;
    public int checkInDays;
    public int newDramaNotifications;
    public int newDramaNotificationsBonus;

    public int getBonus() {
        return bonus;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * object.
     */
    public List<CheckIn> getCheckInList() {
        return checkInList;
    }

    public String getEmail() {
        return email;
    }

    public int getLoginBonus() {
        return loginBonus;
    }

    public int getLoginReward() {
        return loginReward;
    }

    public List<BeanMovieViewing> getMovieViewing() {
        return movieViewing;
    }

    public int getNewDramaNotifications() {
        return newDramaNotifications;
    }

    public int getNewDramaNotificationsBonus() {
        return newDramaNotificationsBonus;
    }

    public List<WatchAds> getWatchAds() {
        return watchAds;
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckInDays(int checkInDays) {
        this.checkInDays = checkInDays;
    }

    /**
     * Replaces the list reference outright. Passing null makes getCheckInList return null instead
     * of an empty list.
     */
    public void setCheckInList(List<CheckIn> checkInList) {
        this.checkInList = checkInList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginBonus(int loginBonus) {
        this.loginBonus = loginBonus;
    }

    public void setLoginReward(int loginReward) {
        this.loginReward = loginReward;
    }

    public void setMovieViewing(List<BeanMovieViewing> movieViewing) {
        this.movieViewing = movieViewing;
    }

    public void setNewDramaNotifications(int newDramaNotifications) {
        this.newDramaNotifications = newDramaNotifications;
    }

    public void setNewDramaNotificationsBonus(int newDramaNotificationsBonus) {
        this.newDramaNotificationsBonus = newDramaNotificationsBonus;
    }

    public void setWatchAds(List<WatchAds> watchAds) {
        this.watchAds = watchAds;
    }


    /**
     * One entry of watchAds, holding an int id, a boolean status and an int bonus. As a non-static
     * inner class it keeps a reference to its enclosing ResEarnRewards, so creating one needs an
     * outer instance, as in outer.new WatchAds().
     */
    public class WatchAds{
        public int adId;
        public boolean adStatus;
        public int bonus;

        public int getAdId() {
            return adId;
        }

        public int getBonus() {
            return bonus;
        }

        public boolean isAdStatus() {
            return adStatus;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public void setAdStatus(boolean adStatus) {
            this.adStatus = adStatus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }
    }



    /**
     * One entry of checkInList, also non-static, so it needs an outer instance. date is a boxed
     * Long, so it is null until set, and auto-unboxing it then throws NullPointerException. The
     * int and boolean fields default to 0 and false.
     */
    public class CheckIn{
        public int bonus;
        public int movieTickets;
        public Long date;
        public boolean current;
        public boolean checkIn;

        public int getBonus() {
            return bonus;
        }

        public Long getDate() {
            return date;
        }

        public int getMovieTickets() {
            return movieTickets;
        }

        public boolean isCheckIn() {
            return checkIn;
        }

        public boolean isCurrent() {
            return current;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCheckIn(boolean checkIn) {
            this.checkIn = checkIn;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public void setMovieTickets(int movieTickets) {
            this.movieTickets = movieTickets;
        }
    }

}
