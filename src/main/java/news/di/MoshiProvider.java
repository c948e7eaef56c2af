/*
 * Supplies the Moshi instance built by the shared JsonModule, and it never returns null.
 */
package news.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

public final class MoshiProvider {
    public static Moshi provide() {
        JsonModule module = JsonModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideMoshi());
    }
}
