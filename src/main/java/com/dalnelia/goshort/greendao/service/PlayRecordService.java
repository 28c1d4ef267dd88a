/*
 * Keeps one play-history row per drama in bean_play_record, upserting by drama id, and lists the
 * rows newest first by last_play_time. Rows are mapped from raw SQL by column position, using the
 * same 18-column layout the drama service reads. The four-argument play-record update also
 * forwards the play position to its own EpisodeService, which stores it on the episode row.
 */
package com.dalnelia.goshort.greendao.service;

import android.database.Cursor;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.http.bean.BeanPlayRecord;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordService extends BaseService {

    /**
     * Created in the constructor and used only to save play positions on episode rows.
     */
    private EpisodeService episodeService;

    public PlayRecordService() {
        this.episodeService = new EpisodeService();
    }


    public void addDrama(BeanPlayRecord record) {
        // Upsert by drama id: an existing row lends its primary key so update replaces it;
        // otherwise a new row is inserted. Later calls for the same drama overwrite every column.
        BeanPlayRecord saved = findByDramaId(record.getDramaId());
        if (saved == null) {
            addEntity(record);
        } else {
            record.setId(saved.getId());
            updateEntity(record);
        }
    }

    public void addDramaList(List<BeanPlayRecord> chapters) {
        // One transaction covers the whole list, so a failure on any record undoes the earlier
        // ones.
        GreenDaoManager.getInstance().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (BeanPlayRecord chapter : chapters) {
                    addDrama(chapter);
                }
            }
        });
    }

    /**
     * 查询所有播放记录，最近播放的在前
     */
    public List<BeanPlayRecord> findAllDrama() {
        // DESC puts the largest stored time first, e.g. times 100, 300, 200 are listed as 300,
        // 200, 100.
        return findRecords("select * from bean_play_record ORDER BY last_play_time DESC", null);
    }

    /**
     * 根据条件查询数据
     */
    private List<BeanPlayRecord> findRecords(String sql, String[] selectionArgs) {
        List<BeanPlayRecord> chapters = new ArrayList<BeanPlayRecord>();
        // A null cursor means an empty list. An exception during mapping is printed and the
        // partial list is returned.
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            if (cursor == null) return chapters;
            while (cursor.moveToNext()) {
                BeanPlayRecord chapter = new BeanPlayRecord();
                // Same positional mapping as in the drama service. It breaks if the table's
                // columns change order.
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


    public BeanPlayRecord findByDramaId(int dramaId) {
        // Maps only the first matching row and closes the cursor itself. Returns null when nothing
        // matches or the query fails.
        Cursor cursor = selectBySql("select * from bean_play_record where drama_id = ?", new String[]{dramaId + ""});
        if (cursor == null) return null;
        BeanPlayRecord chapter = null;
        while (cursor.moveToNext()) {
            chapter = new BeanPlayRecord();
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
     * The episode count arrives as text and is stored unchanged. Nothing is written when the drama
     * has no record.
     */
    public void updateDramaPlayRecord(int dramaId, int episodeId, String currentEpisodeCount) {
        BeanPlayRecord record = findByDramaId(dramaId);
        if (record != null) {
            record.setCurrentPlayEpisodeId(episodeId);
            record.setCurrentPlayEpisodeCount(currentEpisodeCount);
            updateEntity(record);
        }
    }

    public void updateDramaPlayRecord(int dramaId, int episodeId, String currentEpisodeCount, long pos) {
        BeanPlayRecord record = findByDramaId(dramaId);
        if (record != null) {
            record.setCurrentPlayEpisodeId(episodeId);
            record.setCurrentPlayEpisodeCount(currentEpisodeCount);
            updateEntity(record);
        }
        // Runs whether or not a play record exists, saving the position on the matching episode
        // row if there is one.
        episodeService.updateEpisodePlayRecord(dramaId, episodeId, pos);
    }

}
