package news.di;

import com.squareup.moshi.Moshi;

import inject.MappingUtils;
import inject.Provider2;

public final class MoshiProvider implements Provider2 {
    public static Moshi provide() {
        JsonModule module = JsonModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideMoshi());
    }
}
