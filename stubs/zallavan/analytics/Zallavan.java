// Stand-in for the Zallavan (Dotmetrics) media SDK's entry point (SDK part not in the sources): open sessions and the media records they save.
package zallavan.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Zallavan {
    private static final List<ZallavanMediaSession> sessions = new ArrayList<>();
    private static final List<Map<String, String>> savedMedia = Collections.synchronizedList(new ArrayList<>());
    private static final Executor background = Executors.newSingleThreadExecutor();

    private Zallavan() {
    }

    public static synchronized ZallavanMediaSession openMediaSession() {
        ZallavanMediaSession session = ZallavanMediaSession.openNewSession();
        sessions.add(session);
        return session;
    }

    static synchronized void removeMediaSession(ZallavanMediaSession session) {
        sessions.remove(session);
    }

    public static synchronized List<ZallavanMediaSession> getOpenSessions() {
        return new ArrayList<>(sessions);
    }

    public static synchronized void saveState() {
        for (ZallavanMediaSession session : sessions) {
            session.saveCurrentState();
        }
    }

    static void saveMediaData(Map<String, String> parameters) {
        savedMedia.add(new HashMap<>(parameters));
    }

    static void saveMediaDataAsync(Map<String, String> parameters) {
        Map<String, String> copy = new HashMap<>(parameters);
        background.execute(() -> savedMedia.add(copy));
    }

    public static List<Map<String, String>> getSavedMedia() {
        return new ArrayList<>(savedMedia);
    }
}
