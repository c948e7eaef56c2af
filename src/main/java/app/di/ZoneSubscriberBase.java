package app.di;

import entrypoints.ScopedEntryPoints;

import generated.GeneratedComponent;

import markers.ZoneComponentMarker;

public abstract class ZoneSubscriberBase
    implements ZoneComponentMarker, ScopedEntryPoints.ZoneFactoryEntryPoint, GeneratedComponent {}
