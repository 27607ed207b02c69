/*
 * Holds a domain-switching config and a list of domain pairs, filled through plain setters, and
 * checks whether they form a usable strategy.
 */
package imageloader.core.switchdomain.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SwitchDomainStrategy
{
    private SwitchConfig configs;

    private List<DomainCouple> domains;

    public SwitchConfig getConfigs() {
        return configs;
    }

    public List<DomainCouple> getDomains() {
        return domains;
    }

    /**
     * The strategy is valid only with at least one domain, a config present, a non-negative count
     * limit and switch rate, and expire minutes above zero, so expireMinutes 0 fails.
     */
    public boolean isValidStrategy(){
        if (domains == null || domains.size() <= 0 || configs == null
                || configs.getCountLimit() < 0 || configs.getSwitchRate() < 0
                || configs.getExpireMinutes() <= 0)
            return false;
        return true;
    }


    public void setConfigs(SwitchConfig configs) {
        this.configs = configs;
    }

    public void setDomains(List<DomainCouple> domains) {
        this.domains = domains;
    }

}
