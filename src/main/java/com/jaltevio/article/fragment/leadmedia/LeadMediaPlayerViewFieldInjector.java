/*
 * Single static setter that assigns an InternalLinkMovementMethod to a ContentLeadMediaView's
 * localLinkMovementMethod field.
 */
package com.jaltevio.article.fragment.leadmedia;

import app.article.webclient.InternalLinkMovementMethod;

public final class LeadMediaPlayerViewFieldInjector {
  public static void setLinkMovementMethodCompat(ContentLeadMediaView instance,
      InternalLinkMovementMethod linkMovementMethod) {
    instance.localLinkMovementMethod = linkMovementMethod;
  }
}
