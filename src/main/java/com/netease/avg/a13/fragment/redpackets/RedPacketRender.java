/*
 * Runs a dedicated thread that draws a falling red-packet animation with a software Canvas onto
 * the SurfaceTexture of a TextureView. The TextureView callbacks hand over the surface and its
 * size under mLock, and run waits for that surface before calling doAnimation. doAnimation lays
 * out mCount packets in three staggered columns above the view, then moves them down once per
 * frame of about 10 ms, scaled by the time that has passed. Calls from other threads
 * (getClickPosition, openBoom, openGift, pause, resumeRedPacket, halt) change packet or flag state
 * that the next frame reads. When a frame draws nothing and the renderer is not paused, the
 * renderer halts itself and notifies the listener.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RedPacketRender extends Thread implements TextureView.SurfaceTextureListener {
    private static final String TAG = "xyz RedPacketRender";
    /**
     * The gift packet (type 7) recorded during the packet loop, so it is drawn again after all
     * others and ends up on top with its prize text.
     */
    private RedPacket mLastDrawRedPacket;

    private final Object mLock = new Object();
    private volatile boolean mDone;
    private SurfaceTexture mSurfaceTexture;
    private Resources mResources;
    private Paint mPaint;
    private Paint mTextPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Offset passed to nextY to push a packet far below the view, which takes it out of the
     * visible test.
     */
    private static final int INVISIBLE_Y = 5000;
    private Map<Integer, Bitmap> mBitmapMap = new ConcurrentHashMap<Integer, Bitmap>();
    private Bitmap mStandardBitmap;
    private List<RedPacket> mRedPackets = new CopyOnWriteArrayList<RedPacket>();
    private final int mCount;
    private Random mRandom = new Random();

    private static final int SLEEP_TIME = 10;
    /**
     * Recomputed from the packet bitmap height at the start of each animation: a height of 650
     * gives 10 * 650 / 325 = 20.
     */
    private static int BLOCK_SPEED = 20;
    /**
     * Number of frames each image of an open, coin or gift sequence stays on screen.
     */
    private static final float BOOM_PER_TIME = 8;
    private boolean mRaining;
    private OnStateChangeListener mOnStateChangeListener;
    private volatile boolean mPauseLock = false;
    private BoxPrizeBean mBoxPrizeBean;

    public RedPacketRender(Resources resources, int redPacketCount) {
        super("TextureViewCanvas Renderer");
        mResources = resources;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Decoded once; its size drives the layout, the hit-test area and the gift and boom sizes.
        mStandardBitmap = BitmapFactory.decodeResource(mResources, R.mipmap.img_red_packet);
        mCount = redPacketCount;
    }

    /**
     * Creates a Surface from the latched SurfaceTexture, builds the packet list, then loops over
     * frames until mDone is set, lockCanvas fails or the post fails, and releases the Surface
     * afterwards.
     */
    private void doAnimation() {
        Surface surfaceTexture = null;
        synchronized (mLock) {
            if (mSurfaceTexture == null) {
                L.debug(TAG, "ST null on entry");
                return;
            }
            surfaceTexture = new Surface(mSurfaceTexture);
        }

        mRedPackets.clear();

        BLOCK_SPEED = (int) (10 * mStandardBitmap.getHeight() / 325f);

        // Sizes are scaled from the packet bitmap: a 230x250 bitmap gives a 750x1400 gift, centred
        // on the view by finalX and finalY.
        int giftWidth = mStandardBitmap.getWidth() * 750 / 230;
        int giftHeight = mStandardBitmap.getHeight() * 1400 / 250;
        int deltaGiftX = -(giftWidth - mStandardBitmap.getWidth()) / 2;
        int deltaGiftY = -(giftHeight - mStandardBitmap.getHeight()) / 2;

        int finalX = (mWidth - giftWidth) / 2;
        int finalY = (mHeight - giftHeight) / 2;

        float density = mResources.getDisplayMetrics().density;

        // Worked layout for a 1080-wide view and a 230-wide bitmap: spanX 850, columns at 453, 198
        // and 708, and randomMaxX (850 - 690) / 6 = 26.
        int spanX = mWidth - mStandardBitmap.getWidth();
        int padding = mStandardBitmap.getWidth() * 35 / 230;
        final int firstX = spanX * 16 / 30;
        final int secondX = spanX * 7 / 30;
        final int thirdX = spanX * 5 / 6;
        final int minVisibleY = -mStandardBitmap.getHeight();
        final int firstY = mStandardBitmap.getHeight() * 7 / 10;
        final int deltaPerY = mHeight;
        int boomWidth = mStandardBitmap.getWidth() * 368 / 230;
        int boomHeight = mStandardBitmap.getHeight() * 400 / 250;
        int deltaBoomX = (boomWidth - mStandardBitmap.getWidth()) / 2;
        int deltaBoomY = (boomHeight - mStandardBitmap.getHeight()) / 2;
        int randomMaxX = Math.max(0, (spanX - mStandardBitmap.getWidth() * 3) / 6);
        int randomX = 0;
        for (int i = 0; i < mCount; i++) {
            // The first three packets keep randomX at 0; later ones get a jitter in [-randomMaxX,
            // randomMaxX] that is added to both x and y.
            if (i >= 3) {
                randomX = mRandom.nextInt(randomMaxX * 2 + 1) - randomMaxX;
            }
            RedPacket redPacket = null;
            // Each packet starts a tenth of the view height above the one before it, and every
            // third packet (i % 3 == 2) is shifted down by a ninth of the height so the columns
            // interleave.
            switch (i % 3) {
                case 0: {
                    redPacket = new RedPacket(firstX + randomX, firstY - deltaPerY * i / 10 + randomX);
                    break;
                }
                case 1: {
                    redPacket = new RedPacket(thirdX + randomX, firstY - deltaPerY * i / 10 + randomX);
                    break;
                }
                case 2: {
                    redPacket = new RedPacket(secondX + randomX, firstY - deltaPerY * i / 10 + deltaPerY / 9 + randomX);
                    break;
                }
            }
            redPacket.setImageRes(RedPacketRes.getPacket());
            redPacket.setIndex(i);
            mRedPackets.add(redPacket);
        }

        long prevTime = 0;
        while (!mDone) {
            if (mPauseLock) {
                try {
                    // Updating prevTime while paused keeps the first step after resume based on
                    // about one sleep, so packets do not jump by the whole pause.
                    prevTime = System.nanoTime();
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    L.error(TAG, "InterruptedException: %s", e.getMessage());
                    // Restore interrupt status.
                    Thread.currentThread().interrupt();
                }
                continue;
            }
            // Lock the whole canvas for this frame.
            long startWhen = System.nanoTime();
            Canvas canvas = null;
            try {
                canvas = surfaceTexture.lockCanvas(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canvas == null) {
                L.debug(TAG, "lockCanvas() failed");
                break;
            }

            boolean posted = true;
            try {
                if (canvas.getWidth() != mWidth || canvas.getHeight() != mHeight) {
                    L.debug(TAG, "WEIRD: width/height mismatch");
                }

                // The surface is cleared to transparent each frame so the view under the
                // TextureView stays visible.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                long now = System.nanoTime();
                int step;
                // Step scales BLOCK_SPEED by elapsed milliseconds over SLEEP_TIME: 16 ms at speed
                // 20 gives round(16 * 20 / 10) = 32 pixels; the first frame uses BLOCK_SPEED
                // directly.
                if (prevTime == 0) {
                    step = BLOCK_SPEED;
                } else {
                    step = Math.round((float) (1.0 * (now - prevTime) / 1000000) * BLOCK_SPEED / SLEEP_TIME);
                }
                prevTime = now;

                boolean findVisibility = false;
                for (RedPacket redPacket : mRedPackets) {
                    int y = redPacket.nextY(step);
                    int x = redPacket.nextX(0);
                    // Type 12 packets get a second nextY call with 31% of the step.
                    if (redPacket.getType() == 12) {
                        y = redPacket.nextY((int) (step * 0.31f));
                    }
                    // Only packets between one bitmap height above the top and the bottom edge
                    // advance their frame counter and are drawn.
                    if (y > minVisibleY && y < mHeight) {
                        // typeIndex is the count before this frame's increment, so it is 0 on a
                        // packet's first visible frame in its current type.
                        int typeIndex = redPacket.addTypeIndex(1) - 1;
                        switch (redPacket.getType()) {
                            case 3:
                                // Type 3 is set by getClickPosition: the image is reset on its
                                // first visible frame and the packet becomes type 5 after 60
                                // frames.
                                if (typeIndex == 0) {
                                    redPacket.setImageRes(R.mipmap.img_red_packet);
                                }
                                if (typeIndex > 60) {
                                    redPacket.setType(5);
                                }
                                break;
                            case 5:
                                redPacket.setImageRes(R.mipmap.img_redpacket_coin);
                                // Type 5 shows the coin image and leaves the view once typeIndex
                                // covers BOOM_LIST.length images at BOOM_PER_TIME frames each.
                                if (((int) (typeIndex / BOOM_PER_TIME)) >= RedPacketRes.BOOM_LIST.length) {
                                    // 移出屏幕外
                                    redPacket.nextY(INVISIBLE_Y);
                                }
                                break;
                            case 7:
                                // Calls nextY with -step, the opposite of the step passed above,
                                // and keeps the result as the position used for centring.
                                int nextY = redPacket.nextY(-step);
                                int frame = (int) (typeIndex / BOOM_PER_TIME);
                                if (frame < RedPacketRes.GIFT_LIST.length) {
                                    redPacket.setImageRes(RedPacketRes.GIFT_LIST[frame]);
                                    // On the first gift frame the packet is shifted by the
                                    // negative half size difference so the larger gift image stays
                                    // centred on the packet.
                                    if (typeIndex == 0) {
                                        redPacket.nextX(deltaGiftX);
                                        redPacket.nextY(deltaGiftY);
                                    } else {
                                        // multiple rises linearly to 1 over BOOM_PER_TIME *
                                        // (GIFT_LIST.length - 2) frames; with 10 images that is 64
                                        // frames, so at typeIndex 32 the gift moves half of its
                                        // remaining distance to the centre in that frame.
                                        float multiple = Math.min(1, typeIndex * 1f / ((int) (BOOM_PER_TIME * (RedPacketRes.GIFT_LIST.length - 2))));
                                        redPacket.nextX((int) ((finalX - x) * multiple));
                                        redPacket.nextY((int) ((finalY - nextY) * multiple));
                                    }
                                } else {
                                    // After the opening images, GIFT_DONE_LIST loops for as long
                                    // as the gift stays.
                                    int newFrame = frame - RedPacketRes.GIFT_LIST.length;
                                    redPacket.setImageRes(RedPacketRes.GIFT_DONE_LIST[newFrame % RedPacketRes.GIFT_DONE_LIST.length]);
                                }
                                mLastDrawRedPacket = redPacket;
                                // The gift is removed 500 frames after its opening images end, and
                                // the prize is cleared with it.
                                if (typeIndex > BOOM_PER_TIME * RedPacketRes.GIFT_LIST.length + 500) {
                                    redPacket.nextY(INVISIBLE_Y);
                                    mLastDrawRedPacket = null;
                                    mBoxPrizeBean = null;
                                }
                                mRaining = false;
                                // Skips the shared draw and the bottom cut-off below, because the
                                // gift is drawn after the loop through mLastDrawRedPacket.
                                continue;
                            default: {
                                break;
                            }
                        }

                        canvas.drawBitmap(getBitmapFromRes(redPacket.getImageRes()), x, y, mPaint);
                        findVisibility = true;

                    }
                    // Packets are removed once they pass 150 dp above the bottom edge, so none
                    // reach the bottom of the view.
                    if (y > mHeight - UIUtils.dp2Px(150)) {
                        redPacket.nextY(INVISIBLE_Y);
                    }
                }

                mRaining = findVisibility;

                if (mLastDrawRedPacket != null) {
                    int x = mLastDrawRedPacket.nextX(0);
                    int y = mLastDrawRedPacket.nextY(0);
                    canvas.drawBitmap(getBitmapFromRes(mLastDrawRedPacket.getImageRes()), x, y, mPaint);
                    findVisibility = true;
                    // Prize text appears only while the image is a fully open gift and a prize is
                    // set; the label is centred on textX, the name ends at textX and the amount
                    // starts there, both one line lower.
                    if (RedPacketRes.isGiftFullOpen(mLastDrawRedPacket.getImageRes()) && mBoxPrizeBean != null) {
                        int textX = x + giftWidth / 2;
                        int textY = y + giftHeight / 4;

                        String prizeName = mBoxPrizeBean.prizeName == null ? "" : mBoxPrizeBean.prizeName;
                        String amount = " ×" + mBoxPrizeBean.amount;
                        mTextPaint.setColor(0xffee91aa);
                        mTextPaint.setTextSize(22 * density);
                        canvas.drawText("获得",
                                (float) textX - mTextPaint.measureText("获得") / 2,
                                textY,
                                mTextPaint);

                        mTextPaint.setColor(0xfffef5ae);
                        mTextPaint.setTextSize(28 * density);
                        canvas.drawText(prizeName,
                                (float) textX - mTextPaint.measureText(prizeName),
                                textY + (mTextPaint.descent() - mTextPaint.ascent()) * 1.0f,
                                mTextPaint);

                        mTextPaint.setColor(Color.WHITE);
                        mTextPaint.setTextSize(28 * density);
                        canvas.drawText(amount,
                                (float) textX,
                                textY + (mTextPaint.descent() - mTextPaint.ascent()) * 1.0f,
                                mTextPaint);
                    }
                }

                // An empty frame ends the animation through halt, which sets mDone, so the loop
                // stops after this frame is posted.
                if (!findVisibility && !mPauseLock) {
                    mRedPackets.clear();
                    halt();
                }
            } finally {
                // Publish the frame.
                try {
                    surfaceTexture.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException e) {
                    L.debug(TAG, "unlockCanvasAndPost failed: " + e.getMessage());
                    posted = false;
                }
            }
            if (!posted) {
                break;
            }

            long now = System.nanoTime();
            // Sleeps only for what is left of the 10 ms frame budget; a slow frame gets no sleep.
            long sleepTime = SLEEP_TIME - ((now - startWhen) / 1000000);
            if (sleepTime > 0) {
                SystemClock.sleep(sleepTime);
            }
        }

        surfaceTexture.release();
        // Clearing the bitmap cache makes the next animation decode images again.
        mRedPackets.clear();
        mBitmapMap.clear();
    }

    /**
     * Tries position index * 2 first and, if that entry is missing or holds another index, scans
     * the list for a matching stored index; returns null when none matches.
     */
    private RedPacket findRedPacket(int index) {
        RedPacket redPacket = null;
        if (mRedPackets.size() > index * 2) {
            try {
                redPacket = mRedPackets.get(index * 2);
            } catch (IndexOutOfBoundsException e) {
                redPacket = null;
            }
        }
        if (redPacket == null || redPacket.getIndex() != index) {
            for (RedPacket temp : mRedPackets) {
                if (temp.getIndex() == index) {
                    redPacket = temp;
                    break;
                }
            }
        }
        return redPacket;
    }

    /**
     * Decodes each resource id once and reuses the result until doAnimation clears the cache at
     * its end.
     */
    private Bitmap getBitmapFromRes(int res) {
        Bitmap bitmap = null;
        if (mBitmapMap.containsKey(res)) {
            bitmap = mBitmapMap.get(res);
        } else {
            bitmap = BitmapFactory.decodeResource(mResources, res);
            mBitmapMap.put(res, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns the index of the first clickable packet whose bitmap-sized area holds the point and
     * marks it type 3 so the next frames play its open sequence; returns -1 when stopped, empty or
     * nothing is hit.
     */
    public int getClickPosition(int x, int y) {
        if (!mDone && mStandardBitmap != null && mRedPackets.size() > 0) {
            for (RedPacket redPacket : mRedPackets) {
                if (redPacket.isClickable() && redPacket.isInArea(x, y, mStandardBitmap.getWidth(), mStandardBitmap.getHeight())) {
                    redPacket.setType(3);
                    return redPacket.getIndex();
                }
            }
        }
        return -1;
    }

    /**
     * Request that the renderer exit.
     * <p>
     * Can be called from any thread.
     */
    public void halt() {
        // Setting mDone under mLock with notifyAll wakes run if it is waiting for a surface, so it
        // can exit.
        synchronized (mLock) {
            mDone = true;
            mLock.notifyAll();
        }
        // The listener is called on the thread that calls halt, which is the render thread when
        // the animation ends by itself.
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onHalt();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        L.debug(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // The size is stored before the surface is published, so doAnimation sees it when it lays
        // out the packets.
        mWidth = width;
        mHeight = height;
        synchronized (mLock) {
            mSurfaceTexture = st;
            mLock.notifyAll();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        L.debug(TAG, "onSurfaceTextureDestroyed");
        synchronized (mLock) {
            // Returning true lets the TextureView release the SurfaceTexture; the frame loop ends
            // when lockCanvas then fails or returns null.
            mSurfaceTexture = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        L.debug(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        // Only the stored size changes; packet positions and columns computed at the start are
        // kept.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void pause() {
        // The frame loop keeps running but only sleeps, and an empty frame does not halt the
        // renderer while this is set.
        mPauseLock = true;
    }

    public void resumeRedPacket() {
        mPauseLock = false;
    }

    /**
     * Switching to type 5 makes the packet show the coin image on its next visible frames.
     */
    public void openBoom(int index) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            redPacket.setType(5);
        }
    }

    /**
     * Stores the prize for the text drawn over the open gift; a packet already at or below the
     * bottom edge is moved to the view centre so the gift can be seen.
     */
    public void openGift(int index, BoxPrizeBean prizeBean) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            mBoxPrizeBean = prizeBean;
            redPacket.setType(7);
            if (redPacket.nextY(0) >= mHeight) {
                redPacket.setXY(mWidth / 2, mHeight / 2);
            }
        }
    }

    @Override
    public void run() {
        // Called on the render thread before it waits for a surface, so the listener must be set
        // before start to receive it.
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onRun();
        }
        mDone = false;
        while (!mDone) {
            SurfaceTexture surfaceTexture = null;
            // Latch the SurfaceTexture when it becomes available.  We have to wait for
            // the TextureView to create it.
            synchronized (mLock) {
                // Copies mSurfaceTexture under the lock and waits until a surface exists or halt
                // sets mDone.
                while (!mDone && (surfaceTexture = mSurfaceTexture) == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ie) {
                        // Restore interrupt status.
                        Thread.currentThread().interrupt();
                    }
                }
                if (mDone) {
                    break;
                }
            }
            L.debug(TAG, "Got surfaceTexture=" + surfaceTexture);

            // Render frames until we're told to stop or the SurfaceTexture is destroyed.
            if (!mPauseLock) {
                doAnimation();
            }
        }

        L.debug(TAG, "Renderer thread exiting");
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onHalt();

        void onRun();
    }
}
