package app.di3;

import articledetail.ArticleDetailIdling;
import inject.MappingUtils;
import inject.Provider2;

public final class SubscriptionModule implements Provider2 {
    public static ArticleDetailIdling provideSubscription() {
        return MappingUtils.checkNotNull(ConsentModule.INSTANCE.provideArticleDetailIdling());
    }
}
