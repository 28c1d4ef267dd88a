/*
 * Maps Episode objects to the EPISODE table and back for greenDAO. Properties fixes each field's
 * column index, Java type and column name. createTable lays the columns out in that same order.
 * bindValues writes an entity into statement slots one higher than those indexes, and both
 * readEntity methods read cursor columns at offset plus the index. Keeping all four in the same
 * order is what ties a field to its column, so a new field needs a matching entry in each. The _id
 * key is nullable: an unsaved Episode has none until the insert's row id is written back.
 */
package com.dalnelia.goshort.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnelia.goshort.http.bean.Episode;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class EpisodeDao extends AbstractDao<Episode, Long> {

    /**
     * Matches the quoted name used in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "EPISODE";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged true and stored in _id; Long rather than long so
         * an unsaved entity can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 17 without gaps and equal each column's position in createTable
         * and in the readEntity offsets.
         */
        public final static Property DramaId = new Property(1, int.class, "dramaId", false, "DRAMA_ID");
        public final static Property EpisodeId = new Property(2, int.class, "episodeId", false, "EPISODE_ID");
        public final static Property EpisodeCoverUrl = new Property(3, String.class, "episodeCoverUrl", false, "EPISODE_COVER_URL");
        public final static Property VideoDownloadUrl = new Property(4, String.class, "videoDownloadUrl", false, "VIDEO_DOWNLOAD_URL");
        public final static Property VideoHeight = new Property(5, int.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property VideoWidth = new Property(6, int.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property LikeCount = new Property(7, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property IsLike = new Property(8, int.class, "isLike", false, "IS_LIKE");
        public final static Property EpisodeCount = new Property(9, int.class, "episodeCount", false, "EPISODE_COUNT");
        public final static Property EpisodeTitle = new Property(10, String.class, "episodeTitle", false, "EPISODE_TITLE");
        public final static Property EpisodeIntroduction = new Property(11, String.class, "episodeIntroduction", false, "EPISODE_INTRODUCTION");
        /**
         * The only long field apart from the key, so it is bound with bindLong and read with
         * getLong, keeping values beyond the int range.
         */
        public final static Property CurrentEpisodePlayTime = new Property(12, long.class, "currentEpisodePlayTime", false, "CURRENT_EPISODE_PLAY_TIME");
        public final static Property CurrentEpisodeTotalDuration = new Property(13, int.class, "currentEpisodeTotalDuration", false, "CURRENT_EPISODE_TOTAL_DURATION");
        public final static Property VideoSize = new Property(14, int.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property IsFree = new Property(15, int.class, "isFree", false, "IS_FREE");
        public final static Property IsUnlock = new Property(16, int.class, "isUnlock", false, "IS_UNLOCK");
        public final static Property Price = new Property(17, int.class, "price", false, "PRICE");
    }

    public EpisodeDao(DaoConfig config) {
        super(config);
    }

    public EpisodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, while false makes
        // it fail if EPISODE is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Number columns are NOT NULL to match the primitive fields, while TEXT columns allow NULL
        // because their String fields may be null; AUTOINCREMENT on _id stops SQLite from reusing
        // the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"EPISODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAMA_ID\" INTEGER NOT NULL ," + // 1: dramaId
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 2: episodeId
                "\"EPISODE_COVER_URL\" TEXT," + // 3: episodeCoverUrl
                "\"VIDEO_DOWNLOAD_URL\" TEXT," + // 4: videoDownloadUrl
                "\"VIDEO_HEIGHT\" INTEGER NOT NULL ," + // 5: videoHeight
                "\"VIDEO_WIDTH\" INTEGER NOT NULL ," + // 6: videoWidth
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 7: likeCount
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 8: isLike
                "\"EPISODE_COUNT\" INTEGER NOT NULL ," + // 9: episodeCount
                "\"EPISODE_TITLE\" TEXT," + // 10: episodeTitle
                "\"EPISODE_INTRODUCTION\" TEXT," + // 11: episodeIntroduction
                "\"CURRENT_EPISODE_PLAY_TIME\" INTEGER NOT NULL ," + // 12: currentEpisodePlayTime
                "\"CURRENT_EPISODE_TOTAL_DURATION\" INTEGER NOT NULL ," + // 13: currentEpisodeTotalDuration
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 14: videoSize
                "\"IS_FREE\" INTEGER NOT NULL ," + // 15: isFree
                "\"IS_UNLOCK\" INTEGER NOT NULL ," + // 16: isUnlock
                "\"PRICE\" INTEGER NOT NULL );"); // 17: price
    }

    /** 删除表 */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created causes no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPISODE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Episode entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's values in any slot skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so NULL is written and SQLite assigns the next key; a
        // set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots are the Properties ordinal plus 1 because SQLite bind indexes start at 1; for
        // example dramaId, ordinal 1, goes to slot 2.
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getEpisodeId());

        String episodeCoverUrl = entity.getEpisodeCoverUrl();
        // A null String is skipped rather than bound, so after clearBindings the slot holds NULL.
        if (episodeCoverUrl != null) {
            stmt.bindString(4, episodeCoverUrl);
        }

        String videoDownloadUrl = entity.getVideoDownloadUrl();
        if (videoDownloadUrl != null) {
            stmt.bindString(5, videoDownloadUrl);
        }
        stmt.bindLong(6, entity.getVideoHeight());
        stmt.bindLong(7, entity.getVideoWidth());
        stmt.bindLong(8, entity.getLikeCount());
        stmt.bindLong(9, entity.getIsLike());
        stmt.bindLong(10, entity.getEpisodeCount());

        String episodeTitle = entity.getEpisodeTitle();
        if (episodeTitle != null) {
            stmt.bindString(11, episodeTitle);
        }

        String episodeIntroduction = entity.getEpisodeIntroduction();
        if (episodeIntroduction != null) {
            stmt.bindString(12, episodeIntroduction);
        }
        stmt.bindLong(13, entity.getCurrentEpisodePlayTime());
        stmt.bindLong(14, entity.getCurrentEpisodeTotalDuration());
        stmt.bindLong(15, entity.getVideoSize());
        stmt.bindLong(16, entity.getIsFree());
        stmt.bindLong(17, entity.getIsUnlock());
        // price, ordinal 17, fills the last slot 18, giving one slot per table column.
        stmt.bindLong(18, entity.getPrice());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Episode entity) {
        // Same binding as the SQLiteStatement version, made through greenDAO's statement wrapper;
        // the two must change together, or entities written through each path would differ.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getEpisodeId());

        String episodeCoverUrl = entity.getEpisodeCoverUrl();
        if (episodeCoverUrl != null) {
            stmt.bindString(4, episodeCoverUrl);
        }

        String videoDownloadUrl = entity.getVideoDownloadUrl();
        if (videoDownloadUrl != null) {
            stmt.bindString(5, videoDownloadUrl);
        }
        stmt.bindLong(6, entity.getVideoHeight());
        stmt.bindLong(7, entity.getVideoWidth());
        stmt.bindLong(8, entity.getLikeCount());
        stmt.bindLong(9, entity.getIsLike());
        stmt.bindLong(10, entity.getEpisodeCount());

        String episodeTitle = entity.getEpisodeTitle();
        if (episodeTitle != null) {
            stmt.bindString(11, episodeTitle);
        }

        String episodeIntroduction = entity.getEpisodeIntroduction();
        if (episodeIntroduction != null) {
            stmt.bindString(12, episodeIntroduction);
        }
        stmt.bindLong(13, entity.getCurrentEpisodePlayTime());
        stmt.bindLong(14, entity.getCurrentEpisodeTotalDuration());
        stmt.bindLong(15, entity.getVideoSize());
        stmt.bindLong(16, entity.getIsFree());
        stmt.bindLong(17, entity.getIsUnlock());
        stmt.bindLong(18, entity.getPrice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset itself, the first column of this entity's block; a NULL there
        // gives null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Episode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 18 columns start in the row; with offset 5 the id is read
        // from column 5 and price from column 22.
        Episode entity = new Episode( //
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.getInt(offset + 1), // dramaId
                cursor.getInt(offset + 2), // episodeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // episodeCoverUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoDownloadUrl
                cursor.getInt(offset + 5), // videoHeight
                cursor.getInt(offset + 6), // videoWidth
                cursor.getInt(offset + 7), // likeCount
                cursor.getInt(offset + 8), // isLike
                cursor.getInt(offset + 9), // episodeCount
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // episodeTitle
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // episodeIntroduction
                cursor.getLong(offset + 12), // currentEpisodePlayTime
                cursor.getInt(offset + 13), // currentEpisodeTotalDuration
                cursor.getInt(offset + 14), // videoSize
                cursor.getInt(offset + 15), // isFree
                cursor.getInt(offset + 16), // isUnlock
                cursor.getInt(offset + 17) // price
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Episode entity, int offset) {
        // Refills an existing object in place, with the same column order as the constructor
        // above, so a cached instance is refreshed without creating a new one.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDramaId(cursor.getInt(offset + 1));
        entity.setEpisodeId(cursor.getInt(offset + 2));
        entity.setEpisodeCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoDownloadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoHeight(cursor.getInt(offset + 5));
        entity.setVideoWidth(cursor.getInt(offset + 6));
        entity.setLikeCount(cursor.getInt(offset + 7));
        entity.setIsLike(cursor.getInt(offset + 8));
        entity.setEpisodeCount(cursor.getInt(offset + 9));
        entity.setEpisodeTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEpisodeIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Read as long to match the long field, because getInt would cut off large values.
        entity.setCurrentEpisodePlayTime(cursor.getLong(offset + 12));
        entity.setCurrentEpisodeTotalDuration(cursor.getInt(offset + 13));
        entity.setVideoSize(cursor.getInt(offset + 14));
        entity.setIsFree(cursor.getInt(offset + 15));
        entity.setIsUnlock(cursor.getInt(offset + 16));
        entity.setPrice(cursor.getInt(offset + 17));
    }

    @Override
    public final Long updateKeyAfterInsert(Episode entity, long rowId) {
        // Stores SQLite's new row id in the entity, so getKey and hasKey see it after the insert;
        // the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Episode entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Episode entity) {
        // Unlike getKey, this needs a non-null entity; it returns true only when an id is set, for
        // example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Episode has setters for every field, as the in-place readEntity shows, so entities are
        // reported to the base class as updateable.
        return true;
    }

}
