/*
 * Stores six string settings (five URLs and a feedback email address) as an embedded Realm object
 * that works both before and after it is attached to a database. Each public property has a
 * private backing field. Its getter and setter call w(), which returns the stored reference: when
 * that is null they use the backing field, otherwise they read or write the native object by the
 * property's name. D() stores the reference that switches the object between these two modes. The
 * companion object supplies the schema: the class name, the embedded kind, no primary key, the
 * reflective property map and the class description built in e().
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.m0_2

import io.realm.kotlin.internal.schema.RealmClassImpl

import io.realm.kotlin.schema.RealmClassKind

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.EmbeddedRealmObject

import j10.e_2

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

open class FeedbackDbo() : EmbeddedRealmObject, RealmObjectInternal {

    /**
     * Holds the state shared by all six properties: null means every accessor uses its backing
     * field, and non-null means every accessor goes to the native object. Only D() assigns it.
     */
    private var realmReference: RealmObjectReference<FeedbackDbo>? = null

    /**
     * Backing value used only while the object is unattached. Writes made after attachment do not
     * update it, so it keeps the last value it was given before D() supplied a reference.
     */
    private var unmanagedAffiliateLinkUrl: String = ""
    var affiliateLinkUrl: String
        get() {
            // w() returns the stored reference as it is, so the choice between the backing field
            // and the native path is made again on every read.
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedAffiliateLinkUrl
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("affiliateLinkUrl").k()
                        // The native read is keyed by the key derived from the string
                        // "affiliateLinkUrl". That string must match the name in the companion's
                        // properties map and in e()'s property list.
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        // If the comparison against ValueType.RLM_TYPE_NULL matches, value becomes
                        // null and the conversion chain on the next line is skipped.
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // The setter makes the same choice as the getter: with no reference the value goes
            // only into the backing field, with no native call.
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedAffiliateLinkUrl = value
                    }
                    else -> {
                        // This runs before the key lookup and the primary-key check, so if it
                        // throws, neither the check nor the write happens.
                        reference.e()
                        val key = reference.Q("affiliateLinkUrl").k()
                        val metadata = reference.u()
                        // primaryKey is null whenever metadata.f() yields null. In that case the
                        // condition below is false and the write goes ahead for any value.
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            // The !! means that a null from metadata.d(primaryKey) raises a
                            // NullPointerException here instead of the IllegalArgumentException
                            // below.
                            val name = metadata.d(primaryKey)!!.name
                            // The message combines reference.s() with the property name, giving
                            // the form "Cannot update primary key property '<s()>.<name>'".
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        // A new allocator is created for every write and is never shared between
                        // setters or calls. allocator.i(value) is evaluated before H is called.
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        // This is called after H returns, once the wrapped string has been passed
                        // to the native write.
                        allocator.b()
                    }
                }
            }
        }

    private var unmanagedCommentingHouseRulesUrl: String = ""
    /**
     * Follows the same two-mode read as affiliateLinkUrl, keyed by "commentingHouseRulesUrl".
     * Renaming the Kotlin property without changing this string, the map key and the e() entry
     * would break the three-way match.
     */
    var commentingHouseRulesUrl: String
        get() {
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedCommentingHouseRulesUrl
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("commentingHouseRulesUrl").k()
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // Writes follow the same order as the affiliateLinkUrl setter: the reference call, the
            // key lookup, the primary-key guard, then the allocator-wrapped write.
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedCommentingHouseRulesUrl = value
                    }
                    else -> {
                        reference.e()
                        val key = reference.Q("commentingHouseRulesUrl").k()
                        val metadata = reference.u()
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.d(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        allocator.b()
                    }
                }
            }
        }

    private var unmanagedEditorialComplaintUrl: String = ""
    /**
     * The same pattern again, keyed by "editorialComplaintUrl". Only the key string and the
     * backing field differ from the other five properties.
     */
    var editorialComplaintUrl: String
        get() {
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedEditorialComplaintUrl
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("editorialComplaintUrl").k()
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // With no reference, only unmanagedEditorialComplaintUrl changes. With a reference,
            // that field is left as it was.
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedEditorialComplaintUrl = value
                    }
                    else -> {
                        reference.e()
                        val key = reference.Q("editorialComplaintUrl").k()
                        val metadata = reference.u()
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.d(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        allocator.b()
                    }
                }
            }
        }

    private var unmanagedFeedbackEmailAddress: String = ""
    /**
     * Although it holds an email address rather than a URL, this property uses the same string
     * type and read path as the other five.
     */
    var feedbackEmailAddress: String
        get() {
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedFeedbackEmailAddress
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("feedbackEmailAddress").k()
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // Assigning before attachment stores into unmanagedFeedbackEmailAddress. Assigning
            // after attachment goes through H, keyed by "feedbackEmailAddress".
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedFeedbackEmailAddress = value
                    }
                    else -> {
                        reference.e()
                        val key = reference.Q("feedbackEmailAddress").k()
                        val metadata = reference.u()
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.d(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        allocator.b()
                    }
                }
            }
        }

    private var unmanagedPrivacyNoticeUrl: String = ""
    /**
     * The managed read is keyed by "privacyNoticeUrl", and the unmanaged read returns
     * unmanagedPrivacyNoticeUrl.
     */
    var privacyNoticeUrl: String
        get() {
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedPrivacyNoticeUrl
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("privacyNoticeUrl").k()
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // Uses the same guarded write as the other setters. A new JvmMemTrackingAllocator is
            // created for this property's value on each assignment.
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedPrivacyNoticeUrl = value
                    }
                    else -> {
                        reference.e()
                        val key = reference.Q("privacyNoticeUrl").k()
                        val metadata = reference.u()
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.d(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        allocator.b()
                    }
                }
            }
        }

    private var unmanagedTermAndConditionsUrl: String = ""
    /**
     * The property name is termAndConditionsUrl ("Term", without a trailing s). The native key
     * string, the map key and the e() entry all use this same spelling.
     */
    var termAndConditionsUrl: String
        get() {
            return w().let { reference ->
                when (reference) {
                    null -> unmanagedTermAndConditionsUrl
                    else -> {
                        // Managed object: read the native value, a native null maps to null
                        val key = reference.Q("termAndConditionsUrl").k()
                        val nativeValue = RealmInterop.h0(JvmMemAllocator, reference.c(), key)
                        val value = when (nativeValue.l() == ValueType.RLM_TYPE_NULL.b()) {
                            true -> null
                            false -> nativeValue
                        }
                        (if (value != null) m0_2.a(value).f().j() else null) as String
                    }
                }
            }
        }
        set(value) {
            // This is the last of the six setters. Each one repeats the whole sequence, so a
            // change to the write path has to be made in all six.
            return w().let { reference ->
                when (reference) {
                    null -> {
                        unmanagedTermAndConditionsUrl = value
                    }
                    else -> {
                        reference.e()
                        val key = reference.Q("termAndConditionsUrl").k()
                        val metadata = reference.u()
                        val primaryKey = metadata.f()?.k()
                        // The primary key of a stored object must not be changed
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.d(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.s()}.$name'")
                        }
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        RealmObjectHelper.H(reference, key, allocator.i(value))
                        allocator.b()
                    }
                }
            }
        }


    /**
     * This constructor runs after this(), while realmReference is still null. Each of these
     * assignments therefore lands in a backing field, and no native call is made during
     * construction.
     */
    constructor(affiliateLinkUrl: String, commentingHouseRulesUrl: String, editorialComplaintUrl: String, feedbackEmailAddress: String, privacyNoticeUrl: String, termAndConditionsUrl: String) : this() {
        this.affiliateLinkUrl = affiliateLinkUrl
        this.commentingHouseRulesUrl = commentingHouseRulesUrl
        this.editorialComplaintUrl = editorialComplaintUrl
        this.feedbackEmailAddress = feedbackEmailAddress
        this.privacyNoticeUrl = privacyNoticeUrl
        this.termAndConditionsUrl = termAndConditionsUrl
    }

    companion object : RealmObjectCompanion {
        /**
         * Being null, this makes c() report that the class declares no primary-key property.
         */
        private val primaryKey: KMutableProperty1<FeedbackDbo, Any?>? = null
        private val feedbackClass: KClass<FeedbackDbo> = FeedbackDbo::class
        private val className: String = "FeedbackDbo"
        @Suppress("UNCHECKED_CAST")
        private val properties: Map<String, Pair<KClass<*>, KMutableProperty1<BaseRealmObject, Any?>>> = mapOf(
                "affiliateLinkUrl" to Pair(String::class, FeedbackDbo::affiliateLinkUrl as KMutableProperty1<BaseRealmObject, Any?>),
                "commentingHouseRulesUrl" to Pair(String::class, FeedbackDbo::commentingHouseRulesUrl as KMutableProperty1<BaseRealmObject, Any?>),
                "editorialComplaintUrl" to Pair(String::class, FeedbackDbo::editorialComplaintUrl as KMutableProperty1<BaseRealmObject, Any?>),
                "feedbackEmailAddress" to Pair(String::class, FeedbackDbo::feedbackEmailAddress as KMutableProperty1<BaseRealmObject, Any?>),
                "privacyNoticeUrl" to Pair(String::class, FeedbackDbo::privacyNoticeUrl as KMutableProperty1<BaseRealmObject, Any?>),
                "termAndConditionsUrl" to Pair(String::class, FeedbackDbo::termAndConditionsUrl as KMutableProperty1<BaseRealmObject, Any?>),
            )
        /**
         * Marks the class as EMBEDDED, which agrees with the EmbeddedRealmObject supertype.
         */
        private val objectType: RealmClassKind = RealmClassKind.EMBEDDED
        override fun c(): KMutableProperty1<FeedbackDbo, Any?>? = primaryKey
        override fun g(): KClass<FeedbackDbo> = feedbackClass
        override fun f(): String = className
        override fun a(): Map<String, Pair<KClass<*>, KMutableProperty1<BaseRealmObject, Any?>>> = properties
        override fun d(): RealmClassKind = objectType
        /**
         * Returns a new instance through the no-arg constructor, so its reference is null and it
         * starts in the unattached mode.
         */
        override fun b(): Any = FeedbackDbo()
        /**
         * Builds the class description on every call rather than caching it. It pairs a ClassInfo
         * named "FeedbackDbo" with one PropertyInfo per property, in the same order as the
         * properties map.
         */
        override fun e(): Any {
            val defaultClass: ClassInfo = ClassInfo.a("FeedbackDbo", null, 6L, true, false)
            // Each entry has the string property type and no collection type, which matches the
            // String::class given for the same name in the properties map.
            val defaultProperties: List<PropertyInfo> = listOf<PropertyInfo>(
                e_2.a("affiliateLinkUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                e_2.a("commentingHouseRulesUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                e_2.a("editorialComplaintUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                e_2.a("feedbackEmailAddress", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                e_2.a("privacyNoticeUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                e_2.a("termAndConditionsUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
            )
            return RealmClassImpl(defaultClass, defaultProperties)
        }
    }


    /**
     * Storing null returns the object to its backing fields, which still hold their values from
     * before attachment. For example, construct with affiliateLinkUrl "a", call D with a
     * reference, assign "b", then call D(null): the getter now returns "a".
     */
    @Suppress("UNCHECKED_CAST") override fun D(objectReference: RealmObjectReference<*>?) {
        this.realmReference = objectReference as RealmObjectReference<FeedbackDbo>?
    }

    /**
     * Every getter and setter calls this first and branches on whether the result is null.
     */
    override fun w(): RealmObjectReference<FeedbackDbo>? {
        return realmReference
    }

    /**
     * Equality is decided entirely by RealmObjectHelper.E. None of the six property values is
     * compared here.
     */
    override fun equals(other: Any?): Boolean {
        return RealmObjectHelper.E(this, other)
    }

    /**
     * The hash comes from RealmObjectHelper.F and is computed independently of equals above.
     */
    override fun hashCode(): Int {
        return RealmObjectHelper.F(this)
    }

    /**
     * The text comes from RealmObjectHelper.G; no property is formatted in this class.
     */
    override fun toString(): String {
        return RealmObjectHelper.G(this)
    }
}
