package news.di;

import inject.MappingUtils;
import inject.Provider2;

public final class ApiBaseUrlProvider implements Provider2 {
    public static String provide() {
        MantisApiModule module = MantisApiModule.INSTANCE;
        return MappingUtils.checkNotNull(module.getArticleAdDataUrl());
    }
}
