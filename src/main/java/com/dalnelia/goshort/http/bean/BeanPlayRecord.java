/*
 * Holds one drama play record as public fields, each with a getter and setter that read or write
 * the same field. The record has all of DramaInfo's drama details plus a Long id, a long
 * updateTime and a java.util.Date time. The no-arg constructor leaves every field at its Java
 * default except isCollect, which starts at 2. The full constructor sets all twenty instance
 * fields by position. No method computes or checks anything, so the code that fills a record
 * decides any value range or link between fields.
 */
package com.dalnelia.goshort.http.bean;

import java.util.Date;

public class BeanPlayRecord{
    private static final long serialVersionUID = 1L;
    /**
     * id is a boxed Long, so unlike the primitive fields it can be null, and the no-arg
     * constructor leaves it null.
     */
    public Long id;
    public int dramaId,collectCount,viewCounts,completedStatus,updateEpisodeCount,totalEpisodeCount,currentPlayEpisodeId,autoUnlock;
    /**
     * isCollect starts at 2 rather than the int default 0, the same starting value DramaInfo uses,
     * so a record that is never given a value reports 2.
     */
    public int isCollect = 2;
    public long lastPlayTime,upcomingLaunchDate,updateTime;
    /**
     * currentPlayEpisodeCount is a String while the other counts are ints, so it holds whatever
     * text the caller supplies and is never parsed here.
     */
    public String coverImgUrl,authorName,dramaTitle,dramaIntroduction,dramaKeywords,currentPlayEpisodeCount;
    /**
     * time is the only Date field, and the other time values are longs; getTime and setTime hand
     * over the same Date object without copying it, so changing it outside changes this record.
     */
    public Date time;

    public BeanPlayRecord(){
        super();
    }

    /**
     * Parameter order differs from field order, for example coverImgUrl and authorName come before
     * isCollect. Callers must follow this signature rather than the field list, and the isCollect
     * passed here replaces the default of 2.
     */
    public BeanPlayRecord(Long id,int dramaId,String coverImgUrl,String authorName,int isCollect, int collectCount,int viewCounts,String dramaTitle,String dramaIntroduction,String dramaKeywords,int completedStatus,int updateEpisodeCount,int totalEpisodeCount,String currentPlayEpisodeCount,int currentPlayEpisodeId,long lastPlayTime, long upcomingLaunchDate,int autoUnlock,long updateTime,Date time){
        super();
        this.id = id;
        this.dramaId = dramaId;
        this.coverImgUrl = coverImgUrl;
        this.authorName = authorName;
        this.isCollect = isCollect;
        this.collectCount = collectCount;
        this.viewCounts = viewCounts;
        this.dramaTitle = dramaTitle;
        this.dramaIntroduction = dramaIntroduction;
        this.dramaKeywords = dramaKeywords;
        this.completedStatus = completedStatus;
        this.updateEpisodeCount = updateEpisodeCount;
        this.totalEpisodeCount = totalEpisodeCount;
        this.currentPlayEpisodeCount = currentPlayEpisodeCount;
        this.currentPlayEpisodeId = currentPlayEpisodeId;
        this.lastPlayTime = lastPlayTime;
        this.upcomingLaunchDate = upcomingLaunchDate;
        this.autoUnlock = autoUnlock;
        this.updateTime = updateTime;
        this.time = time;
    }

    /**
     * These accessors follow JavaBean get/set naming and add no checks, so writing a public field
     * directly has the same effect as calling its setter.
     */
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
    public Long getId(){
        return this.id;
    }
    public int getIsCollect(){
        return this.isCollect;
    }
    public long getLastPlayTime(){
        return this.lastPlayTime;
    }
    public Date getTime(){
        return this.time;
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
    public long getUpdateTime(){
        return this.updateTime;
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
    public void setId(Long id){
        this.id = id;
    }
    public void setIsCollect(int isCollect){
        this.isCollect = isCollect;
    }
    public void setLastPlayTime(long lastPlayTime){
        this.lastPlayTime = lastPlayTime;
    }
    public void setTime(Date time){
        this.time = time;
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
    public void setUpdateTime(long updateTime){
        this.updateTime = updateTime;
    }
    public void setViewCounts(int viewCounts){
        this.viewCounts = viewCounts;
    }
}
