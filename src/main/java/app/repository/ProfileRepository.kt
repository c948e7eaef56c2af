/*
 * Reads the digest data and rewraps the data source's result as a Success or a Failure.
 */
package app.repository

import digest.NewsDigestDataSource
import news.WelveRixData
import result.Failure
import result.Result
import result.Success

/** The news digest for its screen, from [dataSource]. */
class ProfileRepository(private val dataSource: NewsDigestDataSource) {
    suspend fun getWelveRix(): Result<WelveRixData, Throwable> {
        val result = dataSource.getWelveRixData()
        // isOk decides whether value or error is read; only the chosen one is accessed.
        return if (result.isOk) Success(result.value) else Failure(result.error)
    }
}
