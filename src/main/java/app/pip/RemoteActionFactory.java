/*
 * Wraps the platform RemoteAction constructor so callers get a new action from an icon, title,
 * description and pending intent.
 */
package app.pip;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * RemoteActionFactory - creates {@link RemoteAction} instances.
 */
public final class RemoteActionFactory {
    public static RemoteAction createRemoteAction(Icon icon,
                                                           CharSequence title,
                                                           CharSequence contentDescription,
                                                           PendingIntent pendingIntent) {
        // Arguments pass through unchecked, so null handling is left to the constructor.
        return new RemoteAction(icon, title, contentDescription, pendingIntent);
    }
}
