// Stands in for Realm Kotlin's RealmInstant: a timestamp as seconds and nanoseconds since the epoch.
package io.realm.kotlin.types

class RealmInstant private constructor(val epochSeconds: Long, val nanosecondsOfSecond: Int) : Comparable<RealmInstant> {
    override fun compareTo(other: RealmInstant): Int =
        compareValuesBy(this, other, RealmInstant::epochSeconds, RealmInstant::nanosecondsOfSecond)

    override fun equals(other: Any?): Boolean =
        other is RealmInstant && other.epochSeconds == epochSeconds && other.nanosecondsOfSecond == nanosecondsOfSecond

    override fun hashCode(): Int = 31 * epochSeconds.hashCode() + nanosecondsOfSecond

    override fun toString(): String = "RealmInstant(epochSeconds=$epochSeconds, nanosecondsOfSecond=$nanosecondsOfSecond)"

    companion object {
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant {
            val seconds = epochSeconds + Math.floorDiv(nanosecondAdjustment, 1_000_000_000)
            return RealmInstant(seconds, Math.floorMod(nanosecondAdjustment, 1_000_000_000))
        }
    }
}
