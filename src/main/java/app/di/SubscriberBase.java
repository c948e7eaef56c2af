package app.di;

import generated.GeneratedComponent;

import markers.SubscriberComponentMarker;

public abstract class SubscriberBase implements SubscriberComponentMarker, GeneratedComponent {}
