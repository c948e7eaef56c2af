/*
 * Stores the Provider itself, not a CommentsDataModel, so the fragment obtains instances later
 * through get(), and whether those are shared depends on the binding's scope.
 */
package com.jaltevio.articlecomments.ui;

import feedback.CommentsDataModel;
import javax.inject.Provider;

public final class ArticleCommentsFieldInjector {
  public static void setCommentsProvider(ArticleCommentsFragment instance,
      Provider<CommentsDataModel> commentsProvider) {
    instance.commentsFeedbackHandler = commentsProvider;
  }
}
