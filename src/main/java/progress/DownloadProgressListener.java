package progress;

/** Hears a running download's progress, as its poller reads it. */
public interface DownloadProgressListener {
}
