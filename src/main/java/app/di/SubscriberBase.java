/*
 * Abstract base that pairs one component marker with Hilt's generated-component marker.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import markers.SubscriberComponentMarker;

public abstract class SubscriberBase implements SubscriberComponentMarker, GeneratedComponent {}
