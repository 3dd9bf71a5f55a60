// Replacement for ProgressManager's ProgressInfo: how far one request's body has gone.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long id;
    private final long currentBytes;
    private final long contentLength;
    private final long speed;

    public ProgressInfo(long id, long currentBytes, long contentLength, long speed) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
    }

    /** Grows with each new request. */
    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    /** Bytes per second since the last report. */
    public long getSpeed() {
        return speed;
    }

    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) (currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return contentLength > 0 && currentBytes >= contentLength;
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength="
                + contentLength + ", speed=" + speed + "}";
    }
}
