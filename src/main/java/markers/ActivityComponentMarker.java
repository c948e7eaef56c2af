/*
 * An empty interface extending Hilt's ActivityComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentMarker extends ActivityComponent {}
