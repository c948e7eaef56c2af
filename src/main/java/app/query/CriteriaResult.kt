/*
 * Holds a rendered criteria string, an index, and its bound values.
 */
package app.query

class CriteriaResult(
    val string: String,
    val index: Int,
    val values: List<Any>
)
