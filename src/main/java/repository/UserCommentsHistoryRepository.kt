/*
 * Contract for a user's recent activity, as VfTalreNo or a Throwable.
 */
package repository

import app.comments3.VfTalreNo
import result.Result

interface UserCommentsHistoryRepository {
    suspend fun getRecentActivity(userId: String): Result<VfTalreNo, Throwable>
}
