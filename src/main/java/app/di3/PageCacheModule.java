package app.di3;

import app.article.webclient.InternalLinkMovementMethod;
import app.domain.DomainChecker;
import inject.MappingUtils;
import inject.Provider2;

public final class PageCacheModule implements Provider2 {
    public static InternalLinkMovementMethod providePageCache(DomainChecker domainChecker) {
        return MappingUtils.checkNotNull(DomainModule.INSTANCE.provideInternalLinkMovementMethod(domainChecker));
    }
}
