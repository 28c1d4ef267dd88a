/*
 * Keeps Episode rows, one per drama id and episode id pair, through lookup-then-insert-or-update
 * upserts, and reads them back through raw SQL with positional column mapping. DramaService and
 * PlayRecordService call addEpisode and updateEpisodePlayRecord. The list methods clear the
 * session cache before running. Single-row lookups share find, which maps the first row and closes
 * the cursor.
 */
package com.dalnelia.goshort.greendao.service;

import android.database.Cursor;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.greendao.gen.DaoSession;
import com.dalnelia.goshort.http.bean.Episode;

import java.util.ArrayList;
import java.util.List;

public class EpisodeService extends BaseService {


    public void addEpisode(Episode episode) {
        // Matching on both ids means the same episode id under two dramas is kept as two rows. A
        // found row lends its id, so update rewrites that row.
        Episode saved = findEpisode(episode.getDramaId(), episode.getEpisodeId());
        if (saved == null) {
            addEntity(episode);
        } else {
            episode.setId(saved.getId());
            updateEntity(episode);
        }

    }

    public void addEpisodes(List<Episode> episodes) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        // clear empties the session's cached entity instances before the batch. The upserts then
        // run in one transaction, so a failure rolls them all back.
        daoSession.clear();
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (Episode episode : episodes) {
                    addEpisode(episode);
                }
            }
        });
    }

    /**
     * 查询某部剧的所有剧集，按集数升序
     */
    public List<Episode> findAllDramaEpisodes(int dramaId) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        // The session cache is dropped before the read. Rows come from a raw query ordered by
        // episode_count, e.g. counts 3, 1, 2 come back as 1, 2, 3.
        daoSession.clear();
        return findEpisodes("select * from episode where drama_id = ? ORDER BY episode_count ASC", new String[]{dramaId + ""});
    }

    /**
     * 根据条件查询数据
     */
    private List<Episode> findEpisodes(String sql, String[] selectionArgs) {
        List<Episode> chapters = new ArrayList<Episode>();
        // A null cursor returns an empty list. An exception while reading keeps the episodes
        // already mapped and is only printed.
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            if (cursor == null) return chapters;
            while (cursor.moveToNext()) {
                Episode chapter = new Episode();
                // Indexes follow the episode table's column order under select *, so changing that
                // layout shifts every field after the change.
                chapter.setId(cursor.getLong(0));
                chapter.setDramaId(cursor.getInt(1));
                chapter.setEpisodeId(cursor.getInt(2));
                chapter.setEpisodeCoverUrl(cursor.getString(3));
                chapter.setVideoDownloadUrl(cursor.getString(4));
                chapter.setVideoHeight(cursor.getInt(5));
                chapter.setVideoWidth(cursor.getInt(6));
                chapter.setLikeCount(cursor.getInt(7));
                chapter.setIsLike(cursor.getInt(8));
                chapter.setEpisodeCount(cursor.getInt(9));
                chapter.setEpisodeTitle(cursor.getString(10));
                chapter.setEpisodeIntroduction(cursor.getString(11));
                chapter.setCurrentEpisodePlayTime(cursor.getInt(12));
                chapter.setCurrentEpisodeTotalDuration(cursor.getInt(13));
                chapter.setVideoSize(cursor.getInt(14));
                chapter.setIsFree(cursor.getInt(15));
                chapter.setIsUnlock(cursor.getInt(16));
                chapter.setPrice(cursor.getInt(17));
                chapters.add(chapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapters;
    }


    public Episode findByDramaId(int dramaId) {
        // Several episodes can share a drama id, and the query has no ordering, so this returns
        // whichever row the query yields first.
        Cursor cursor = selectBySql("select * from episode where drama_id = ?",
                new String[]{dramaId + ""});
        return find(cursor);
    }

    public Episode findEpisode(int dramaId, int episodeId) {
        Cursor cursor = selectBySql("select * from episode where drama_id = ? and episode_id = ?",
                new String[]{
                        dramaId + "",
                        episodeId + ""
                });
        return find(cursor);
    }

    /**
     * Takes ownership of the cursor: it maps at most the first row and then closes the cursor, so
     * callers must not reuse it afterwards. A null or empty cursor returns null.
     */
    public Episode find(Cursor cursor) {
        if (cursor == null) return null;
        Episode chapter = null;
        while (cursor.moveToNext()) {
            chapter = new Episode();
            chapter.setId(cursor.getLong(0));
            chapter.setDramaId(cursor.getInt(1));
            chapter.setEpisodeId(cursor.getInt(2));
            chapter.setEpisodeCoverUrl(cursor.getString(3));
            chapter.setVideoDownloadUrl(cursor.getString(4));
            chapter.setVideoHeight(cursor.getInt(5));
            chapter.setVideoWidth(cursor.getInt(6));
            chapter.setLikeCount(cursor.getInt(7));
            chapter.setIsLike(cursor.getInt(8));
            chapter.setEpisodeCount(cursor.getInt(9));
            chapter.setEpisodeTitle(cursor.getString(10));
            chapter.setEpisodeIntroduction(cursor.getString(11));
            chapter.setCurrentEpisodePlayTime(cursor.getInt(12));
            chapter.setCurrentEpisodeTotalDuration(cursor.getInt(13));
            chapter.setVideoSize(cursor.getInt(14));
            chapter.setIsFree(cursor.getInt(15));
            chapter.setIsUnlock(cursor.getInt(16));
            chapter.setPrice(cursor.getInt(17));
            break;
        }
        cursor.close();
        return chapter;
    }

    public void updateEpisodePlayRecord(int dramaId, int episodeId, long pos) {
        // A missing episode is ignored. Otherwise only the play position changes, and the whole
        // row is written back.
        Episode item = findEpisode(dramaId, episodeId);
        if (item != null) {
            item.setCurrentEpisodePlayTime(pos);
            updateEntity(item);
        }
    }

}
