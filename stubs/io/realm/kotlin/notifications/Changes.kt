// Stands in for Realm Kotlin's change notifications (io.realm.kotlin.notifications): what a query's asFlow emits after each write.
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject

class ResultsChange<T : BaseRealmObject> internal constructor(val list: RealmResults<T>)

class SingleQueryChange<T : BaseRealmObject> internal constructor(val obj: T?)
