/*
 * Reports that an SSO prompt was shown: it turns the origin into a placement section and passes it
 * to the analytics listener's onTriggerShown.
 */
package com.jaltevio.auth.ui.base

import androidx.lifecycle.ViewModel
import app.analytics3.AnalyticsEventListener
import app.analytics3.toPlacementSection
import com.jaltevio.domain.model.auth.SsoEventOrigin

class SsoEventTrackingViewModel(private val analyticsTracker: AnalyticsEventListener) :
    ViewModel() {

    fun trackSsoEvent(ssoEvent: SsoEventOrigin) {
        analyticsTracker.onTriggerShown(ssoEvent.toPlacementSection())
    }
}
