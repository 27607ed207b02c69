package imageloader.core.switchdomain.model;

/**
 * Request and failure counts of one domain, kept by DomainAccessMonitor.
 */
public class DomainRequestCount {

    public final String domain;

    public int totalCount;

    public int failCount;

    public DomainRequestCount(String domain) {
        this.domain = domain;
    }
}
