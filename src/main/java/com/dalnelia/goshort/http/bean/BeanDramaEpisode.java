/*
 * Describes one drama as a serializable set of public fields, each also exposed through a plain
 * getter and setter, plus two lists of Episode and BeanTrailer items. BeanHomeBanner.getDrama
 * reads sixteen of its eighteen fields into a banner and leaves out only the two lists, so a field
 * added here reaches banners only if that method copies it too. No method here computes or checks
 * anything, and each value is exactly what was last assigned.
 */
package com.dalnelia.goshort.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanDramaEpisode implements Serializable {
    /**
     * Fixed at 1 so the serialization stream identifier stays the same when fields change, which
     * lets compatible older serialized instances still be read back.
     */
    private static final long serialVersionUID = 1L;
    public String authorName;
    public int autoUnlock;
    public int collectCount;
    public int completedStatus;
    public String coverImgUrl;
    /**
     * Kept as a String while the matching episode id below is an int, so a caller comparing it
     * numerically has to parse it and handle text that is not a number.
     */
    public String currentPlayEpisodeCount;
    public int currentPlayEpisodeId;
    public int dramaId;
    public String dramaIntroduction;
    public String dramaKeywords;
    public String dramaTitle;
    /**
     * Defaults to 2, not 0, when never set; BeanHomeBanner uses the same default.
     */
    public int isCollect = 2;
    /**
     * Both lists start empty. Serializing an instance also writes their elements, so writeObject
     * fails with NotSerializableException if an element's class is not Serializable.
     */
    public List<Episode> episodeList = new ArrayList<>();
    public List<BeanTrailer> trailerList = new ArrayList<>();
    public int totalEpisodeCount;
    public long upcomingLaunchDate;
    public int updateEpisodeCount;
    public int viewCounts;

    public String getAuthorName() {
        return this.authorName;
    }

    public int getAutoUnlock() {
        return this.autoUnlock;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public int getCompletedStatus() {
        return this.completedStatus;
    }

    public String getCoverImgUrl() {
        return this.coverImgUrl;
    }

    public String getCurrentPlayEpisodeCount() {
        return this.currentPlayEpisodeCount;
    }

    public int getCurrentPlayEpisodeId() {
        return this.currentPlayEpisodeId;
    }

    public int getDramaId() {
        return this.dramaId;
    }

    public String getDramaIntroduction() {
        return this.dramaIntroduction;
    }

    public String getDramaKeywords() {
        return this.dramaKeywords;
    }

    public String getDramaTitle() {
        return this.dramaTitle;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this drama.
     */
    public List<Episode> getEpisodeList() {
        return this.episodeList;
    }

    public int getIsCollect() {
        return this.isCollect;
    }

    public int getTotalEpisodeCount() {
        return this.totalEpisodeCount;
    }

    public List<BeanTrailer> getTrailerList() {
        return this.trailerList;
    }

    public long getUpcomingLaunchDate() {
        return this.upcomingLaunchDate;
    }

    public int getUpdateEpisodeCount() {
        return this.updateEpisodeCount;
    }

    public int getViewCounts() {
        return this.viewCounts;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAutoUnlock(int autoUnlock) {
        this.autoUnlock = autoUnlock;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCompletedStatus(int completedStatus) {
        this.completedStatus = completedStatus;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCurrentPlayEpisodeCount(String currentPlayEpisodeCount) {
        this.currentPlayEpisodeCount = currentPlayEpisodeCount;
    }

    public void setCurrentPlayEpisodeId(int currentPlayEpisodeId) {
        this.currentPlayEpisodeId = currentPlayEpisodeId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public void setDramaIntroduction(String dramaIntroduction) {
        this.dramaIntroduction = dramaIntroduction;
    }

    public void setDramaKeywords(String dramaKeywords) {
        this.dramaKeywords = dramaKeywords;
    }

    public void setDramaTitle(String dramaTitle) {
        this.dramaTitle = dramaTitle;
    }

    /**
     * Stores the given list reference directly; passing null replaces the empty default, and later
     * getEpisodeList calls then return null.
     */
    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public void setTrailerList(List<BeanTrailer> trailerList) {
        this.trailerList = trailerList;
    }

    public void setUpcomingLaunchDate(long upcomingLaunchDate) {
        this.upcomingLaunchDate = upcomingLaunchDate;
    }

    public void setUpdateEpisodeCount(int updateEpisodeCount) {
        this.updateEpisodeCount = updateEpisodeCount;
    }

    public void setViewCounts(int viewCounts) {
        this.viewCounts = viewCounts;
    }
}
