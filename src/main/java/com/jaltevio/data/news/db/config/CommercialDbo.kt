/*
 * CommercialDbo is an embedded Realm model that holds an optional link to an embedded
 * AdvertisingFeatureDbo, which carries two strings. Every accessor first asks w() for the object
 * reference. While that reference is null, the value lives in a private backing field. Once D has
 * stored a reference, reads and writes go to the column found by property name instead. Each
 * class's companion supplies the model name, the schema built in e(), a map from names to the
 * separate *Property handles, the EMBEDDED storage mode and a factory with no arguments. Equality,
 * hashing and the text form are all handed to y2_2.a.
 */
package com.jaltevio.data.news.db.config

import a10.l_2
import d10.e3_2
import d10.h3_2
import d10.k3_2
import d10.u2_2
import d10.y2_2
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.g0_2
import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import j10.e_2
import j10.g_2
import kotlin.reflect.KClass
import q20.k_2
import r10.b_2
import r10.d_2
import r10.j_2

open class CommercialDbo : d_2, e3_2 {

    /**
     * Holds the value only while the object has no reference; once one is attached, the accessor
     * neither reads nor writes this field.
     */
    private var advertisingFeatureField: AdvertisingFeatureDbo? = null

    var advertisingFeature: AdvertisingFeatureDbo?
        get() {
            val realmReference = this.w()
            return if (realmReference == null) {
                this.advertisingFeatureField
            } else {
                realmReference.e()
                // The column key is looked up by name on every access, so this string must match
                // the name declared in the schema built by e().
                val columnKey0 = realmReference.Q("advertisingFeature").k()
                val computedThis0 = d0_2.a
                val readResult0 = computedThis0.h0(m_2.a, realmReference.c(), columnKey0)
                // A null link reads back as null; otherwise the stored link is turned into an
                // AdvertisingFeatureDbo through k3_2.g, using the parent's t() and v().
                if (readResult0.l() != ValueType.RLM_TYPE_NULL.b()) {
                    val computedThis1 = g0_2.e(readResult0)
                    val computedThis2 = k3_2.g(computedThis1, AdvertisingFeatureDbo::class, realmReference.t(), realmReference.v())
                    computedThis2 as AdvertisingFeatureDbo
                } else {
                    null
                }
            }
        }
        set(value) {
            val realmReference = this.w()
            if (realmReference == null) {
                this.advertisingFeatureField = value
            } else {
                // A new map is created for each assignment and handed to y2_2.a.d together with
                // the value.
                val cache = LinkedHashMap<b_2, b_2>()
                realmReference.e()
                val columnKey1 = realmReference.Q("advertisingFeature").k()
                if (value != null) {
                    // Copy the embedded object into the managed parent
                    val computedThis1 = value::class
                    // The runtime class of value, not the declared type, is passed to k3_2.h along
                    // with the result of i1 for this column.
                    val computedThis2 = k3_2.h(d0_2.a.i1(realmReference.c(), columnKey1), computedThis1, realmReference.t(), realmReference.v())
                    y2_2.a.d(computedThis2, value, l_2.ALL, cache)
                } else {
                    // Clearing builds a new n_2, passes its l() result to y2_2.a.H, and then calls
                    // b() on it right after the write.
                    val modifyResult0 = n_2()
                    y2_2.a.H(realmReference, columnKey1, modifyResult0.l())
                    modifyResult0.b()
                }
            }
        }

    /**
     * Until this is called with a non-null reference, every accessor stays on the backing fields;
     * the cast is unchecked and assumes the reference was made for CommercialDbo.
     */
    override fun D(objectReference: h3_2<*>?) {
        this.realmReference = objectReference as h3_2<CommercialDbo?>
    }

    /**
     * Null for an object created in code; w() returns it as it is.
     */
    private var realmReference: h3_2<CommercialDbo?>? = null

    override fun w(): h3_2<CommercialDbo?>? {
        return this.realmReference
    }

    /**
     * equals, hashCode and toString all delegate to y2_2.a instead of comparing or printing the
     * backing fields here.
     */
    override fun equals(other: Any?): Boolean {
        return y2_2.a.E(this, other)
    }

    override fun hashCode(): Int {
        return y2_2.a.F(this)
    }

    override fun toString(): String {
        return y2_2.a.G(this)
    }

    /**
     * An embedded type with two string columns; the companion's b() calls its public constructor
     * that takes no arguments.
     */
    open class AdvertisingFeatureDbo() : d_2, e3_2 {

        /**
         * Assigns through the public setters; because no reference exists yet, both values land in
         * the backing fields.
         */
        constructor(
            companyName: String,
            companyImageUrl: String
        ) : this() {
            this.companyName = companyName
            this.companyImageUrl = companyImageUrl
        }
        /**
         * Both fields start as an empty string, so a new instance that is not attached reads back
         * "" rather than null.
         */
        private var companyNameField: String? = ""

        private var companyImageUrlField: String? = ""

        var companyName: String?
            get() {
                val realmReference = this.w()
                return if (realmReference == null) {
                    this.companyNameField
                } else {
                    // A stored null comes back as null; any other value is converted with m0_2.a
                    // and unwrapped through f().j().
                    val columnKey0 = realmReference.Q("companyName").k()
                    val readResult0 = d0_2.a.h0(m_2.a, realmReference.c(), columnKey0)
                    if (readResult0.l() != ValueType.RLM_TYPE_NULL.b()) {
                        val computedThis0 = m0_2.a(readResult0)
                        computedThis0.f().j()
                    } else {
                        null
                    }
                }
            }
            set(value) {
                // The property type is nullable so that a stored null can be read, but writing
                // null always throws NullPointerException with the message "<set-?>", even on an
                // object that is not attached.
                if (value == null) throw NullPointerException("<set-?>")
                val realmReference = this.w()
                if (realmReference == null) {
                    this.companyNameField = value
                } else {
                    realmReference.e()
                    val columnKey1 = realmReference.Q("companyName").k()
                    // Primary key values cannot be changed on managed objects
                    val classMetadata = realmReference.u()
                    val primaryKey = classMetadata.f()?.k()
                    // The message joins s() and the column name; for example, if s() returned X,
                    // it would read "Cannot update primary key property 'X.companyName'".
                    if (primaryKey != null && columnKey1 == primaryKey) {
                        val name = classMetadata.d(primaryKey)!!.name
                        throw IllegalArgumentException("Cannot update primary key property '" + realmReference.s() + "." + name + "'")
                    }
                    // Each write builds its own n_2, passes the i(value) result to y2_2.a.H, and
                    // then calls b() on it.
                    val modifyResult0 = n_2()
                    y2_2.a.H(realmReference, columnKey1, modifyResult0.i(value))
                    modifyResult0.b()
                }
            }

        var companyImageUrl: String?
            get() {
                // Mirrors companyName: returns null when the stored value is null, otherwise the
                // string converted through m0_2.a.
                val realmReference = this.w()
                return if (realmReference == null) {
                    this.companyImageUrlField
                } else {
                    val columnKey0 = realmReference.Q("companyImageUrl").k()
                    val readResult0 = d0_2.a.h0(m_2.a, realmReference.c(), columnKey0)
                    if (readResult0.l() != ValueType.RLM_TYPE_NULL.b()) {
                        val computedThis0 = m0_2.a(readResult0)
                        computedThis0.f().j()
                    } else {
                        null
                    }
                }
            }
            set(value) {
                // Same rule as companyName: a null argument throws before the reference is even
                // checked.
                if (value == null) throw NullPointerException("<set-?>")
                val realmReference = this.w()
                if (realmReference == null) {
                    this.companyImageUrlField = value
                } else {
                    realmReference.e()
                    val columnKey1 = realmReference.Q("companyImageUrl").k()
                    // Primary key values cannot be changed on managed objects
                    val classMetadata = realmReference.u()
                    val primaryKey = classMetadata.f()?.k()
                    if (primaryKey != null && columnKey1 == primaryKey) {
                        val name = classMetadata.d(primaryKey)!!.name
                        throw IllegalArgumentException("Cannot update primary key property '" + realmReference.s() + "." + name + "'")
                    }
                    val modifyResult0 = n_2()
                    y2_2.a.H(realmReference, columnKey1, modifyResult0.i(value))
                    modifyResult0.b()
                }
            }

        /**
         * Switches this instance from its backing fields to the referenced storage; the cast is
         * unchecked.
         */
        override fun D(objectReference: h3_2<*>?) {
            this.realmReference = objectReference as h3_2<AdvertisingFeatureDbo?>
        }

        private var realmReference: h3_2<AdvertisingFeatureDbo?>? = null

        override fun w(): h3_2<AdvertisingFeatureDbo?>? {
            return this.realmReference
        }

        override fun equals(other: Any?): Boolean {
            return y2_2.a.E(this, other)
        }

        override fun hashCode(): Int {
            return y2_2.a.F(this)
        }

        override fun toString(): String {
            return y2_2.a.G(this)
        }

        /**
         * Model metadata exposed through u2_2. Every member returns a fixed value built when the
         * companion is initialized, except e() and b(), which create new objects on each call.
         */
        companion object : u2_2 {

            override fun c(): k_2<AdvertisingFeatureDbo, Any?>? {
                return null
            }

            override fun g(): KClass<AdvertisingFeatureDbo> {
                return modelClass
            }

            private val modelClass: KClass<AdvertisingFeatureDbo> = AdvertisingFeatureDbo::class
            override fun f(): String {
                return modelName
            }

            /**
             * Must stay equal to the class name passed in e(), where the same literal appears
             * again.
             */
            private val modelName: String = "AdvertisingFeatureDbo"

            override fun e(): Any {
                val schemaProperty0 = io.realm.kotlin.internal.interop.d_2.i.a("AdvertisingFeatureDbo", null, 2L, true, false)
                // Both columns are plain strings with no collection type, declared in the order
                // companyName, then companyImageUrl.
                val nativePtr0 = e_2.a("companyName", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                val nativePtr1 = e_2.a("companyImageUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                return g_2(schemaProperty0, listOf(nativePtr0, nativePtr1))
            }

            override fun a(): Map<String, Pair<KClass<*>, k_2<j_2, Any?>>> {
                return propertyMap
            }

            /**
             * The keys must match the column names in e(). Each key pairs the value's KClass with
             * the shared property handle, and the cast is unchecked.
             */
            private val propertyMap: Map<String, Pair<KClass<*>, k_2<j_2, Any?>>> = mapOf("companyName" to Pair(String::class, CompanyNameProperty.instance), "companyImageUrl" to Pair(String::class, CompanyImageUrlProperty.instance)) as Map<String, Pair<KClass<*>, k_2<j_2, Any?>>>

            override fun d(): q10.d_2 {
                return storageMode
            }

            private val storageMode: q10.d_2 = q10.d_2.EMBEDDED

            /**
             * Returns a new instance without a reference, so its accessors use the backing fields
             * until D is called.
             */
            override fun b(): Any {
                return AdvertisingFeatureDbo()
            }
        }
    }

    /**
     * Has the same shape as the nested companion, but describes CommercialDbo with its single
     * advertisingFeature column.
     */
    companion object : u2_2 {

        override fun c(): k_2<CommercialDbo, Any?>? {
            return null
        }

        override fun g(): KClass<CommercialDbo> {
            return modelClass
        }

        private val modelClass: KClass<CommercialDbo> = CommercialDbo::class
        override fun f(): String {
            return modelName
        }

        private val modelName: String = "CommercialDbo"

        override fun e(): Any {
            val schemaProperty0 = io.realm.kotlin.internal.interop.d_2.i.a("CommercialDbo", null, 1L, true, false)
            // An object-typed column whose target class is AdvertisingFeatureDbo, which ties the
            // parent schema to the nested model.
            val nativePtr0 = e_2.a("advertisingFeature", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, AdvertisingFeatureDbo::class, "", true, false, false, false)
            return g_2(schemaProperty0, listOf(nativePtr0))
        }

        override fun a(): Map<String, Pair<KClass<*>, k_2<j_2, Any?>>> {
            return propertyMap
        }

        /**
         * The only entry; its name must match both the column declared in e() and the string
         * looked up in the accessor.
         */
        private val propertyMap: Map<String, Pair<KClass<*>, k_2<j_2, Any?>>> = mapOf("advertisingFeature" to Pair(AdvertisingFeatureDbo::class, AdvertisingFeatureProperty.instance)) as Map<String, Pair<KClass<*>, k_2<j_2, Any?>>>

        override fun d(): q10.d_2 {
            return storageMode
        }

        /**
         * The parent is also declared EMBEDDED, the same mode as its nested type.
         */
        private val storageMode: q10.d_2 = q10.d_2.EMBEDDED

        override fun b(): Any {
            return CommercialDbo()
        }
    }
}
