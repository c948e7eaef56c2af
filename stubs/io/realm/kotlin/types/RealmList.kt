// Stands in for Realm Kotlin's RealmList (io.realm.kotlin.types): a list field of a model, held in memory.
package io.realm.kotlin.types

interface RealmList<E> : MutableList<E>

internal class UnmanagedRealmList<E>(items: Collection<E> = emptyList()) : RealmList<E>, MutableList<E> by ArrayList(items) {
    override fun equals(other: Any?): Boolean = other is List<*> && toList() == other.toList()
    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = toList().toString()
}
