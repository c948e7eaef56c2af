/*
 * An empty interface extending Hilt's ViewModelComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.ViewModelComponent;

public interface ZoneComponentMarker extends ViewModelComponent {}
