/*
 * Holds one DAO per entity for a single session. Each DAO gets its own copy of the configuration
 * DaoMaster registered, with an identity scope of the requested type. Each DAO is also registered
 * under its entity class so the base session can route generic calls. clear empties those
 * per-session caches without touching the database.
 */
package com.dalnelia.goshort.greendao.gen;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanPlayRecord;
import com.dalnelia.goshort.http.bean.BeanTrailer;
import com.dalnelia.goshort.http.bean.Episode;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * 管理所有可用的DAO对象以获取实体操作
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig beanHomeBannerDaoConfig;
    private final DaoConfig beanPlayRecordDaoConfig;
    private final DaoConfig beanTrailerDaoConfig;
    private final DaoConfig episodeDaoConfig;

    private final BeanHomeBannerDao beanHomeBannerDao;
    private final BeanPlayRecordDao beanPlayRecordDao;
    private final BeanTrailerDao beanTrailerDao;
    private final EpisodeDao episodeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope stays separate from other sessions built
        // from the same map; if the DAO class was never registered, get returns null and clone
        // throws a NullPointerException.
        beanHomeBannerDaoConfig = daoConfigMap.get(BeanHomeBannerDao.class).clone();
        beanHomeBannerDaoConfig.initIdentityScope(type);

        beanPlayRecordDaoConfig = daoConfigMap.get(BeanPlayRecordDao.class).clone();
        beanPlayRecordDaoConfig.initIdentityScope(type);

        beanTrailerDaoConfig = daoConfigMap.get(BeanTrailerDao.class).clone();
        beanTrailerDaoConfig.initIdentityScope(type);

        episodeDaoConfig = daoConfigMap.get(EpisodeDao.class).clone();
        episodeDaoConfig.initIdentityScope(type);

        // Each DAO receives the cloned, scoped config prepared above together with this session.
        beanHomeBannerDao = new BeanHomeBannerDao(beanHomeBannerDaoConfig, this);
        beanPlayRecordDao = new BeanPlayRecordDao(beanPlayRecordDaoConfig, this);
        beanTrailerDao = new BeanTrailerDao(beanTrailerDaoConfig, this);
        episodeDao = new EpisodeDao(episodeDaoConfig, this);

        // Mapping entity classes to DAOs lets the session's generic methods pick the right DAO
        // from an object's class.
        registerDao(BeanHomeBanner.class, beanHomeBannerDao);
        registerDao(BeanPlayRecord.class, beanPlayRecordDao);
        registerDao(BeanTrailer.class, beanTrailerDao);
        registerDao(Episode.class, episodeDao);
    }

    public void clear() {
        // Only drops cached entity objects for this session; rows in the database stay, and later
        // loads build fresh instances.
        beanHomeBannerDaoConfig.clearIdentityScope();
        beanPlayRecordDaoConfig.clearIdentityScope();
        beanTrailerDaoConfig.clearIdentityScope();
        episodeDaoConfig.clearIdentityScope();
    }

    public BeanHomeBannerDao getBeanHomeBannerDao() {
        return beanHomeBannerDao;
    }

    public BeanPlayRecordDao getBeanPlayRecordDao() {
        return beanPlayRecordDao;
    }

    public BeanTrailerDao getBeanTrailerDao() {
        return beanTrailerDao;
    }

    public EpisodeDao getEpisodeDao() {
        return episodeDao;
    }
}
