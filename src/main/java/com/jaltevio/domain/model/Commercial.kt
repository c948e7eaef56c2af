/*
 * Parcelable wrapper for an optional advertising feature. ArticleUi reads its company name.
 */
package com.jaltevio.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Commercial(
    val advertisingFeature: AdvertisingFeature?,
) : Parcelable
