/*
 * Maps BeanTrailer objects to rows of the BEAN_TRAILER SQLite table for greenDAO's AbstractDao,
 * keyed by a Long id. createTable and dropTable manage the table, and bindValues writes an entity
 * into an insert or update statement. readKey and both readEntity overloads read cursor rows back,
 * and updateKeyAfterInsert stores the id SQLite assigned. All of them share one column order,
 * ordinals 0 to 9: a field at ordinal n is bound at position n+1 and read from cursor column
 * offset+n, so a column change must be made in every method at once.
 */
package com.dalnelia.goshort.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnelia.goshort.http.bean.BeanTrailer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BEAN_TRAILER".
*/
public class BeanTrailerDao extends AbstractDao<BeanTrailer, Long> {

    /**
     * Must equal the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "BEAN_TRAILER";

    /**
     * Properties of entity BeanTrailer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals here fix each column's place in the table, and with it the bind positions
         * and cursor indexes used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DramaId = new Property(1, int.class, "dramaId", false, "DRAMA_ID");
        public final static Property TrailerId = new Property(2, int.class, "trailerId", false, "TRAILER_ID");
        public final static Property CoverImgUrl = new Property(3, String.class, "coverImgUrl", false, "COVER_IMG_URL");
        public final static Property LikeCount = new Property(4, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property IsLike = new Property(5, int.class, "isLike", false, "IS_LIKE");
        public final static Property VideoDownloadUrl = new Property(6, String.class, "videoDownloadUrl", false, "VIDEO_DOWNLOAD_URL");
        public final static Property TrailerTitle = new Property(7, String.class, "trailerTitle", false, "TRAILER_TITLE");
        public final static Property TrailerIntroduction = new Property(8, String.class, "trailerIntroduction", false, "TRAILER_INTRODUCTION");
        /**
         * A primitive long kept in a NOT NULL INTEGER column, so it is read without a null check.
         */
        public final static Property CurrentEpisodePlayTime = new Property(9, long.class, "currentEpisodePlayTime", false, "CURRENT_EPISODE_PLAY_TIME");
    }

    public BeanTrailerDao(DaoConfig config) {
        super(config);
    }
    
    public BeanTrailerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id and the four String fields may be NULL; every int or long column is NOT
        // NULL, which lets readEntity read them without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_TRAILER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAMA_ID\" INTEGER NOT NULL ," + // 1: dramaId
                "\"TRAILER_ID\" INTEGER NOT NULL ," + // 2: trailerId
                "\"COVER_IMG_URL\" TEXT," + // 3: coverImgUrl
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 4: likeCount
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 5: isLike
                "\"VIDEO_DOWNLOAD_URL\" TEXT," + // 6: videoDownloadUrl
                "\"TRAILER_TITLE\" TEXT," + // 7: trailerTitle
                "\"TRAILER_INTRODUCTION\" TEXT," + // 8: trailerIntroduction
                "\"CURRENT_EPISODE_PLAY_TIME\" INTEGER NOT NULL );"); // 9: currentEpisodePlayTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_TRAILER\"";
        db.execSQL(sql);
    }

    /**
     * Binds ordinal n at position n+1, for example trailerId (ordinal 2) at position 3 and
     * currentEpisodePlayTime (ordinal 9) at position 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeanTrailer entity) {
        // Every position starts as NULL, so an id or String that is null and skipped below stays
        // NULL instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound lets SQLite choose it on insert; updateKeyAfterInsert then copies
        // it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getTrailerId());
 
        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(4, coverImgUrl);
        }
        stmt.bindLong(5, entity.getLikeCount());
        stmt.bindLong(6, entity.getIsLike());
 
        String videoDownloadUrl = entity.getVideoDownloadUrl();
        if (videoDownloadUrl != null) {
            stmt.bindString(7, videoDownloadUrl);
        }
 
        String trailerTitle = entity.getTrailerTitle();
        if (trailerTitle != null) {
            stmt.bindString(8, trailerTitle);
        }
 
        String trailerIntroduction = entity.getTrailerIntroduction();
        if (trailerIntroduction != null) {
            stmt.bindString(9, trailerIntroduction);
        }
        stmt.bindLong(10, entity.getCurrentEpisodePlayTime());
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; the two must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeanTrailer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getTrailerId());
 
        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(4, coverImgUrl);
        }
        stmt.bindLong(5, entity.getLikeCount());
        stmt.bindLong(6, entity.getIsLike());
 
        String videoDownloadUrl = entity.getVideoDownloadUrl();
        if (videoDownloadUrl != null) {
            stmt.bindString(7, videoDownloadUrl);
        }
 
        String trailerTitle = entity.getTrailerTitle();
        if (trailerTitle != null) {
            stmt.bindString(8, trailerTitle);
        }
 
        String trailerIntroduction = entity.getTrailerIntroduction();
        if (trailerIntroduction != null) {
            stmt.bindString(9, trailerIntroduction);
        }
        stmt.bindLong(10, entity.getCurrentEpisodePlayTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BeanTrailer readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals; with offset 2, for example, trailerTitle
        // (ordinal 7) is read from cursor column 9.
        BeanTrailer entity = new BeanTrailer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dramaId
            cursor.getInt(offset + 2), // trailerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverImgUrl
            cursor.getInt(offset + 4), // likeCount
            cursor.getInt(offset + 5), // isLike
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoDownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trailerTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // trailerIntroduction
            cursor.getLong(offset + 9) // currentEpisodePlayTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeanTrailer entity, int offset) {
        // Overwrites every field of the given entity from the same columns the constructor-based
        // overload reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDramaId(cursor.getInt(offset + 1));
        entity.setTrailerId(cursor.getInt(offset + 2));
        entity.setCoverImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLikeCount(cursor.getInt(offset + 4));
        entity.setIsLike(cursor.getInt(offset + 5));
        entity.setVideoDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrailerTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrailerIntroduction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrentEpisodePlayTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BeanTrailer entity, long rowId) {
        // Stores the SQLite row id from the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BeanTrailer entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BeanTrailer entity) {
        // Reports whether the entity carries an id; unlike getKey it does not accept null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao the entity can be changed in place, as the setters used above require.
        return true;
    }
    
}
