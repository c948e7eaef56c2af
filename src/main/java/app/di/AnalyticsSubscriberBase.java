package app.di;

import analytics.AnalyticsInjector;

import generated.GeneratedComponent;

import markers.AnalyticsComponentMarker;

public abstract class AnalyticsSubscriberBase
    implements AnalyticsInjector, AnalyticsComponentMarker, GeneratedComponent {}
