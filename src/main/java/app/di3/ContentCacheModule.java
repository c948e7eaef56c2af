/*
 * Static provider that passes the DomainChecker to DomainModule.provideDomainValidator and returns
 * the DeepLinkMovementMethod it builds, throwing NullPointerException on null.
 */
package app.di3;

import app.article.webclient.DeepLinkMovementMethod;
import app.domain.DomainChecker;
import dagger.internal.Preconditions;

public final class ContentCacheModule {
    public static DeepLinkMovementMethod provideContentCache(DomainChecker domainChecker) {
        return Preconditions.checkNotNull(DomainModule.INSTANCE.provideDomainValidator(domainChecker));
    }
}
