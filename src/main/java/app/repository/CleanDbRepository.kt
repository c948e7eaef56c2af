/*
 * A single run call whose forceRun flag defaults to false.
 */
package app.repository

interface CleanDbRepository {
    fun run(forceRun: Boolean = false)
}
