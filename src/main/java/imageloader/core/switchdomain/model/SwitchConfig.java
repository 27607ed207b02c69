package imageloader.core.switchdomain.model;

import androidx.annotation.Keep;

/**
 * Limits of a switch-domain strategy: the request count a domain must pass before its fail rate
 * is judged, the fail rate in percent that triggers the switch, and how long a switch lasts.
 */
@Keep
public class SwitchConfig {

    private int countLimit;

    private int switchRate;

    private int expireMinutes;

    public int getCountLimit() {
        return countLimit;
    }

    public int getSwitchRate() {
        return switchRate;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setSwitchRate(int switchRate) {
        this.switchRate = switchRate;
    }

    public void setExpireMinutes(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }
}
