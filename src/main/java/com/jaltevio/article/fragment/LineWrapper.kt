/*
 * Breaks text into lines that fit a pixel width measured with a Paint. wrapText formats the source
 * with HtmlBulletFormatter, splits it into words and feeds them to addChunk. A word too wide on
 * its own is first cut into letter pieces by splitWord. addChunk grows the current line and emits
 * it, space-joined, once adding a chunk reaches the width.
 */
package com.jaltevio.article.fragment

import android.graphics.Paint
import android.text.TextUtils
import text.format.HtmlBulletFormatter

class LineWrapper {
    /**
     * The chunk is added first and the joined width measured. If it reaches maxWidth, the chunk is
     * taken back out, the remaining words are emitted as a line, and the chunk starts the next
     * line.
     */
    private fun addChunk(
        maxWidth: Int,
        paint: Paint,
        result: ArrayList<String>,
        currentLine: ArrayList<String>,
        chunk: String,
    ) {
        currentLine.add(chunk)
        if (paint.measureText(TextUtils.join(" ", currentLine)) >= maxWidth) {
            currentLine.removeAt(currentLine.size - 1)
            result.add(TextUtils.join(" ", currentLine))
            currentLine.clear()
            currentLine.add(chunk)
        }
    }

    /**
     * Pieces are cut where the growing substring reaches maxWidthPx. For example, with 3px letters
     * and a 10px width, "abcdefg" gives "abc", "def", "g": "abcd" measures 12, so "abc" is cut,
     * and the last piece is added when i reaches the end.
     */
    private fun splitWord(source: String, maxWidthPx: Int, paint: Paint): List<String> {
        if (TextUtils.isEmpty(source) || paint.measureText(source) <= maxWidthPx) {
            return listOf(source)
        }
        val result = mutableListOf<String>()
        val length = source.length
        var j = 0
        for (i in 1..length) {
            if (paint.measureText(source.substring(j, i)) >= maxWidthPx) {
                result.add(source.substring(j, i - 1))
                j = i - 1
            }
            if (i == source.length) {
                result.add(source.substring(j, i))
            }
        }
        return result
    }

    // Splits the phrase into lines that fit in maxWidth.
    // Words that are too wide on their own are split by letter.
    fun wrapText(source: String, maxWidthPx: Int, paint: Paint): List<String> {
        val result = ArrayList<String>()
        val currentLine = ArrayList<String>()

        // Each single whitespace character is a separator, so runs of whitespace produce empty
        // words, which are still added as chunks.
        val words =
            HtmlBulletFormatter.format(source, 0, 0)
                .split("\\s".toRegex())

        words.forEach { word ->
            if (paint.measureText(word) < maxWidthPx) {
                addChunk(maxWidthPx, paint, result, currentLine, word)
            } else {
                splitWord(word, maxWidthPx, paint).forEach { addChunk(maxWidthPx, paint, result, currentLine, it) }
            }
        }

        // This flushes the last, partly filled line.
        if (currentLine.isNotEmpty()) {
            result.add(TextUtils.join(" ", currentLine))
        }
        return result
    }
}
