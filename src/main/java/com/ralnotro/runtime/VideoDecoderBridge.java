/*
 * Decodes the video track, and the first audio track if one is found, of an encoded stream that is
 * first copied to a cache file from a buffer or a descriptor range. Native code may return a
 * display surface: if it does, frames render straight to it and native code gets only timing; if
 * not, YUV planes are copied out and passed over. Start, seek, pause, audioStart and audioSeek run
 * their codec work as tasks on one handler thread, so codec calls never overlap. pump and
 * pumpAudio reschedule themselves until paused, ended, failed or closed. close releases the
 * codecs, deletes the cache file and blocks until the thread ends.
 */
package com.ralnotro.runtime;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Minimal MediaCodec decoder bridge for the native media backend.
 *
 * MediaExtractor operates on a file, so the encoded stream is copied once into a cache file;
 * decoded frames are forwarded back to native code as tightly packed planes.
 */
public final class VideoDecoderBridge {
  /**
   * Native handle passed back in every callback; its value also names the cache file, so two
   * bridges with the same handle share one file name.
   */
  private final long self;
  private final HandlerThread thread;
  private final Handler handler;
  private final Surface gpuSurface;
  private final boolean gpuMode;
  /**
   * Single instances so removeCallbacks can cancel pending reschedules; going through runCodecTask
   * turns a codec exception into nativeOnError.
   */
  private final Runnable videoPump = () -> runCodecTask(() -> pump());
  private final Runnable audioPump = () -> runCodecTask(() -> pumpAudio());
  private MediaExtractor extractor;
  private MediaCodec codec;
  private MediaExtractor audioExtractor;
  private MediaCodec audioCodec;
  private File sourceFile;
  /**
   * Volatile because pause and close write it on the caller's thread while the handler thread
   * reads it.
   */
  private volatile boolean running = false;
  private volatile boolean closing = false;
  /**
   * Set once a codec task throws; after that, runCodecTask runs no further tasks.
   */
  private boolean failed = false;
  // Paused-seek priming holds at the first decoded frame at/after the target.
  private boolean seekHold = false;
  /**
   * True once hold mode has delivered a frame at or after seekTargetUs; pump then stops
   * rescheduling.
   */
  private boolean seekHoldPresented = false;
  /**
   * Long.MIN_VALUE means any decoded frame ends the hold.
   */
  private long seekTargetUs = Long.MIN_VALUE;
  private long durationUs = 0;
  private int rotation = 0;
  private int width = 0, height = 0;
  private boolean inputEos = false;
  /**
   * Pair captured by anchor: the wall-clock ms at which media position playStartPtsUs (µs) was
   * meant to be shown.
   */
  private long playStartWallMs = 0, playStartPtsUs = 0;
  /**
   * Long.MIN_VALUE until a frame is delivered; until then pump polls every 1 ms instead of pacing.
   */
  private long lastPtsUs = Long.MIN_VALUE;
  private int audioTrackIndex = -1, audioSampleRate = 0, audioChannels = 0;
  private MediaFormat audioFormat;
  private volatile boolean audioRunning = false;
  private boolean audioInputEos = false, audioOutputEos = false;

  /**
   * Planes are tightly packed; u and v are half width and half height, rounded up.
   */
  private static native void nativeOnFrame(long self, byte[] y, byte[] u, byte[] v,
      int width, int height, int colorStandard, int rotation, long ptsUs);
  /** GPU path: the decoded frame was rendered to the display surface.
   * Java only drives the clock. */
  private static native void nativeOnFrameReady(long self, int width, int height,
      long ptsUs);
  /**
   * A null return selects the copy-out path instead of surface rendering.
   */
  private static native Surface nativeCreateDisplay(long self, int width, int height);
  private static native void nativeOnError(long self, String message);
  // Decoded PCM audio forwarded by MediaCodec.
  private static native void nativeOnAudioFrame(long self, byte[] pcm16, int sampleRate, int channels, long ptsUs);
  /** Queued PCM ms not yet played by the track. */
  private static native double nativeAudioBufferedMs(long self);
  private static native void nativeOnEnded(long self);

  /**
   * Copies from the buffer's position to its limit, leaving the buffer's position at its limit.
   */
  public VideoDecoderBridge(long self, ByteBuffer encoded, String cacheDir) throws Exception {
    this(self, writeSourceBytes(self, encoded, cacheDir));
  }

  /**
   * Copies length bytes starting at offset from the descriptor into the cache file.
   */
  public VideoDecoderBridge(long self, int fd, long offset, long length, String cacheDir) throws Exception {
    this(self, writeSourceFd(self, fd, offset, length, cacheDir));
  }

  /**
   * openSource must fill width and height before nativeCreateDisplay, and the surface passed to
   * configure decides gpuMode. Any failure releases the codecs and deletes the cache file before
   * rethrowing.
   */
  private VideoDecoderBridge(long self, File source) throws Exception {
    this.self = self;
    try {
      MediaFormat format = openSource(source);
      gpuSurface = nativeCreateDisplay(self, width, height);
      gpuMode = gpuSurface != null;
      codec.configure(format, gpuSurface, null, 0);
      codec.start();

      thread = new HandlerThread("webgame-video");
      thread.start();
      handler = new Handler(thread.getLooper());
    } catch (Exception | Error e) {
      releaseResources();
      throw e;
    }
    // Prime at the first frame on the same serialized queue that will play it.
    postCodecTask(() -> {
      // With running false, the hold keeps pump going; seekTargetUs is still Long.MIN_VALUE, so
      // the first decoded frame ends the hold.
      seekHold = true; seekHoldPresented = false; pump();
    });
  }

  /**
   * Selects the first video track in the main extractor, so readSampleData yields only video
   * samples, and remembers the first audio track. Audio gets a second extractor so its reads and
   * seeks are separate. Any audio setup failure is swallowed, leaving video-only playback with
   * audioTrackIndex -1 and rate and channels 0.
   */
  private MediaFormat openSource(File source) throws Exception {
    sourceFile = source;
    extractor = new MediaExtractor();
    extractor.setDataSource(sourceFile.getAbsolutePath());
    MediaFormat selectedVideo = null;
    for (int trackIndex = 0; trackIndex < extractor.getTrackCount(); trackIndex++) {
      MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
      String mime = trackFormat.getString(MediaFormat.KEY_MIME);
      if (mime != null && mime.startsWith("video/") && selectedVideo == null) {
        extractor.selectTrack(trackIndex);
        selectedVideo = trackFormat;
      } else if (mime != null && mime.startsWith("audio/") && audioFormat == null) {
        audioFormat = trackFormat;
        audioTrackIndex = trackIndex;
      }
    }
    // A stream with only audio, or no tracks, fails construction here.
    if (selectedVideo == null) throw new Exception("no video track");
    MediaFormat format = selectedVideo;
    // Missing keys leave duration, rotation or size at 0.
    durationUs = format.containsKey(MediaFormat.KEY_DURATION)
        ? format.getLong(MediaFormat.KEY_DURATION) : 0;
    rotation = format.containsKey(MediaFormat.KEY_ROTATION)
        ? format.getInteger(MediaFormat.KEY_ROTATION) : 0;
    width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 0;
    height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 0;
    codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
    // Same file, so the first audio track found here is the one recorded above.
    if (audioFormat != null) try {
      audioExtractor = new MediaExtractor();
      audioExtractor.setDataSource(sourceFile.getAbsolutePath());
      for (int trackIndex = 0; trackIndex < audioExtractor.getTrackCount(); trackIndex++) {
        MediaFormat trackFormat = audioExtractor.getTrackFormat(trackIndex);
        String mime = trackFormat.getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("audio/")) {
          audioExtractor.selectTrack(trackIndex);
          audioFormat = trackFormat;
          break;
        }
      }
      audioChannels = audioFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
          ? audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 0;
      audioSampleRate = audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)
          ? audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 0;
      audioCodec = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME));
      audioCodec.configure(audioFormat, null, null, 0);
      audioCodec.start();
    } catch (Exception e) {
      if (audioCodec != null) try { audioCodec.release(); } catch (RuntimeException ignored) {}
      if (audioExtractor != null) try { audioExtractor.release(); } catch (RuntimeException ignored) {}
      audioCodec = null;
      audioExtractor = null;
      audioTrackIndex = -1;
      audioFormat = null;
      audioSampleRate = 0;
      audioChannels = 0;
    }
    return format;
  }

  public int width() { return width; }
  public int height() { return height; }
  public int rotation() { return rotation; }
  public long durationUs() { return durationUs; }
  public boolean gpuMode() { return gpuMode; }

  /**
   * Seeks, then anchors the clock at positionUs and clears the hold so pump paces frames in play
   * mode. Audio decoding is restarted without moving the audio extractor.
   */
  public void start(long positionUs) {
    postCodecTask(() -> {
      doSeek(positionUs);
      anchor(positionUs);
      running = true;
      audioRunning = true;
      audioOutputEos = false;
      seekHold = false;
      pumpAudio();
      pump();
    });
  }

  /**
   * Only the video extractor is repositioned here; audioSeek moves audio. While playing, the clock
   * is re-anchored and the already scheduled pump keeps going. While paused, hold mode shows the
   * first frame at or after the target.
   */
  public void seek(long positionUs) {
    postCodecTask(() -> {
      doSeek(positionUs);
      if (running) {
        anchor(positionUs); audioOutputEos = false;
        audioRunning = true; pumpAudio();
      } else { seekHold = true; seekHoldPresented = false; pump(); }
    });
  }

  /**
   * Flags change at once on the caller's thread, so queued pumps exit on their next check. The
   * posted task then cancels pending pumps, but only if no start arrived in between.
   */
  public void pause() {
    running = false;
    // Stop the audio loop itself, not merely its callback.
    audioRunning = false;
    postCodecTask(() -> {
      if (!running) {
        seekHold = false;
        handler.removeCallbacks(videoPump);
        handler.removeCallbacks(audioPump);
      }
    });
  }

  public void audioStart(long positionUs) {
    postCodecTask(() -> {
      doAudioSeek(positionUs);
      audioOutputEos = false;
      if (running) { audioRunning = true; pumpAudio(); }
    });
  }

  /**
   * Only clears the flag; pumpAudio sees it on its next run and stops rescheduling.
   */
  public void audioPause() { audioRunning = false; }

  public void audioSeek(long positionUs) {
    postCodecTask(() -> {
      doAudioSeek(positionUs); audioOutputEos = false;
      if (running) { audioRunning = true; pumpAudio(); }
    });
  }

  public int audioSampleRate() { return audioSampleRate; }
  public int audioChannels() { return audioChannels; }

  /**
   * Repeat calls return at once. Pending work is dropped, release is posted as the last task,
   * quitSafely lets that task run, and the join repeats until the thread ends. An interrupt during
   * the join is restored afterwards. If the thread has already ended, it returns without posting
   * the release.
   */
  public synchronized void close() {
    if (closing) return;
    closing = true;
    running = false;
    if (!thread.isAlive()) return;
    handler.removeCallbacksAndMessages(null);
    handler.post(() -> {
      running = false;
      audioRunning = false;
      releaseResources();
    });
    thread.quitSafely();
    boolean interrupted = false;
    while (thread.isAlive()) {
      try {
        thread.join();
      } catch (InterruptedException ignored) {
        interrupted = true;
      }
    }
    if (interrupted) Thread.currentThread().interrupt();
  }

  /**
   * One step: feed at most one sample and drain at most one output buffer. drainOutput returns -1
   * at end of stream (stop), 1 for a delivered frame (pace) or 0 for nothing (poll).
   */
  private void pump() {
    if (closing || failed || (!running && !seekHold)) return;
    handler.removeCallbacks(videoPump);
    feedInput();
    int drain = drainOutput();
    if (drain < 0) return;
    // Hold satisfied: stop without rescheduling, so the held frame stays up while paused.
    if (seekHold && seekHoldPresented) return;
    if (!running && !seekHold) return;
    // Waits until the next frame is due, assuming 33 ms frames. Example: anchor wall 10000 ms at
    // pts 0, last pts 66000 µs gives a target of 10000 + 99000/1000 = 10099; at 10080 the delay is
    // 19 ms. The delay is never below 1 ms.
    if (drain == 1 && lastPtsUs != Long.MIN_VALUE) {
      long frameDur = 33000;
      long targetWall = playStartWallMs + ((lastPtsUs + frameDur - playStartPtsUs) / 1000);
      long delay = Math.max(1, targetWall - SystemClock.elapsedRealtime());
      handler.postDelayed(videoPump, delay);
    } else {
      handler.postDelayed(videoPump, 1);
    }
  }

  private void anchor(long positionUs) {
    playStartWallMs = SystemClock.elapsedRealtime();
    playStartPtsUs = positionUs;
  }

  /**
   * Decoding restarts at the sync frame before the target. Frames between it and the target are
   * still decoded and delivered; only hold mode checks seekTargetUs to decide when to stop.
   */
  private void doSeek(long positionUs) {
    seekTargetUs = positionUs; inputEos = false;
    extractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC); codec.flush();
  }

  private void doAudioSeek(long positionUs) {
    if (audioCodec == null || audioExtractor == null) return;
    audioInputEos = false; audioOutputEos = false;
    audioExtractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    audioCodec.flush();
  }

  /**
   * Waits up to 10 ms for an input buffer and queues one sample. When the extractor runs out, it
   * queues an empty end-of-stream buffer once.
   */
  private void feedInput() {
    if (inputEos) return;
    int inIdx = codec.dequeueInputBuffer(10000);
    if (inIdx < 0) return;
    ByteBuffer inputBuffer = codec.getInputBuffer(inIdx);
    int sampleSize = extractor.readSampleData(inputBuffer, 0);
    if (sampleSize < 0) {
      codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      inputEos = true;
    } else {
      long pts = extractor.getSampleTime();
      codec.queueInputBuffer(inIdx, 0, sampleSize, pts, 0);
      extractor.advance();
    }
  }

  /**
   * Loops while native code has under 250 ms of PCM queued. When output is not ready and nothing
   * has been emitted yet, it feeds more input and retries once (stalls reaches 2 on the second
   * miss). Returns -1 at end of stream, 1 if any PCM was sent, else 0.
   */
  private int drainAudioOutput() {
    feedAudioInput();
    int emitted = 0, stalls = 0;
    while (audioRunning || !audioInputEos) {
      if (nativeAudioBufferedMs(self) >= 250) break;
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      int idx = audioCodec.dequeueOutputBuffer(info, 10000);
      // Later frames are sent with the updated rate and channel count.
      if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        MediaFormat outFormat = audioCodec.getOutputFormat();
        if (outFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
          audioSampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        if (outFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
          audioChannels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        }
        continue;
      }
      if (idx == MediaCodec.INFO_TRY_AGAIN_LATER || idx < 0) {
        if (emitted == 0 && ++stalls < 2) { feedAudioInput(); continue; }
        break;
      }
      boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
      if (info.size > 0) {
        // duplicate keeps the codec's own buffer position unchanged while exactly info.size bytes
        // are copied from info.offset.
        ByteBuffer out = audioCodec.getOutputBuffer(idx).duplicate();
        out.position(info.offset); out.limit(info.offset + info.size);
        byte[] pcm = new byte[info.size]; out.get(pcm);
        nativeOnAudioFrame(self, pcm, audioSampleRate, audioChannels, info.presentationTimeUs);
        emitted = 1;
      }
      audioCodec.releaseOutputBuffer(idx, false);
      // Stops the audio loop; only start, audioStart or audioSeek clears audioOutputEos again.
      if (eos) { audioOutputEos = true; audioRunning = false; return -1; }
    }
    feedAudioInput(); return emitted;
  }

  /**
   * Non-blocking: queues up to 8 samples per call and stops early when no input buffer is free or
   * at end of stream.
   */
  private void feedAudioInput() {
    if (audioCodec == null || audioExtractor == null || audioInputEos) return;
    for (int attempts = 0; attempts < 8; attempts++) {
      int idx = audioCodec.dequeueInputBuffer(0);
      if (idx < 0) return;
      ByteBuffer inputBuffer = audioCodec.getInputBuffer(idx);
      int size = audioExtractor.readSampleData(inputBuffer, 0);
      if (size < 0) {
        audioCodec.queueInputBuffer(idx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        audioInputEos = true; return;
      }
      audioCodec.queueInputBuffer(idx, 0, size, audioExtractor.getSampleTime(), 0);
      audioExtractor.advance();
    }
  }

  /**
   * Reschedules every 5 ms while audio runs. It skips decoding while native code already holds 250
   * ms, so decoding keeps pace with playback.
   */
  private void pumpAudio() {
    if (closing || failed || !audioRunning || audioOutputEos) return;
    handler.removeCallbacks(audioPump);
    if (audioCodec == null || audioExtractor == null) return;
    if (nativeAudioBufferedMs(self) >= 250) {
      if (audioRunning) handler.postDelayed(audioPump, 5);
      return;
    }
    if (drainAudioOutput() < 0) return;
    if (audioRunning) handler.postDelayed(audioPump, 5);
  }

  /**
   * Every handler task passes through here. An exception raised during close is ignored. Otherwise
   * both loops are stopped, their callbacks cancelled, failed is set and the error is reported
   * once.
   */
  private void runCodecTask(Runnable task) {
    if (closing || failed) return;
    try {
      task.run();
    } catch (RuntimeException error) {
      if (closing) return;
      failed = true;
      running = false;
      audioRunning = false;
      seekHold = false;
      handler.removeCallbacks(videoPump);
      handler.removeCallbacks(audioPump);
      nativeOnError(self, String.valueOf(error));
    }
  }

  /**
   * Each release is guarded so one failure does not skip the rest. Fields are nulled and the cache
   * file is deleted.
   */
  private void releaseResources() {
    if (codec != null) { try { codec.release(); } catch (RuntimeException ignored) {} codec = null; }
    if (audioCodec != null) { try { audioCodec.release(); } catch (RuntimeException ignored) {} audioCodec = null; }
    if (extractor != null) { try { extractor.release(); } catch (RuntimeException ignored) {} extractor = null; }
    if (audioExtractor != null) { try { audioExtractor.release(); } catch (RuntimeException ignored) {} audioExtractor = null; }
    if (sourceFile != null) { sourceFile.delete(); sourceFile = null; }
  }

  /**
   * Dropped once closing is set, so no task can be queued after close's release task.
   */
  private void postCodecTask(Runnable task) {
    if (closing) return;
    handler.post(() -> runCodecTask(task));
  }

  /**
   * Waits up to 10 ms for one output buffer. Format changes, timeouts and other negative codes
   * return 0 without reading anything.
   */
  private int drainOutput() {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    int outIdx = codec.dequeueOutputBuffer(info, 10000);
    if (outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ||
        outIdx == MediaCodec.INFO_TRY_AGAIN_LATER) return 0;
    if (outIdx < 0) return 0;
    boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

    if (gpuMode) {
      // Zero-copy GPU path: the frame is rendered straight into the display surface.
      codec.releaseOutputBuffer(outIdx, /* render= */ true);
      lastPtsUs = info.presentationTimeUs;
      nativeOnFrameReady(self, width, height, lastPtsUs);
      // Hold ends at the first frame at or after the seek target.
      if (seekHold && (seekTargetUs == Long.MIN_VALUE ||
          info.presentationTimeUs >= seekTargetUs)) {
        seekHoldPresented = true;
      }
      if (eos) { running = false; seekHold = false; nativeOnEnded(self); return -1; }
      return 1;
    }

    // The finally block always returns the output buffer, even when copying throws. If closing the
    // image throws, the buffer is still released before the error propagates.
    Image image = null;
    try {
      image = codec.getOutputImage(outIdx);
      if (image != null) {
        int w = image.getWidth(), h = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        byte[] y = planeBytes(planes[0], w, h);
        // Planes 1 and 2 are passed as u and v at half size rounded up, e.g. 1921x1081 gives
        // 961x541.
        byte[] u = planeBytes(planes[1], (w + 1) / 2, (h + 1) / 2);
        byte[] v = planeBytes(planes[2], (w + 1) / 2, (h + 1) / 2);
        nativeOnFrame(self, y, u, v, w, h, colorStandard(), rotation, info.presentationTimeUs);
        lastPtsUs = info.presentationTimeUs;
        if (seekHold && (seekTargetUs == Long.MIN_VALUE || lastPtsUs >= seekTargetUs)) {
          seekHoldPresented = true;
        }
      }
    } finally {
      if (image != null) {
        try {
          image.close();
        } catch (Throwable closeError) {
          codec.releaseOutputBuffer(outIdx, false);
          throw closeError;
        }
      }
      codec.releaseOutputBuffer(outIdx, false);
    }
    // End of stream stops playback and notifies native code even when the buffer had no image.
    if (eos) { running = false; seekHold = false; nativeOnEnded(self); return -1; }
    return image != null ? 1 : 0;
  }

  /**
   * Packs a plane into w*h bytes, dropping row padding and interleaving. Example: rowStride 2048
   * and pixelStride 2 read row 3, column 5 from index 3*2048+10 = 6154.
   */
  private static byte[] planeBytes(Image.Plane plane, int w, int h) {
    int pixelStride = plane.getPixelStride();
    int rowStride = plane.getRowStride();
    ByteBuffer buf = plane.getBuffer();
    byte[] out = new byte[w * h];
    for (int row = 0; row < h; row++) {
      int rowBase = row * rowStride;
      for (int col = 0; col < w; col++) {
        out[row * w + col] = buf.get(rowBase + col * pixelStride);
      }
    }
    return out;
  }

  /**
   * Returns 0 only when, on Android Q or later, the output format reports a standard other than
   * BT.709. Otherwise, including on error, it returns 1.
   */
  private int colorStandard() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      try {
        MediaFormat fmt = codec.getOutputFormat();
        if (fmt.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
          return fmt.getInteger(MediaFormat.KEY_COLOR_STANDARD) != MediaFormat.COLOR_STANDARD_BT709 ? 0 : 1;
        }
      } catch (Exception ignored) {
      }
    }
    return 1;
  }

  /**
   * Copies in chunks of up to 64 KiB. An empty buffer gives an empty file. A partial file is
   * deleted on failure, and an existing file with the same name is overwritten.
   */
  private static File writeSourceBytes(long self, ByteBuffer source, String cacheDir)
      throws Exception {
    File dir = cacheDir(cacheDir);
    File file = new File(dir, "webgame-video-" + self + ".mp4");
    try (FileOutputStream out = new FileOutputStream(file)) {
      byte[] scratch = new byte[Math.min(64 * 1024, source.remaining())];
      while (source.hasRemaining()) {
        int count = Math.min(scratch.length, source.remaining());
        source.get(scratch, 0, count);
        out.write(scratch, 0, count);
      }
    } catch (Exception | Error e) {
      file.delete();
      throw e;
    }
    return file;
  }

  private static File writeSourceFd(long self, int fd, long offset, long length,
      String cacheDir) throws Exception {
    File dir = cacheDir(cacheDir);
    File file = new File(dir, "webgame-video-" + self + ".mp4");
    try (FileInputStream input = new FileInputStream("/proc/self/fd/" + fd);
        FileOutputStream out = new FileOutputStream(file)) {
      // skip may move less than asked, so it loops; a call that makes no progress fails the copy.
      long skipped = 0;
      while (skipped < offset) {
        long count = input.skip(offset - skipped);
        if (count <= 0) throw new Exception("cannot seek source descriptor");
        skipped += count;
      }
      byte[] buffer = new byte[64 * 1024];
      long remaining = length;
      // Copies exactly length bytes; if the stream ends first, remaining stays above 0 and the
      // copy fails.
      while (remaining > 0) {
        int count = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
        if (count <= 0) break;
        out.write(buffer, 0, count);
        remaining -= count;
      }
      if (remaining != 0) throw new Exception("short source descriptor read");
    } catch (Exception | Error e) {
      file.delete();
      throw e;
    }
    return file;
  }

  /**
   * Accepts an existing path or creates the missing directories; otherwise it throws.
   */
  private static File cacheDir(String preferred) throws Exception {
    File dir = new File(preferred);
    if (dir.exists() || dir.mkdirs()) return dir;
    throw new Exception("cannot create cache dir " + preferred);
  }

  /** Distinct MIME types advertised by the device's video decoders. */
  public static List<String> supportedVideoMimes() {
    // The contains check keeps the list free of duplicates, in first-seen order.
    List<String> mimes = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
      if (info.isEncoder()) continue;
      for (String type : info.getSupportedTypes()) {
        if (type.startsWith("video/") && !mimes.contains(type)) mimes.add(type);
      }
    }
    return mimes;
  }
}
