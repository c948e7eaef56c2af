/*
 * Realm record of the puzzles stored under one key. The puzzle list is empty by default.
 */
package com.jaltevio.data.news.db.topic

import com.jaltevio.data.news.db.puzzle.PuzzleDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PuzzleTopicDbo : RealmObject {
    @PrimaryKey
    var key: String = ""
    var puzzles: RealmList<PuzzleDbo> = realmListOf()
}
