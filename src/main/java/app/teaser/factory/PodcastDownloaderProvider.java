package app.teaser.factory;

import android.content.Context;

import dates.DateFormatter;

import inject.MappingUtils;
import inject.Provider2;

public final class PodcastDownloaderProvider implements Provider2 {
    public static DateFormatter provide(Context context) {
        TeaserDateFormatterFactory instance = TeaserDateFormatterFactory.instance;
        return MappingUtils.checkNotNull(instance.createDateFormatter(context));
    }
}
