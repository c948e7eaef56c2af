/*
 * Fluent builder that puts only non-null Int and String values into one Android Bundle.
 */
package app.util

import android.os.Bundle

class BundleBuilder(initialSize: Int = 1) {
    private val bundle = Bundle(initialSize)

    fun withInt(key: String, value: Int?): BundleBuilder {
        if (value != null) {
            bundle.putInt(key, value)
        }
        return this
    }

    fun withString(key: String, value: String?): BundleBuilder {
        if (value != null) {
            bundle.putString(key, value)
        }
        return this
    }

    /**
     * Returns the held Bundle itself rather than a copy, so later with calls still change it.
     */
    fun build(): Bundle {
        return bundle
    }
}
