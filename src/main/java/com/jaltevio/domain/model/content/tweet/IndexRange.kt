/*
 * Holds a start and end index as a two-element list, start first.
 */
package com.jaltevio.domain.model.content.tweet

open class IndexRange(start: Int, end: Int) {
    private val indices: List<Int> = buildList {
        add(0, start)
        add(1, end)
    }

    companion object IndexRangeCompanion {

    }
}
