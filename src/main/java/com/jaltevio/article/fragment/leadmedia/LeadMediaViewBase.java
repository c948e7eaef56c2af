/*
 * Base for ArticleLeadMediaView subclasses that injects itself once when constructed outside edit
 * mode. injectFragment casts the component from the lazily made ViewComponentManager to
 * LeadMediaViewInjector and passes this view as an OpinionLeadMediaView, so the concrete view must
 * be one.
 */
package com.jaltevio.article.fragment.leadmedia;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.article.webclient.InternalLinkMovementMethod;

public abstract class LeadMediaViewBase extends ArticleLeadMediaView implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  LeadMediaViewBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // This runs inside the superclass constructor, before subclass field initializers, which would
    // overwrite any injected field they also assign.
    if (!isInEditMode()) {
      injectFragment();
    }
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((LeadMediaViewInjector) generatedComponent()).inject((OpinionLeadMediaView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Re-declared abstract here, so every concrete subclass must return an
   * InternalLinkMovementMethod.
   */
  @Override
  public abstract InternalLinkMovementMethod getLinkMovementMethod();
}
