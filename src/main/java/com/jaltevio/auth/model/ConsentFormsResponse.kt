/*
 * Gson model of the consent-forms reply. @SerializedName maps the capitalized JSON keys, and @Keep
 * stops shrinking from renaming the classes, so reflection still finds them.
 */
package com.jaltevio.auth.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConsentFormsResponse(
    @SerializedName("Events") val events: List<RemoteEvents>,
    @SerializedName("PrivacyPolicy") val privacyPolicy: String,
    @SerializedName("TermOfService") val termOfService: String,
    @SerializedName("ConsentForm") val remoteConsentForms: List<RemoteConsentForm>?
) {

    @Keep
    data class RemoteEvents(
        @SerializedName("IsCustom") val isCustom: Boolean,
        @SerializedName("Name") val name: String
    )

    @Keep
    data class RemoteConsentForm(
        @SerializedName("Type") val type: String,
        @SerializedName("Consents") val contents: List<RemoteConsent>
    ) {
        @Keep
        data class RemoteConsent(
            @SerializedName("ConsentId") val consentId: String,
            @SerializedName("Title") val title: String,
            @SerializedName("Description") val description: String,
            @SerializedName("IsRequired") val isRequired: Boolean
        )
    }
}
