/*
 * Watches the main thread for stalls from a background thread and stores a stack report when it
 * finds one. The constructor registers with WatchdogConfig and sends any stored reports to Kusto,
 * clearing them from the map as they go. When the config calls onStart, the thread starts unless
 * "disableAnrHandler" is set. Each loop posts an empty Runnable to the front of the main queue and
 * sleeps five seconds. If a what-0 message is still queued after the sleep, the loop builds a
 * report from another thread's stack, hands it to saveReport under the current time in
 * milliseconds, and stops watching.
 */
package anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.android.utils.i_2;
import com.taboola.android.utils.l_2;
import com.taboola.android.utils.t_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kusto.KustoEvent;

import core.AppContextHolder;
import core.WatchdogListener;

import watchdog.WatchdogConfig;

public class AnrWatchdog extends Thread implements WatchdogListener {
    private static final String TAG = "a";
    private WatchdogConfig config;
    private final Handler mainHandler;
    /**
     * The task does nothing; it matters only as a queued message whose presence shows that the
     * main looper has not run.
     */
    private final Runnable pingTask;
    /**
     * Once set, run exits at the next loop check, and nothing in the class clears it again.
     */
    private boolean stopped = false;

    public AnrWatchdog(WatchdogConfig config) {
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pingTask = new Runnable() {
            @Override
            public void run() {
            }
        };
        this.config.addListener(this);
        // Stored reports are sent when the watchdog is built, before onStart decides whether
        // monitoring runs at all.
        this.resendStoredReports();
    }

    private boolean isCurrentThread(Thread thread) {
        return thread.getId() == Thread.currentThread().getId();
    }

    private void reportToKusto(String id, String report) {
        KustoEvent event = new KustoEvent(report, id);
        TBLKustoHandler kustoHandler = Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler();
        if (kustoHandler != null) {
            kustoHandler.sendEventToKusto(event, new HttpManager.NetworkResponse() {
                @Override
                public void onError(HttpError error) {
                    l_2.a(TAG, "TBLANRHandler | reportFailureToKusto() | Fetch failure, error: " + error);
                }

                @Override
                public void onResponse(HttpResponse response) {
                    l_2.a(TAG, "TBLANRHandler | reportSuccessToKusto() | Fetch success, response: " + response);
                }
            });
        } else {
            l_2.b(TAG, "TBLANRHandler | TBLKustoHandler is null when trying to send a report");
        }
    }

    private void saveReport(String id, String report) {
        Context ctx = AppContextHolder.getInstance().getContext();
        if (ctx != null) {
            HashMap<String, String> reportsMap = t_2.b(ctx);
            // Reports are keyed by millisecond timestamps; if the stored map already holds that
            // key, the new report is dropped instead of replacing the old one.
            if (!reportsMap.containsKey(id)) {
                reportsMap.put(String.valueOf(id), report);
                t_2.F(ctx, reportsMap);
            }
        } else {
            l_2.b(TAG, "TBLANRHandler | Failed saving report since context is null");
        }
    }

    /**
     * Each entry is handed to reportToKusto and then removed, so the map passed back to t_2.F is
     * empty. Entries go out whatever the result of the send, because the network callbacks only
     * pass messages to l_2.
     */
    private void resendStoredReports() {
        Context ctx = AppContextHolder.getInstance().getContext();
        if (ctx != null) {
            HashMap<String, String> reportsMap = t_2.b(ctx);
            Iterator<Map.Entry<String, String>> iterator = reportsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                reportToKusto(entry.getKey(), entry.getValue());
                iterator.remove();
            }
            t_2.F(ctx, reportsMap);
        } else {
            l_2.b(TAG, "TBLANRHandler | Failed sending report since context is null");
        }
    }

    private boolean isAnrHandlerEnabled() {
        return !this.config.getBoolean("disableAnrHandler", false);
    }

    @Override
    public void onStart() {
        this.config.removeListener(this);
        // The listener is removed before the check, so onStart runs at most once per registration.
        if (this.isAnrHandlerEnabled()) {
            this.start();
        }
    }

    public void stopMonitoring() {
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(this.pingTask);
        }
        this.stopped = true;
    }

    @Override
    public void onError(String message) {
        this.config.removeListener(this);
        l_2.b(TAG, message);
    }

    @Override
    public void run() {
        // Ends when the thread is interrupted or stopMonitoring sets the flag. With no Context or
        // Handler the loop ends at once.
        while (!this.isInterrupted() && !this.stopped) {
            if (this.mainHandler == null) {
                l_2.b(TAG, "Unable to proceed, mHandler is null");
                this.stopped = true;
                return;
            }
            // If the ping is still queued after the sleep, the main thread did not get to run it
            this.mainHandler.postAtFrontOfQueue(this.pingTask);
            try {
                sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is caught here, and the check below still runs for
                // this round.
                l_2.c(TAG, String.format("Unable to call thread sleep to check possible ANR, received message %s", e.getLocalizedMessage()), e);
            }
            // A Runnable posted through Handler carries what 0, so this is true while the ping, or
            // any other what-0 message, has not been run.
            if (this.mainHandler.hasMessages(0)) {
                StringBuilder anrStackBuilder = new StringBuilder();
                l_2.b(TAG, "ANR Occurred");
                Set<Thread> threads = Thread.getAllStackTraces().keySet();
                for (Thread t : threads) {
                    for (StackTraceElement element : t.getStackTrace()) {
                        anrStackBuilder.append(element.getClassName());
                        anrStackBuilder.append(element.getMethodName());
                        anrStackBuilder.append(element.getLineNumber());
                    }
                    // The builder is reset for each thread that fails the i_2.a check, so the
                    // saved report holds only the first matching thread's frames. The watchdog
                    // thread itself is skipped.
                    if (i_2.a(anrStackBuilder.toString()) && !isCurrentThread(t)) {
                        saveReport(String.valueOf(System.currentTimeMillis()), anrStackBuilder.toString());
                        break;
                    } else {
                        anrStackBuilder.setLength(0);
                    }
                }
                // Watching ends after the first detected stall, even when no thread's stack was
                // saved.
                this.stopped = true;
            }
        }
    }


}
