/*
 * Describes one stored app configuration record for the Realm database layer it imports: a
 * primary-key string id, two more strings and eleven nullable nested objects. The companion
 * answers schema questions through a() to g(): the name-to-property map, a fresh instance, the id
 * property as key, the class kind, the property list, the class name and the KClass. Each property
 * uses its private backing field while w() returns null and goes through the attached reference
 * once D() has set one, so the same instance serves both while detached and once attached. The
 * secondary constructor builds the id from platform and publication and fills every field while
 * still detached.
 */
package com.jaltevio.data.news.db.config

import a10.l_2
import d10.e3_2
import d10.h3_2
import d10.k3_2
import d10.u2_2
import d10.y2_2
import io.realm.kotlin.internal.interop.b0_2
import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.g0_2
import io.realm.kotlin.internal.interop.h_2
import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.x0_2
import j10.e_2
import j10.g_2
import q10.d_2
import r10.b_2
import r10.j_2
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Implements j_2 and e3_2. The no-argument primary constructor is the one the companion's b()
 * calls, so every field then starts at its declared default.
 */
class AppConfigDbo() : j_2, e3_2 {
    companion object : u2_2 {
        private val realmClass: KClass<AppConfigDbo> = AppConfigDbo::class

        /**
         * Returned by f(); the same text is passed as the class name in e()'s class info, so the
         * two are kept identical.
         */
        private val className: String = "AppConfigDbo"

        /**
         * Maps each stored property name to its Kotlin type and property reference. The fourteen
         * entries use the same names and order as the rows in e(). The unchecked cast widens each
         * receiver to j_2, which AppConfigDbo implements. Renaming a property means changing its
         * key here and its row in e() together.
         */
        @Suppress("UNCHECKED_CAST")
        private val fields: Map<String, Pair<KClass<*>, KMutableProperty1<j_2, Any?>>> = mapOf(
            "id" to (String::class to AppConfigDbo::id),
            "platform" to (String::class to AppConfigDbo::platform),
            "ads" to (AdsDbo::class to AppConfigDbo::ads),
            "apiUrls" to (ApiUrlsDbo::class to AppConfigDbo::apiUrls),
            "capabilities" to (CapabilitiesDbo::class to AppConfigDbo::capabilities),
            "domain" to (String::class to AppConfigDbo::domain),
            "featureTabs" to (FeatureTabsDbo::class to AppConfigDbo::featureTabs),
            "featureUrls" to (FeatureUrlsDbo::class to AppConfigDbo::featureUrls),
            "feedback" to (FeedbackDbo::class to AppConfigDbo::feedback),
            "meta" to (MetaDbo::class to AppConfigDbo::meta),
            "premium" to (PremiumDbo::class to AppConfigDbo::premium),
            "registration" to (RegistrationDbo::class to AppConfigDbo::registration),
            "onboarding" to (OnboardingDbo::class to AppConfigDbo::onboarding),
            "social" to (SocialDbo::class to AppConfigDbo::social)
        ) as Map<String, Pair<KClass<*>, KMutableProperty1<j_2, Any?>>>

        /**
         * The id property, cast so it fits c()'s signature. Because the cast is unchecked,
         * anything setting a value through it must still pass a String.
         */
        @Suppress("UNCHECKED_CAST")
        private val primaryKey: KMutableProperty1<AppConfigDbo, Any?> =
            AppConfigDbo::id as KMutableProperty1<AppConfigDbo, Any?>

        /**
         * d() returns this one value; no other class kind is chosen anywhere in this class.
         */
        private val classKind: d_2 = d_2.STANDARD

        override fun a(): Map<String, Pair<KClass<*>, KMutableProperty1<j_2, Any?>>> = fields

        /**
         * Gives a new detached instance. It has empty strings and a fresh default object in every
         * nested field, social included.
         */
        override fun b(): Any = AppConfigDbo()

        /**
         * The same property that the "id" key in the fields map and the id row in e() refer to.
         */
        override fun c(): KMutableProperty1<AppConfigDbo, Any?> = primaryKey

        override fun d(): d_2 = classKind

        // Schema of the stored class: "id" is the primary key, the nested objects are nullable links.
        override fun e(): Any {
            // Class info naming "id" as the key column; the name passed here matches className.
            val classInfo = io.realm.kotlin.internal.interop.d_2.i.a("AppConfigDbo", "id", 14L, false, false)
            val stringType = b0_2.RLM_PROPERTY_TYPE_STRING
            val noCollection = h_2.RLM_COLLECTION_TYPE_NONE
            val objectType = b0_2.RLM_PROPERTY_TYPE_OBJECT
            // One row per stored property, in the fields map's order. The three string rows pass
            // null as class and false as seventh argument. The eleven object rows pass their
            // nested class and true there. Only the id row has true as eighth argument.
            val properties = listOf(
                e_2.a("id", "", stringType, noCollection, null, "", false, true, false, false),
                e_2.a("platform", "", stringType, noCollection, null, "", false, false, false, false),
                e_2.a("ads", "", objectType, noCollection, AdsDbo::class, "", true, false, false, false),
                e_2.a("apiUrls", "", objectType, noCollection, ApiUrlsDbo::class, "", true, false, false, false),
                e_2.a("capabilities", "", objectType, noCollection, CapabilitiesDbo::class, "", true, false, false, false),
                e_2.a("domain", "", stringType, noCollection, null, "", false, false, false, false),
                e_2.a("featureTabs", "", objectType, noCollection, FeatureTabsDbo::class, "", true, false, false, false),
                e_2.a("featureUrls", "", objectType, noCollection, FeatureUrlsDbo::class, "", true, false, false, false),
                e_2.a("feedback", "", objectType, noCollection, FeedbackDbo::class, "", true, false, false, false),
                e_2.a("meta", "", objectType, noCollection, MetaDbo::class, "", true, false, false, false),
                e_2.a("premium", "", objectType, noCollection, PremiumDbo::class, "", true, false, false, false),
                e_2.a("registration", "", objectType, noCollection, RegistrationDbo::class, "", true, false, false, false),
                e_2.a("onboarding", "", objectType, noCollection, OnboardingDbo::class, "", true, false, false, false),
                e_2.a("social", "", objectType, noCollection, SocialDbo::class, "", true, false, false, false)
            )
            // The class info and the property rows are combined into the single value e() returns.
            return g_2(classInfo, properties)
        }

        override fun f(): String = className

        override fun g(): KClass<AppConfigDbo> = realmClass
    }

    /**
     * Null while detached and set only through D(). Every accessor checks it first, so it decides
     * whether backing fields or the stored record are used.
     */
    private var objectReference: h3_2<AppConfigDbo>? = null

    override fun w(): h3_2<AppConfigDbo>? = objectReference

    /**
     * Passing null sends every accessor back to the backing fields. Those fields still hold what
     * they held before attaching, because attached setters never touch them.
     */
    @Suppress("UNCHECKED_CAST") override fun D(reference: h3_2<*>?) {
        this.objectReference = reference as h3_2<AppConfigDbo>?
    }

    /**
     * Holds id only while detached. Writes made after attaching go through the reference and leave
     * this field unchanged.
     */
    private var _id: String = ""
    var id: String
        get() {
            val reference = w()
            if (reference == null) {
                return _id
            }
            // The column key is looked up by name on every read; nothing is cached between calls.
            val key = reference.Q("id").k()
            val realmValue = d0_2.a.h0(m_2.a, reference.c(), key)
            // When the value's kind equals RLM_TYPE_NULL the getter hands on null. Any other kind
            // is read out as a string through m0_2.a(...).f().j().
            return storedValue(if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else m0_2.a(realmValue).f().j())
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _id = value
            } else {
                // reference.e() runs before any key lookup or write. It does so here, in every
                // string setter, and in each nested-object getter and setter.
                reference.e()
                val key = reference.Q("id").k()
                val metadata = reference.u()
                val primaryKey = metadata.f()?.k()
                // A managed object's primary key cannot be changed.
                if (primaryKey != null && key == primaryKey) {
                    // The !! relies on the metadata naming the key it just reported. The message
                    // joins reference.s() and the property name with a dot inside quotes.
                    val name = metadata.d(primaryKey)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + name + "'")
                }
                // A new n_2 is made for each write. The string goes through allocator.i(value) to
                // y2_2.a.H, and allocator.b() is called after H returns.
                val allocator = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }

    /**
     * Same detached and attached handling as id. The key guard in its setter throws only if the
     * metadata names this column as the key, while e() names id.
     */
    private var _platform: String = ""
    var platform: String
        get() {
            val reference = w()
            if (reference == null) {
                return _platform
            }
            val key = reference.Q("platform").k()
            val realmValue = d0_2.a.h0(m_2.a, reference.c(), key)
            return storedValue(if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else m0_2.a(realmValue).f().j())
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _platform = value
            } else {
                reference.e()
                val key = reference.Q("platform").k()
                val metadata = reference.u()
                val primaryKey = metadata.f()?.k()
                // A managed object's primary key cannot be changed.
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata.d(primaryKey)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + name + "'")
                }
                val allocator = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }

    /**
     * Detached instances start with a fresh AdsDbo, not null, so a default-built config already
     * carries one. The same default pattern holds for each nested field below.
     */
    private var _ads: AdsDbo? = AdsDbo()
    var ads: AdsDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _ads
            }
            reference.e()
            val key = reference.Q("ads").k()
            // A null link yields null. Otherwise the stored value, the nested class, reference.t()
            // and reference.v() go to k3_2.g, whose result is returned. Once attached, the getter
            // never returns the _ads backing object.
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), AdsDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _ads = value
            } else {
                // A fresh cache map is made for each assignment and handed to y2_2.a.d, so no
                // state carries from one assignment to the next.
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("ads").k()
                // A non-null value is written through k3_2.h on the slot from d0_2.a.i1, using
                // value::class so a subclass instance passes its own class, with l_2.ALL every
                // time. A null value instead writes allocator.l() through H.
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same default, read and write pattern as ads, here for ApiUrlsDbo.
     */
    private var _apiUrls: ApiUrlsDbo? = ApiUrlsDbo()
    var apiUrls: ApiUrlsDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _apiUrls
            }
            reference.e()
            val key = reference.Q("apiUrls").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), ApiUrlsDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _apiUrls = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("apiUrls").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for CapabilitiesDbo; only the column name and class differ.
     */
    private var _capabilities: CapabilitiesDbo? = CapabilitiesDbo()
    var capabilities: CapabilitiesDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _capabilities
            }
            reference.e()
            val key = reference.Q("capabilities").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), CapabilitiesDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _capabilities = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("capabilities").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * A plain string column like platform, with an empty default. Its key guard fires only if the
     * metadata names domain as the key.
     */
    private var _domain: String = ""
    var domain: String
        get() {
            val reference = w()
            if (reference == null) {
                return _domain
            }
            val key = reference.Q("domain").k()
            val realmValue = d0_2.a.h0(m_2.a, reference.c(), key)
            return storedValue(if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else m0_2.a(realmValue).f().j())
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _domain = value
            } else {
                reference.e()
                val key = reference.Q("domain").k()
                val metadata = reference.u()
                val primaryKey = metadata.f()?.k()
                // A managed object's primary key cannot be changed.
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata.d(primaryKey)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + name + "'")
                }
                val allocator = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }

    /**
     * Same pattern as ads, for FeatureTabsDbo.
     */
    private var _featureTabs: FeatureTabsDbo? = FeatureTabsDbo()
    var featureTabs: FeatureTabsDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _featureTabs
            }
            reference.e()
            val key = reference.Q("featureTabs").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), FeatureTabsDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _featureTabs = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("featureTabs").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for FeatureUrlsDbo.
     */
    private var _featureUrls: FeatureUrlsDbo? = FeatureUrlsDbo()
    var featureUrls: FeatureUrlsDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _featureUrls
            }
            reference.e()
            val key = reference.Q("featureUrls").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), FeatureUrlsDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _featureUrls = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("featureUrls").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for FeedbackDbo.
     */
    private var _feedback: FeedbackDbo? = FeedbackDbo()
    var feedback: FeedbackDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _feedback
            }
            reference.e()
            val key = reference.Q("feedback").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), FeedbackDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _feedback = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("feedback").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for MetaDbo.
     */
    private var _meta: MetaDbo? = MetaDbo()
    var meta: MetaDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _meta
            }
            reference.e()
            val key = reference.Q("meta").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), MetaDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _meta = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("meta").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for PremiumDbo.
     */
    private var _premium: PremiumDbo? = PremiumDbo()
    var premium: PremiumDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _premium
            }
            reference.e()
            val key = reference.Q("premium").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), PremiumDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _premium = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("premium").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for RegistrationDbo.
     */
    private var _registration: RegistrationDbo? = RegistrationDbo()
    var registration: RegistrationDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _registration
            }
            reference.e()
            val key = reference.Q("registration").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), RegistrationDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _registration = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("registration").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for OnboardingDbo.
     */
    private var _onboarding: OnboardingDbo? = OnboardingDbo()
    var onboarding: OnboardingDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _onboarding
            }
            reference.e()
            val key = reference.Q("onboarding").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), OnboardingDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _onboarding = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("onboarding").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Same pattern as ads, for SocialDbo. It is the one nested field the constructor may set to
     * null.
     */
    private var _social: SocialDbo? = SocialDbo()
    var social: SocialDbo?
        get() {
            val reference = w()
            if (reference == null) {
                return _social
            }
            reference.e()
            val key = reference.Q("social").k()
            return if (d0_2.a.h0(m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(g0_2.e(d0_2.a.h0(m_2.a, reference.c(), key)), SocialDbo::class, reference.t(), reference.v())
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                _social = value
            } else {
                val cache = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("social").k()
                if (value != null) {
                    y2_2.a.d(k3_2.h(d0_2.a.i1(reference.c(), key), value::class, reference.t(), reference.v()), value, l_2.ALL, cache)
                } else {
                    val allocator = n_2()
                    y2_2.a.H(reference, key, allocator.l())
                    allocator.b()
                }
            }
        }

    /**
     * Builds a detached record, since each assignment below sees w() return null and lands in a
     * backing field. Example: platform "tv" and publicationId 7 give id "tv/7". publicationId is
     * used only there and is not stored anywhere else.
     */
    constructor(
        ads: AdsDbo,
        apiUrls: ApiUrlsDbo,
        capabilities: CapabilitiesDbo,
        domain: String,
        featureTabs: FeatureTabsDbo,
        featureUrls: FeatureUrlsDbo,
        feedback: FeedbackDbo,
        meta: MetaDbo,
        platform: String,
        premium: PremiumDbo,
        registration: RegistrationDbo,
        onboarding: OnboardingDbo,
        social: SocialDbo?,
        publicationId: Int
    ) : this() {
        // One config per platform and publication.
        this.id = "$platform/$publicationId"
        // id is assigned before platform, but both read only the parameter. While detached, the
        // order of these assignments does not change the result.
        this.platform = platform
        this.ads = ads
        this.apiUrls = apiUrls
        this.capabilities = capabilities
        this.domain = domain
        this.featureTabs = featureTabs
        this.featureUrls = featureUrls
        this.feedback = feedback
        this.meta = meta
        this.premium = premium
        this.registration = registration
        this.onboarding = onboarding
        // social is the only nullable parameter. Passing null leaves _social null instead of the
        // SocialDbo default.
        this.social = social
    }

    /**
     * Equality, hashing and text are all delegated to y2_2.a with this object. Because equals and
     * hashCode share that source, they stay paired.
     */
    override fun equals(other: Any?): Boolean = y2_2.a.E(this, other)

    /**
     * Taken from the same y2_2.a object as equals, so equal objects are judged there as well.
     */
    override fun hashCode(): Int = y2_2.a.F(this)

    /**
     * The text also comes from y2_2.a, not from the fields listed in this class.
     */
    override fun toString(): String = y2_2.a.G(this)
}

// Hands a stored value on as read; a null stored in a not-null column is passed through unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> storedValue(value: Any?): T = value as T
