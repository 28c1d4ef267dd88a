/*
 * Stores drama rows (BeanHomeBanner) as upserts keyed by drama id. It passes each drama's attached
 * episode or trailer on to the EpisodeService or TrailerService that it creates. Lookups run raw
 * SQL through selectBySql and read columns by position, so they depend on the bean_home_banner
 * column order. The list methods wrap the per-item upserts in one session transaction. The
 * play-record updates write the drama row first, then the episode or trailer row that holds the
 * play position.
 */
package com.dalnelia.goshort.greendao.service;

import android.database.Cursor;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;

import java.util.ArrayList;
import java.util.List;

public class DramaService extends BaseService {

    private EpisodeService episodeService;
    private TrailerService trailerService;

    public DramaService() {
        this.episodeService = new EpisodeService();
        this.trailerService = new TrailerService();
    }

    /**
     * Bulk insert in one transaction with no lookup by drama id, unlike addDrama. Rows are added
     * as given, without being matched to stored drama ids.
     */
    public void addChapters(List<BeanHomeBanner> chapters) {
        GreenDaoManager.getInstance().getSession().getBeanHomeBannerDao().insertInTx(chapters);
    }

    public void addDrama(BeanHomeBanner drama) {
        // Upsert example: for dramaId 42 with a stored row whose id is 7, the incoming object
        // takes id 7, so update rewrites that row instead of inserting a second one.
        BeanHomeBanner beanHomeBanner = findByDramaId(drama.getDramaId());
        if (beanHomeBanner == null) {
            addEntity(drama);
        } else {
            drama.setId(beanHomeBanner.getId());
            updateEntity(drama);
        }
        // The episode is tagged with the parent's drama id before saving, so EpisodeService can
        // match it by drama_id and episode_id. A null episode is skipped.
        if (drama.getEpisode() != null) {
            drama.getEpisode().setDramaId(drama.getDramaId());
            episodeService.addEpisode(drama.getEpisode());
        }

    }

    public void addDramaList(List<BeanHomeBanner> chapters) {
        // runInTx runs every addDrama, including its episode writes, inside one database
        // transaction, so an exception rolls back the whole batch.
        GreenDaoManager.getInstance().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (BeanHomeBanner chapter : chapters) {
                    addDrama(chapter);
                }
            }
        });
    }

    public void addDramaTrailer(BeanHomeBanner drama) {
        BeanHomeBanner beanHomeBanner = findByDramaId(drama.getDramaId());
        if (beanHomeBanner == null) {
            addEntity(drama);
        } else {
            drama.setId(beanHomeBanner.getId());
            updateEntity(drama);
        }
        // Only the value 1 selects the trailer branch, and that branch reads getTrailerInfo
        // without a null check, so a trailer drama must carry its trailer info. Any other value
        // falls back to the optional episode.
        if (drama.getIsTrailer() == 1) {
            drama.getTrailerInfo().setDramaId(drama.getDramaId());
            trailerService.addTrailer(drama.getTrailerInfo());
        } else if (drama.getEpisode() != null) {
            drama.getEpisode().setDramaId(drama.getDramaId());
            episodeService.addEpisode(drama.getEpisode());
        }
    }

    public void addDramaTrailerList(List<BeanHomeBanner> chapters) {
        GreenDaoManager.getInstance().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (BeanHomeBanner chapter : chapters) {
                    addDramaTrailer(chapter);
                }
            }
        });
    }

    /**
     * 查询所有数据
     */
    public List<BeanHomeBanner> findAllDrama() {
        return findDramas("select * from bean_home_banner", null);
    }

    /**
     * 根据条件查询数据
     */
    private List<BeanHomeBanner> findDramas(String sql, String[] selectionArgs) {
        List<BeanHomeBanner> chapters = new ArrayList<BeanHomeBanner>();
        // try-with-resources closes the cursor. A null cursor from a failed query gives an empty
        // list, and an exception mid-read keeps the rows mapped so far.
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            if (cursor == null) return chapters;
            while (cursor.moveToNext()) {
                BeanHomeBanner chapter = new BeanHomeBanner();
                // Columns are read by index from select *, so this mapping follows the table's
                // column order. Reordering or inserting columns shifts every later field.
                chapter.setId(cursor.getLong(0));
                chapter.setDramaId(cursor.getInt(1));
                chapter.setCoverImgUrl(cursor.getString(2));
                chapter.setAuthorName(cursor.getString(3));
                chapter.setIsCollect(cursor.getInt(4));
                chapter.setCollectCount(cursor.getInt(5));
                chapter.setViewCounts(cursor.getInt(6));
                chapter.setDramaTitle(cursor.getString(7));
                chapter.setDramaIntroduction(cursor.getString(8));
                chapter.setDramaKeywords(cursor.getString(9));
                chapter.setCompletedStatus(cursor.getInt(10));
                chapter.setUpdateEpisodeCount(cursor.getInt(11));
                chapter.setTotalEpisodeCount(cursor.getInt(12));
                chapter.setCurrentPlayEpisodeCount(cursor.getString(13));
                chapter.setCurrentPlayEpisodeId(cursor.getInt(14));
                chapter.setLastPlayTime(cursor.getLong(15));
                chapter.setUpcomingLaunchDate(cursor.getLong(16));
                chapter.setAutoUnlock(cursor.getInt(17));
                chapters.add(chapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapters;
    }

    public BeanHomeBanner findByDramaId(int dramaId) {
        // The int becomes a string bind argument, e.g. 42 becomes "42". Only the first matching
        // row is mapped, and the cursor is closed here before returning. No match returns null.
        Cursor cursor = selectBySql("select * from bean_home_banner where drama_id = ?", new String[]{dramaId + ""});
        if (cursor == null) return null;
        BeanHomeBanner chapter = null;
        while (cursor.moveToNext()) {
            chapter = new BeanHomeBanner();
            chapter.setId(cursor.getLong(0));
            chapter.setDramaId(cursor.getInt(1));
            chapter.setCoverImgUrl(cursor.getString(2));
            chapter.setAuthorName(cursor.getString(3));
            chapter.setIsCollect(cursor.getInt(4));
            chapter.setCollectCount(cursor.getInt(5));
            chapter.setViewCounts(cursor.getInt(6));
            chapter.setDramaTitle(cursor.getString(7));
            chapter.setDramaIntroduction(cursor.getString(8));
            chapter.setDramaKeywords(cursor.getString(9));
            chapter.setCompletedStatus(cursor.getInt(10));
            chapter.setUpdateEpisodeCount(cursor.getInt(11));
            chapter.setTotalEpisodeCount(cursor.getInt(12));
            chapter.setCurrentPlayEpisodeCount(cursor.getString(13));
            chapter.setCurrentPlayEpisodeId(cursor.getInt(14));
            chapter.setLastPlayTime(cursor.getLong(15));
            chapter.setUpcomingLaunchDate(cursor.getLong(16));
            chapter.setAutoUnlock(cursor.getInt(17));
            break;
        }
        cursor.close();
        return chapter;
    }

    /**
     * Does nothing when the drama has no stored row. The episode count is saved as text, e.g. 3
     * becomes "3".
     */
    public void updateDramaPlayRecord(int dramaId, int episodeId, int currentEpisodeCount) {
        BeanHomeBanner beanHomeBanner = findByDramaId(dramaId);
        if (beanHomeBanner != null) {
            beanHomeBanner.setCurrentPlayEpisodeId(episodeId);
            beanHomeBanner.setCurrentPlayEpisodeCount(currentEpisodeCount + "");
            updateEntity(beanHomeBanner);
        }
    }

    public void updateTrailerPlayRecord(int dramaId, int episodeId, int currentEpisodeCount, long pos) {
        BeanHomeBanner beanHomeBanner = findByDramaId(dramaId);
        if (beanHomeBanner != null) {
            beanHomeBanner.setCurrentPlayEpisodeId(episodeId);
            beanHomeBanner.setCurrentPlayEpisodeCount(currentEpisodeCount + "");
            updateEntity(beanHomeBanner);
        }
        // Runs even when no drama row was found, so the trailer position is still saved wherever
        // its trailer row exists.
        trailerService.updateTrailerPlayRecord(dramaId, episodeId, pos);
    }

    public void updateDramaPlayRecord(int dramaId, int episodeId, int currentEpisodeCount, long pos) {
        BeanHomeBanner beanHomeBanner = findByDramaId(dramaId);
        if (beanHomeBanner != null) {
            beanHomeBanner.setCurrentPlayEpisodeId(episodeId);
            beanHomeBanner.setCurrentPlayEpisodeCount(currentEpisodeCount + "");
            updateEntity(beanHomeBanner);
        }
        // The position goes on the episode row matched by drama and episode id, independent of
        // whether the drama lookup succeeded.
        episodeService.updateEpisodePlayRecord(dramaId, episodeId, pos);
    }

}
