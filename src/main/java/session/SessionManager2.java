package session;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.l_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.ArrayList;

/**
 * Holds the session used for sending events.
 * Caches the TBLSessionInfo received from the server and queues listeners
 * while a session request is in progress.
 */
public class SessionManager2 {

    /***
     * The TBLSessionInfo that holds session information THIS is the actual cache
     */
    private TBLSessionInfo session;

    /***
     * Holds the networkManager that will be used for requesting the session
     */
    private TBLNetworkManager networkManager;
    /***
     * Callbacks for asynchronous get session request
     */
    public ArrayList<SessionListener> listeners;
    private boolean fetching;
    private static final String TAG = "b";

    /***
     * Constructor get the TBLNetworkManager for making network calls
     * @param networkManager
     */
    public SessionManager2(TBLNetworkManager networkManager) {
        this.networkManager = networkManager;
        this.listeners = new ArrayList<>();
        fetching = false;
    }

    /***
     * Request the session from the server
     * @param session_callback registered to be called once a valid session arrives
     */
    private void fetchSessionFromServer(final TBLPublisherInfo publisherInfo, final SessionListener session_callback) {
        listeners.add(session_callback);

        if (fetching) {
            l_2.a(TAG, "getSessionFromServer | Currently downloading, adding listener.");
        } else {
            l_2.a(TAG, "getSessionFromServer | Fetching session info from server...");
            fetching = true;
            networkManager.getEventsManagerHandler().getSessionInfo(
                    publisherInfo,
                    new HttpManager.NetworkResponse() {
                        @Override
                        public void onError(HttpError error) {
                            l_2.b(TAG, "getSessionFromServer | Error retrieving sessionInfo, cannot currently send events. Error: " + error.toString());
                            fetching = false;
                        }

                        @Override
                        public void onResponse(HttpResponse response) {
                            l_2.a(TAG, "getSessionFromServer | got session!");
                            TBLSessionInfo session_info = new TBLSessionInfo(response.mMessage);
                            if (session_info.isValid()) {
                                l_2.a(TAG, "getSessionFromServer | New server session valid.");
                                session = session_info;
                                for (SessionListener callback : listeners) {
                                    callback.onSessionReceived(session);
                                }
                                listeners.clear();
                            } else {
                                l_2.b(TAG, "getSessionFromServer | Session invalid, not sending events.");
                            }
                            fetching = false;
                        }
                    }
            );
        }
    }

    /***
     * Delivers a valid session to the callback: the caller's, the cached one, or one fetched from the server
     * @param getSession_callback will be called upon success
     */
    public synchronized void getSession(final TBLPublisherInfo publisherInfo, TBLSessionInfo maybe_session, final SessionListener getSession_callback) {
        // prefer the caller's session, then the cached one, else fetch a new one
        if (maybe_session != null && maybe_session.isValid()) {
            l_2.a(TAG, "getSession | Using calling session info in memory.");
            getSession_callback.onSessionReceived(maybe_session);
            return;
        } else if (session != null && session.isValid()) {
            l_2.a(TAG, "getSession | Using downloaded session info (existing session in memory).");
            getSession_callback.onSessionReceived(session);
            return;
        } else {
            fetchSessionFromServer(publisherInfo, getSession_callback);
        }
    }
}
