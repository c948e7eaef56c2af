package app.database

import io.realm.kotlin.types.RealmInstant

// the millisecond remainder is kept as the sub-second part of the instant
public fun RealmInstant.Companion.fromEpochMillis(milliSeconds: Long): RealmInstant =
    RealmInstant.from(milliSeconds / 1000, (milliSeconds % 1000).toInt())

/**
 * Returns the instant in milliseconds, reading the sub-second part as [fromEpochMillis] stores it.
 */
public fun RealmInstant.toEpochMillis(): Long =
    (this.epochSeconds * 1000) + this.nanosecondsOfSecond
