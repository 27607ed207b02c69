/*
 * Fieldless marker; receivers respond to the type, not to any contents.
 */
package com.netease.avg.a13.event;

public class AvgSchemaEvent {

    public AvgSchemaEvent() {
    }
}
