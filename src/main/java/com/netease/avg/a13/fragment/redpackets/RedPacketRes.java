package com.netease.avg.a13.fragment.redpackets;

import com.netease.avg.a13.R;

import java.util.Random;

/**
 * Images of the red packet rain. Each list is a run of animation frames; the renderers show each
 * frame for a fixed number of render frames.
 */
public class RedPacketRes {

    /**
     * The packets a rain is made of; each packet gets one of them at random.
     */
    private static final int[] PACKET_LIST = {
            R.mipmap.img_red_packet_1,
            R.mipmap.img_red_packet_2,
            R.mipmap.img_red_packet_3
    };

    /**
     * The burst after a click. The renderers show their own burst image, so only the number of
     * frames counts: it sets how long the burst stays.
     */
    public static final int[] BOOM_LIST = {
            R.mipmap.img_red_packet_boom_1,
            R.mipmap.img_red_packet_boom_2,
            R.mipmap.img_red_packet_boom_3,
            R.mipmap.img_red_packet_boom_4,
            R.mipmap.img_red_packet_boom_5
    };

    /**
     * The gift box opening, shown once in order.
     */
    public static final int[] GIFT_LIST = {
            R.mipmap.img_red_packet_gift_00,
            R.mipmap.img_red_packet_gift_02,
            R.mipmap.img_red_packet_gift_04,
            R.mipmap.img_red_packet_gift_06,
            R.mipmap.img_red_packet_gift_08,
            R.mipmap.img_red_packet_gift_10,
            R.mipmap.img_red_packet_gift_12,
            R.mipmap.img_red_packet_gift_14,
            R.mipmap.img_red_packet_gift_16,
            R.mipmap.img_red_packet_gift_18,
            R.mipmap.img_red_packet_gift_20,
            R.mipmap.img_red_packet_gift_22,
            R.mipmap.img_red_packet_gift_24,
            R.mipmap.img_red_packet_gift_26,
            R.mipmap.img_red_packet_gift_28,
            R.mipmap.img_red_packet_gift_30,
            R.mipmap.img_red_packet_gift_32
    };

    /**
     * The open gift, looped after the opening until the gift goes away.
     */
    public static final int[] GIFT_DONE_LIST = {
            R.mipmap.img_red_packet_gift_32
    };

    private static final Random RANDOM = new Random();

    public static int getPacket() {
        return PACKET_LIST[RANDOM.nextInt(PACKET_LIST.length)];
    }

    /**
     * Whether the image shows the gift fully open, i.e. is the last opening frame or one of the
     * looped frames; the prize is drawn over it only then.
     */
    public static boolean isGiftFullOpen(int imageRes) {
        if (imageRes == GIFT_LIST[GIFT_LIST.length - 1]) {
            return true;
        }
        for (int res : GIFT_DONE_LIST) {
            if (res == imageRes) {
                return true;
            }
        }
        return false;
    }
}
