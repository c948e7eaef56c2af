package app.pip;

import android.app.Activity;

/**
 * Host of picture-in-picture behavior.
 */
public interface PipHost {

    /* Returns true if PiP is available on this host*/
    boolean isPipAvailable();

    /** Attaches this handler to an activity. */
    void attachToActivity(Activity aactivity, androidx.appcompat.app.ActionBar controller) ;
}
