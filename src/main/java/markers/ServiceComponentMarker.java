/*
 * An empty interface extending Hilt's ActivityRetainedComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.ActivityRetainedComponent;

public interface ServiceComponentMarker extends ActivityRetainedComponent {}
