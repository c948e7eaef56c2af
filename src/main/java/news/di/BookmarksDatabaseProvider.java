package news.di;

import android.content.Context;

import com.jaltevio.data.news.room.BookmarksDatabase;

import inject.MappingUtils;
import inject.Provider2;

public final class BookmarksDatabaseProvider implements Provider2 {
    public static BookmarksDatabase provide(Context context) {
        DatabaseModule module = DatabaseModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideBookmarksDatabase(context));
    }
}
