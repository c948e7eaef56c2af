/*
 * Simulates an update across two starts. The first start runs with the migration flag off, so the
 * feed fills Realm with articles. Then two old bookmarks are written, one for the signed-in reader
 * and one for another user, along with an old mirror database. A second start with the flag on
 * must turn only the reader's bookmark into a saved article and delete the mirror file.
 */
package com.jaltevio.savedarticles

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.storage.UserInfoStore
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import kotlinx.coroutines.runBlocking
import news.di.BookmarksDatabaseProvider
import news.di.RealmModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** An update from the old app: its bookmarks (Room) become the signed-in reader's saved articles on the next start. */
@RunWith(RobolectricTestRunner::class)
class BookmarksMigrationTest {
    @get:Rule
    val news = NewsApp()

    private val realm by lazy { RealmModule.provideRealm(RealmModule.provideRealmConfiguration(news.app)) }

    @Test
    fun theReadersOldBookmarksBecomeSavedArticlesAndTheOldDatabaseGoes() {
        runBlocking { UserInfoStore(news.app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true)) }
        // commit writes synchronously, so the flag is stored before the activity reads it.
        migrationPrefs().edit().putBoolean("should_migrate_data", false).commit()
        val first = news.startMain()
        news.awaitFragment<HomeFeedFragment>(first)
        val stored = news.await("two stored articles") {
            // distinct because one article can be stored more than once; two different ids are
            // needed for the two bookmarks.
            realm.query(ArticleDbo::class).find().map { it.articleId }.distinct().takeIf { it.size >= 2 }
        }
        first.finish()

        val bookmarks = BookmarksDatabaseProvider.provide(news.app)
        bookmarks.openHelper.writableDatabase.execSQL(
            "INSERT INTO bookmarks (article_id, type, user_id) VALUES ('${stored[0]}', 0, 'reader-1'), ('${stored[1]}', 0, 'someone-else')",
        )
        bookmarks.close()
        // Created with the author, tag and topic tables; the second start is expected to remove
        // this file, which the wait below checks.
        val mirror = news.app.getDatabasePath("MirrorDatabase.db")
        SQLiteDatabase.openOrCreateDatabase(mirror, null).use { db ->
            db.execSQL("CREATE TABLE author_table (author_id TEXT, author_followed INTEGER)")
            db.execSQL("CREATE TABLE tag_table (tag_id TEXT, tag_followed INTEGER)")
            db.execSQL("CREATE TABLE topic_table (topic_key TEXT, topic_selected INTEGER)")
        }
        migrationPrefs().edit().putBoolean("should_migrate_data", true).commit()

        news.awaitFragment<HomeFeedFragment>(news.startMain())
        news.await("the old database deleted") { true.takeIf { !mirror.exists() } }
        val saved = realm.query(SavedArticlesDbo::class).find().map { it.userId to it.articleDbo?.articleId }
        // A single pair: the other user's bookmark must not become a saved article for this
        // reader, and the reader's must appear once.
        assertEquals(listOf("reader-1" to stored[0]), saved)
    }

    private fun migrationPrefs() = news.app.getSharedPreferences("migration_preferences", Context.MODE_PRIVATE)
}
