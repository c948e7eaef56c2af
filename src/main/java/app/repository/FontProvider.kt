/*
 * Loads an Android Typeface by name; the return type is non-null.
 */
package app.repository

import android.graphics.Typeface

interface FontProvider {
    fun loadTypeface(name: String): Typeface
}
