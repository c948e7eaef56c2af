/*
 * Configures and opens the app's Realm database. provideRealmConfiguration fixes the schema as 49
 * object classes at schema version 20, with AppRealmMigration attached. provideRealm opens a Realm
 * from whatever configuration it is given, so the configuration must be built first. Config,
 * topic, article, content, Twitter, podcast, puzzle and saved-article objects all live in this one
 * realm.
 */
package news.di

import android.content.Context
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.AdsDbo
import com.jaltevio.data.news.db.config.ApiUrlsDbo
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.CapabilitiesDbo
import com.jaltevio.data.news.db.config.CommercialDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.FeatureTabsDbo
import com.jaltevio.data.news.db.config.FeatureUrlsDbo
import com.jaltevio.data.news.db.config.FeedbackDbo
import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.config.HomeConfigTopicsDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.db.config.OnboardingDbo
import com.jaltevio.data.news.db.config.PremiumDbo
import com.jaltevio.data.news.db.config.RegistrationDbo
import com.jaltevio.data.news.db.config.SocialDbo
import com.jaltevio.data.news.db.config.TopicConfigDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.EmbeddedContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.db.content.InstagramContentDbo
import com.jaltevio.data.news.db.content.LiveEventContentDbo
import com.jaltevio.data.news.db.content.ParagraphContentDbo
import com.jaltevio.data.news.db.content.PodcastContentDbo
import com.jaltevio.data.news.db.content.VideoContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterAuthorDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterHashTagDbo
import com.jaltevio.data.news.db.content.twitter.TwitterMentionDbo
import com.jaltevio.data.news.db.content.twitter.TwitterUrlDbo
import com.jaltevio.data.news.db.mantis.MantisDbo
import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.db.podcast.PodcastDbo
import com.jaltevio.data.news.db.puzzle.PuzzleDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.db.topic.LatestNewsTopicDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.db.topic.PuzzleTopicDbo
import com.jaltevio.data.news.db.updates.UpdatesDbo
import app.database.AppRealmMigration
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

public object RealmModule {
   /**
    * Realm.open returns a new Realm for each call, and the receiver owns it and must close it. Any
    * failure in the migration surfaces here as an exception from open.
    */
   public fun provideRealm(realmConfiguration: RealmConfiguration): Realm {
      return Realm.open(realmConfiguration)
   }

   /**
    * Only the listed classes belong to the schema. Nested classes such as
    * ApiUrlsDbo.ActualApiUrlsDbo, FeatureTabsDbo.FeatureDbo and
    * CommercialDbo.AdvertisingFeatureDbo are listed on their own. An object type left out of the
    * set cannot be stored or queried in this realm.
    */
   public fun provideRealmConfiguration(context: Context): RealmConfiguration {
      // Changing this class set, or any class's fields, requires raising schemaVersion above 20
      // and handling that step in AppRealmMigration; the migration runs only when the file on disk
      // has a lower version than the configured one.
      return RealmConfiguration.Builder(
            setOf(
               AppConfigDbo::class, AdsDbo::class, ApiUrlsDbo::class, ApiUrlsDbo.ActualApiUrlsDbo::class, CapabilitiesDbo::class, FeatureTabsDbo::class, FeatureTabsDbo.FeatureDbo::class, FeatureUrlsDbo::class, FeedbackDbo::class, MetaDbo::class,
               PremiumDbo::class, RegistrationDbo::class, OnboardingDbo::class, SocialDbo::class, HomeConfigDbo::class, HomeConfigItemDbo::class, HomeConfigTopicsDbo::class, TopicConfigDbo::class, ConfigTopicDbo::class, PodcastDbo::class,
               PodcastDataDbo::class, EpisodeDbo::class, NewsTopicDbo::class, LatestNewsTopicDbo::class, PuzzleTopicDbo::class, ArticleDbo::class, TagDbo::class, AuthorDbo::class, CommercialDbo::class, CommercialDbo.AdvertisingFeatureDbo::class,
               ContentDbo::class, ParagraphContentDbo::class, ImageContentDbo::class, InstagramContentDbo::class, FactboxContentDbo::class, EmbeddedContentDbo::class, GalleryContentDbo::class, PodcastContentDbo::class, LiveEventContentDbo::class, VideoContentDbo::class,
               TwitterContentDbo::class, TwitterAuthorDbo::class, TwitterMentionDbo::class, TwitterUrlDbo::class, TwitterHashTagDbo::class, SavedArticlesDbo::class, MantisDbo::class, PuzzleDbo::class, UpdatesDbo::class
            )
         )
         .schemaVersion(20L)
         .migration(AppRealmMigration(context))
         .build()
   }
}
