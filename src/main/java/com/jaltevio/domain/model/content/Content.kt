/*
 * Base for parcelable content items; its own equals and hash compare only the id and the exact
 * runtime class, not other fields.
 */
package com.jaltevio.domain.model.content

import android.os.Parcelable

abstract class Content(open val id: String) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        return id == (other as? Content)!!.id
    }

    override fun hashCode(): Int = id.hashCode()
}
