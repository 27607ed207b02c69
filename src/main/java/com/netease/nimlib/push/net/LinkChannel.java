/*
 * Link contract: encode outgoing packets, send raw bytes from a buffer range, decode incoming
 * packets from a buffer (throwing on parse failure), and release resources.
 */
package com.netease.nimlib.push.net;

import com.netease.nimlib.biz.request.BaseRequest.OutgoingPacket;
import com.netease.nimlib.biz.response.BaseResponse.DecodedPacket;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParseException;

import java.nio.ByteBuffer;

public interface LinkChannel {

    void sendBytes(ByteBuffer data, int offset, int length, String operation);

    Packet encodePacket(OutgoingPacket packet);

    DecodedPacket decodePacket(ByteBuffer buffer) throws PacketParseException;

    void release();
}
