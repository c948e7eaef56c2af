package zallavan.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Zallavan Media Session Management<br>
 * Manages open sessions for media tracking.<br>
 * Close the session or close individual items in the session to release memory<br>
 * Stability status: Stable
 */
public class ZallavanMediaSession {

    private final List<ZallavanMediaItem> mediaItems = new ArrayList<>();

    private final List<IZallavanMediaPlayer> mediaPlayers = new ArrayList<>();

    private ZallavanMediaSession() {

    }

    static ZallavanMediaSession openNewSession(){
        return new ZallavanMediaSession();
    }

    /**
     * Adds a ZallavanMediaItem tracking instance to the current media session.<br>
     * Keep reference to track calls about events.<br>
     * Session is automatically closed on client object destroy.<br>
     *
     * @param  mediaItem new ZallavanMediaItem tracking instance.
     *
     * Stability status: Stable
     */
    public void addMediaItem(ZallavanMediaItem mediaItem) {
        mediaItems.add(mediaItem);
    }

    public void attachPlayer(IZallavanMediaPlayer player){
        mediaPlayers.add(player);
    }

    /**
     * Close media session.<br>
     * Call in activity's onStop() method.<br>
     * Stability status: Stable
     */
    public void close() {
        for(ZallavanMediaItem i : mediaItems){
            i.close();
        }
        mediaItems.clear();

        for(IZallavanMediaPlayer p : mediaPlayers){
            p.close();
        }
        mediaPlayers.clear();

        Zallavan.removeMediaSession(this);
    }

    void saveCurrentState() {
        for(ZallavanMediaItem i : mediaItems){
            i.saveCurrentState();
        }

        for(IZallavanMediaPlayer p : mediaPlayers){
            p.saveCurrentState();
        }
    }

}
