/*
 * Combines Requestable's submit with the SyncRequestor getters in one base type.
 */
package avg.request;

public abstract class RequestorBase implements Requestable, SyncRequestor {
}
