/*
 * Carries an updated URL history as two lists, URLs and titles.
 */
package com.jaltevio.myaccount.ui.devoptions

sealed class HistoryUpdate {
    data class HistoryDataUpdated(val urls: List<String>, val titles: List<String>) : HistoryUpdate()
}
