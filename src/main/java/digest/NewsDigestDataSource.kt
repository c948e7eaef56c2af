package digest

import com.github.michaelbull.result.Result
import news.WelveRixData

/** Where the news digest comes from: its summary and articles. */
interface NewsDigestDataSource {
    suspend fun getWelveRixData(): Result<WelveRixData, Throwable>
}
