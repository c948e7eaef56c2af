package com.jaltevio.articlecomments.ui;

import comments.CommentsDataModel;
import sy.a_2;

public final class ArticleCommentsFieldInjector {
  public static void setCommentsProvider(ArticleCommentsFragment instance,
      a_2<CommentsDataModel> commentsProvider) {
    instance.commentsFeedbackHandler = commentsProvider;
  }
}
