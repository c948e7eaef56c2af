/*
 * An empty interface extending Hilt's ServiceComponent, adding no members.
 */
package markers;

import dagger.hilt.android.components.ServiceComponent;

public interface AnalyticsComponentMarker extends ServiceComponent {}
