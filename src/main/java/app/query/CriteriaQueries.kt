/*
 * Extension functions on g_2 and i_2 render a Criteria once, then call b with the class plus the
 * rendered string and values spread as varargs.
 */
package app.query

import a10.g_2
import a10.i_2
import p10.b_2
import kotlin.reflect.KClass as d_2
import r10.m_2

// An empty rendered criteria falls back to the query with its default arguments.
fun <T : m_2> g_2.selectWithCriteria(
    clazz: d_2<T>,
    criteria: Criteria
): b_2<T> {
    val renderedCriteria = criteria.render()
    return if (renderedCriteria.string == "") {
        b(clazz)
    } else {
        b(clazz, renderedCriteria.string, *renderedCriteria.values.toTypedArray())
    }
}

fun <T : m_2> i_2.selectWithCriteriaFlow(
    clazz: d_2<T>,
    criteria: Criteria
): b_2<T> {
    val renderedCriteria = criteria.render()
    // This uses the same empty-string fallback as selectWithCriteria, applied to an i_2 receiver.
    return if (renderedCriteria.string == "") {
        b(clazz)
    } else {
        b(clazz, renderedCriteria.string, *renderedCriteria.values.toTypedArray())
    }
}
