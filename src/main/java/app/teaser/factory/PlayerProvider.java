package app.teaser.factory;

import app.resources2.ConfettiConfigProvider;

import inject.MappingUtils;
import inject.Provider2;

public final class PlayerProvider implements Provider2 {
    public static ConfettiConfigProvider provide() {
        ArticleFactory instance = ArticleFactory.instance;
        return MappingUtils.checkNotNull(instance.create());
    }
}
