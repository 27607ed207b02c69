// Stand-in for the progress callback of the image loading library that the code holds under avg.listener (also
// avg.callback, avg.gs, avg.progress): told the bytes read so far, the total length and whether the download is
// done.
package avg.listener;

public interface CallbackHolder {
    void progress(long bytesRead, long contentLength, boolean done);
}
