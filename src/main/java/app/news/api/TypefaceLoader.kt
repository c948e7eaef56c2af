/*
 * Loads typefaces by name, preferring a file with that name in the fonts directory under filesDir
 * and otherwise reading the asset of the same name. Results are cached in a soft-reference map in
 * the companion object, shared by every instance. The garbage collector may clear entries, and a
 * cleared entry is loaded again on the next call.
 */
package app.news.api

import android.content.Context
import android.graphics.Typeface
import app.repository.FontProvider
import java.io.File
import java.lang.ref.SoftReference
import java.util.Hashtable
import javax.inject.Inject

class TypefaceLoader @Inject constructor(
    private val context: Context
) : FontProvider {

    override fun loadTypeface(name: String): Typeface {
        // The cache lock is held during loading, so concurrent callers wait for each other, even
        // when they ask for different names.
        synchronized(typefaceCache) {
            var typefaceReference = typefaceCache[name]
            var typeface = typefaceReference?.get()
            if (typeface != null) {
                return typeface
            }

            typeface = if (hasFontFile(context, name)) {
                val fontFile = File(getFontsDirectory(context), name)
                Typeface.createFromFile(fontFile)
            } else {
                Typeface.createFromAsset(context.assets, name)
            }

            typefaceReference = SoftReference(typeface)
            typefaceCache[name] = typefaceReference
            return typeface
        }
    }

    private fun getFontsDirectory(context: Context): File {
        return File(context.filesDir, "fonts")
    }

    private fun hasFontFile(context: Context, name: String): Boolean {
        val file = File(getFontsDirectory(context), name)
        return file.exists()
    }

    companion object {
        private val typefaceCache = Hashtable<String, SoftReference<Typeface>>()
    }

}
