/*
 * Tracks a Media3 DownloadManager's download state changes and keeps a `downloading` flag and a
 * single DownloadPoller in step with them. Entering state 2 (downloading) starts a new poller.
 * Each other handled state cancels the current poller, if any, and clears the flag. The
 * constructor registers the instance as a listener, so callbacks begin once it is built.
 */
package downloads;

import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import app.player2.PlayerDependencies;

import com.google.common.collect.ImmutableList;
import com.jwplayer.api.b.a.t_2;

import account.AccountCreatedStoreFactory;

import offline.DownloadCacheKeyFactory;
import offline.DownloadScheduler;

public final class DownloadStateListener implements DownloadManager.Listener {
    private static final ImmutableList<Integer> ACTIVE_STATES = ImmutableList.of(2, 1);
    /**
     * Holds only the poller from the most recent state-2 event; it stays referenced after
     * cancellation until a later state-2 event replaces it.
     */
    public DownloadPoller completionTimer;
    private boolean downloading;
    public final RenderersFactory renderersFactory;
    public final AccountCreatedStoreFactory.AccountCreatedReducer dataSourceFactory;
    private final DownloadCacheKeyFactory cacheKeyFactory;
    public final PlayerDependencies loggerFactory;
    public final DownloadManager downloadManager;
    private final t_2 eventLogger;
    private final DownloadScheduler scheduler;

    public DownloadStateListener(
            RenderersFactory renderersFactory,
            AccountCreatedStoreFactory.AccountCreatedReducer dataSourceFactory,
            DownloadCacheKeyFactory cacheKeyFactory,
            PlayerDependencies loggerFactory,
            DownloadManager downloadManager,
            t_2 eventLogger,
            DownloadScheduler scheduler) {
        this.renderersFactory = renderersFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.cacheKeyFactory = cacheKeyFactory;
        this.loggerFactory = loggerFactory;
        this.downloadManager = downloadManager;
        this.eventLogger = eventLogger;
        this.scheduler = scheduler;
        // Registration comes after every field is assigned, so a callback arriving right away
        // finds them set.
        downloadManager.addListener(this);
    }

    @Override
    public final void onDownloadChanged(
            DownloadManager downloadManager,
            Download download,
            Exception finalException) {
        // Media3 states: 0 queued, 1 stopped, 2 downloading, 3 completed, 4 failed, 5 removing, 7
        // restarting; any other value matches no case and leaves the flag and poller unchanged.
        switch (download.state) {
            case 0:
            case 1:
                DownloadPoller timer = this.completionTimer;
                if (timer != null) {
                    timer.cancel();
                }
                this.downloading = false;
                break;
            case 2:
                this.downloading = true;
                // The previous poller is overwritten here without a cancel call, so two state-2
                // events in a row leave the first one running unless it stops itself.
                this.completionTimer = new DownloadPoller(download, null);
                this.completionTimer.start();
                break;
            case 3:
                String id = download.request.id;
                DownloadPoller timer3 = this.completionTimer;
                if (timer3 != null) {
                    timer3.cancel();
                }
                this.downloading = false;
                break;
            case 4:
            case 5:
            case 7:
                DownloadPoller timer2 = this.completionTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
                this.downloading = false;
                break;
        }
    }
}
