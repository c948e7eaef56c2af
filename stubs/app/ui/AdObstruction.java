// Stand-in for JW Player SDK's FriendlyObstruction: a view over the player that ad viewability measurement ignores.
package app.ui;

import android.view.View;

public final class AdObstruction {
    public final View view;
    public final String reason;

    public AdObstruction(View view, String reason) {
        this.view = view;
        this.reason = reason;
    }
}
