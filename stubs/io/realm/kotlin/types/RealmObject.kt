// Stands in for Realm Kotlin's object types (io.realm.kotlin.types): the marker interfaces the models implement.
package io.realm.kotlin.types

interface BaseRealmObject

interface TypedRealmObject : BaseRealmObject

interface RealmObject : TypedRealmObject

interface EmbeddedRealmObject : TypedRealmObject
