/*
 * Holds two optional URL groups, one for url and one for description, and parcels them. Each group
 * is a UrlEntities wrapping an optional list of UrlEntity. Each group is written as a presence
 * flag followed by its own content. UserEntitiesCreator reads that flag and, when it is not 0,
 * hands the parcel to UrlEntities.CREATOR at the same position. UrlEntities then writes its own
 * flag, size and items, so a present url group holding three links writes 1, 1, 3, then three
 * parcelables.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class UserEntities(
    private val url: UrlEntities?,
    private val description: UrlEntities?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (url == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline rather than with writeParcelable, so no class name precedes it and
            // the reader must call UrlEntities.CREATOR directly.
            url.writeToParcel(dest, flags)
        }
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
    }

    class UserEntitiesCreator : Parcelable.Creator<UserEntities> {
        override fun createFromParcel(parcel: Parcel): UserEntities? {
            // Arguments are evaluated in order, so url is read before description, matching the
            // write order.
            return UserEntities(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlEntities.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlEntities.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserEntities?> {
            return arrayOfNulls(size)
        }
    }

    class UrlEntities (
        private val urls: List<UrlEntity>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (urls == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(urls.size)
                // Each item carries its class name, which readParcelable resolves with
                // UrlEntities' class loader.
                urls.forEach { dest.writeParcelable(it, flags) }
            }
        }

        class UrlEntitiesCreator : Parcelable.Creator<UrlEntities> {
            override fun createFromParcel(parcel: Parcel): UrlEntities? {
                return UrlEntities(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Items are collected as nullable because readParcelable may return null,
                        // then cast to the declared type.
                        val urls = mutableListOf<UrlEntity?>()
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            urls += parcel.readParcelable<UrlEntity>(UrlEntities::class.java.classLoader)
                        }
                        @Suppress("UNCHECKED_CAST")
                        urls as List<UrlEntity>
                    }
                )
            }

            override fun newArray(size: Int): Array<UrlEntities?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = UrlEntities.UrlEntitiesCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserEntitiesCreator()
    }
}
