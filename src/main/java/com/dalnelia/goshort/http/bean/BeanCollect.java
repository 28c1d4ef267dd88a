/*
 * Holds two int status values behind plain getters and setters; both start at 0 until set, and
 * nothing here limits their range.
 */
package com.dalnelia.goshort.http.bean;

public class BeanCollect {
    private int collectStatus;
    private int likeStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
