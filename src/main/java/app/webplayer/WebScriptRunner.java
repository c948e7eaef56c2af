/*
 * Sends JavaScript to the player WebView, posting every evaluation to the main looper, after two
 * gates. Scripts that allow queuing are parked in queue.pending while ready is false. Scripts
 * carrying licensed features are dropped when the license edition denies any one of them.
 */
package app.webplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import licensestate.LicenseState;
import licensing.LicenseChecks;
import licensing.LicenseEdition;
import licensing.LicensedFeature;

public final class WebScriptRunner extends com.longtailvideo.jwplayer.f.g_2 {
    private final WebView webView;
    private final Context context;
    private final Handler mainHandler;
    public LicenseState scriptPolicy;
    boolean ready;
    public final ScriptQueue queue;

    public WebScriptRunner(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.queue = new ScriptQueue(this);
    }

    private void runScript(boolean runOnMainThread, String script) {
        this.webView.evaluateJavascript(script, null);
    }

    @Override
    public final void a(String script, boolean runOnMainThread, boolean queueIfNotReady, LicensedFeature... args) {
        if (!this.ready && queueIfNotReady) {
            this.queue.pending.add(new QueuedScript(script, runOnMainThread, args));
            return;
        }

        // Only calls that are not queued reach here, and scriptPolicy must already be set because
        // its edition is read directly. INVALID and FREE editions skip the per-feature check; for
        // any other edition, the first disallowed feature abandons the whole script.
        LicenseEdition policy = this.scriptPolicy.edition;
        if (!(policy == LicenseEdition.INVALID || policy == LicenseEdition.FREE)) {
            for (LicensedFeature arg : args) {
                if (!LicenseChecks.isAllowed(this.context, arg, policy)) {
                    return;
                }
            }
        }

        this.mainHandler.post(() -> runScript(runOnMainThread, script));
    }


}
