package news.di;

import inject.MappingUtils;
import inject.Provider2;

import json.JsonConfig;

public final class JsonConfigProvider implements Provider2 {
    public static JsonConfig provide() {
        JsonModule module = JsonModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideDefault());
    }
}
