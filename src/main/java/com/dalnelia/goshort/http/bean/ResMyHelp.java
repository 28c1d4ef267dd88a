/*
 * Bundles a status, two long timestamps, a ticket count, share text, a help count and a list of
 * ResHelpPerson entries. All of them are public and mirrored by plain getters and setters.
 */
package com.dalnelia.goshort.http.bean;

import java.util.ArrayList;
import java.util.List;

public class ResMyHelp {

    public int status;
    public long endTime;
    public long updateTime;
    public int movieTicketsQuantity;
    public String shareContent;
    /**
     * Starts empty, so getHelpList is non-null on a fresh object. The getter returns this same
     * list, and setHelpList can replace it with null.
     */
    public List<ResHelpPerson> helpList = new ArrayList<>();
    /**
     * Stored apart from helpList, so nothing here keeps it equal to helpList.size().
     */
    public int helpQuantity;

    public long getEndTime() {
        return endTime;
    }

    public List<ResHelpPerson> getHelpList() {
        return helpList;
    }

    public int getHelpQuantity() {
        return helpQuantity;
    }

    public int getMovieTicketsQuantity() {
        return movieTicketsQuantity;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHelpList(List<ResHelpPerson> helpList) {
        this.helpList = helpList;
    }

    public void setHelpQuantity(int helpQuantity) {
        this.helpQuantity = helpQuantity;
    }

    public void setMovieTicketsQuantity(int movieTicketsQuantity) {
        this.movieTicketsQuantity = movieTicketsQuantity;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
