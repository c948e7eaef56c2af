/*
 * Obtains the BookmarksDatabase for a Context from the shared DatabaseModule and throws
 * NullPointerException rather than returning null.
 */
package news.di;

import android.content.Context;

import com.jaltevio.data.news.room.BookmarksDatabase;

import dagger.internal.Preconditions;

public final class BookmarksDatabaseProvider {
    public static BookmarksDatabase provide(Context context) {
        DatabaseModule module = DatabaseModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideBookmarksDatabase(context));
    }
}
