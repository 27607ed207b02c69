/*
 * Runs a falling red-packet animation on its own thread, drawing with a software Canvas onto the
 * Surface of a TextureView that reports to it as its SurfaceTextureListener. run() waits on mLock
 * until a SurfaceTexture arrives, then doAnimation() lays out mCount packets in three staggered
 * columns above the screen and redraws them every SLEEP_TIME ms until none is left on screen or
 * halt() is called. UI-thread calls change packet state while the loop runs: getClickPosition()
 * marks a hit packet, and openBoom() and openGift() switch it to the burst or gift sequence.
 * Images come from decoded resources or from server URLs loaded through Glide into a static cache.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.HomeRedPacketDataBean;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeRedPacketRender extends Thread implements TextureView.SurfaceTextureListener {
    /**
     * Scaled server images keyed by URL, shared by all instances; written by the Glide callback
     * and read on the render thread, hence the concurrent map.
     */
    public static Map<String, Bitmap> mCloudBitmapMap = new ConcurrentHashMap<>();
    private static final String TAG = "xyz RedPacketRender";
    private static int BLOCK_SPEED = 20;
    private static final float BOOM_PER_TIME = 8;
    private static final int INVISIBLE_Y = 5_000;
    private static final int SLEEP_TIME = 10;
    /**
     * pause() and resumeRedPacket() write this flag from other threads; the render loop reads it
     * every pass.
     */
    private final Object mLock = new Object(); // guards mSurfaceTexture, mDone
    private volatile boolean mPauseLock = false;
    /**
     * Decoded local resources keyed by resource id, filled on demand and cleared when
     * doAnimation() returns.
     */
    private Map<Integer, Bitmap> mBitmapMap = new ConcurrentHashMap<>();
    private BoxPrizeBean mBoxPrizeBean;
    private Activity mActivity;
    private HomeRedPacketDataBean.PageConfig mPageConfig;
    private int mWidth;
    private int mHeight;
    private final int mCount;
    private SurfaceTexture mSurfaceTexture;
    private Resources mResources;
    private Paint mPaint;
    private Paint mTextPaint;
    private Bitmap mStandardBitmap;
    private volatile boolean mDone;
    /**
     * Copy-on-write so that click and open calls from the UI thread can iterate and change packets
     * while the render loop iterates the same list.
     */
    private List<RedPacket> mRedPackets = new CopyOnWriteArrayList<>();
    private Random mRandom = new Random();
    /**
     * The packet currently playing the gift sequence; it is drawn again after the main loop so it
     * lands on top of every other packet.
     */
    private RedPacket mLastDrawRedPacket;
    private boolean mRaining;
    private HomeRedPacketDataBean.Data mRedPacketData;

    private OnStateChangeListener mOnStateChangeListener;

    /**
     * The decoded standard packet bitmap fixes every size and position used in doAnimation(), so
     * its pixel dimensions drive the whole layout.
     */
    public HomeRedPacketRender(HomeRedPacketDataBean.PageConfig pageConfig, HomeRedPacketDataBean.Data redPacketData, Activity activity, Resources resources, int count) {
        super("TextureViewCanvas Renderer");
        mActivity = activity;
        mResources = resources;
        mRedPacketData = redPacketData;
        mPageConfig = pageConfig;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStandardBitmap = BitmapFactory.decodeResource(mResources, R.mipmap.img_red_packet);
        mCount = count;
    }

    /**
     * Runs one full animation pass on the render thread: it builds the packets, then loops drawing
     * frames until mDone is set, the canvas cannot be locked, or posting fails, and finally
     * releases the Surface and empties both the packet list and the bitmap cache.
     */
    private void doAnimation() {
        Surface surface;
        synchronized (mLock) {
            if (mSurfaceTexture == null) {
                L.debug(TAG, "ST null on entry");
                return;
            }
            surface = new Surface(mSurfaceTexture);
        }
        // Starting from an empty list means each call rebuilds all packets, including when run()
        // calls this again after a lockCanvas failure.
        mRedPackets.clear();
        // Fall speed in pixels per SLEEP_TIME tick, scaled to the bitmap height: a 325 px tall
        // bitmap gives 10 * 325 / 325 = 10 px every 10 ms.
        BLOCK_SPEED = (int) (SLEEP_TIME * mStandardBitmap.getHeight() / 325f);

        // The gift frames are treated as 750x1400 where the packet is 230x250; with a 230x250
        // bitmap giftWidth is 750 and giftStartX is -(750 - 230) / 2 = -260, which centres the
        // larger gift over the packet's old spot.
        int giftWidth = 750 * mStandardBitmap.getWidth() / 230;
        int giftHeight = 1400 * mStandardBitmap.getHeight() / 250;
        int giftStartX = -(giftWidth - mStandardBitmap.getWidth()) / 2;
        int giftStartY = -(giftHeight - mStandardBitmap.getHeight()) / 2;
        // Top-left corner that centres the gift on the screen; the gift sequence moves toward it.
        int giftEndX = (mWidth - giftWidth) / 2;
        int giftEndY = (mHeight - giftHeight) / 2;
        float density = mResources.getDisplayMetrics().density;


        // Columns are laid out over the width left once one packet fits: for mWidth 1080 and a 230
        // px bitmap, pWidth is 850, giving columns at 453, 198 and 708.
        int pWidth = mWidth - mStandardBitmap.getWidth();
        int x1 = 35 * mStandardBitmap.getWidth() / 230;
        int column1X = pWidth * 16 / 30;
        int column2X = pWidth * 7 / 30;
        int column3X = pWidth * 5 / 6;

        int invisibleUpY = -mStandardBitmap.getHeight();
        int startY = mStandardBitmap.getHeight() * 7 / 10; // 第一个红包开始的位置
        int startUpY = startY;

        // diffX and diffY, like x1 and startY, are only computed here and not read again in this
        // method.
        int bw = 368 * mStandardBitmap.getWidth() / 230;
        int bh = 400 * mStandardBitmap.getHeight() / 250;
        int diffX = (bw - mStandardBitmap.getWidth()) / 2;
        int diffY = (bh - mStandardBitmap.getHeight()) / 2;
        // Random jitter limit, clamped at 0 when three packets do not fit; with pWidth 850 it is
        // (850 - 690) / 6 = 26, so nextInt(53) - 26 gives -26..26.
        int shake = Math.max(0, (pWidth - mStandardBitmap.getWidth() * 3) / 6);
        int shakeX = 0;
        int step = mHeight / 9;
        // Packet i starts mHeight * i / 10 above the first one, cycling through columns 1, 3, 2;
        // for mHeight 2000, packet 4 starts at 175 - 800 = -625 plus jitter. The third column is
        // pushed down by mHeight / 9 so rows do not line up.
        for (int i = 0; i < mCount; i++) {
            // The first three packets get no jitter, so the opening row always sits at the fixed
            // column positions.
            if (i >= 3) {
                shakeX = mRandom.nextInt(shake * 2 + 1) - shake;
            }
            RedPacket redPacket = null;
            switch (i % 3) {
                case 0:
                    redPacket = new RedPacket(column1X + shakeX, startUpY - (mHeight * i / 10) + shakeX);
                    break;

                case 1:
                    redPacket = new RedPacket(column3X + shakeX, startUpY - (mHeight * i / 10) + shakeX);
                    break;

                case 2:
                    redPacket = new RedPacket(column2X + shakeX, startUpY - (mHeight * i / 10) + step + shakeX);
                    break;
            }
            redPacket.setImageRes(RedPacketRes.getPacket());
            redPacket.setIndex(i);
            mRedPackets.add(redPacket);
        }

        long prevTime = 0;
        int blockX;

        while (!mDone) {
            // While paused nothing is drawn; resetting prevTime each tick means the first frame
            // after resuming moves packets by the time since the last tick, not by the whole
            // pause.
            if (mPauseLock) {// 暂停红包
                try {
                    prevTime = System.nanoTime();
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    L.error(TAG, "InterruptedException: %s", e.getMessage());
                    Thread.currentThread().interrupt();
                }
            } else {
                long loopStart = System.nanoTime();
                boolean needMoreFrames = false;

                Canvas canvas = null;
                try {
                    canvas = surface.lockCanvas(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Leaving the loop here releases the Surface; run() then waits for a texture again
                // unless mDone is set.
                if (canvas == null) {
                    L.debug(TAG, "lockCanvas() failed");
                    break;
                }

                long nowTime;
                try {
                    if (canvas.getWidth() != mWidth || canvas.getHeight() != mHeight) {
                        L.debug(TAG, "WEIRD: width/height mismatch");
                    }

                    // Clears to full transparency so that the view under the TextureView shows
                    // through between packets.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 完全透明的背景

                    nowTime = System.nanoTime();
                    // The first frame has no previous time and moves by one tick; later frames
                    // scale by elapsed time, so 15 ms at BLOCK_SPEED 10 gives round(15 * 10 / 10)
                    // = 15 px.
                    if (prevTime == 0) {
                        blockX = BLOCK_SPEED;
                    } else {
                        blockX = Math.round((nowTime - prevTime) / 1000000f * BLOCK_SPEED / SLEEP_TIME);
                    }

                    // Every packet is advanced each frame, including those above the screen or
                    // parked at INVISIBLE_Y, so packets that start off-screen fall into view.
                    for (RedPacket redPacket : mRedPackets) {
                        int y = redPacket.nextY(blockX);
                        int x = redPacket.nextX(0);
                        // Type 12 packets move a further 31% of the step, so they fall about 1.31
                        // times as fast.
                        if (redPacket.getType() == 12) {
                            y = redPacket.nextY((int) (blockX * 0.31f));
                        }

                        // Only packets between one bitmap height above the top and the bottom edge
                        // are drawn and counted as needing more frames.
                        if (y > invisibleUpY && y < mHeight) {
                            // Subtracting 1 from the advanced counter is what lets the zero checks
                            // below pick out the first frame.
                            int imageIndex = redPacket.addTypeIndex(1);
                            imageIndex -= 1;
                            switch (redPacket.getType()) {
                                // Gift sequence: the fall is undone so the packet stops moving
                                // down, then it steps through GIFT_LIST at one image per
                                // BOOM_PER_TIME (8) frames, and after that loops GIFT_DONE_LIST.
                                case 7:
                                    y = redPacket.nextY(-blockX);// 逆向
                                    float progress = imageIndex / BOOM_PER_TIME;

                                    int giftIndex = (int) (progress);
                                    int[] giftList = RedPacketRes.GIFT_LIST;
                                    if (giftIndex < giftList.length) {
                                        redPacket.setImageRes(giftList[giftIndex]);
                                        // On the first gift frame the position jumps by the offset
                                        // that centres the larger gift; on later frames it moves
                                        // by a fraction ratio of the remaining distance to the
                                        // screen centre.
                                        if (imageIndex == 0) {
                                            redPacket.nextX(giftStartX);
                                            redPacket.nextY(giftStartY);
                                        } else {
                                            // ratio rises with the frame count and is capped at 1;
                                            // with six gift images it reaches 1 at imageIndex 8 *
                                            // 4 = 32, after which the gift sits on its target.
                                            float ratio = Math.min(1, imageIndex * 1.0f / (int) (BOOM_PER_TIME * (giftList.length - 2))); // 进度
                                            redPacket.nextX((int) ((giftEndX - x) * ratio));
                                            redPacket.nextY((int) ((giftEndY - y) * ratio));
                                        }
                                    } else {
                                        giftIndex -= giftList.length;
                                        int[] giftDoneList = RedPacketRes.GIFT_DONE_LIST;
                                        redPacket.setImageRes(giftDoneList[giftIndex % giftDoneList.length]);
                                    }
                                    mLastDrawRedPacket = redPacket;
                                    // After every gift image plus 500 more frames the gift is
                                    // parked out of sight and the prize text is dropped, which
                                    // lets the loop end once nothing else is on screen.
                                    if (imageIndex > BOOM_PER_TIME * giftList.length + 500) { // 消失
                                        redPacket.nextY(INVISIBLE_Y); // 消失
                                        mLastDrawRedPacket = null;
                                        mBoxPrizeBean = null;
                                    }
                                    // the opened gift is drawn after the loop
                                    mRaining = false;
                                    // Skips the shared draw and the bottom check below;
                                    // mLastDrawRedPacket is drawn once all other packets are done.
                                    continue;
                                // Burst state: it shows the click image, which getBitmapFromRes
                                // may swap for the server image, and is parked out of sight after
                                // BOOM_PER_TIME frames for each BOOM_LIST entry.
                                case 5:
                                    redPacket.setImageRes(R.mipmap.home_click_icon);
                                    if (imageIndex / BOOM_PER_TIME >= RedPacketRes.BOOM_LIST.length) {
                                        redPacket.nextY(INVISIBLE_Y); // 消失
                                    }
                                    break;
                                // Clicked state, set by getClickPosition(): it shows the plain
                                // packet on its first frame and moves to the burst state after 60
                                // frames unless openBoom() or openGift() changes it first.
                                case 3:
                                    if (imageIndex == 0) {
                                        redPacket.setImageRes(R.mipmap.img_red_packet);
                                    }
                                    if (imageIndex > 60) {
                                        redPacket.setType(5);
                                    }
                                    break;
                            }
                            canvas.drawBitmap(getBitmapFromRes(redPacket.getImageRes()), x, y, mPaint);
                            needMoreFrames = true;
                        }
                        // Packets that pass 150 dp above the bottom edge are parked at
                        // INVISIBLE_Y, so they stop being drawn and stop keeping the loop alive.
                        if (y > mHeight - UIUtils.dp2Px(150)) { // 不在屏幕上的,需要隐藏
                            redPacket.nextY(INVISIBLE_Y);
                        }
                    }
                    mRaining = needMoreFrames;

                    // An opened gift keeps frames coming even when every other packet has left the
                    // screen.
                    if (mLastDrawRedPacket != null) { // 开了盲盒的
                        needMoreFrames = true;

                        int x = mLastDrawRedPacket.nextX(0);
                        int y = mLastDrawRedPacket.nextY(0);
                        canvas.drawBitmap(getBitmapFromRes(mLastDrawRedPacket.getImageRes()), x, y, mPaint);

                        // Prize text is drawn only once the gift image is the fully open one and a
                        // prize is set.
                        if (RedPacketRes.isGiftFullOpen(mLastDrawRedPacket.getImageRes())) {
                            if (mBoxPrizeBean != null) { // 中奖信息
                                // Text anchors at the gift's horizontal centre and a quarter of
                                // its height: the label is centred, the prize name is drawn to end
                                // at the centre, and the amount starts there on the next line.
                                int textX = x + giftWidth / 2;
                                int textY = y + giftHeight / 4;
                                String prizeName = mBoxPrizeBean.prizeName;
                                if (prizeName == null) {
                                    prizeName = "";
                                }
                                String amountStr = " ×" + mBoxPrizeBean.amount;
                                mTextPaint.setColor(0xFFEE91AA);
                                mTextPaint.setTextSize(22 * density); //设置字体大小
                                canvas.drawText("获得", textX - mTextPaint.measureText("获得") / 2, textY, mTextPaint);
                                mTextPaint.setColor(0xFFFEF5AE);
                                mTextPaint.setTextSize(28 * density); //设置字体大小
                                canvas.drawText(prizeName, textX - mTextPaint.measureText(prizeName), textY + (mTextPaint.descent() - mTextPaint.ascent()) * 1.0f, mTextPaint);
                                mTextPaint.setColor(Color.WHITE);
                                mTextPaint.setTextSize(28 * density); //设置字体大小
                                canvas.drawText(amountStr, textX, textY + (mTextPaint.descent() - mTextPaint.ascent()) * 1.0f, mTextPaint);
                            }
                        }
                    }


                    // Nothing drawn and not paused means the rain is over: halt() sets mDone so
                    // the while loop exits, and the listener's onHalt() runs on this render
                    // thread.
                    if (!needMoreFrames && !mPauseLock) {  // 红包下完了..结束线程
                        mRedPackets.clear();
                        halt();
                    }
                } finally {
                    // do this in a finally so that if an exception is thrown
                    // during the above, we don't leave the Surface in an
                    // inconsistent state
                    try {
                        surface.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException ex) {
                        L.debug(TAG, "unlockCanvasAndPost failed: " + ex.getMessage());
                        break;
                    }
                }

                // Make sure the frame rate is roughly right: go to sleep until
                // it's time to start working on the next frame.
                long loopTime = System.nanoTime() - loopStart;
                prevTime = nowTime;

                // Sleeps only for what is left of the 10 ms frame: a 4 ms frame sleeps 6 ms, and a
                // frame of 10 ms or more does not sleep.
                long sleepTime = SLEEP_TIME - (loopTime / 1_000_000);
                if (sleepTime > 0) {
                    SystemClock.sleep(sleepTime);
                }
            }
        }
        surface.release();
        mRedPackets.clear();
        mBitmapMap.clear();
    }

    /**
     * Looks first at list position index * 2 and keeps that packet only if its stored index
     * matches; otherwise it scans for the first packet with that index and returns null if none
     * has it.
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
        if (redPacket == null || redPacket.getIndex() != index) { // 索引没找到
            for (RedPacket r : mRedPackets) {
                if (r.getIndex() == index) {
                    redPacket = r;
                    break;
                }
            }
        }
        return redPacket;
    }

    /**
     * Resolves a resource id to a bitmap; the unclicked and clicked packet images are first looked
     * up by the server URLs in mPageConfig and fall back to the local resource while those are not
     * loaded.
     */
    private Bitmap getBitmapFromRes(int imageRes) {
        if (imageRes == R.mipmap.img_red_packet_1) {//第一张图是服务器传的图
            Bitmap b = getBitmapFromRes(mPageConfig.getRedBagNotClickUrl());
            if (b != null) {
                return b;
            }
        } else if (imageRes == R.mipmap.home_click_icon) {// 点击
            Bitmap b = getBitmapFromRes(mPageConfig.getRedBagClickUrl());
            if (b != null) {
                return b;
            }
        }


        // 为了使用缓存
        Bitmap res = mBitmapMap.containsKey(imageRes) ? mBitmapMap.get(imageRes) : null;
        if (res == null) {
            res = BitmapFactory.decodeResource(mResources, imageRes);
            mBitmapMap.put(imageRes, res);
        }
        return res;
    }

    /**
     * Returns the cached server bitmap or null; while the Glide callback has not stored it, each
     * miss starts a load, so callers must handle null.
     */
    private Bitmap getBitmapFromRes(String url) {
        // 为了使用缓存
        Bitmap res = mCloudBitmapMap.containsKey(url) ? mCloudBitmapMap.get(url) : null;
        if (res == null) {
            loadBitmap(mActivity, url);
        }
        return res;
    }

    public void pause() {
        mPauseLock = true;
    }

    public void resumeRedPacket() {
        mPauseLock = false;
    }

    /**
     * Hit-tests the point against packets in list order using the standard bitmap size, marks the
     * first clickable hit as clicked (type 3) and returns its index; it returns -1 when halted,
     * when there are no packets, or when nothing is hit.
     */
    public int getClickPosition(int x, int y) {
        int position = -1;
        if (!mDone && mStandardBitmap != null && mRedPackets.size() > 0) {
            for (RedPacket redPacket : mRedPackets) {
                if (redPacket.isClickable() && redPacket.isInArea(x, y, mStandardBitmap.getWidth(), mStandardBitmap.getHeight())) {
                    redPacket.setType(3);
                    position = redPacket.getIndex();
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Callable from any thread; the notify wakes run() if it is waiting for a texture so it can
     * see mDone and exit.
     */
    public void halt() {
        synchronized (mLock) {
            mDone = true;
            mLock.notifyAll();
        }
        if (null != mOnStateChangeListener) {
            mOnStateChangeListener.onHalt();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        L.debug(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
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
            mSurfaceTexture = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        L.debug(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    /**
     * Switches the packet with that index to the burst state; an unknown index is ignored.
     */
    public void openBoom(int index) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            redPacket.setType(5);
        }
    }

    /**
     * Stores the prize for the text and starts the gift sequence; a packet already below the
     * screen, including one parked at INVISIBLE_Y, is moved to the screen centre first so the gift
     * is seen.
     */
    public void openGift(int index, BoxPrizeBean boxPrizeBean) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            mBoxPrizeBean = boxPrizeBean;
            redPacket.setType(7);
            int y = redPacket.nextY(0);
            if (y >= mHeight) { // 已经离开屏幕的,放到屏幕中间
                redPacket.setXY(mWidth / 2, mHeight / 2);
            }
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /**
     * onRun() fires on the render thread before waiting. Each pass blocks until a texture exists
     * or halt() is called, then runs doAnimation() unless paused; a paused thread spins through
     * this loop without waiting once a texture is present.
     */
    @Override
    public void run() {
        if (null != mOnStateChangeListener) {
            mOnStateChangeListener.onRun();
        }
        mDone = false;
        while (!mDone) {
            SurfaceTexture surfaceTexture = null;
            synchronized (mLock) {
                while (!mDone && (surfaceTexture = mSurfaceTexture) == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();     // not expected
                        throw new RuntimeException(ie);
                    }
                }
                if (mDone) {
                    break;
                }
            }
            L.debug(TAG, "Got surfaceTexture=" + surfaceTexture);

            if (!mPauseLock) {
                doAnimation();
            }
        }
        L.debug(TAG, "Renderer thread exiting");
    }

    public interface OnStateChangeListener {
        void onHalt();

        void onRun();
    }

    /**
     * Loads a server image with Glide and stores a scaled copy in mCloudBitmapMap; an empty URL
     * does nothing. The time-based signature gives every request its own cache key, so Glide's
     * cache is not reused for it.
     */
    public static void loadBitmap(Activity activity, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder result = new StringBuilder(url);
        Glide
                .with(activity)
                .asBitmap()
                .load(CommonUtil.getGlideUrl(result.toString()))
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                if (resource != null) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Scale factors are 58 and 63 sp in pixels divided by the longer side: if
                    // those are 116 and 126 px, a 200x100 image gets 0.58 and 0.63, giving 116x63
                    // px.
                    if (width >= height) { // 宽图
                        float sw = CommonUtil.sp2px(activity, 58);
                        float sh = CommonUtil.sp2px(activity, 63);
                        sh = sh / width;
                        sw = sw / width;

                        Matrix matrix = new Matrix();
                        matrix.setScale(sw, sh);// 设置缩放的比例
                        // 得到新的图片
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                        mCloudBitmapMap.put(url, bitmap);
                    } else { // 高图
                        float sw = CommonUtil.sp2px(activity, 58);
                        float sh = CommonUtil.sp2px(activity, 63);
                        sh = sh / height;
                        sw = sw / height;

                        Matrix matrix = new Matrix();
                        matrix.setScale(sw, sh);// 设置缩放的比例
                        // 得到新的图片
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                        mCloudBitmapMap.put(url, bitmap);
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

}
