/*
 * Declares the single call a component uses to fill an ExternalLinkActivity's dependencies.
 */
package com.jaltevio.main.ui.external;

public interface ExternalLinkActivityInjector {
    void inject(ExternalLinkActivity externalLinkActivity);
}
