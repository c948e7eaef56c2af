/*
 * An empty interface extending Hilt's ViewWithFragmentComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public interface SubscriberComponentMarker extends ViewWithFragmentComponent {}
