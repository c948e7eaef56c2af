/*
 * Supplies a DateFormatter built for the given Context by the shared TeaserDateFormatterFactory
 * instance; a null result makes checkNotNull throw NullPointerException instead of returning.
 */
package app.teaser.factory;

import android.content.Context;

import dateformat.DateFormatter;

import dagger.internal.Preconditions;

public final class PodcastDownloaderProvider {
    public static DateFormatter provide(Context context) {
        TeaserDateFormatterFactory instance = TeaserDateFormatterFactory.INSTANCE;
        return Preconditions.checkNotNull(instance.createDateFormatter(context));
    }
}
