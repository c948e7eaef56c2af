/*
 * Supplies health rows: per-table row counts and orphaned-data statistics.
 */
package app.dbhealth

interface DbHealthRepository {
    fun getTableRowCounts(): List<DbHealthRow>
    fun getOrphanedDataStats(): List<DbHealthRow>
}
