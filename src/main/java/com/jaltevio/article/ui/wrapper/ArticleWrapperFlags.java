/*
 * Feature switch whose isEnabled check always returns true.
 */
package com.jaltevio.article.ui.wrapper;

public final class ArticleWrapperFlags {
  public static boolean isEnabled() {
    return true;
  }
}
