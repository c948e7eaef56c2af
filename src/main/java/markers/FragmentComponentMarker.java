/*
 * An empty interface extending Hilt's FragmentComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentMarker extends FragmentComponent {}
