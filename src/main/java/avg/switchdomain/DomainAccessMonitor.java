/*
 * Counts total and failed requests per domain and tells one listener when a domain's failure
 * percentage passes the strategy's switch rate. recordTotal and recordFailure create the entry on
 * first use and bump one counter while holding a lock on the class object; checkOverflow reads the
 * counters without that lock. A strategy must be set before checkOverflow meets a recorded domain,
 * since its configs are read without a null check.
 */
package avg.switchdomain;

import avg.util.Logger;

import imageloader.core.switchdomain.model.DomainRequestCount;
import imageloader.core.switchdomain.model.SwitchDomainStrategy;

import java.util.concurrent.ConcurrentHashMap;

/***
 * 负责统计总请求次数、失败次数，并判断否达到域名切换的条件
 */

public class DomainAccessMonitor {

    public final String tag = "DomainAccessMonitor";

    public interface OnDomainFailOverflowListener {
        void onDomainFailOverflow(String domain);
    }

    public OnDomainFailOverflowListener listener;
    public ConcurrentHashMap<String, DomainRequestCount> domainCounts = new ConcurrentHashMap<>();
    /**
     * Set once by setStrategy; later values are ignored.
     */
    public SwitchDomainStrategy strategy;

    /**
     * 检查是否需要从主域名切换到备域名，然后将结果回调给外面
     */
    public void checkOverflow(String domain) {
        if (listener == null) {
            return;
        }

        Logger.getInstance().debug(tag, "checkOverflow domain:"+domain);

        DomainRequestCount domainCount = domainCounts.get(domain);
        if (domainCount == null) {
            // A domain that was never recorded is not checked.
            return;
        }

        Logger.getInstance().debug(tag, "checkOverflow totalCount:" + domainCount.totalCount + ", countLimit:" + strategy.getConfigs().getCountLimit());
        //计数满足条件
        if (domainCount.totalCount > strategy.getConfigs().getCountLimit()) {
            // Integer percentage, truncated: 3 failures out of 11 totals gives 300 / 11 = 27.
            int failRate = domainCount.failCount * 100 / domainCount.totalCount;
            Logger.getInstance().info(tag, "checkOverflow failRate:" + failRate + ", switchRate:" + strategy.getConfigs().getSwitchRate());
            //达到触发域名切换的条件
            if (failRate > strategy.getConfigs().getSwitchRate()) {
                listener.onDomainFailOverflow(domain);
            }
        }
    }

    public void recordFailure(String domain) {
        // The class-wide lock makes the check, insert and increment one step across all instances.
        synchronized (DomainAccessMonitor.class) {
            if (!domainCounts.containsKey(domain)) {
                domainCounts.put(domain, new DomainRequestCount(domain));
            }
            DomainRequestCount domainCount = domainCounts.get(domain);
            // Failures are counted apart from totals; this does not add to totalCount.
            domainCount.failCount += 1;
            Logger.getInstance().info(tag, "increase VALID FAIL count: domain(" + domain + "), totalCount(" + domainCount.totalCount + "), failCount(" + domainCount.failCount + ")");
        }
    }

    public void recordTotal(String domain) {
        synchronized (DomainAccessMonitor.class) {
            if (!domainCounts.containsKey(domain)) {
                domainCounts.put(domain, new DomainRequestCount(domain));
            }
            DomainRequestCount domainCount = domainCounts.get(domain);
            domainCount.totalCount += 1;
            Logger.getInstance().info(tag, "increase TOTAL count: domain(" + domain + "), totalCount(" + domainCount.totalCount + "), failCount(" + domainCount.failCount + ")");
        }
    }

    public void setStrategy(SwitchDomainStrategy strategy) {
        if (this.strategy == null) {
            this.strategy = strategy;
        }
    }

    public void setListener(OnDomainFailOverflowListener listener) {
        this.listener = listener;
    }

    public void removeDomain(String domain) {
        // Both counters go, so the domain's next rate starts from zero.
        this.domainCounts.remove(domain);
    }
}
