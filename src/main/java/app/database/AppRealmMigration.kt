/*
 * Migrates stored Realm data as an automatic schema migration. migrate runs fixed steps in order.
 * It numbers selected topics, authors and tags through orderIndex, gives five content types new
 * ids, negates author ids that equal their name's positive hash code, and, when c().y() is below
 * 15, sets the default tag's name. Each step walks one object type with
 * migrationContext.enumerate, takes its input from the old object pre, writes to post, and does
 * nothing when post is null.
 */
package app.database

import android.content.Context
import locator.ServiceLocator
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.realm.kotlin.migration.AutomaticSchemaMigration
import kotlin.jvm.internal.Ref
import org.mongodb.kbson.BsonObjectId

/**
 * A migration to run for opening older versions of Realm.
 */
public class AppRealmMigration(private val context: Context) : AutomaticSchemaMigration {
    /**
     * AuthorDbo is walked twice, first for orderIndex and then for authorId; both steps take their
     * inputs only from pre.
     */
    override fun migrate(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        assignOrderIndexes(migrationContext)
        registerContentMigrations(migrationContext)
        noOpStep1()
        noOpStep2()
        noOpStep3()
        noOpStep4()
        noOpStep5()
        migrateAuthorContent(migrationContext)
        noOpStep6()
        noOpStep7()
        noOpStep8()
        noOpStep9()
        migrateTagDefaultName(migrationContext)
        noOpStep10()
        noOpStep11()
        noOpStep12()
        noOpStep13()
        noOpStep14()
    }

    // steps without data changes
    private fun noOpStep1() {}
    private fun noOpStep2() {}
    private fun noOpStep3() {}
    private fun noOpStep4() {}
    private fun noOpStep5() {}

    private fun noOpStep6() {}
    private fun noOpStep7() {}
    private fun noOpStep8() {}
    private fun noOpStep9() {}

    private fun noOpStep10() {}
    private fun noOpStep11() {}
    private fun noOpStep12() {}
    private fun noOpStep13() {}
    private fun noOpStep14() {}

    /**
     * initializes order index on configuration-based content requirements
     */
    private fun assignOrderIndexes(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        // One counter is shared by all three enumerations and set to -1 only once, so numbering
        // continues across types. For example, two selected topics get 0 and 1, and the first
        // selected author then gets 2.
        val counter = Ref.LongRef()

        counter.element = -1
        migrationContext.enumerate("ConfigTopicDbo") { pre, post ->
            assignConfigTopicOrderIndex(counter, pre, post)
        }

        migrationContext.enumerate("AuthorDbo") { pre, post ->
            assignAuthorOrderIndex(counter, pre, post)
        }

        migrationContext.enumerate("TagDbo") { pre, post ->
            assignTagOrderIndex(counter, pre, post)
        }
    }

    /**
     * When post is null nothing is written and the counter does not advance.
     */
    private fun assignConfigTopicOrderIndex(
        counter: Ref.LongRef,
        pre: DynamicRealmObject,
        post: DynamicMutableRealmObject?,
    ) {
        if (post != null) {
            post.set(
                "orderIndex",
                if (pre.r("isSelected", Boolean::class)) {
                    // The increment runs as its own statement, so the value stored is the
                    // incremented one: starting from -1, the first selected object gets 0.
                    // Unselected objects always get -1.
                    counter.element++
                    counter.element
                } else {
                    -1L
                },
            )
        }
    }

    /**
     * Uses the same rule as the topic version and continues the shared counter.
     */
    private fun assignAuthorOrderIndex(
        counter: Ref.LongRef,
        pre: DynamicRealmObject,
        post: DynamicMutableRealmObject?,
    ) {
        if (post != null) {
            post.set(
                "orderIndex",
                if (pre.r("isSelected", Boolean::class)) {
                    counter.element++
                    counter.element
                } else {
                    -1L
                },
            )
        }
    }

    private fun assignTagOrderIndex(
        counter: Ref.LongRef,
        pre: DynamicRealmObject,
        post: DynamicMutableRealmObject?,
    ) {
        if (post != null) {
            post.set(
                "orderIndex",
                if (pre.r("isSelected", Boolean::class)) {
                    counter.element++
                    counter.element
                } else {
                    -1L
                },
            )
        }
    }

    /**
     * Every object of these five types gets a freshly generated BsonObjectId in id; nothing is
     * read from pre.
     */
    private fun registerContentMigrations(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        migrationContext.enumerate("EmbeddedContentDbo") { pre, post ->
            migrateEmbeddedContent(pre, post)
        }

        migrationContext.enumerate("GalleryContentDbo") { pre, post ->
            migrateGalleryContent(pre, post)
        }

        migrationContext.enumerate("FactboxContentDbo") { pre, post ->
            migrateFactboxContent(pre, post)
        }

        migrationContext.enumerate("PodcastContentDbo") { pre, post ->
            migratePodcastContent(pre, post)
        }

        migrationContext.enumerate("VideoContentDbo") { pre, post ->
            migrateVideoContent(pre, post)
        }
    }

    // init new [EmbeddedContentDbo.id] value
    private fun migrateEmbeddedContent(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        if (post != null) {
            post.set("id", BsonObjectId())
        }
    }

    // init new [GalleryContentDbo.id] value
    private fun migrateGalleryContent(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        if (post != null) {
            post.set("id", BsonObjectId())
        }
    }

    // init new [FactboxContentDbo.id] value
    private fun migrateFactboxContent(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        if (post != null) {
            post.set("id", BsonObjectId())
        }
    }

    // init new [PodcastContentDbo.id] value
    private fun migratePodcastContent(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        if (post != null) {
            post.set("id", BsonObjectId())
        }
    }

    // init new [VideoContentDbo.id] value
    private fun migrateVideoContent(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        if (post != null) {
            post.set("id", BsonObjectId())
        }
    }

    private fun migrateAuthorContent(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        // an [AuthorDbo.authorId] equal to the positive hash code of [AuthorDbo.name]
        // is replaced by its negative value
        migrationContext.enumerate("AuthorDbo") { pre, post ->
            fixAuthorId(pre, post)
        }
    }

    /**
     * For example, if the name's hashCode is 12345 and authorId is 12345, authorId becomes -12345.
     * Ids that differ from the hash, and hashes of zero or below, stay as they are.
     */
    private fun fixAuthorId(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        val id = pre.r("authorId", Long::class)

        // hashCode gives an Int, which is widened to Long so it can be compared with the stored
        // id.
        val previouslyCalculatedId = pre.r("name", String::class).hashCode().toLong()

        if (id == previouslyCalculatedId) {
            if (previouslyCalculatedId > 0 && post != null) {
                post.set("authorId", previouslyCalculatedId * -1)
            }
        }
    }

    // default tag name from the configuration, read on every access
    private val defaultTagName get() =
        ServiceLocator.get(context, RealmConfigProvider::class.java).getConfig().defaultTagName

    private fun migrateTagDefaultName(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        // This is the only step guarded by a check: it runs when the value from c().y() is below
        // 15.
        if (migrationContext.c().y() < 15) {
            migrationContext.enumerate("TagDbo") { pre, post ->
                fixDefaultTagName(pre, post)
            }
        }
    }

    private fun fixDefaultTagName(pre: DynamicRealmObject, post: DynamicMutableRealmObject?) {
        val id = pre.r("id", String::class)
        val name = pre.r("name", String::class)

        // Only the tag whose id is the string "-1" is changed, and only when its name differs from
        // the configured default. The getter is read here up to twice, each time through
        // ServiceLocator.
        if (id == "-1" && name != defaultTagName && post != null) {
            post.set("name", defaultTagName)
        }
    }
}
