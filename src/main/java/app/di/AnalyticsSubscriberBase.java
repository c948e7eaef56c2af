/*
 * Abstract base that joins the analytics injector and marker interfaces with Hilt's
 * generated-component marker.
 */
package app.di;

import analytics.AnalyticsInjector;

import dagger.hilt.internal.GeneratedComponent;

import markers.AnalyticsComponentMarker;

public abstract class AnalyticsSubscriberBase
    implements AnalyticsInjector, AnalyticsComponentMarker, GeneratedComponent {}
