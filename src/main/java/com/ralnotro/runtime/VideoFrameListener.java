/*
 * Relays frame-available events to native code until close zeroes the handle; both methods are
 * synchronized, so none is forwarded after close returns.
 */
package com.ralnotro.runtime;

import android.graphics.SurfaceTexture;

final class VideoFrameListener implements SurfaceTexture.OnFrameAvailableListener {
  private long self;

  public VideoFrameListener(long self) {
    this.self = self;
  }

  public synchronized void close() {
    self = 0;
  }

  @Override
  public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    if (self != 0) nativeOnFrameAvailable(self);
  }

  private static native void nativeOnFrameAvailable(long self);
}
