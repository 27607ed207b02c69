/*
 * Builds one greenDAO session over a single database. For each DAO class, the constructor takes
 * that class's template DaoConfig from the caller's map, copies it, and gives the copy an identity
 * scope of the requested type. It then builds the DAO on that copy and registers the DAO under its
 * entity class with AbstractDaoSession. Every field is final, so the getters return the same
 * seventeen DAOs for the whole life of the session. clear() empties the identity scopes of all
 * seventeen configs without touching stored rows, so later loads rebuild entities from the
 * database.
 */
package com.netease.avg.a13.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;

import com.netease.avg.a13.db.entity.ArchiveDataBean;
import com.netease.avg.a13.db.entity.BannerDBBean;
import com.netease.avg.a13.db.entity.DynamicHomeBean;
import com.netease.avg.a13.db.entity.ExcellenBean;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.db.entity.HomePage;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.db.entity.HotTopicBean;
import com.netease.avg.a13.db.entity.KeyValueBean;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.db.entity.NewTopicBean;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.db.entity.RealmUserInfoBean;
import com.netease.avg.a13.db.entity.ResourceBean;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.db.entity.UserInfoBeanNew;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each entity has one config field here and one DAO field below. Adding an entity means adding
     * both fields, the clone-and-scope pair, the DAO construction, the registerDao call and a
     * clear call. Leaving one out either hides the DAO from the session's class lookup or leaves
     * its cached entities in place after clear().
     */
    private final DaoConfig archiveDataBeanDaoConfig;
    private final DaoConfig bannerDBBeanDaoConfig;
    private final DaoConfig dynamicHomeBeanDaoConfig;
    private final DaoConfig excellenBeanDaoConfig;
    private final DaoConfig gameConfigBeanDaoConfig;
    private final DaoConfig homePageDaoConfig;
    private final DaoConfig homePageNewDaoConfig;
    private final DaoConfig hotTopicBeanDaoConfig;
    private final DaoConfig keyValueBeanDaoConfig;
    private final DaoConfig netUrlDataDBBeanDaoConfig;
    private final DaoConfig newTopicBeanDaoConfig;
    private final DaoConfig rankBeanDaoConfig;
    private final DaoConfig realmSearchHistoryBeanDaoConfig;
    private final DaoConfig realmUserInfoBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig topicDraftDataBeanDaoConfig;
    private final DaoConfig userInfoBeanNewDaoConfig;

    /**
     * Each DAO is built on the matching config above and on this session, and it reads through
     * that config's identity scope.
     */
    private final ArchiveDataBeanDao archiveDataBeanDao;
    private final BannerDBBeanDao bannerDBBeanDao;
    private final DynamicHomeBeanDao dynamicHomeBeanDao;
    private final ExcellenBeanDao excellenBeanDao;
    private final GameConfigBeanDao gameConfigBeanDao;
    private final HomePageDao homePageDao;
    private final HomePageNewDao homePageNewDao;
    private final HotTopicBeanDao hotTopicBeanDao;
    private final KeyValueBeanDao keyValueBeanDao;
    private final NetUrlDataDBBeanDao netUrlDataDBBeanDao;
    private final NewTopicBeanDao newTopicBeanDao;
    private final RankBeanDao rankBeanDao;
    private final RealmSearchHistoryBeanDao realmSearchHistoryBeanDao;
    private final RealmUserInfoBeanDao realmUserInfoBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final TopicDraftDataBeanDao topicDraftDataBeanDao;
    private final UserInfoBeanNewDao userInfoBeanNewDao;

    /**
     * daoConfigMap must hold an entry for every one of the seventeen DAO classes. A missing key
     * makes get return null, and the clone call then throws NullPointerException before any DAO is
     * created.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?,?>>,
            DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which the session-level operations run
        // against.
        super(db);

        // Cloning gives this session its own config object, so the identity scope set up next
        // belongs to this session alone and not to the template in the map that other sessions may
        // be built from. The type argument decides what kind of scope is created, and
        // IdentityScopeType.None leaves entities uncached.
        archiveDataBeanDaoConfig = daoConfigMap.get(ArchiveDataBeanDao.class).clone();
        archiveDataBeanDaoConfig.initIdentityScope(type);

        bannerDBBeanDaoConfig = daoConfigMap.get(BannerDBBeanDao.class).clone();
        bannerDBBeanDaoConfig.initIdentityScope(type);

        dynamicHomeBeanDaoConfig = daoConfigMap.get(DynamicHomeBeanDao.class).clone();
        dynamicHomeBeanDaoConfig.initIdentityScope(type);

        excellenBeanDaoConfig = daoConfigMap.get(ExcellenBeanDao.class).clone();
        excellenBeanDaoConfig.initIdentityScope(type);

        gameConfigBeanDaoConfig = daoConfigMap.get(GameConfigBeanDao.class).clone();
        gameConfigBeanDaoConfig.initIdentityScope(type);

        homePageDaoConfig = daoConfigMap.get(HomePageDao.class).clone();
        homePageDaoConfig.initIdentityScope(type);

        homePageNewDaoConfig = daoConfigMap.get(HomePageNewDao.class).clone();
        homePageNewDaoConfig.initIdentityScope(type);

        hotTopicBeanDaoConfig = daoConfigMap.get(HotTopicBeanDao.class).clone();
        hotTopicBeanDaoConfig.initIdentityScope(type);

        keyValueBeanDaoConfig = daoConfigMap.get(KeyValueBeanDao.class).clone();
        keyValueBeanDaoConfig.initIdentityScope(type);

        netUrlDataDBBeanDaoConfig = daoConfigMap.get(NetUrlDataDBBeanDao.class).clone();
        netUrlDataDBBeanDaoConfig.initIdentityScope(type);

        newTopicBeanDaoConfig = daoConfigMap.get(NewTopicBeanDao.class).clone();
        newTopicBeanDaoConfig.initIdentityScope(type);

        rankBeanDaoConfig = daoConfigMap.get(RankBeanDao.class).clone();
        rankBeanDaoConfig.initIdentityScope(type);

        realmSearchHistoryBeanDaoConfig = daoConfigMap.get(RealmSearchHistoryBeanDao.class).clone();
        realmSearchHistoryBeanDaoConfig.initIdentityScope(type);

        realmUserInfoBeanDaoConfig = daoConfigMap.get(RealmUserInfoBeanDao.class).clone();
        realmUserInfoBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        topicDraftDataBeanDaoConfig = daoConfigMap.get(TopicDraftDataBeanDao.class).clone();
        topicDraftDataBeanDaoConfig.initIdentityScope(type);

        userInfoBeanNewDaoConfig = daoConfigMap.get(UserInfoBeanNewDao.class).clone();
        userInfoBeanNewDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, because each DAO takes its
        // config, and the scope inside it, when it is constructed.
        archiveDataBeanDao = new ArchiveDataBeanDao(archiveDataBeanDaoConfig, this);
        bannerDBBeanDao = new BannerDBBeanDao(bannerDBBeanDaoConfig, this);
        dynamicHomeBeanDao = new DynamicHomeBeanDao(dynamicHomeBeanDaoConfig, this);
        excellenBeanDao = new ExcellenBeanDao(excellenBeanDaoConfig, this);
        gameConfigBeanDao = new GameConfigBeanDao(gameConfigBeanDaoConfig, this);
        homePageDao = new HomePageDao(homePageDaoConfig, this);
        homePageNewDao = new HomePageNewDao(homePageNewDaoConfig, this);
        hotTopicBeanDao = new HotTopicBeanDao(hotTopicBeanDaoConfig, this);
        keyValueBeanDao = new KeyValueBeanDao(keyValueBeanDaoConfig, this);
        netUrlDataDBBeanDao = new NetUrlDataDBBeanDao(netUrlDataDBBeanDaoConfig, this);
        newTopicBeanDao = new NewTopicBeanDao(newTopicBeanDaoConfig, this);
        rankBeanDao = new RankBeanDao(rankBeanDaoConfig, this);
        realmSearchHistoryBeanDao = new RealmSearchHistoryBeanDao(realmSearchHistoryBeanDaoConfig,
                this);
        realmUserInfoBeanDao = new RealmUserInfoBeanDao(realmUserInfoBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        topicDraftDataBeanDao = new TopicDraftDataBeanDao(topicDraftDataBeanDaoConfig, this);
        userInfoBeanNewDao = new UserInfoBeanNewDao(userInfoBeanNewDaoConfig, this);

        // registerDao maps each entity class to its DAO inside AbstractDaoSession, so the
        // session's generic calls such as insert(entity) or load(Class, key) can find the DAO from
        // the entity's class. An entity class left out here is unknown to those calls.
        registerDao(ArchiveDataBean.class, archiveDataBeanDao);
        registerDao(BannerDBBean.class, bannerDBBeanDao);
        registerDao(DynamicHomeBean.class, dynamicHomeBeanDao);
        registerDao(ExcellenBean.class, excellenBeanDao);
        registerDao(GameConfigBean.class, gameConfigBeanDao);
        registerDao(HomePage.class, homePageDao);
        registerDao(HomePageNew.class, homePageNewDao);
        registerDao(HotTopicBean.class, hotTopicBeanDao);
        registerDao(KeyValueBean.class, keyValueBeanDao);
        registerDao(NetUrlDataDBBean.class, netUrlDataDBBeanDao);
        registerDao(NewTopicBean.class, newTopicBeanDao);
        registerDao(RankBean.class, rankBeanDao);
        registerDao(RealmSearchHistoryBean.class, realmSearchHistoryBeanDao);
        registerDao(RealmUserInfoBean.class, realmUserInfoBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(TopicDraftDataBean.class, topicDraftDataBeanDao);
        registerDao(UserInfoBeanNew.class, userInfoBeanNewDao);
    }

    /**
     * Drops the entities cached in every identity scope, leaving the database rows as they are.
     * Objects already held by callers are not changed, but a later load builds a fresh object
     * instead of returning the cached one.
     */
    public void clear() {
        archiveDataBeanDaoConfig.clearIdentityScope();
        bannerDBBeanDaoConfig.clearIdentityScope();
        dynamicHomeBeanDaoConfig.clearIdentityScope();
        excellenBeanDaoConfig.clearIdentityScope();
        gameConfigBeanDaoConfig.clearIdentityScope();
        homePageDaoConfig.clearIdentityScope();
        homePageNewDaoConfig.clearIdentityScope();
        hotTopicBeanDaoConfig.clearIdentityScope();
        keyValueBeanDaoConfig.clearIdentityScope();
        netUrlDataDBBeanDaoConfig.clearIdentityScope();
        newTopicBeanDaoConfig.clearIdentityScope();
        rankBeanDaoConfig.clearIdentityScope();
        realmSearchHistoryBeanDaoConfig.clearIdentityScope();
        realmUserInfoBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        topicDraftDataBeanDaoConfig.clearIdentityScope();
        userInfoBeanNewDaoConfig.clearIdentityScope();
    }

    /**
     * This getter and the ones below return the DAO built in the constructor, always the same
     * instance for this session.
     */
    public ArchiveDataBeanDao getArchiveDataBeanDao() {
        return archiveDataBeanDao;
    }

    public BannerDBBeanDao getBannerDBBeanDao() {
        return bannerDBBeanDao;
    }

    public DynamicHomeBeanDao getDynamicHomeBeanDao() {
        return dynamicHomeBeanDao;
    }

    public ExcellenBeanDao getExcellenBeanDao() {
        return excellenBeanDao;
    }

    public GameConfigBeanDao getGameConfigBeanDao() {
        return gameConfigBeanDao;
    }

    public HomePageDao getHomePageDao() {
        return homePageDao;
    }

    public HomePageNewDao getHomePageNewDao() {
        return homePageNewDao;
    }

    public HotTopicBeanDao getHotTopicBeanDao() {
        return hotTopicBeanDao;
    }

    public KeyValueBeanDao getKeyValueBeanDao() {
        return keyValueBeanDao;
    }

    public NetUrlDataDBBeanDao getNetUrlDataDBBeanDao() {
        return netUrlDataDBBeanDao;
    }

    public NewTopicBeanDao getNewTopicBeanDao() {
        return newTopicBeanDao;
    }

    public RankBeanDao getRankBeanDao() {
        return rankBeanDao;
    }

    public RealmSearchHistoryBeanDao getRealmSearchHistoryBeanDao() {
        return realmSearchHistoryBeanDao;
    }

    public RealmUserInfoBeanDao getRealmUserInfoBeanDao() {
        return realmUserInfoBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public TopicDraftDataBeanDao getTopicDraftDataBeanDao() {
        return topicDraftDataBeanDao;
    }

    public UserInfoBeanNewDao getUserInfoBeanNewDao() {
        return userInfoBeanNewDao;
    }

}
