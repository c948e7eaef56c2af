/*
 * Static provider returning an ArticleDetailIdling from ConsentModule.provideConsentSource; a null
 * result throws NullPointerException.
 */
package app.di3;

import articledetail.ArticleDetailIdling;
import dagger.internal.Preconditions;

public final class SubscriptionModule {
    public static ArticleDetailIdling provideSubscription() {
        return Preconditions.checkNotNull(ConsentModule.INSTANCE.provideConsentSource());
    }
}
