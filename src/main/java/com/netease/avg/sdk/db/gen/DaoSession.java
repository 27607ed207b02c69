/*
 * Holds one DAO per entity, each built on a cloned config with an identity scope of the requested
 * type, so every session has its own entity caches. registerDao maps each entity class to its DAO
 * so the base session can route generic entity calls. clear empties those caches without touching
 * database rows.
 */
package com.netease.avg.sdk.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;

import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.entity.LocalStorageBean;
import com.netease.avg.sdk.db.entity.ResourceBean;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig archiveDataBeanDaoConfig;
    private final DaoConfig gameConfigBeanDaoConfig;
    private final DaoConfig localStorageBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;

    private final ArchiveDataBeanDao archiveDataBeanDao;
    private final GameConfigBeanDao gameConfigBeanDao;
    private final LocalStorageBeanDao localStorageBeanDao;
    private final ResourceBeanDao resourceBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
                   DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config, which other
        // sessions are also created from.
        archiveDataBeanDaoConfig = daoConfigMap.get(ArchiveDataBeanDao.class).clone();
        archiveDataBeanDaoConfig.initIdentityScope(type);

        gameConfigBeanDaoConfig = daoConfigMap.get(GameConfigBeanDao.class).clone();
        gameConfigBeanDaoConfig.initIdentityScope(type);

        localStorageBeanDaoConfig = daoConfigMap.get(LocalStorageBeanDao.class).clone();
        localStorageBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, and it receives this
        // session as its owner.
        archiveDataBeanDao = new ArchiveDataBeanDao(archiveDataBeanDaoConfig, this);
        gameConfigBeanDao = new GameConfigBeanDao(gameConfigBeanDaoConfig, this);
        localStorageBeanDao = new LocalStorageBeanDao(localStorageBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);

        // Maps each entity class to its DAO, so calls that take only an entity reach the matching
        // table.
        registerDao(ArchiveDataBean.class, archiveDataBeanDao);
        registerDao(GameConfigBean.class, gameConfigBeanDao);
        registerDao(LocalStorageBean.class, localStorageBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
    }
    
    /**
     * Only the in-memory caches are dropped; later loads read rows from the database again, and
     * instances held earlier are no longer tracked by the session.
     */
    public void clear() {
        archiveDataBeanDaoConfig.clearIdentityScope();
        gameConfigBeanDaoConfig.clearIdentityScope();
        localStorageBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
    }

    public ArchiveDataBeanDao getArchiveDataBeanDao() {
        return archiveDataBeanDao;
    }

    public GameConfigBeanDao getGameConfigBeanDao() {
        return gameConfigBeanDao;
    }

    public LocalStorageBeanDao getLocalStorageBeanDao() {
        return localStorageBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

}
