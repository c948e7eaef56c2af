/*
 * Supplies a ConfettiConfigProvider by calling create on the shared ArticleFactory instance,
 * throwing NullPointerException if it yields null.
 */
package app.teaser.factory;

import app.resources2.ConfettiConfigProvider;

import dagger.internal.Preconditions;

public final class PlayerProvider {
    public static ConfettiConfigProvider provide() {
        ArticleFactory instance = ArticleFactory.INSTANCE;
        return Preconditions.checkNotNull(instance.create());
    }
}
