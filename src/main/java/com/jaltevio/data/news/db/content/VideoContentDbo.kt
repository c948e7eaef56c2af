/*
 * Maps a video content record onto a Realm object. Each stored property keeps its value in a plain
 * backing field until D attaches an object reference. From then on, every getter and setter goes
 * through that reference instead. Setters on the attached path look up the column key by property
 * name and throw if that key equals the primary key reported by the metadata. They then convert
 * the value with a fresh allocator, pass it to y2_2.a.H and call b() on the allocator. The
 * companion object supplies the property table, factory, primary key and schema that describe the
 * class.
 */
package com.jaltevio.data.news.db.content

import a10.l_2

import c10.e_2

import d10.e3_2
import d10.h3_2
import d10.k3_2
import d10.t3_2
import d10.u2_2
import d10.y2_2

import io.realm.kotlin.internal.interop.a0_2
import io.realm.kotlin.internal.interop.b0_2
import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.h_2
import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.u0_2
import io.realm.kotlin.internal.interop.x0_2

import j10.g_2

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

import org.mongodb.kbson.BsonObjectId

import p10.c_2

import q10.d_2

import r10.b_2
import r10.j_2

/**
 * The no-argument constructor is required: the companion's b() factory calls it, and the secondary
 * constructor delegates to it before assigning each property through its setter.
 */
open class VideoContentDbo constructor() : j_2, e3_2 {
    /**
     * The default is a new BsonObjectId for every instance, so objects built before any reference
     * is attached each carry a distinct id.
     */
    var id: BsonObjectId = BsonObjectId()
        set(value) {
            // w() returns whatever D last stored. Null means the object has no reference yet, and
            // the backing field is the only storage.
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("id").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                // primaryKey stays null when the metadata reports no primary key property, and
                // then the check below passes for every column.
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    // The companion names id as primary key, so assigning id on an object with a
                    // reference can end in this exception. The message reads like "Cannot update
                    // primary key property '<class>.id'".
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                // Every setter creates its own allocator for the conversion and ends by calling
                // b() on it once the value has been handed to H.
                val allocator = n_2()
                // Branches on the runtime type of the value. A ByteArray goes through g, a u0_2
                // through c, and anything else is converted to its byte form and passed to e.
                if ((value as Any) is ByteArray) {
                    y2_2.a.H(reference, key, allocator.g(value as ByteArray))
                } else if ((value as Any) is u0_2) {
                    y2_2.a.H(reference, key, allocator.c(value as u0_2))
                } else {
                    y2_2.a.H(reference, key, allocator.e(value.toByteArray()))
                }
                allocator.b()
            }
        }
        get() {
            // Without a reference the backing field is returned. With one, the column is read on
            // every call, so nothing is cached on the Kotlin side.
            val reference = w() ?: return field
            val key = reference.Q("id").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            // A raw value whose type tag equals RLM_TYPE_NULL counts as absent. Every getter in
            // this class uses this same test.
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) {
                val storedValue = m0_2.a(value).f()
                // An ObjectId is 12 bytes. Each element of the stored id is narrowed to a byte and
                // written into this buffer at its index before the BsonObjectId is built.
                val bytes = ByteArray(12)
                storedValue.i().b().mapIndexed { index, part -> bytes[index] = part.toByte() }
                BsonObjectId(bytes)
            } else {
                null
            }) as BsonObjectId
        }

    /**
     * This default only applies through the no-argument constructor. The secondary constructor
     * supplies its own fallback when it receives null.
     */
    var subType: String = "jwVideo"
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("subType").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                // String columns skip the type dispatch used for id and go straight through
                // allocator.i.
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            // Same read pattern as id: column key from the property name, raw read through h0,
            // null check on the type tag, then text conversion with f().j().
            val reference = w() ?: return field
            val key = reference.Q("subType").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * title, videoId, screenshotUrl, url and caption repeat subType's accessors with only the
     * property name changed. A rename must be made in both Q lookup strings, in propertyMap and in
     * the schema built by e().
     */
    var title: String = ""
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("title").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("title").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * The name passed to Q must equal the "videoId" entry in the schema, or the lookup targets a
     * different column.
     */
    var videoId: String = ""
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("videoId").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("videoId").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * Same accessor pattern as subType. A null from the secondary constructor is stored here as an
     * empty string.
     */
    var screenshotUrl: String = ""
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("screenshotUrl").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("screenshotUrl").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * Same accessor pattern as subType. Its column name "url" must stay in step with the
     * propertyMap key.
     */
    var url: String = ""
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("url").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("url").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * Same accessor pattern as subType. The constructor maps a null caption to an empty string
     * before the setter runs.
     */
    var caption: String = ""
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("caption").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator: io.realm.kotlin.internal.interop.v_2 = n_2()
                y2_2.a.H(reference, key, allocator.i(value))
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("caption").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            return (if (value != null) m0_2.a(value).f().j() else null) as String
        }

    /**
     * The only nullable string here. Its setter has a separate path for null, and its getter
     * returns the raw result without a cast.
     */
    var brandSafety: String? = null
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                reference.e()
                val key = reference.Q("brandSafety").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator = n_2()
                // Null goes through allocator.l(). Any other value takes the same i() conversion
                // that the non-null strings use.
                if (value == null) {
                    y2_2.a.H(reference, key, allocator.l())
                } else {
                    y2_2.a.H(reference, key, allocator.i(value))
                }
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("brandSafety").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            // A column carrying the null tag comes back as a plain null here.
            return if (value != null) m0_2.a(value).f().j() else null
        }

    /**
     * Held as Int on the Kotlin side while the schema declares an integer column. The setter
     * widens to Long, and the getter narrows back with toInt().
     */
    var duration: Int = 0
        set(value) {
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                // Widened before the lookups. Every Int fits in a Long, so 90 is stored as 90L
                // with no loss.
                val longValue: Long? = value.toLong()
                reference.e()
                val key = reference.Q("duration").k()
                val metadata = reference.u()
                val primaryKeyProperty = metadata.f()
                val primaryKey = if (primaryKeyProperty != null) a0_2.a(primaryKeyProperty.k()) else null
                if (primaryKey != null && a0_2.c(key, primaryKey)) {
                    val property = metadata.d(primaryKey.g())!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.s() + "." + property.name + "'")
                }
                val allocator = n_2()
                if ((longValue as Any?) is ByteArray) {
                    y2_2.a.H(reference, key, allocator.g(longValue as ByteArray))
                } else {
                    y2_2.a.H(reference, key, allocator.n(longValue))
                }
                allocator.b()
            }
        }
        get() {
            val reference = w() ?: return field
            val key = reference.Q("duration").k()
            val rawValue = d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)
            val value = if (rawValue.l() == x0_2.RLM_TYPE_NULL.b()) null else rawValue
            val longValue: Long? = if (value != null) m0_2.a(value).f().g() else null
            // toInt() keeps only the low 32 bits. A stored 4294967297 would therefore read back as
            // 1, while values written through this setter round-trip unchanged.
            return longValue?.toInt() as Int
        }

    /**
     * Link to a single ContentDbo. Assigning an object that has no reference stores a copy made by
     * t3_2.a, not the instance that was passed in.
     */
    var leadMedia: ContentDbo? = null
        set(value) {
            // Starts as the passed object and is replaced by the copy when one is made, so the
            // link written below uses the copy in that case.
            var managedValue: b_2? = value
            val reference = w()
            if (reference == null) {
                field = value
            } else {
                // A new map for each assignment, handed with l_2.ALL to the copy, so nothing
                // carries over between setter calls.
                val references = LinkedHashMap<b_2, b_2>()
                reference.e()
                val key = reference.Q("leadMedia").k()
                reference.e()
                // owner and version come from this object's reference. The version is compared
                // with the value's version and passed, through H(), to the copy.
                val owner = reference.t()
                val version = reference.v()
                if (value != null) {
                    val valueReference = k3_2.c(value)
                    if (valueReference != null) {
                        // A value that already has a reference must share this object's version;
                        // otherwise the assignment fails before anything is written.
                        if (valueReference.v() != version) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // Unmanaged objects are copied into the realm before linking
                        managedValue = t3_2.a(owner, version.H(), value, l_2.ALL, references)
                    }
                } else {
                    // Clearing the link: managedReference below becomes null, and that null is
                    // what allocator.f receives.
                    managedValue = null
                }
                val managedReference = if (managedValue != null) k3_2.c(managedValue) else null
                val allocator = n_2()
                y2_2.a.H(reference, key, allocator.f(managedReference))
                allocator.b()
            }
        }
        get() {
            // h0 is called twice: once to test for the null tag, and again to build the link. That
            // link goes to k3_2.g with the target class, the owner and the version.
            val reference = w() ?: return field
            reference.e()
            val key = reference.Q("leadMedia").k()
            return if (d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key).l() == x0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                k3_2.g(
                    io.realm.kotlin.internal.interop.g0_2.e(d0_2.a.h0(io.realm.kotlin.internal.interop.m_2.a, reference.c(), key)),
                    ContentDbo::class,
                    reference.t(),
                    reference.v()
                ) as ContentDbo?
            }
        }

    /**
     * Set only through D. While it is null, every property reads and writes its backing field.
     */
    private var objectReference: h3_2<VideoContentDbo>? = null

    /**
     * Backlink delegate tied to ContentDbo.videoContentDbo. This matches the parent entry in the
     * schema built by e().
     */
    private val parentDelegate = e_2.a(this, ContentDbo::videoContentDbo, ContentDbo::class)

    /**
     * Built anew on each access. Index 0 is the parent property that is handed to the delegate.
     */
    private val kProperties: Array<KProperty<*>>
        get() = arrayOf(VideoContentDbo::parent)

    /**
     * Read-only. Each read asks the delegate, so its result depends on which ContentDbo objects
     * currently point here through videoContentDbo.
     */
    val parent: c_2<ContentDbo>
        get() = parentDelegate.a(this, kProperties[0])

    /**
     * Attaching a reference switches every accessor from the backing fields to the stored columns,
     * and passing null switches them back. The cast is unchecked, so callers must pass a reference
     * for this class.
     */
    @Suppress("UNCHECKED_CAST") override fun D(reference: h3_2<*>?) {
        objectReference = reference as h3_2<VideoContentDbo>?
    }

    override fun w(): h3_2<VideoContentDbo>? {
        return objectReference
    }

    /**
     * Every assignment goes through its setter. On a fresh instance w() is null, so values land in
     * the backing fields. Null strings fall back to defaults, brandSafety may stay null, and id
     * keeps its generated default.
     */
    constructor(
        subType: String?,
        title: String?,
        videoId: String?,
        screenshotUrl: String?,
        url: String?,
        brandSafety: String?,
        duration: Int,
        leadMedia: ContentDbo?,
        caption: String?
    ) : this() {
        this.subType = subType ?: "JwVideo"
        this.title = title ?: ""
        this.videoId = videoId ?: ""
        this.screenshotUrl = screenshotUrl ?: ""
        this.url = url ?: ""
        this.brandSafety = brandSafety
        this.duration = duration
        this.leadMedia = leadMedia
        this.caption = caption ?: ""
    }

    /**
     * equals, hashCode and toString all hand this instance to y2_2.a, so both objects with and
     * without a reference share that logic.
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
     * Implements u2_2 by returning fixed class metadata held in the private fields below.
     */
    companion object : u2_2 {
        private var realmClass: KClass<VideoContentDbo> = VideoContentDbo::class

        private var className: String = "VideoContentDbo"

        /**
         * Keys must match the names used by the accessors and by e(). Each maps to the Kotlin type
         * and the property reference, including the read-only parent.
         */
        @Suppress("UNCHECKED_CAST")
        private var propertyMap: Map<String, Pair<KClass<*>, KProperty1<j_2, Any?>>> = mapOf(
            Pair("id", Pair(BsonObjectId::class, VideoContentDbo::id as KProperty1<j_2, Any?>)),
            Pair("subType", Pair(String::class, VideoContentDbo::subType as KProperty1<j_2, Any?>)),
            Pair("title", Pair(String::class, VideoContentDbo::title as KProperty1<j_2, Any?>)),
            Pair("videoId", Pair(String::class, VideoContentDbo::videoId as KProperty1<j_2, Any?>)),
            Pair("screenshotUrl", Pair(String::class, VideoContentDbo::screenshotUrl as KProperty1<j_2, Any?>)),
            Pair("url", Pair(String::class, VideoContentDbo::url as KProperty1<j_2, Any?>)),
            Pair("brandSafety", Pair(String::class, VideoContentDbo::brandSafety as KProperty1<j_2, Any?>)),
            Pair("duration", Pair(Int::class, VideoContentDbo::duration as KProperty1<j_2, Any?>)),
            Pair("leadMedia", Pair(ContentDbo::class, VideoContentDbo::leadMedia as KProperty1<j_2, Any?>)),
            Pair("caption", Pair(String::class, VideoContentDbo::caption as KProperty1<j_2, Any?>)),
            Pair("parent", Pair(ContentDbo::class, VideoContentDbo::parent as KProperty1<j_2, Any?>))
        )

        /**
         * Points at id, the same column that e() passes as the primary key in its class info.
         */
        private var primaryKey: KProperty1<VideoContentDbo, Any?> = VideoContentDbo::id

        private var storageMode: d_2 = d_2.STANDARD

        override fun a(): Map<String, Pair<KClass<*>, KProperty1<j_2, Any?>>> {
            return propertyMap
        }

        /**
         * Instances from this factory start with the property defaults and no reference.
         */
        override fun b(): Any {
            return VideoContentDbo()
        }

        override fun c(): KProperty1<VideoContentDbo, Any?> {
            return primaryKey
        }

        override fun d(): d_2 {
            return storageMode
        }

        override fun f(): String {
            return className
        }

        override fun g(): KClass<VideoContentDbo> {
            return realmClass
        }

        // Builds the schema description of this class and its properties
        override fun e(): Any {
            // The class name and primary-key name given here must agree with className and
            // primaryKey above.
            val classInfo = io.realm.kotlin.internal.interop.d_2.i.a("VideoContentDbo", "id", 11L, false, false)
            // One entry per property, in the same order as propertyMap. leadMedia names ContentDbo
            // as its link target, and parent is a list-typed linking-objects entry keyed on
            // ContentDbo's videoContentDbo.
            val properties = listOf(
                j10.e_2.a("id", "", b0_2.RLM_PROPERTY_TYPE_OBJECT_ID, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, true, false, false),
                j10.e_2.a("subType", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("title", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("videoId", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("screenshotUrl", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("url", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("brandSafety", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                j10.e_2.a("duration", "", b0_2.RLM_PROPERTY_TYPE_INT, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("leadMedia", "", b0_2.RLM_PROPERTY_TYPE_OBJECT, h_2.RLM_COLLECTION_TYPE_NONE, ContentDbo::class, "", true, false, false, false),
                j10.e_2.a("caption", "", b0_2.RLM_PROPERTY_TYPE_STRING, h_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                j10.e_2.a("parent", "", b0_2.RLM_PROPERTY_TYPE_LINKING_OBJECTS, h_2.RLM_COLLECTION_TYPE_LIST, ContentDbo::class, "videoContentDbo", false, false, false, false)
            )
            // g_2 combines the class info and the property list into the value that e() returns.
            return g_2(classInfo, properties)
        }
    }
}
