/*
 * Bundles three collaborators that are passed in together into one holder of final references; the
 * constructor only stores them and checks none for null.
 */
package app.player2;

import androidx.media3.exoplayer.RenderersFactory;

import app.account.AccountCreatedStoreFactory;
import app.player.PlayerSettings;

public final class PlayerDependencies {

    public final AccountCreatedStoreFactory.AccountCreatedReducer mediaConfig;
    public final RenderersFactory renderersFactory;
    /**
     * Unlike the other two fields, this one is package-private, so only code in app.player2 can
     * read it.
     */
    final PlayerSettings playerSettings;

    public PlayerDependencies(
        AccountCreatedStoreFactory.AccountCreatedReducer mediaConfig,
        RenderersFactory renderersFactory,
        PlayerSettings playerSettings
    ) {
        this.mediaConfig = mediaConfig;
        this.renderersFactory = renderersFactory;
        this.playerSettings = playerSettings;
    }
}
