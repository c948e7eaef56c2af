/*
 * Supplies the default Gson JsonParser from the shared JsonModule, throwing NullPointerException
 * if it is null.
 */
package news.di;

import dagger.internal.Preconditions;

import com.google.gson.JsonParser;

public final class JsonConfigProvider {
    public static JsonParser provide() {
        JsonModule module = JsonModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideDefault());
    }
}
