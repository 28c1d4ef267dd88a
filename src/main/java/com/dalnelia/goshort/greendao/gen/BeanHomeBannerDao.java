/*
 * Maps BeanHomeBanner objects to rows of the BEAN_HOME_BANNER table for greenDAO's AbstractDao,
 * which writes through bindValues and reads through readKey and readEntity. Column order is one
 * fixed contract: the Properties ordinals, the CREATE TABLE column list, cursor offsets 0 to 17
 * and statement bind indexes 1 to 18 all describe the same eighteen columns, so a change to one
 * must be mirrored in all. The Long id is the key: a null id lets SQLite assign one on insert, and
 * updateKeyAfterInsert then writes that row id back into the entity. The id and the six String
 * fields may be null; every int and long field is stored NOT NULL.
 */
package com.dalnelia.goshort.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnelia.goshort.http.bean.BeanHomeBanner;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class BeanHomeBannerDao extends AbstractDao<BeanHomeBanner, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "BEAN_HOME_BANNER";

    /**
     * Properties of entity BeanHomeBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's cursor position and is one less than its bind index;
         * only Id is marked as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DramaId = new Property(1, int.class, "dramaId", false, "DRAMA_ID");
        public final static Property CoverImgUrl = new Property(2, String.class, "coverImgUrl", false, "COVER_IMG_URL");
        public final static Property AuthorName = new Property(3, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property IsCollect = new Property(4, int.class, "isCollect", false, "IS_COLLECT");
        public final static Property CollectCount = new Property(5, int.class, "collectCount", false, "COLLECT_COUNT");
        public final static Property ViewCounts = new Property(6, int.class, "viewCounts", false, "VIEW_COUNTS");
        public final static Property DramaTitle = new Property(7, String.class, "dramaTitle", false, "DRAMA_TITLE");
        public final static Property DramaIntroduction = new Property(8, String.class, "dramaIntroduction", false, "DRAMA_INTRODUCTION");
        public final static Property DramaKeywords = new Property(9, String.class, "dramaKeywords", false, "DRAMA_KEYWORDS");
        public final static Property CompletedStatus = new Property(10, int.class, "completedStatus", false, "COMPLETED_STATUS");
        public final static Property UpdateEpisodeCount = new Property(11, int.class, "updateEpisodeCount", false, "UPDATE_EPISODE_COUNT");
        public final static Property TotalEpisodeCount = new Property(12, int.class, "totalEpisodeCount", false, "TOTAL_EPISODE_COUNT");
        public final static Property CurrentPlayEpisodeCount = new Property(13, String.class, "currentPlayEpisodeCount", false, "CURRENT_PLAY_EPISODE_COUNT");
        public final static Property CurrentPlayEpisodeId = new Property(14, int.class, "currentPlayEpisodeId", false, "CURRENT_PLAY_EPISODE_ID");
        /**
         * LastPlayTime and UpcomingLaunchDate are the only long-typed fields; SQLite INTEGER
         * columns hold the full 64-bit range.
         */
        public final static Property LastPlayTime = new Property(15, long.class, "lastPlayTime", false, "LAST_PLAY_TIME");
        public final static Property UpcomingLaunchDate = new Property(16, long.class, "upcomingLaunchDate", false, "UPCOMING_LAUNCH_DATE");
        public final static Property AutoUnlock = new Property(17, int.class, "autoUnlock", false, "AUTO_UNLOCK");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no owning DaoSession.
     */
    public BeanHomeBannerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession along with the config.
     */
    public BeanHomeBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL because they can never be null in the entity, while TEXT
        // columns accept null to match nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_HOME_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAMA_ID\" INTEGER NOT NULL ," + // 1: dramaId
                "\"COVER_IMG_URL\" TEXT," + // 2: coverImgUrl
                "\"AUTHOR_NAME\" TEXT," + // 3: authorName
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 4: isCollect
                "\"COLLECT_COUNT\" INTEGER NOT NULL ," + // 5: collectCount
                "\"VIEW_COUNTS\" INTEGER NOT NULL ," + // 6: viewCounts
                "\"DRAMA_TITLE\" TEXT," + // 7: dramaTitle
                "\"DRAMA_INTRODUCTION\" TEXT," + // 8: dramaIntroduction
                "\"DRAMA_KEYWORDS\" TEXT," + // 9: dramaKeywords
                "\"COMPLETED_STATUS\" INTEGER NOT NULL ," + // 10: completedStatus
                "\"UPDATE_EPISODE_COUNT\" INTEGER NOT NULL ," + // 11: updateEpisodeCount
                "\"TOTAL_EPISODE_COUNT\" INTEGER NOT NULL ," + // 12: totalEpisodeCount
                "\"CURRENT_PLAY_EPISODE_COUNT\" TEXT," + // 13: currentPlayEpisodeCount
                "\"CURRENT_PLAY_EPISODE_ID\" INTEGER NOT NULL ," + // 14: currentPlayEpisodeId
                "\"LAST_PLAY_TIME\" INTEGER NOT NULL ," + // 15: lastPlayTime
                "\"UPCOMING_LAUNCH_DATE\" INTEGER NOT NULL ," + // 16: upcomingLaunchDate
                "\"AUTO_UNLOCK\" INTEGER NOT NULL );"); // 17: autoUnlock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_HOME_BANNER\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is cursor offset plus one, e.g. dramaTitle at offset 7 binds at index 8.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeanHomeBanner entity) {
        // Clearing first means any field skipped below is bound as NULL rather than keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound inserts NULL, letting SQLite assign the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so int values are bound unconditionally, widened
        // to long.
        stmt.bindLong(2, entity.getDramaId());
 
        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(3, coverImgUrl);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(4, authorName);
        }
        stmt.bindLong(5, entity.getIsCollect());
        stmt.bindLong(6, entity.getCollectCount());
        stmt.bindLong(7, entity.getViewCounts());
 
        String dramaTitle = entity.getDramaTitle();
        if (dramaTitle != null) {
            stmt.bindString(8, dramaTitle);
        }
 
        String dramaIntroduction = entity.getDramaIntroduction();
        if (dramaIntroduction != null) {
            stmt.bindString(9, dramaIntroduction);
        }
 
        String dramaKeywords = entity.getDramaKeywords();
        if (dramaKeywords != null) {
            stmt.bindString(10, dramaKeywords);
        }
        stmt.bindLong(11, entity.getCompletedStatus());
        stmt.bindLong(12, entity.getUpdateEpisodeCount());
        stmt.bindLong(13, entity.getTotalEpisodeCount());
 
        // Unlike the int episode counts around it, this field is a String stored as TEXT, so it
        // takes the null check.
        String currentPlayEpisodeCount = entity.getCurrentPlayEpisodeCount();
        if (currentPlayEpisodeCount != null) {
            stmt.bindString(14, currentPlayEpisodeCount);
        }
        stmt.bindLong(15, entity.getCurrentPlayEpisodeId());
        stmt.bindLong(16, entity.getLastPlayTime());
        stmt.bindLong(17, entity.getUpcomingLaunchDate());
        stmt.bindLong(18, entity.getAutoUnlock());
    }

    /**
     * Same binding as the Database variant but against Android's SQLiteStatement; the two methods
     * must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeanHomeBanner entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDramaId());
 
        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(3, coverImgUrl);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(4, authorName);
        }
        stmt.bindLong(5, entity.getIsCollect());
        stmt.bindLong(6, entity.getCollectCount());
        stmt.bindLong(7, entity.getViewCounts());
 
        String dramaTitle = entity.getDramaTitle();
        if (dramaTitle != null) {
            stmt.bindString(8, dramaTitle);
        }
 
        String dramaIntroduction = entity.getDramaIntroduction();
        if (dramaIntroduction != null) {
            stmt.bindString(9, dramaIntroduction);
        }
 
        String dramaKeywords = entity.getDramaKeywords();
        if (dramaKeywords != null) {
            stmt.bindString(10, dramaKeywords);
        }
        stmt.bindLong(11, entity.getCompletedStatus());
        stmt.bindLong(12, entity.getUpdateEpisodeCount());
        stmt.bindLong(13, entity.getTotalEpisodeCount());
 
        String currentPlayEpisodeCount = entity.getCurrentPlayEpisodeCount();
        if (currentPlayEpisodeCount != null) {
            stmt.bindString(14, currentPlayEpisodeCount);
        }
        stmt.bindLong(15, entity.getCurrentPlayEpisodeId());
        stmt.bindLong(16, entity.getLastPlayTime());
        stmt.bindLong(17, entity.getUpcomingLaunchDate());
        stmt.bindLong(18, entity.getAutoUnlock());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL key yields null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BeanHomeBanner readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 17, each shifted by offset; with offset 5, for
        // example, dramaTitle is read from column 12.
        BeanHomeBanner entity = new BeanHomeBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dramaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorName
            cursor.getInt(offset + 4), // isCollect
            cursor.getInt(offset + 5), // collectCount
            cursor.getInt(offset + 6), // viewCounts
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dramaTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dramaIntroduction
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dramaKeywords
            cursor.getInt(offset + 10), // completedStatus
            cursor.getInt(offset + 11), // updateEpisodeCount
            cursor.getInt(offset + 12), // totalEpisodeCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // currentPlayEpisodeCount
            cursor.getInt(offset + 14), // currentPlayEpisodeId
            cursor.getLong(offset + 15), // lastPlayTime
            cursor.getLong(offset + 16), // upcomingLaunchDate
            cursor.getInt(offset + 17) // autoUnlock
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeanHomeBanner entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field with the same column
        // mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDramaId(cursor.getInt(offset + 1));
        entity.setCoverImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCollect(cursor.getInt(offset + 4));
        entity.setCollectCount(cursor.getInt(offset + 5));
        entity.setViewCounts(cursor.getInt(offset + 6));
        entity.setDramaTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDramaIntroduction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDramaKeywords(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompletedStatus(cursor.getInt(offset + 10));
        entity.setUpdateEpisodeCount(cursor.getInt(offset + 11));
        entity.setTotalEpisodeCount(cursor.getInt(offset + 12));
        entity.setCurrentPlayEpisodeCount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCurrentPlayEpisodeId(cursor.getInt(offset + 14));
        // Read with getLong, not getInt, so 64-bit values are not truncated.
        entity.setLastPlayTime(cursor.getLong(offset + 15));
        entity.setUpcomingLaunchDate(cursor.getLong(offset + 16));
        entity.setAutoUnlock(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BeanHomeBanner entity, long rowId) {
        // Stores the row id SQLite assigned so later updates and deletes by key find this row; the
        // same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BeanHomeBanner entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BeanHomeBanner entity) {
        // Unlike getKey this dereferences entity, so it must not be passed null; an entity whose
        // id is null has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this entity by key.
        return true;
    }
    
}
