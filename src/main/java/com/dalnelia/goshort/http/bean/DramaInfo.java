/*
 * Holds one drama's summary and play state as public fields, each with a getter and setter. The
 * class has only a no-arg constructor, so an instance starts with zero numbers, null strings and
 * isCollect at 2, and is then filled field by field. Its fields are a subset of BeanPlayRecord's,
 * which adds an id, an updateTime and a Date time, so values can be moved between the two by
 * matching names. No method validates or derives anything.
 */
package com.dalnelia.goshort.http.bean;

public class DramaInfo {

    /**
     * dramaId and currentPlayEpisodeId are primitive ints, so an id that is never set reads as 0
     * rather than null.
     */
    public int dramaId;
    public int currentPlayEpisodeId;
    public int collectCount;
    public int viewCounts;
    public int completedStatus;
    public int updateEpisodeCount;
    public int totalEpisodeCount;
    public int autoUnlock;
    /**
     * isCollect starts at 2 instead of 0, matching BeanPlayRecord, so an object that never
     * receives a value reports 2.
     */
    public int isCollect = 2;
    /**
     * lastPlayTime and upcomingLaunchDate are plain longs, and this class fixes no unit or epoch
     * for them, so whoever writes and reads them must agree on one.
     */
    public long lastPlayTime;
    public long upcomingLaunchDate;
    public String coverImgUrl;
    public String authorName;
    public String dramaTitle;
    public String dramaIntroduction;
    public String dramaKeywords;
    /**
     * It is stored as text, unlike the int totalEpisodeCount and updateEpisodeCount, so a caller
     * must parse it before comparing it with those counts.
     */
    public String currentPlayEpisodeCount; //集数

    public DramaInfo(){
        super();
    }

    public String getAuthorName(){
        return this.authorName;
    }
    public int getAutoUnlock(){
        return this.autoUnlock;
    }
    public int getCollectCount(){
        return this.collectCount;
    }
    public int getCompletedStatus(){
        return this.completedStatus;
    }
    public String getCoverImgUrl(){
        return this.coverImgUrl;
    }
    public String getCurrentPlayEpisodeCount(){
        return this.currentPlayEpisodeCount;
    }
    public int getCurrentPlayEpisodeId(){
        return this.currentPlayEpisodeId;
    }
    public int getDramaId(){
        return this.dramaId;
    }
    public String getDramaIntroduction(){
        return this.dramaIntroduction;
    }
    public String getDramaKeywords(){
        return this.dramaKeywords;
    }
    public String getDramaTitle(){
        return this.dramaTitle;
    }
    public int getIsCollect(){
        return this.isCollect;
    }
    public long getLastPlayTime(){
        return this.lastPlayTime;
    }
    public int getTotalEpisodeCount(){
        return this.totalEpisodeCount;
    }
    public long getUpcomingLaunchDate(){
        return this.upcomingLaunchDate;
    }
    public int getUpdateEpisodeCount(){
        return this.updateEpisodeCount;
    }
    public int getViewCounts(){
        return this.viewCounts;
    }

    public void setAuthorName(String authorName){
        this.authorName = authorName;
    }
    public void setAutoUnlock(int autoUnlock){
        this.autoUnlock = autoUnlock;
    }
    public void setCollectCount(int collectCount){
        this.collectCount = collectCount;
    }
    public void setCompletedStatus(int completedStatus){
        this.completedStatus = completedStatus;
    }
    public void setCoverImgUrl(String coverImgUrl){
        this.coverImgUrl = coverImgUrl;
    }
    public void setCurrentPlayEpisodeCount(String currentPlayEpisodeCount){
        this.currentPlayEpisodeCount = currentPlayEpisodeCount;
    }
    public void setCurrentPlayEpisodeId(int currentPlayEpisodeId){
        this.currentPlayEpisodeId = currentPlayEpisodeId;
    }
    public void setDramaId(int dramaId){
        this.dramaId = dramaId;
    }
    public void setDramaIntroduction(String dramaIntroduction){
        this.dramaIntroduction = dramaIntroduction;
    }
    public void setDramaKeywords(String dramaKeywords){
        this.dramaKeywords = dramaKeywords;
    }
    public void setDramaTitle(String dramaTitle){
        this.dramaTitle = dramaTitle;
    }
    public void setIsCollect(int isCollect){
        this.isCollect = isCollect;
    }
    public void setLastPlayTime(long lastPlayTime){
        this.lastPlayTime = lastPlayTime;
    }
    public void setTotalEpisodeCount(int totalEpisodeCount){
        this.totalEpisodeCount = totalEpisodeCount;
    }
    public void setUpcomingLaunchDate(long upcomingLaunchDate){
        this.upcomingLaunchDate = upcomingLaunchDate;
    }
    public void setUpdateEpisodeCount(int updateEpisodeCount){
        this.updateEpisodeCount = updateEpisodeCount;
    }
    public void setViewCounts(int viewCounts){
        this.viewCounts = viewCounts;
    }

}
