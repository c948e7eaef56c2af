package player;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/** The mini player's card in the main layout, which holds the player fragment. */
public final class MiniPlayerBinding {
    public final MaterialCardView mcvMiniPlayer;

    private MiniPlayerBinding(MaterialCardView mcvMiniPlayer) {
        this.mcvMiniPlayer = mcvMiniPlayer;
    }

    public MaterialCardView getRoot() {
        return mcvMiniPlayer;
    }

    public static MiniPlayerBinding bind(View view) {
        return new MiniPlayerBinding((MaterialCardView) view);
    }
}
