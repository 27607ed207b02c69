/*
 * Shows either a still image or an animated chain of GifFrame objects, each scaled to the size
 * given by setDestWH. setImageResource picks the mode: a lone frame is scaled and shown at once,
 * and a frame with a successor turns on looping. In loop mode onDraw posts one delayed task at a
 * time. That task shows the current frame and advances curFrame, and the redraw it causes
 * schedules the next frame. setDestWH must run before any frame is drawn, since it creates the
 * list that each scaled bitmap is added to.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.netease.yq.common.adsdk.ad.pic.tool.BaseImage;
import com.netease.yq.common.adsdk.ad.pic.tool.GifFrame;
import com.netease.yq.common.adsdk.ad.pic.tool.JPGifDecoder;

import java.util.Vector;

public class GImageView extends ImageView {
	public final static int FrameCachedNum = 3;

	private int m_destW;
	private int m_destH;
	private Vector<Bitmap> s_bitmaps = null;

	private GifFrame frame_del = null;
	private Bitmap bitmap_del = null;

	/**
	 * Wait in milliseconds before the next frame task runs; it starts as the first frame's delay
	 * and is then reduced by the time each task spends.
	 */
	private long times_delay = 1;

	public long lastTime = 0;
	/**
	 * Cleared while a frame task is pending, so repeated redraws do not post more than one task.
	 */
	public boolean free = true;

	public boolean loop = false;
	public GifFrame gifFrame = null;
	public GifFrame curFrame = null;
	public boolean isGif = false;

	/**
	 * Handler created without a looper argument, so its messages run on the thread that
	 * constructed the view.
	 */
	private Handler redrawHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			setImageResource((GifFrame) msg.obj);
		}
	};

	public GImageView(Context context) {
		super(context);

	}

	public void destroyImg() {
		if (s_bitmaps != null) {
			for (Bitmap bitmap : s_bitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			s_bitmaps.clear();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-attaching resumes an animation that detaching stopped.
		if (isGif) {
			this.loop = true;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		loop = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (loop && isGif && free) {
			if (curFrame == null) {
				return;
			}
			free = false;
			this.postDelayed(new Runnable() {
				public void run() {
					long lastTime = System.currentTimeMillis();
					if (curFrame == null) {
						free = true;
						return;
					}
					if (curFrame.image != null
							&& !curFrame.image.isRecycled()) {
						Bitmap bitmap = BaseImage.setBitmapAttr(
								curFrame.image, m_destW, m_destH);
						if (bitmap != null) {
							setImageBitmap(bitmap);
							s_bitmaps.add(bitmap);
						}
					}

					free = true;
					curFrame = curFrame.nextFrame;
					// When the new current frame has no successor yet, the decoder is asked to
					// read further frames so the chain can keep growing.
					if (curFrame != null && curFrame.nextFrame == null) {
						JPGifDecoder.getInstance().continueReadFrame(curFrame);
					}

					// recycle all but the two most recent frame bitmaps
					int count = s_bitmaps.size();
					for (int i = 0; i < count - 2; i++) {
						Bitmap b = s_bitmaps.elementAt(i);
						if (b != null && !b.isRecycled()) {
							b.recycle();
						}
					}
					if (curFrame != null) {
						long currentTime = System.currentTimeMillis();
						long offTime = currentTime - lastTime;
						// Example: a 100 ms frame delay with 30 ms spent in this task leaves a 70
						// ms wait; spending 100 ms or more gives 1 ms.
						if (offTime >= curFrame.delay) {
							times_delay = 1;
						} else {
							times_delay = curFrame.delay - offTime;
						}
					}

				}
			}, times_delay);
		}
	}

	public void setDestWH(int destW, int destH) {
		m_destW = destW;
		m_destH = destH;
		s_bitmaps = new Vector<Bitmap>();
	}

	public void setImageResource(GifFrame res) {

		gifFrame = res;
		curFrame = res;
		if (res == null) {
			isGif = false;
			this.setImageBitmap(null);
		} else {
			if (res.nextFrame == null) {
				isGif = false;
				Bitmap bitmap = BaseImage.setBitmapAttr(res.image, m_destW,
						m_destH);
				if (bitmap != null) {
					this.setImageBitmap(bitmap);
				}
			} else {
				times_delay = res.delay;
				isGif = true;
				this.loop = true;
			}
		}
	}

	/**
	 * Lets other threads change the image: the frame travels in the message and setImageResource
	 * applies it on the handler's thread.
	 */
	public void setImageResourceASync(GifFrame res) {
		Message message = new Message();
		message.obj = res;
		redrawHandler2.sendMessage(message);
	}
}
