/*
 * Static provider that passes the DomainChecker to DomainModule.provideDomainPolicy and returns
 * the InternalLinkMovementMethod it builds, throwing NullPointerException on null.
 */
package app.di3;

import app.article.webclient.InternalLinkMovementMethod;
import app.domain.DomainChecker;
import dagger.internal.Preconditions;

public final class PageCacheModule {
    public static InternalLinkMovementMethod providePageCache(DomainChecker domainChecker) {
        return Preconditions.checkNotNull(DomainModule.INSTANCE.provideDomainPolicy(domainChecker));
    }
}
