/*
 * Writes int and string preferences under string keys.
 */
package app.domain

interface PreferenceWriter {
    fun putInt(key: String, value: Int)
    fun putString(key: String, value: String)
}
