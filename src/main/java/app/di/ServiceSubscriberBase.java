/*
 * Abstract base that joins the service component marker and the service manager and
 * retained-manager entry points with Hilt's generated-component marker.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import managers.RetainedManagers;
import managers.ServiceManagers;

import markers.ServiceComponentMarker;

public abstract class ServiceSubscriberBase
    implements ServiceComponentMarker,
        ServiceManagers.ServiceManagerEntryPoint,
        RetainedManagers.ServiceRetainedEntryPoint,
        GeneratedComponent {}
