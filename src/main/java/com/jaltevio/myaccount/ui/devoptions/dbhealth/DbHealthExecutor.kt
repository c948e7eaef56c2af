/*
 * Runs the MVI store behind the DB health screen by turning intents and bootstrap actions into
 * work. Both the clean and refresh paths build a list of DbHealthRow on ioContext, then switch to
 * mainContext to dispatch DbRowsResult to the reducer. Sharing does not read state: it serializes
 * the rows carried by the intent into indented JSON and publishes SendEmail news with the
 * configured feedback address.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import app.article4.ArticleRepository
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent.CleanDbIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent.RefreshIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent.ShareClicked
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews.SendEmail
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthEvent.CleanEvent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthResult.DbRowsResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.dbhealth.DbHealthRepository
import result.Failure
import result.Result
import result.Success
import app.dbhealth.DbHealthRow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AppConfig
import app.repository.CleanDbRepository
import app.prefs.CleanDbStats
import java.text.DateFormat
import java.util.Date

class DbHealthExecutor(
    private val savedArticlesRepository: ArticleRepository,
    private val cleanDbStatsRepository: CleanDbStats,
    private val dbHealthRepository: DbHealthRepository,
    private val moshi: Moshi,
    private val cleanDbRepository: CleanDbRepository,
    private val configRepository: AppConfig,
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
) : com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor<DbHealthIntent, DbHealthEvent, DbHealthState, DbHealthResult, DbHealthNews>(
    mainContext
) {

    /**
     * Built lazily, so Moshi creates the adapter once, on the first share. The parameterized type
     * is needed because List<DbHealthRow> loses its element type at runtime, and indent("  ")
     * pretty-prints with two spaces.
     */
    private val moshiAdapter by lazy {
        moshi
            .adapter<List<DbHealthRow>>(
                Types.newParameterizedType(
                    List::class.java,
                    DbHealthRow::class.java
                )
            )
            .indent("  ")
    }

    // Handles intents sent to the store
    override fun executeIntent(
        intent: DbHealthIntent,
        getState: () -> DbHealthState,
    ) {
        when (intent) {
            is CleanDbIntent -> cleanDb()
            is RefreshIntent -> refresh()
            is ShareClicked -> {
                // Publishes the rows as JSON for the feedback e-mail
                publish(
                    SendEmail(
                        content = intent.dbHealthRows.toJson(),
                        feedbackEmailAddress = configRepository.getFeedbackEmailAddress()
                    )
                )
            }
        }
    }

    // Handles actions from the bootstrapper
    override fun executeAction(
        action: DbHealthEvent,
        getState: () -> DbHealthState,
    ) {
        // A CleanEvent only rebuilds the rows; it does not run the database clean itself.
        when (action) {
            is CleanEvent -> refresh()
        }
    }

    /**
     * A failed clean is not reported: cleanDbAndLoadRows returns an empty list, so the reducer
     * receives DbRowsResult(emptyList()).
     */
    private fun cleanDb() {
        scope.launch(ioContext) {
            val rows = cleanDbAndLoadRows()
            // The I/O work is finished here, and dispatch goes back through the executor's main
            // dispatcher.
            withContext(mainContext) {
                // Dispatches the message to the reducer
                dispatch(DbRowsResult(rows))
            }
        }
    }

    private fun refresh() {
        scope.launch(ioContext) {
            // Unlike cleanDb, a Failure dispatches nothing, so the previously shown rows remain in
            // state.
            when (val result = buildRows()) {
                is Success ->
                    withContext(mainContext) {
                        dispatch(DbRowsResult(result.value))
                    }

                // Logs the failure
                is Failure -> timber.log.Timber.e(result.error)
            }
        }
    }

    private fun List<DbHealthRow>.toJson(): String = moshiAdapter.toJson(this)

    /**
     * Values of zero or below read as "Never"; for example, 0 gives "Never", while a positive
     * epoch-millisecond value is formatted with the default locale's date-time style.
     */
    private fun formatTimestamp(timestamp: Long): String {
        return if (timestamp <= 0) {
            "Never"
        } else {
            DateFormat.getDateTimeInstance().format(Date(timestamp))
        }
    }

    /**
     * Either failure (the clean throwing, or buildRows returning Failure) collapses to an empty
     * list, and the throwable is discarded, not logged. Rows are rebuilt only after the clean
     * succeeds, so the timestamps reflect that run.
     */
    private fun cleanDbAndLoadRows(): List<DbHealthRow> =
        when (
            val cleanResult: Result<Unit, Throwable> = try {
                Success(cleanDbRepository.run(true))
            } catch (e: Throwable) {
                Failure(e)
            }
        ) {
            is Success ->
                when (val rowsResult = buildRows()) {
                    is Success -> rowsResult.value
                    is Failure -> emptyList()
                }
            is Failure -> emptyList()
        }

    /**
     * Rows keep a fixed order: the clean section and its two timestamps, the repository's table
     * counts, the bookmarks section with batchSize, then orphaned-data stats. Any exception from
     * any of these reads yields Failure, never a partial list.
     */
    private fun buildRows(): Result<List<DbHealthRow>, Throwable> =
        try {
            Success(
                listOf(
                    DbHealthRow("Clean DB"),
                    DbHealthRow("Last attempt", formatTimestamp(cleanDbStatsRepository.lastAttempt)),
                    DbHealthRow("Last success", formatTimestamp(cleanDbStatsRepository.lastSuccess)),
                    *dbHealthRepository.getTableRowCounts().toTypedArray(),
                    DbHealthRow("bookmarks.db"),
                    DbHealthRow("bookmarks", savedArticlesRepository.batchSize.toString()),
                    *dbHealthRepository.getOrphanedDataStats().toTypedArray()
                )
            )
        } catch (e: Throwable) {
            Failure(e)
        }
}
