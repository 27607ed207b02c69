/*
 * Holds the origin-to-backup domain pairs of a switch strategy and the backup domains that are
 * switched on, each with its activation time. The shared instance is the listener of its own
 * DomainAccessMonitor: when an origin's failure rate overflows, onDomainFailOverflow activates the
 * backup, saves the activation times through DomainStore and schedules their removal after the
 * strategy's expiry minutes. applyStrategy rebuilds the pairs and brings back saved activations
 * still inside their expiry. Callers use getBackupDomain, isSwitched, isForceSwitch and
 * rewriteToBackup to pick the host.
 */
package avg.switchdomain;

import android.text.TextUtils;

import avg.util.DomainStore;
import avg.util.Logger;

import imageloader.core.switchdomain.model.DomainCouple;
import imageloader.core.switchdomain.model.SwitchDomainStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

/***
 * 域名切换
 * 恢复有两种方式，切换前看激活恢复时间（如果最终都没回复，才再次激活），更新策略刷新恢复时间并恢复
 */

public class SwitchDomainController implements DomainAccessMonitor.OnDomainFailOverflowListener {

    public final String TAG = "SwitchDomainController";

    /**
     * One thread, so expiry tasks from applyStrategy and onDomainFailOverflow run one at a time.
     */
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Keys are backup domains and values are System.currentTimeMillis() at activation; compound
     * updates synchronize on this map.
     */
    public ConcurrentHashMap<String, Long> activeSwitches = new ConcurrentHashMap<>();//备域名-时间记录
    public DomainAccessMonitor accessMonitor;
    /**
     * Replaced as a whole by applyStrategy, never edited in place, so readers see either the old
     * map or the new one.
     */
    public volatile Map<String, DomainCouple> domainCouples = new HashMap<>();
    public SwitchDomainStrategy strategy;
    public volatile boolean enabled;//全局开关

    public final static SwitchDomainController INSTANCE = new SwitchDomainController();

    public SwitchDomainController() {
        accessMonitor = new DomainAccessMonitor();
        // Registers this controller so that overflowing domains reach onDomainFailOverflow.
        accessMonitor.setListener(this);
    }

    public static SwitchDomainController getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enableSwitchDomain) {
        this.enabled = enableSwitchDomain;
    }

    /**
     * 策略是否合法
     */
    public boolean isStrategyValid() {
        return strategy != null && strategy.isValidStrategy();
    }

    public void setStrategy(SwitchDomainStrategy strategy) {
        // Only the first strategy is taken; it is handed to the monitor as well and applied once.
        if (this.strategy == null) {
            this.strategy = strategy;
            accessMonitor.setStrategy(strategy);
            applyStrategy(strategy);
        }
    }

    /**
     * 规则应用，同时完成裁剪，持久化
     */
    public final void applyStrategy(SwitchDomainStrategy strategy) {
        // The whole rebuild holds the map's lock, so neither an expiry task nor
        // onDomainFailOverflow can change the map midway.
        synchronized (activeSwitches) {
            activeSwitches.clear();
            // With no domain list the pairs stay as they were, while the active switches are left
            // empty and nothing is saved.
            if (strategy.getDomains() != null) {
                Map<String, DomainCouple> couples = new HashMap<>();
                //获取本地存储
                Map<String, Long> cacheMap = DomainStore.loadSwitchTimes();
                for (DomainCouple couple : strategy.getDomains()) {
                    if (couple != null) {
                        //备域名残酷策略校验
                        if (!TextUtils.isEmpty(couple.getBackup())) {
                            //恢复默认配置激活标示
                            String cKey = couple.getBackup();
                            if (strategy.getConfigs() != null) {
                                // Saved times are restored only for backups named in this
                                // strategy, and only when it has configs.
                                if (cacheMap.containsKey(cKey)) {
                                    long value = cacheMap.get(cKey);
                                    if (value > 0) {
                                        activeSwitches.put(cKey, value);
                                    }
                                }
                            }
                            //主域名-域名对 映射
                            if (!TextUtils.isEmpty(couple.getOrigin()) && !couple.getOrigin().equals(couple.getBackup())) {
                                couples.put(couple.getOrigin(), couple);
                            }
                        }
                    }
                }
                domainCouples = couples;
                //检验时间配置
                Iterator<Map.Entry<String, Long>> it = activeSwitches.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Long> entry = it.next();
                    final String domainName = entry.getKey();
                    long value = entry.getValue();
                    if (value > 0) {
                        long diffTime = System.currentTimeMillis() - value;
                        // The configs are non-null here, since entries were only added when they
                        // were. For 30 expiry minutes this is 1,800,000 ms.
                        final long expireTime = strategy.getConfigs().getExpireMinutes() * 60 * 1000;
                        // For a backup activated 10 minutes ago with 30 expiry minutes, removal is
                        // scheduled 20 minutes out; a time in the future or one past expiry is
                        // dropped.
                        if (diffTime < expireTime && diffTime >= 0) {
                            //设置新失效时间
                            scheduler.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (activeSwitches) {
                                        activeSwitches.remove(domainName);
                                        //更新删除后的
                                        DomainStore.saveSwitchTimes(activeSwitches);
                                    }
                                }
                            }, expireTime - diffTime, TimeUnit.MILLISECONDS);
                        } else {
                            //缓存过期
                            it.remove();
                        }
                    } else {
                        //无有效时间
                        it.remove();
                    }
                }
                //裁剪后刷新一次
                DomainStore.saveSwitchTimes(activeSwitches);
            }
        }
    }

    public void checkDomainOverflow(String domain) {
        accessMonitor.checkOverflow(domain);
    }

    public void recordSuccess(String domain) {
        // Only the total count grows; the monitor keeps no separate success count.
        accessMonitor.recordTotal(domain);
    }


    public void recordFailure(String domain) {
        accessMonitor.recordFailure(domain);
    }

    public boolean isSwitched(String backupDomain) {
        // True from activation until an expiry task or applyStrategy removes the entry.
        return activeSwitches.containsKey(backupDomain);
    }

    /**
     * 某个主域名触发切换
     *
     * @param originDomain 主域名
     */
    @Override
    public void onDomainFailOverflow(final String originDomain) {
        //根据主域名获取备域名
        final String backupDomain = getBackupDomain(originDomain);
        Logger.getInstance().info(TAG, "switch from firstDomain(" + originDomain + ") to secondDomain(" + backupDomain + ")");

        if (!TextUtils.isEmpty(backupDomain)) {
            synchronized (activeSwitches) {
                // A backup that is already active keeps its first activation time and its pending
                // expiry task.
                if (!activeSwitches.containsKey(backupDomain)) {
                    //清除主域名的计数
                    accessMonitor.removeDomain(originDomain);
                    //切换激活记录
                    activeSwitches.put(backupDomain, System.currentTimeMillis());
                    //同步存储
                    DomainStore.saveSwitchTimes(activeSwitches);
                    //一次激活
                    final int expireMinutes = strategy.getConfigs().getExpireMinutes();
                    Logger.getInstance().info(TAG, "switch successfully, will expire after " + expireMinutes + " minutes");

                    // Expiry is timed from this activation, in whole minutes.
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            Logger.getInstance().info(TAG, "secondDomain(" + backupDomain + ") expired after " + expireMinutes + " minutes");

                            synchronized (activeSwitches) {
                                activeSwitches.remove(backupDomain);
                                //同步存储
                                DomainStore.saveSwitchTimes(activeSwitches);
                            }
                        }
                    }, expireMinutes, TimeUnit.MINUTES);
                } else {
                    Logger.getInstance().info(TAG, "switch fail, already switched now");
                }
            }
        }
    }

    /**
     * 将原始url替换为备份url
     *
     * @param originHttpUrl  原始请求
     * @return 备份url，无法替换时返回原始url
     */
    public HttpUrl rewriteToBackup(HttpUrl originHttpUrl) {
        String originDomain = originHttpUrl.host();
        String backupDomain = getBackupDomain(originDomain);
        if (!TextUtils.isEmpty(backupDomain)) {
            String originUrl = originHttpUrl.toString();
            if (!TextUtils.isEmpty(originUrl)) {
                // Only the host of the URL is replaced. If the backup host is not valid, the
                // original URL is returned.
                HttpUrl newHttpUrl = null;
                try {
                    newHttpUrl = originHttpUrl.newBuilder().host(backupDomain).build();
                } catch (IllegalArgumentException e) {
                    newHttpUrl = null;
                }
                if (newHttpUrl != null) {
                    return newHttpUrl;
                }
            }
        }
        // The same object comes back when there is no backup or the host was rejected, so callers
        // can tell by equals whether anything changed.
        return originHttpUrl;
    }

    /**
     * 根据主域名获取备域名，可以用于
     * 1、确认某个域名是否有备域名
     * 2、替换
     */
    public String getBackupDomain(String originDomain) {
        DomainCouple couple = domainCouples.get(originDomain);
        // Null for an unknown origin; pairs are only stored with a non-empty backup, so any other
        // result is non-empty.
        return couple != null ? couple.getBackup() : null;
    }

    /**
     * 是否是强制切换的域名
     */
    public boolean isForceSwitch(String firstDomain) {
        DomainCouple couple = domainCouples.get(firstDomain);
        return couple != null ? couple.isForce() : false;
    }

}
