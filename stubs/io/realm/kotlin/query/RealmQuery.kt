// Stands in for Realm Kotlin's queries (io.realm.kotlin.query): filters the in-memory objects of a class with Realm's query language.
package io.realm.kotlin.query

import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

class RealmQuery<T : BaseRealmObject> internal constructor(
    private val store: RealmStore,
    private val clazz: KClass<T>,
    private val filters: List<Pair<String, List<Any?>>>,
) {
    internal constructor(store: RealmStore, clazz: KClass<T>, filter: String, args: List<Any?>) :
        this(store, clazz, listOf(filter to args))

    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, filters + (filter to arguments.toList()))

    fun find(): RealmResults<T> = RealmResults(store.all(clazz.java).filter { item ->
        filters.all { (filter, args) -> Predicate.parse(filter).matches(item, args) }
    })

    fun first(): RealmSingleQuery<T> = RealmSingleQuery { find().firstOrNull() }

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery { find().size.toLong() }
}

class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val finder: () -> T?) {
    fun find(): T? = finder()
}

class RealmScalarQuery<T> internal constructor(private val finder: () -> T) {
    fun find(): T = finder()
}

class RealmResults<T : BaseRealmObject> internal constructor(items: List<T>) : List<T> by items
