/*
 * Keeps BeanTrailer rows keyed by drama id and trailer id, using the same
 * lookup-then-insert-or-update pattern as the episode service, and maps raw query rows by column
 * position. DramaService supplies it with trailers and play positions. The list methods clear the
 * session cache first. Single-row lookups go through find, which closes the cursor it is given.
 */
package com.dalnelia.goshort.greendao.service;

import android.database.Cursor;

import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.greendao.gen.DaoSession;
import com.dalnelia.goshort.http.bean.BeanTrailer;

import java.util.ArrayList;
import java.util.List;

public class TrailerService extends BaseService {


    public void addTrailer(BeanTrailer trailer) {
        // Matching uses both ids. For drama 42 and trailer 5 with a stored row whose id is 9, the
        // incoming trailer takes id 9 and update rewrites that row.
        BeanTrailer saved = findTrailer(trailer.getDramaId(), trailer.getTrailerId());
        if (saved == null) {
            addEntity(trailer);
        } else {
            trailer.setId(saved.getId());
            updateEntity(trailer);
        }

    }

    public void addTrailer(List<BeanTrailer> trailers) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        // Drops the session's cached entities, then runs all upserts in one transaction that rolls
        // back together on an exception.
        daoSession.clear();
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (BeanTrailer trailer : trailers) {
                    addTrailer(trailer);
                }
            }
        });
    }

    public List<BeanTrailer> findAllDramaTrailer(int dramaId) {
        DaoSession daoSession = GreenDaoManager.getInstance().getSession();
        daoSession.clear();
        // There is no ORDER BY here, so the list follows SQLite's row order rather than any
        // trailer field.
        return findTrailers("select * from bean_trailer where drama_id = ?", new String[]{dramaId + ""});
    }

    /**
     * 根据条件查询数据
     */
    private List<BeanTrailer> findTrailers(String sql, String[] selectionArgs) {
        List<BeanTrailer> chapters = new ArrayList<BeanTrailer>();
        // A null cursor yields an empty list. An exception stops reading and returns what was
        // mapped so far.
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            if (cursor == null) return chapters;
            while (cursor.moveToNext()) {
                BeanTrailer chapter = new BeanTrailer();
                // Ten columns are read by index, in the bean_trailer column order that select *
                // returns.
                chapter.setId(cursor.getLong(0));
                chapter.setDramaId(cursor.getInt(1));
                chapter.setTrailerId(cursor.getInt(2));
                chapter.setCoverImgUrl(cursor.getString(3));
                chapter.setLikeCount(cursor.getInt(4));
                chapter.setIsLike(cursor.getInt(5));
                chapter.setVideoDownloadUrl(cursor.getString(6));
                chapter.setTrailerTitle(cursor.getString(7));
                chapter.setTrailerIntroduction(cursor.getString(8));
                chapter.setCurrentEpisodePlayTime(cursor.getInt(9));
                chapters.add(chapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapters;
    }


    public BeanTrailer findByDramaId(int dramaId) {
        Cursor cursor = selectBySql("select * from bean_trailer where drama_id = ?",
                new String[]{dramaId + ""});
        return find(cursor);
    }

    public BeanTrailer findTrailer(int dramaId, int trailerId) {
        Cursor cursor = selectBySql("select * from bean_trailer where drama_id = ? and trailer_id = ?",
                new String[]{
                        dramaId + "",
                        trailerId + ""
                });
        return find(cursor);
    }

    /**
     * Closes the cursor it receives and maps only the first row. Null or empty input gives null.
     */
    public BeanTrailer find(Cursor cursor) {
        if (cursor == null) return null;
        BeanTrailer chapter = null;
        while (cursor.moveToNext()) {
            chapter = new BeanTrailer();
            chapter.setId(cursor.getLong(0));
            chapter.setDramaId(cursor.getInt(1));
            chapter.setTrailerId(cursor.getInt(2));
            chapter.setCoverImgUrl(cursor.getString(3));
            chapter.setLikeCount(cursor.getInt(4));
            chapter.setIsLike(cursor.getInt(5));
            chapter.setVideoDownloadUrl(cursor.getString(6));
            chapter.setTrailerTitle(cursor.getString(7));
            chapter.setTrailerIntroduction(cursor.getString(8));
            chapter.setCurrentEpisodePlayTime(cursor.getInt(9));
            break;
        }
        cursor.close();
        return chapter;
    }

    public void updateTrailerPlayRecord(int dramaId, int episodeId, long pos) {
        // The episode id argument is looked up as the trailer id, so callers pass the trailer's id
        // in that slot. No match means no write.
        BeanTrailer item = findTrailer(dramaId, episodeId);
        if (item != null) {
            item.setCurrentEpisodePlayTime(pos);
            updateEntity(item);
        }
    }

}
