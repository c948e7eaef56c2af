/*
 * One health report line: a title and an optional value, null by default.
 */
package app.dbhealth

data class DbHealthRow(val title: String, val value: String? = null)
