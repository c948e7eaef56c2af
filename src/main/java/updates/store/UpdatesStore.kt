package updates.store

interface UpdatesStore {

    /**
     * Records the current time as the last update epoch.
     */
    suspend fun recordUpdate()

    /**
     * Returns the last recorded update epoch, or 0L if none exists.
     */
    fun getLastUpdate(): Long
}
