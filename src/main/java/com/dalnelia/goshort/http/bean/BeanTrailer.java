/*
 * Holds one trailer: a Long id, drama and trailer ids, cover and video URLs, title, introduction,
 * like count, like flag and a play position. Most fields are private and reached only through
 * getters and setters, while id and currentEpisodePlayTime are also public. Episode.getEpisode
 * reads a trailer through these getters to copy it into an Episode, so renaming a getter affects
 * that method.
 */
package com.dalnelia.goshort.http.bean;

public class BeanTrailer{
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * isLike is an int, not a boolean; it is stored as given, and Episode.getEpisode copies it
     * unchanged into Episode.isLike.
     */
    private int dramaId,trailerId,likeCount,isLike;
    /**
     * currentEpisodePlayTime is a long so that it can be copied straight into Episode's long field
     * of the same name.
     */
    public long currentEpisodePlayTime;
    private String coverImgUrl,videoDownloadUrl,trailerTitle,trailerIntroduction;

    /**
     * Parameter order puts coverImgUrl between trailerId and likeCount, unlike the field
     * declarations, so positional callers must follow this signature.
     */
    public BeanTrailer(Long id,int dramaId, int trailerId, String coverImgUrl, int likeCount, int isLike,String videoDownloadUrl, String trailerTitle, String trailerIntroduction,long currentEpisodePlayTime){
        super();
        this.id = id;
        this.dramaId = dramaId;
        this.trailerId = trailerId;
        this.coverImgUrl = coverImgUrl;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.videoDownloadUrl = videoDownloadUrl;
        this.trailerTitle = trailerTitle;
        this.trailerIntroduction = trailerIntroduction;
        this.currentEpisodePlayTime = currentEpisodePlayTime;
    }

    public String getCoverImgUrl(){
        return this.coverImgUrl;
    }
    public long getCurrentEpisodePlayTime(){
        return this.currentEpisodePlayTime;
    }
    public int getDramaId(){
        return this.dramaId;
    }
    public Long getId(){
        return this.id;
    }
    public int getIsLike(){
        return this.isLike;
    }
    public int getLikeCount(){
        return this.likeCount;
    }
    public int getTrailerId(){
        return this.trailerId;
    }
    public String getTrailerIntroduction(){
        return this.trailerIntroduction;
    }
    public String getTrailerTitle(){
        return this.trailerTitle;
    }
    public String getVideoDownloadUrl(){
        return this.videoDownloadUrl;
    }

    public void setCoverImgUrl(String coverImgUrl){
        this.coverImgUrl = coverImgUrl;
    }
    public void setCurrentEpisodePlayTime(long currentEpisodePlayTime){
        this.currentEpisodePlayTime=currentEpisodePlayTime;
    }
    public void setDramaId(int dramaId){
        this.dramaId = dramaId;
    }
    public void setId(Long id){
        this.id = id;
    }
    public void setIsLike(int isLike){
        this.isLike = isLike;
    }
    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }
    public void setTrailerId(int trailerId){
        this.trailerId = trailerId;
    }
    public void setTrailerIntroduction(String trailerIntroduction){
        this.trailerIntroduction = trailerIntroduction;
    }
    public void setTrailerTitle(String trailerTitle){
        this.trailerTitle = trailerTitle;
    }
    public void setVideoDownloadUrl(String videoDownloadUrl){
        this.videoDownloadUrl = videoDownloadUrl;
    }

    /**
     * The no-arg constructor leaves id and every String null and every number 0.
     */
    public BeanTrailer(){
        super();
    }
}
