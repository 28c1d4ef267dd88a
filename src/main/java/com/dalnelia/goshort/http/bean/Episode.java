/*
 * Holds one playable episode: ids, cover and video URLs, video size and dimensions, like data,
 * free, unlock and price values, and a play position. It implements Serializable, and its instance
 * fields are primitives, Strings or a Long. getEpisode fills an existing Episode from a
 * BeanTrailer and sets fixed values for episodeCount, isFree, isUnlock and price, so code that
 * handles episodes can also take trailers. A private isPlaying flag starts false and has two
 * getter/setter pairs that share it.
 */
package com.dalnelia.goshort.http.bean;

import java.io.Serializable;

public class Episode implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * isLike, isFree and isUnlock are ints, not booleans; getEpisode shows the values a trailer
     * gets (isFree 1, isUnlock 2).
     */
    public int dramaId, episodeId, videoWidth, videoHeight, likeCount, isLike, episodeCount, currentEpisodeTotalDuration, videoSize, isFree, isUnlock, price;
    /**
     * currentEpisodePlayTime is a long while currentEpisodeTotalDuration is an int, and the class
     * never converts between them.
     */
    public long currentEpisodePlayTime;
    public String episodeCoverUrl, videoDownloadUrl, episodeTitle, episodeIntroduction;

    public Episode(){
        super();
    }

    public long getCurrentEpisodePlayTime(){
        return this.currentEpisodePlayTime;
    }
    public int getCurrentEpisodeTotalDuration(){
        return this.currentEpisodeTotalDuration;
    }
    public int getDramaId(){
        return this.dramaId;
    }
    public int getEpisodeCount(){
        return this.episodeCount;
    }
    public String getEpisodeCoverUrl(){
        return this.episodeCoverUrl;
    }
    public int getEpisodeId(){
        return this.episodeId;
    }
    public String getEpisodeIntroduction(){
        return this.episodeIntroduction;
    }
    public String getEpisodeTitle(){
        return this.episodeTitle;
    }
    public Long getId(){
        return this.id;
    }
    public int getIsFree(){
        return this.isFree;
    }
    public int getIsLike(){
        return this.isLike;
    }
    public int getIsUnlock(){
        return this.isUnlock;
    }
    public int getLikeCount(){
        return this.likeCount;
    }
    public int getPrice(){
        return this.price;
    }
    public String getVideoDownloadUrl(){
        return this.videoDownloadUrl;
    }
    public int getVideoHeight(){
        return this.videoHeight;
    }
    public int getVideoSize(){
        return this.videoSize;
    }
    public int getVideoWidth(){
        return this.videoWidth;
    }

    public void setCurrentEpisodePlayTime(long currentEpisodePlayTime){
        this.currentEpisodePlayTime = currentEpisodePlayTime;
    }
    public void setCurrentEpisodeTotalDuration(int currentEpisodeTotalDuration){
        this.currentEpisodeTotalDuration = currentEpisodeTotalDuration;
    }
    public void setDramaId(int dramaId){
        this.dramaId = dramaId;
    }
    public void setEpisodeCount(int episodeCount){
        this.episodeCount = episodeCount;
    }
    public void setEpisodeCoverUrl(String episodeCoverUrl){
        this.episodeCoverUrl = episodeCoverUrl;
    }
    public void setEpisodeId(int episodeId){
        this.episodeId = episodeId;
    }
    public void setEpisodeIntroduction(String episodeIntroduction){
        this.episodeIntroduction = episodeIntroduction;
    }
    public void setEpisodeTitle(String episodeTitle){
        this.episodeTitle = episodeTitle;
    }
    public void setId(Long id){
        this.id = id;
    }
    public void setIsFree(int isFree){
        this.isFree = isFree;
    }
    public void setIsLike(int isLike){
        this.isLike = isLike;
    }
    public void setIsUnlock(int isUnlock){
        this.isUnlock = isUnlock;
    }
    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }
    public void setPrice(int price){
        this.price = price;
    }
    public void setVideoDownloadUrl(String videoDownloadUrl){
        this.videoDownloadUrl = videoDownloadUrl;
    }
    public void setVideoHeight(int videoHeight){
        this.videoHeight = videoHeight;
    }
    public void setVideoSize(int videoSize){
        this.videoSize = videoSize;
    }
    public void setVideoWidth(int videoWidth){
        this.videoWidth = videoWidth;
    }

    /**
     * Overwrites this object's fields with the trailer's values and returns the same object, not a
     * copy, so calls can be chained, as in new Episode().getEpisode(trailer). It leaves id,
     * videoWidth, videoHeight, currentEpisodeTotalDuration, videoSize and isPlaying untouched, so
     * reusing an Episode that held another episode keeps those old values. A null trailer throws
     * NullPointerException at the first getter call.
     */
    public Episode getEpisode(BeanTrailer trailer){
        this.dramaId = trailer.getDramaId();
        this.episodeId = trailer.getTrailerId();
        this.episodeCoverUrl = trailer.getCoverImgUrl();
        this.likeCount = trailer.getLikeCount();
        this.isLike = trailer.getIsLike();
        this.videoDownloadUrl = trailer.getVideoDownloadUrl();
        this.episodeTitle = trailer.getTrailerTitle();
        this.episodeIntroduction = trailer.getTrailerIntroduction();
        this.currentEpisodePlayTime = trailer.getCurrentEpisodePlayTime();
        // Every trailer gets the same fixed values: episodeCount 0, isFree 1, isUnlock 2 and price
        // 0, so code that branches on these fields treats all trailers alike.
        this.episodeCount = 0;
        this.isFree = 1;
        this.isUnlock = 2;
        this.price = 0;
        return this;
    }

    /**
     * isPlaying is private and starts false. getIsPlaying/setIsPlaying and isPlaying/setPlaying
     * read and write this one field, so either pair gives the same result.
     */
    private boolean isPlaying=false;

    public boolean getIsPlaying(){
        return isPlaying;
    }
    public void setIsPlaying(boolean playing){
        isPlaying = playing;
    }
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
    public boolean isPlaying(){
        return isPlaying;
    }

    /**
     * Parameter order differs from field order: videoHeight comes before videoWidth, and
     * episodeCount follows isLike. Width and height are both int, so a swapped call still compiles
     * without error.
     */
    public Episode(Long id, int dramaId, int episodeId, String episodeCoverUrl, String videoDownloadUrl, int videoHeight, int videoWidth, int likeCount, int isLike, int episodeCount, String episodeTitle, String episodeIntroduction, long currentEpisodePlayTime, int currentEpisodeTotalDuration, int videoSize, int isFree, int isUnlock, int price){
        super();
        this.id = id;
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.episodeCoverUrl = episodeCoverUrl;
        this.videoDownloadUrl = videoDownloadUrl;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.episodeCount = episodeCount;
        this.episodeTitle = episodeTitle;
        this.episodeIntroduction = episodeIntroduction;
        this.currentEpisodePlayTime = currentEpisodePlayTime;
        this.currentEpisodeTotalDuration = currentEpisodeTotalDuration;
        this.videoSize = videoSize;
        this.isFree = isFree;
        this.isUnlock = isUnlock;
        this.price = price;
    }
}
