/*
 * Abstract base that pairs the zone component marker and the zone factory entry point with Hilt's
 * generated-component marker.
 */
package app.di;

import entrypoints.ScopedEntryPoints;

import dagger.hilt.internal.GeneratedComponent;

import markers.ZoneComponentMarker;

public abstract class ZoneSubscriberBase
    implements ZoneComponentMarker, ScopedEntryPoints.ZoneFactoryEntryPoint, GeneratedComponent {}
