/*
 * Wraps a list of database health rows as a sealed result type.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import app.dbhealth.DbHealthRow

sealed class DbHealthResult {
    data class DbRowsResult(val dbHealthRows: List<DbHealthRow>): DbHealthResult()
}
