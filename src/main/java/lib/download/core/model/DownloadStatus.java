package lib.download.core.model;

/**
 * Where a download stands: bytes so far of the total (0 when the server gives no length).
 */
public class DownloadStatus {

    public final long downloadSize;
    public final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        // Prints for example DownloadStatus(1000/5000) or Succeed(5000/5000).
        return getClass().getSimpleName() + "(" + downloadSize + "/" + totalSize + ")";
    }

    /** The whole file is saved. */
    public static class Succeed extends DownloadStatus {
        public Succeed(long size) {
            // Both sizes are the bytes written, not the length the server announced.
            super(size, size);
        }
    }
}
