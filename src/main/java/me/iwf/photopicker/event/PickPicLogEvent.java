/*
 * Holds an event code, a duration in milliseconds and a count, all set together by the
 * constructor.
 */
package me.iwf.photopicker.event;

public class PickPicLogEvent {
    public int eventCode;
    public long durationMillis;
    public int count;


    public PickPicLogEvent(int eventCode, long durationMillis, int count) {
        this.eventCode = eventCode;
        this.durationMillis = durationMillis;
        this.count = count;
    }
}
