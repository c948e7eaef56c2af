package app.repository

/** When a run of a task last started and last ended, in milliseconds. */
interface TimeSource {
    fun getStartTime(): Long

    fun getEndTime(): Long
}
