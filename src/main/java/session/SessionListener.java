/*
 * Single-method callback that hands its implementer a TBLSessionInfo.
 */
package session;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;

public interface SessionListener {
    void onSessionReceived(TBLSessionInfo session);
}
