/*
 * Holds one author record that works in two modes. While realmObjectReference is null, every
 * property reads and writes its private backing field. Once D has attached a reference, the same
 * properties go through Realm's interop layer instead. Reads turn a stored value of the null type
 * into Kotlin null. Writes first refuse to touch the primary-key column, then pass a value built
 * by a fresh allocator to y2_2.a.H. The companion object describes the class to the library
 * through a name-to-accessor map, the authorId accessor, a factory for blank instances and the
 * schema list built in e().
 */
package com.jaltevio.data.news.db.author

import d10.e3_2
import d10.h3_2
import d10.u2_2
import d10.y2_2
import io.realm.kotlin.internal.interop.a0_2
import io.realm.kotlin.internal.interop.b0_2
import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.h_2
import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.v_2
import io.realm.kotlin.internal.interop.x0_2
import j10.e_2
import j10.g_2
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import q10.d_2
import r10.j_2

/**
 * The class is open, and w and D override members of its supertypes. Each accessor below asks w()
 * on every call which mode it is in, so attaching or detaching takes effect on the very next read
 * or write.
 */
open class AuthorDbo : j_2, e3_2 {
    /**
     * The backing fields are read and written only while no reference is attached; their initial
     * values are what a new instance reports.
     */
    private var authorIdField: Long = 0
    /**
     * This defaults to an empty string rather than null, so name is non-null even on a blank
     * instance made by the companion's b().
     */
    private var nameField: String = ""
    private var biographyField: String? = null
    private var imageUrlField: String? = null
    private var twitterIdField: String? = null
    private var jobTitleField: String? = null
    private var emailField: String? = null
    private var locationField: String? = null
    private var urlField: String? = null
    private var isSelectedField: Boolean = false
    /**
     * This defaults to -1L, so an unattached author reports orderIndex -1 until it is set; for
     * example, b() followed by orderIndex yields -1.
     */
    private var orderIndexField: Long = -1L
    /**
     * A null value means unattached. D itself does not copy the backing fields into the reference,
     * so values set before attaching stay in the fields and are not read while the reference is
     * present.
     */
    private var realmObjectReference: h3_2<AuthorDbo>? = null

    override fun w(): h3_2<AuthorDbo>? {
        return realmObjectReference
    }

    /**
     * Because of generic erasure the cast is not checked at runtime. Passing null detaches, after
     * which every accessor falls back to whatever the backing fields last held.
     */
    @Suppress("UNCHECKED_CAST") override fun D(reference: h3_2<*>?) {
        realmObjectReference = reference as h3_2<AuthorDbo>?
    }

    var authorId: Long
        get() {
            // With no reference the getter returns the field; otherwise it reads by propertyKey,
            // looked up from the literal "authorId", which must stay equal to the key in
            // persistedProperties and the schema entry in e().
            val reference = w()
            return if (reference == null) {
                authorIdField
            } else {
                val propertyKey = reference.Q("authorId").k()
                // a value of the null type is read as no value
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    // The value is read through g(). If the earlier filter produced null, this let
                    // is skipped and the trailing !! throws NullPointerException, so an attached
                    // authorId never silently reads as 0.
                    m0_2.a(it).f().g()
                }!!
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                authorIdField = value
            } else {
                // The value is boxed to Any so that it can be tested against ByteArray. For this
                // Long property the runtime type is Long, so the else branch with n runs.
                val boxedValue: Any = value
                // e() is called before the key lookup and the primary-key check, so it runs even
                // when the write is then rejected.
                reference.e()
                val propertyKey = reference.Q("authorId").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                // If metadata.f() is null, primaryKey stays null and the check below is skipped.
                // In that case every column, authorId included, may be written.
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    // Reaching here means this setter targets the primary-key column; since e()
                    // declares authorId as the key, assigning authorId on an attached object
                    // always throws. The !! throws NullPointerException if metadata.d finds no
                    // property for the key.
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                // A new n_2 is made for each write, and the value it builds is handed to H before
                // b() is called on it.
                val allocator = n_2()
                if (boxedValue is ByteArray) {
                    y2_2.a.H(reference, propertyKey, allocator.g(boxedValue))
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.n(boxedValue as Long))
                }
                // b() is called once per write, after H returns.
                allocator.b()
            }
        }
    var name: String
        get() {
            val reference = w()
            return if (reference == null) {
                nameField
            } else {
                // Unlike the nullable getters below, this one ends in !!, so a stored null-type
                // value for name throws instead of returning null.
                val propertyKey = reference.Q("name").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    // Strings are read through j(), while Long columns use g() and the Boolean
                    // column uses n().
                    m0_2.a(it).f().j()
                }!!
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                nameField = value
            } else {
                // For a non-null String there is no ByteArray test: the value always goes through
                // i.
                reference.e()
                val propertyKey = reference.Q("name").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                // Only this setter declares the allocator's type explicitly as v_2; the calls made
                // on it are the same i and b used by the other string setters.
                val allocator: v_2 = n_2()
                y2_2.a.H(reference, propertyKey, allocator.i(value))
                allocator.b()
            }
        }
    var biography: String?
        get() {
            val reference = w()
            return if (reference == null) {
                biographyField
            } else {
                // There is no !! after the read, so a stored null-type value comes back as Kotlin
                // null instead of throwing.
                val propertyKey = reference.Q("biography").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                biographyField = value
            } else {
                // The primary-key check still runs here, even though a String? column cannot be
                // authorId.
                reference.e()
                val propertyKey = reference.Q("biography").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                // A null value goes through l() and any other value through i. For example,
                // biography = null on an attached author passes l() to H, while biography = "x"
                // passes i("x").
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var imageUrl: String?
        get() {
            val reference = w()
            return if (reference == null) {
                imageUrlField
            } else {
                // The literal "imageUrl" has to match the map key and the schema name; renaming
                // the Kotlin property leaves this string unchanged, and the lookup then uses the
                // old text.
                val propertyKey = reference.Q("imageUrl").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                imageUrlField = value
            } else {
                // This follows the same order as the other setters: e(), key lookup, primary-key
                // check, then one H call and b().
                reference.e()
                val propertyKey = reference.Q("imageUrl").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                // Clearing the image URL writes the l() value, not an empty string. A later read
                // therefore yields null rather than "".
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var twitterId: String?
        get() {
            val reference = w()
            return if (reference == null) {
                twitterIdField
            } else {
                // This is read the same way as biography. A null-type value gives null, and any
                // other value is read through j().
                val propertyKey = reference.Q("twitterId").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                twitterIdField = value
            } else {
                // On an unattached object this whole branch is skipped, so no primary-key check or
                // allocator is involved; only twitterIdField changes.
                reference.e()
                val propertyKey = reference.Q("twitterId").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var jobTitle: String?
        get() {
            val reference = w()
            return if (reference == null) {
                jobTitleField
            } else {
                // The getter depends on the "jobTitle" string being present under that name in the
                // schema from e().
                val propertyKey = reference.Q("jobTitle").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                jobTitleField = value
            } else {
                reference.e()
                val propertyKey = reference.Q("jobTitle").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                // Setting null or a String picks l() or i(value) respectively, mirroring the
                // nullable getter that turns the null type back into null.
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var email: String?
        get() {
            val reference = w()
            return if (reference == null) {
                emailField
            } else {
                // This is the same read path as the other String? getters, keyed by the literal
                // "email".
                val propertyKey = reference.Q("email").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                emailField = value
            } else {
                reference.e()
                val propertyKey = reference.Q("email").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                // Each write makes its own allocator and calls b() on it once, so no allocator is
                // shared between successive email writes.
                val allocator = n_2()
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var location: String?
        get() {
            val reference = w()
            return if (reference == null) {
                locationField
            } else {
                // The "location" key must stay in step with the entries in persistedProperties and
                // e().
                val propertyKey = reference.Q("location").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                locationField = value
            } else {
                reference.e()
                val propertyKey = reference.Q("location").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                // A null location goes through l(), and any other location through i.
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var url: String?
        get() {
            val reference = w()
            return if (reference == null) {
                urlField
            } else {
                // This is the last String? getter, and it is read the same way by j() after the
                // null-type filter.
                val propertyKey = reference.Q("url").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().j()
                }
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                urlField = value
            } else {
                reference.e()
                val propertyKey = reference.Q("url").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                // The allocator calls here are identical to those in biography's setter; only the
                // key string differs.
                val allocator = n_2()
                if (value == null) {
                    y2_2.a.H(reference, propertyKey, allocator.l())
                } else {
                    y2_2.a.H(reference, propertyKey, allocator.i(value))
                }
                allocator.b()
            }
        }
    var isSelected: Boolean
        get() {
            val reference = w()
            return if (reference == null) {
                isSelectedField
            } else {
                // The Boolean is read through n(). A null-type value triggers the trailing !!,
                // matching the schema, which does not mark isSelected as nullable.
                val propertyKey = reference.Q("isSelected").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().n()
                }!!
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                isSelectedField = value
            } else {
                // The value is boxed for the ByteArray test; a Boolean argument always takes the
                // else branch, which calls k.
                val boxedValue: Any = value
                reference.e()
                val propertyKey = reference.Q("isSelected").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                if (boxedValue is ByteArray) {
                    y2_2.a.H(reference, propertyKey, allocator.g(boxedValue))
                } else {
                    // k receives the unboxed Boolean value.
                    y2_2.a.H(reference, propertyKey, allocator.k(boxedValue as Boolean))
                }
                allocator.b()
            }
        }
    var orderIndex: Long
        get() {
            val reference = w()
            return if (reference == null) {
                orderIndexField
            } else {
                // Like authorId, this is read through g() and forced non-null with !!; only the
                // unattached default differs, -1 instead of 0.
                val propertyKey = reference.Q("orderIndex").k()
                d0_2.a.h0(m_2.a, reference.c(), propertyKey).let { realmValue ->
                    (if (realmValue.l() == x0_2.RLM_TYPE_NULL.b()) null else realmValue)
                }?.let {
                    m0_2.a(it).f().g()
                }!!
            }
        }
        set(value) {
            val reference = w()
            if (reference == null) {
                orderIndexField = value
            } else {
                val boxedValue: Any = value
                reference.e()
                // orderIndex is not the primary key declared in e(), so with authorId as the key
                // this check passes and the write proceeds.
                val propertyKey = reference.Q("orderIndex").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // the primary key cannot change once the object is managed
                if (primaryKey != null && a0_2.c(propertyKey, primaryKey)) {
                    val propertyName = metadata.d(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + propertyName + "'")
                }
                val allocator = n_2()
                if (boxedValue is ByteArray) {
                    y2_2.a.H(reference, propertyKey, allocator.g(boxedValue))
                } else {
                    // n receives the Long. For example, orderIndex = 3 on an attached author
                    // passes n(3) to H.
                    y2_2.a.H(reference, propertyKey, allocator.n(boxedValue as Long))
                }
                allocator.b()
            }
        }

    /**
     * Equality does not use the backing fields here; it is whatever y2_2.a.E decides for this
     * object and other.
     */
    override fun equals(other: Any?): Boolean = y2_2.a.E(this, other)

    /**
     * hashCode is delegated to y2_2.a.F, so it stays consistent with whatever E treats as equal
     * only as far as those two calls agree.
     */
    override fun hashCode(): Int = y2_2.a.F(this)

    /**
     * toString is delegated to y2_2.a.G rather than built from the fields.
     */
    override fun toString(): String = y2_2.a.G(this)

    @Suppress("UNCHECKED_CAST")
    companion object : u2_2 {
        private val modelClass: KClass<AuthorDbo> = AuthorDbo::class
        // Each key is a stored column name that matches the literal used by its accessor.
        // Nullability is not recorded here; biography and name both map to String::class. The
        // unchecked casts let every property reference share one value type.
        private val persistedProperties: Map<String, Pair<KClass<*>, KMutableProperty1<j_2, Any?>>> = mapOf(
            "authorId" to ((Long::class) to (AuthorDbo::authorId as KMutableProperty1<j_2, Any?>)),
            "name" to ((String::class) to (AuthorDbo::name as KMutableProperty1<j_2, Any?>)),
            "biography" to ((String::class) to (AuthorDbo::biography as KMutableProperty1<j_2, Any?>)),
            "imageUrl" to ((String::class) to (AuthorDbo::imageUrl as KMutableProperty1<j_2, Any?>)),
            "twitterId" to ((String::class) to (AuthorDbo::twitterId as KMutableProperty1<j_2, Any?>)),
            "jobTitle" to ((String::class) to (AuthorDbo::jobTitle as KMutableProperty1<j_2, Any?>)),
            "email" to ((String::class) to (AuthorDbo::email as KMutableProperty1<j_2, Any?>)),
            "location" to ((String::class) to (AuthorDbo::location as KMutableProperty1<j_2, Any?>)),
            "url" to ((String::class) to (AuthorDbo::url as KMutableProperty1<j_2, Any?>)),
            "isSelected" to ((Boolean::class) to (AuthorDbo::isSelected as KMutableProperty1<j_2, Any?>)),
            "orderIndex" to ((Long::class) to (AuthorDbo::orderIndex as KMutableProperty1<j_2, Any?>))
        )
        // This points at the same authorId property that e() names as the primary key; changing
        // one without the other would make them disagree.
        private val primaryKeyAccessor: KMutableProperty1<AuthorDbo, Any?> =
            AuthorDbo::authorId as KMutableProperty1<AuthorDbo, Any?>
        private val cacheMode: d_2 = d_2.STANDARD
        // This must equal the class name passed first when classInfo is built in e().
        private val className: String = "AuthorDbo"

        override fun a(): Map<String, Pair<KClass<*>, KMutableProperty1<j_2, Any?>>> = persistedProperties

        override fun c(): KMutableProperty1<AuthorDbo, Any?> = primaryKeyAccessor

        override fun d(): d_2 = cacheMode

        override fun f(): String = className

        override fun g(): KClass<AuthorDbo> = modelClass

        // The returned instance has no reference attached, so it reports authorId 0, name "", the
        // null strings, isSelected false and orderIndex -1.
        override fun b(): Any = AuthorDbo()

        // authorId is the primary key; every string column except name is nullable
        override fun e(): Any {
            // The first two arguments repeat className and the primary-key column name; the
            // remaining arguments are passed as they stand.
            val classInfo = io.realm.kotlin.internal.interop.d_2.i.a("AuthorDbo", "authorId", 11L, false, false)
            // The entries follow the same order as persistedProperties, and each uses
            // RLM_COLLECTION_TYPE_NONE. The Kotlin types map as Long to INT, String to STRING and
            // Boolean to BOOL. The first boolean argument is true for exactly the seven String?
            // properties, and the second only for authorId.
            val properties = listOf(
                e_2.a(
                    "authorId",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_INT,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    false,
                    true,
                    false,
                    false
                ),
                e_2.a(
                    "name",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    false,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "biography",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "imageUrl",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "twitterId",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "jobTitle",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "email",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "location",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "url",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_STRING,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "isSelected",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_BOOL,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    false,
                    false,
                    false,
                    false
                ),
                e_2.a(
                    "orderIndex",
                    "",
                    b0_2.RLM_PROPERTY_TYPE_INT,
                    h_2.RLM_COLLECTION_TYPE_NONE,
                    null,
                    "",
                    false,
                    false,
                    false,
                    false
                )
            )
            // The class info and the eleven property entries are combined by g_2, and the result
            // is returned as Any.
            return g_2(classInfo, properties)
        }
    }
}
