/*
 * Wraps a Download in a CountDownTimer set to tick every 500 ms for an effectively unbounded time,
 * yet it stops on its first tick.
 */
package downloads;

import android.os.CountDownTimer;

import androidx.media3.exoplayer.offline.Download;

import progress.DownloadProgressListener;

public final class DownloadPoller extends CountDownTimer {
    private Download download;

    public DownloadPoller(Download download, DownloadProgressListener listener) {
        super(Long.MAX_VALUE, 500L);
        this.download = download;
    }

    @Override
    public final void onFinish() {
        this.download = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Cancelling here makes the first tick the last one, after which the Download reference is
        // dropped.
        cancel();
        this.download = null;
    }
}
