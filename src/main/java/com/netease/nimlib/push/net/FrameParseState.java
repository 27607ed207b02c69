/*
 * Mutable progress of parsing one frame: the opcode (-1 until read), the 4-byte mask key, and read
 * positions within header and payload.
 */
package com.netease.nimlib.push.net;

public class FrameParseState {
    public int opcode;
    public final byte[] maskKey = new byte[4];
    public int headerIndex = 0;
    public int payloadIndex = 0;

    public FrameParseState() {
        reset();
    }

    /**
     * Clears opcode and indices only; the maskKey bytes remain until overwritten.
     */
    public void reset() {
        opcode = -1;
        headerIndex = 0;
        payloadIndex = 0;
    }

}
