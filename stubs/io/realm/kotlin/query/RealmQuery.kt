// Stands in for Realm Kotlin's queries (io.realm.kotlin.query): filters the in-memory objects of a class with Realm's query language, distinct by properties.
package io.realm.kotlin.query

import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

class RealmQuery<T : BaseRealmObject> internal constructor(
    private val store: RealmStore,
    private val clazz: KClass<T>,
    private val filters: List<Pair<String, List<Any?>>>,
    private val distinctProperties: List<String> = emptyList(),
) {
    internal constructor(store: RealmStore, clazz: KClass<T>, filter: String, args: List<Any?>) :
        this(store, clazz, listOf(filter to args))

    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, filters + (filter to arguments.toList()), distinctProperties)

    fun distinct(property: String, vararg extraProperties: String): RealmQuery<T> =
        RealmQuery(store, clazz, filters, distinctProperties + property + extraProperties)

    fun find(): RealmResults<T> = RealmResults(store.all(clazz.java).filter { item ->
        filters.all { (filter, args) -> Predicate.parse(filter).matches(item, args) }
    }.let { items ->
        if (distinctProperties.isEmpty()) items
        else items.distinctBy { item -> distinctProperties.map { Predicate.property(item, it) } }
    })

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(store) { find().firstOrNull() }

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery(store) { find().size.toLong() }

    /**
     * Each emission is the same ResultsChange holding the whole list and no change sets, unlike
     * Realm, which emits InitialResults first and then UpdatedResults listing the inserted,
     * deleted and changed indices.
     */
    fun asFlow(): Flow<ResultsChange<T>> = store.version.map { ResultsChange(find()) }
}

class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val store: RealmStore, private val finder: () -> T?) {
    fun find(): T? = finder()

    fun g(): T? = find()

    fun asFlow(): Flow<SingleQueryChange<T>> = store.version.map { SingleQueryChange(find()) }
}

class RealmScalarQuery<T> internal constructor(private val store: RealmStore, private val finder: () -> T) {
    fun find(): T = finder()

    fun asFlow(): Flow<T> = store.version.map { find() }
}

class RealmResults<T : BaseRealmObject> internal constructor(items: List<T>) : List<T> by items
