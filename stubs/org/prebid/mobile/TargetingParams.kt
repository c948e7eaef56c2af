// Stands in for the Prebid Mobile SDK's targeting parameters, under the names that the app calls.
package org.prebid.mobile

object TargetingParams {
    var appName: String? = null
        private set
    var bundleName: String? = null
        private set
    var domain: String? = null
        private set
    var omidPartnerName: String? = null
        private set
    var omidPartnerVersion: String? = null
        private set
    var subjectToGdpr: Boolean? = null
        private set
    var gdprConsentString: String? = null
        private set
    var contentUrl: String? = null
        private set

    /** the app's name */
    @JvmStatic
    fun B(name: String) {
        appName = name
    }

    /** setBundleName */
    @JvmStatic
    fun w(name: String) {
        bundleName = name
    }

    /** setDomain */
    @JvmStatic
    fun x(domain: String) {
        this.domain = domain
    }

    /** setOmidPartnerName */
    @JvmStatic
    fun z(name: String) {
        omidPartnerName = name
    }

    /** setOmidPartnerVersion */
    @JvmStatic
    fun A(version: String) {
        omidPartnerVersion = version
    }

    /** setSubjectToGDPR */
    @JvmStatic
    fun C(subject: Boolean) {
        // Held in memory only here; Prebid Mobile stores it in shared preferences.
        subjectToGdpr = subject
    }

    /** setGDPRConsentString */
    @JvmStatic
    fun y(consent: String) {
        gdprConsentString = consent
    }

    /** setContentUrl: the page the ads are shown on */
    @JvmStatic
    fun v(url: String) {
        contentUrl = url
    }
}
