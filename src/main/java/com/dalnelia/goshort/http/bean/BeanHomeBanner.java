/*
 * Represents one drama entry as a serializable set of public fields, repeating the scalar fields
 * of BeanDramaEpisode and adding purchase, selection, reminder, trailer and play-time values. Data
 * comes in through the eighteen-argument constructor, through getDrama, which overwrites sixteen
 * drama fields from a BeanDramaEpisode, or through the setters. It goes out through
 * getBeanPlayRecord, which builds a new BeanPlayRecord from seventeen of these fields plus a
 * timestamp. The other members are plain getters and setters with no checks, so each field holds
 * exactly what was last assigned.
 */
package com.dalnelia.goshort.http.bean;

import java.io.Serializable;

public class BeanHomeBanner implements Serializable {
    /**
     * Fixed so that adding or removing fields does not change the serialization stream identifier.
     */
    private static final long serialVersionUID = 1L;
    public int buyEpisodes;
    public int consumeCoins;
    /**
     * Both object fields start null, and neither constructor nor getDrama nor getBeanPlayRecord
     * fills them; only their setters or direct assignment set them.
     */
    public Episode episode;
    public BeanTrailer trailerInfo;
    /**
     * Of these four defaults, only isCollect is ever taken from the long constructor's arguments
     * or from getDrama; isSelect, isAddReminder and isTrailer keep their values through both.
     */
    public int isCollect = 2;
    public boolean isSelect = false;
    public boolean isAddReminder = false;
    public int isTrailer = 0;
    /**
     * Boxed, so it is null until set, and unboxing getId() into a long on a fresh instance throws
     * NullPointerException.
     */
    public Long id;
    public int dramaId;
    public String coverImgUrl;
    public String authorName;
    public int collectCount;
    public int viewCounts;
    public String dramaTitle;
    public String dramaIntroduction;
    public String dramaKeywords;
    public int completedStatus;
    public int updateEpisodeCount;
    public int totalEpisodeCount;
    public String currentPlayEpisodeCount;
    public int currentPlayEpisodeId;
    public long lastPlayTime;
    public long upcomingLaunchDate;
    public int autoUnlock;

    /**
     * Builds a new BeanPlayRecord on each call and leaves this banner unchanged. The id, the two
     * purchase counts, the episode and trailer objects and the three flags are not carried over.
     */
    public BeanPlayRecord getBeanPlayRecord() {

        BeanPlayRecord record = new BeanPlayRecord();
        record.setDramaId(dramaId);
        record.setCoverImgUrl(coverImgUrl);
        record.setAuthorName(authorName);
        record.setIsCollect(isCollect);
        record.setCollectCount(collectCount);
        record.setViewCounts(viewCounts);
        record.setDramaTitle(dramaTitle);
        record.setDramaIntroduction(dramaIntroduction);
        record.setDramaKeywords(dramaKeywords);
        record.setCompletedStatus(completedStatus);
        record.setUpdateEpisodeCount(updateEpisodeCount);
        record.setTotalEpisodeCount(totalEpisodeCount);
        record.setCurrentPlayEpisodeCount(currentPlayEpisodeCount);
        record.setCurrentPlayEpisodeId(currentPlayEpisodeId);
        record.setUpcomingLaunchDate(upcomingLaunchDate);
        record.setAutoUnlock(autoUnlock);
        // lastPlayTime is passed through in whatever unit it already holds, while the update time
        // below is computed fresh in seconds.
        record.setLastPlayTime(lastPlayTime);
        // Integer division truncates the millisecond clock to whole seconds, so 5999 ms becomes 5
        // and two calls within the same second give equal update times.
        record.setUpdateTime(System.currentTimeMillis() / 1000);
        return record;
    }

    /**
     * Copies sixteen scalar fields from the given drama into this object and returns this same
     * instance, not a new one, so it can be chained after new BeanHomeBanner(). The drama's
     * episode and trailer lists are not copied. id, lastPlayTime, the purchase counts, the
     * episode, trailerInfo and the three flags keep their current values. A null drama throws
     * NullPointerException at the first getter call, before any field changes.
     */
    public BeanHomeBanner getDrama(BeanDramaEpisode drama) {
        this.dramaId = drama.getDramaId();
        this.coverImgUrl = drama.getCoverImgUrl();
        this.authorName = drama.getAuthorName();
        this.isCollect = drama.getIsCollect();
        this.collectCount = drama.getCollectCount();
        this.viewCounts = drama.getViewCounts();
        this.dramaTitle = drama.getDramaTitle();
        this.dramaIntroduction = drama.getDramaIntroduction();
        this.dramaKeywords = drama.getDramaKeywords();
        this.completedStatus = drama.getCompletedStatus();
        this.updateEpisodeCount = drama.getUpdateEpisodeCount();
        this.totalEpisodeCount = drama.getTotalEpisodeCount();
        this.currentPlayEpisodeCount = drama.getCurrentPlayEpisodeCount();
        this.currentPlayEpisodeId = drama.getCurrentPlayEpisodeId();
        this.upcomingLaunchDate = drama.getUpcomingLaunchDate();
        this.autoUnlock = drama.getAutoUnlock();

        return this;
    }

    public int getBuyEpisodes() {
        return this.buyEpisodes;
    }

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

    public int getConsumeCoins() {
        return consumeCoins;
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

    public Episode getEpisode() {
        return this.episode;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsCollect() {
        return this.isCollect;
    }

    public int getIsTrailer() {
        return isTrailer;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public int getTotalEpisodeCount() {
        return this.totalEpisodeCount;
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

    /**
     * The boolean accessors use is/set naming, so under JavaBeans rules the derived property names
     * are select and addReminder, not the field names.
     */
    public boolean isAddReminder() {
        return this.isAddReminder;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddReminder(boolean isAddReminder) {
        this.isAddReminder = isAddReminder;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAutoUnlock(int autoUnlock) {
        this.autoUnlock = autoUnlock;
    }

    public void setBuyEpisodes(int buyEpisodes) {
        this.buyEpisodes = buyEpisodes;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCompletedStatus(int completedStatus) {
        this.completedStatus = completedStatus;
    }

    public void setConsumeCoins(int consumeCoins) {
        this.consumeCoins = consumeCoins;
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

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsTrailer(int isTrailer) {
        this.isTrailer = isTrailer;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public void setUpcomingLaunchDate(long upcomingLaunchDate) {
        this.upcomingLaunchDate = upcomingLaunchDate;
    }

    public void setUpdateEpisodeCount(int updateEpisodeCount) {
        this.updateEpisodeCount = updateEpisodeCount;
    }

    public BeanTrailer getTrailerInfo() {
        return trailerInfo;
    }

    public void setTrailerInfo(BeanTrailer trailerInfo) {
        this.trailerInfo = trailerInfo;
    }

    public void setViewCounts(int viewCounts) {
        this.viewCounts = viewCounts;
    }

    /**
     * Leaves every field at its declared default: isCollect 2, both flags false, isTrailer 0, and
     * id, the object fields and all strings null.
     */
    public BeanHomeBanner() {
    }
    /**
     * Sets eighteen fields from its arguments, with isCollect taking the argument instead of 2.
     * buyEpisodes, consumeCoins, episode, trailerInfo, isSelect, isAddReminder and isTrailer keep
     * their defaults.
     */
    public BeanHomeBanner(Long id, int dramaId, String coverImgUrl, String authorName, int isCollect, int collectCount, int viewCounts, String dramaTitle, String dramaIntroduction, String dramaKeywords, int completedStatus, int updateEpisodeCount, int totalEpisodeCount, String currentPlayEpisodeCount, int currentPlayEpisodeId, long lastPlayTime, long upcomingLaunchDate, int autoUnlock) {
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
    }



}
