package app.di3;

import app.article.webclient.DeepLinkMovementMethod;
import app.domain.DomainChecker;
import inject.MappingUtils;
import inject.Provider2;

public final class ContentCacheModule implements Provider2 {
    public static DeepLinkMovementMethod provideContentCache(DomainChecker domainChecker) {
        return MappingUtils.checkNotNull(DomainModule.INSTANCE.provideDeepLinkMovementMethod(domainChecker));
    }
}
