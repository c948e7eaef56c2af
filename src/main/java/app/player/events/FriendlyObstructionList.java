package app.player.events;

import app.ui.AdObstruction;

import com.jwplayer.pub.api.FriendlyAdObstructions;

import java.util.ArrayList;
import java.util.List;

public final class FriendlyObstructionList implements FriendlyAdObstructions {
    private List<AdObstruction> obstructions = new ArrayList<>();

    /**
     * @return the list of obstructions that are being managed through the interface
     */
    @Override
    public final List<AdObstruction> a() {
        return this.obstructions;
    }
}
