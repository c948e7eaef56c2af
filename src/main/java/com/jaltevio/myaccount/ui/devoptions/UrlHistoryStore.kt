/*
 * Keeps a history of URLs or numeric article IDs together with their titles in private
 * SharedPreferences, as two lists stored side by side. addToHistory appends to both lists and
 * removeFromHistory removes from both, each loading the current lists, changing them and writing
 * both back synchronously.
 */
package com.jaltevio.myaccount.ui.devoptions

import android.content.Context
import android.webkit.URLUtil

class UrlHistoryStore(context: Context) {
    private val prefs = context.getSharedPreferences("mirror_developer_url_history", Context.MODE_PRIVATE)

    companion object {
        private val DIGITS_REGEX = Regex("\\d+")
        // The whole string must be digits: "12345" matches, while "12a" and "" do not.
        fun isArticleId(articleId: String) = articleId matches DIGITS_REGEX
    }

    fun getUrlTitles(): List<String> {
        return loadList("TAG_HISTORY_URL_TITLES")
    }

    fun getUrls(): List<String> {
        return loadList("TAG_HISTORY_URLS")
    }

    fun addToHistory(articleReference: String, titles: String): Boolean {
        // A reference is accepted only as a valid URL or an all-digit ID, and a rejected one
        // leaves storage unchanged.
        if (!URLUtil.isValidUrl(articleReference) && !isArticleId(articleReference)) {
            return false
        }
        val urls = getUrls().toMutableList()
        val urlTitles = getUrlTitles().toMutableList()
        urlTitles.add(titles)
        // The return value comes from the list add, not from the save, so it does not tell whether
        // the write to preferences succeeded.
        val result = urls.add(articleReference).apply {
            saveUrls(urls)
            saveUrlTitles(urlTitles)
        }
        return result
    }

    fun removeFromHistory(url: String, titles: String): Boolean {
        val urls = getUrls().toMutableList()
        val urlTitles = getUrlTitles().toMutableList()
        urlTitles.remove(titles)
        // Both lists are written back even when nothing matched, and the result is true only if
        // the URL was found.
        val result = urls.remove(url).apply {
            saveUrls(urls)
            saveUrlTitles(urlTitles)
        }
        return result
    }

    // Items are stored one per key ("<id><index>"), with the count under "<id>_size".
    private fun loadList(id: String): List<String> {
        val list = ArrayList<String>()
        val size = prefs.getInt("${id}_size", 0)
        for (i in 0 until size) {
            // A missing item key yields the text "null".
            val string = prefs.getString("${id}${i}", "null") ?: ""
            list.add(string)
        }
        return list
    }

    private fun saveList(
        list: List<String>,
        id: String
    ): Boolean {
        val editor = prefs.edit()
        // Only indices below the new size are written; when a list shrinks from 3 to 2, the key at
        // index 2 stays in preferences, but loadList never reads it because it stops at the stored
        // size.
        editor.putInt("${id}_size", list.size)
        for (i in list.indices) {
            editor.remove("${id}${i}")
            editor.putString("${id}${i}", list[i])
        }
        // commit writes synchronously and returns whether the write succeeded, but both save
        // helpers ignore that result.
        return editor.commit()
    }

    private fun saveUrlTitles(urlTitles: List<String>) {
        saveList(urlTitles, "TAG_HISTORY_URL_TITLES")
    }

    private fun saveUrls(urls: List<String>) {
        saveList(urls, "TAG_HISTORY_URLS")
    }
}
