/*
 * Builds the data-layer objects by hand. provideDatabaseHelper creates the MirrorDatabaseHelper,
 * and the other two factories wrap that helper into a SQL-backed TopicRepository and an
 * AuthorDatabaseSource, so the helper has to exist before either is built.
 */
package app.di2

import android.content.Context
import author.AuthorDatabaseSource
import author.AuthorSource
import app.domain.PreferenceWriter
import app.mirror.MirrorDatabaseHelper
import app.topics.TopicRepository

object DataModule {

    fun provideEngagementDao(
        databaseHelper: MirrorDatabaseHelper,
    ): TopicRepository {
        return TopicRepository.SqlTopicRepository(databaseHelper)
    }

    fun provideArticleCache(
        databaseHelper: MirrorDatabaseHelper
    ): AuthorSource {
        return AuthorDatabaseSource(databaseHelper)
    }

    fun provideDatabaseHelper(
        context: Context,
        crashlyticsLogger: PreferenceWriter
    ): MirrorDatabaseHelper {
        // Each call constructs a new helper, so the repository and the source share one only when
        // both are given the same instance.
        return MirrorDatabaseHelper(context, crashlyticsLogger)
    }
}
