package imageloader.core.switchdomain.model;

import androidx.annotation.Keep;

/**
 * An origin domain and the backup domain requests move to once the origin fails too often. With
 * force set, requests go to the backup while the switch is active even before a failure.
 */
@Keep
public class DomainCouple {

    private String origin;

    private String backup;

    private boolean force;

    public String getOrigin() {
        return origin;
    }

    public String getBackup() {
        return backup;
    }

    public boolean isForce() {
        return force;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
