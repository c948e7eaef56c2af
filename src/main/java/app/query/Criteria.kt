/*
 * Models a query filter as a tree of comparison leaves combined by And/Or nodes, and renders it
 * into a condition string with numbered $n placeholders plus the matching list of bound values.
 * Rendering is one recursive pass. Each node starts at the next free placeholder number and
 * returns the number after its last one. And/Or nodes pass that number to each child in array
 * order, so placeholders and values stay aligned. Most node types hold lateinit fields that must
 * be assigned before render, or reading them throws.
 */
package app.query

sealed class Criteria {

    class OrCriteria : Criteria() {
        /**
         * Children are rendered in array order, and a child that renders to an empty string is
         * left out of the join.
         */
        lateinit var criteria: Array<Criteria>
    }

    class AndCriteria : Criteria() {
        lateinit var criteria: Array<Criteria>
    }

    class EqualCriteria(val field: String, val value: Any) : Criteria()

    class NotEqualCriteria : Criteria() {
        lateinit var field: String
        lateinit var value: Any
    }

    class LessCriteria : Criteria() {
        lateinit var field: String
        lateinit var value: Any
    }

    class LessOrEqualCriteria : Criteria() {
        lateinit var field: String
        lateinit var value: Any
    }

    class GreaterCriteria : Criteria() {
        lateinit var field: String
        lateinit var value: Any
    }

    class GreaterOrEqualCriteria : Criteria() {
        lateinit var field: String
        lateinit var value: Any
    }

    class InCriteria : Criteria() {
        lateinit var field: String
        /**
         * An empty list renders to an empty string with no values, and the enclosing And/Or drops
         * it.
         */
        lateinit var values: List<Any>
    }


    class NotInCriteria(val field: String, val values: List<Any>) : Criteria()

    class IsNullCriteria : Criteria() {
        lateinit var field: String
    }


    // Builds the query string with numbered $n placeholders, starting at index, and collects the bound values.
    fun render(level: Int = 0, index: Int = 0): CriteriaResult {
        // level is the nesting depth. Only nodes below the top are wrapped in parentheses, so an
        // And nested inside an Or keeps its grouping.
        return when (this) {
            is EqualCriteria -> {
                CriteriaResult(
                    "$field = $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is NotEqualCriteria -> {
                CriteriaResult(
                    "$field != $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is LessCriteria -> {
                CriteriaResult(
                    "$field < $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is LessOrEqualCriteria -> {
                CriteriaResult(
                    "$field <= $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is GreaterCriteria -> {
                CriteriaResult(
                    "$field > $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is GreaterOrEqualCriteria -> {
                CriteriaResult(
                    "$field >= $$index",
                    index + 1,
                    listOf(value)
                )
            }

            is InCriteria -> {
                var idx = index
                // For field b, values [2, 3] and index 1, this yields (b = $1 OR b = $2) with next
                // index 3 and values [2, 3]. A single value gets no parentheses.
                return if (values.isNotEmpty()) {
                    // idx++ inside the lambda numbers each value in list order, and ${'$'} emits a
                    // literal dollar sign before the number.
                    val str = values.joinToString(" OR ") {
                        "$field = ${'$'}${idx++}"
                    }

                    CriteriaResult(
                        if (values.count() > 1) "($str)" else str,
                        idx,
                        values
                    )
                } else {
                    CriteriaResult("", idx, emptyList())
                }
            }

            is NotInCriteria -> {
                var idx = index
                return if (values.isNotEmpty()) {
                    val str = values.joinToString(" OR ") {
                        "$field = ${'$'}${idx++}"
                    }

                    // Negates the same OR chain. With one value at index 0 the result is NOT b =
                    // $0, without parentheses.
                    CriteriaResult(
                        if (values.count() > 1) "NOT ($str)" else "NOT $str",
                        idx,
                        values

                    )
                } else {
                    CriteriaResult("", idx, emptyList())
                }
            }

            is IsNullCriteria -> {
                // Binds no value, so the index is returned unchanged and the next sibling reuses
                // it.
                CriteriaResult(
                    "$field IS NULL",
                    index,
                    emptyList()
                )
            }

            is OrCriteria -> {
                var idx = index
                val innerValues = mutableListOf<Any>()
                // Each child starts at the index the previous child returned, and its values are
                // appended in the same order, so the n-th placeholder matches the n-th value.
                val str = criteria.map {
                    val innerResult = it.render(level + 1, idx)
                    idx = innerResult.index
                    innerValues.addAll(innerResult.values)
                    innerResult.string
                }.filter { it.isNotEmpty() }.joinToString(" OR ")

                // If every child rendered empty, str is empty and no parentheses are added, so a
                // parent And/Or filters this node out as well.
                CriteriaResult(
                    if (level != 0 && str.isNotEmpty()) "($str)" else str,
                    idx,
                    innerValues
                )
            }

            is AndCriteria -> {
                var idx = index
                val innerValues = mutableListOf<Any>()
                val str = criteria.map {
                    val innerResult = it.render(level + 1, idx)
                    idx = innerResult.index
                    innerValues.addAll(innerResult.values)
                    innerResult.string
                }.filter { it.isNotEmpty() }.joinToString(" AND ")

                // Example: an And at level 0 holding Equal(a, 1) and In(b, [2, 3]) gives a = $0
                // AND (b = $1 OR b = $2), with index 3 and values [1, 2, 3]. At level 1 the whole
                // string would also be parenthesized.
                CriteriaResult(
                    if (level != 0 && str.isNotEmpty()) "($str)" else str,
                    idx,
                    innerValues
                )
            }
        }
    }
}
