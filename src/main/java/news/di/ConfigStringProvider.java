package news.di;

import config.FlavorConfig;

import inject.MappingUtils;
import inject.Provider2;

public final class ConfigStringProvider implements Provider2 {
    public static String provide(FlavorConfig flavorConfig) {
        ConfigModule module = ConfigModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideConfigUrl(flavorConfig));
    }
}
