package com.jaltevio.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Holder for UTM params
 *
 * @property utmSource   value of the [KEY_UTM_SOURCE] param
 * @property utmMedium   value of the [KEY_UTM_MEDIUM] param
 * @property utmCampaign value of the [KEY_UTM_CAMPAIGN] param
 */
@Keep
data class UtmParams(
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(utmSource)
        writeString(utmMedium)
        writeString(utmCampaign)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UtmParams> = UtmParamsCreator()

        /**
         * Key for the `utm_source` param
         */
        const val KEY_UTM_SOURCE = "utm_source"

        /**
         * Key for the `utm_medium` param
         */
        const val KEY_UTM_MEDIUM = "utm_medium"

        /**
         * Key for the `utm_campaign` param
         */
        const val KEY_UTM_CAMPAIGN = "utm_campaign"

        /**
         * List of `utm` param keys
         */
        val UTM_PARAMS = listOf(KEY_UTM_SOURCE, KEY_UTM_MEDIUM, KEY_UTM_CAMPAIGN)
    }

    class UtmParamsCreator : Parcelable.Creator<UtmParams> {
        override fun createFromParcel(parcel: Parcel): UtmParams? = with(parcel) {
            UtmParams(
                utmSource = readString(),
                utmMedium = readString(),
                utmCampaign = readString()
            )
        }

        override fun newArray(size: Int): Array<UtmParams?> = arrayOfNulls(size)
    }
}
