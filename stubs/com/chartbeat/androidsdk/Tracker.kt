// Stands in for Chartbeat's Android SDK (not served): keeps the tracker's state (account, current view, sections, authors, user type) in memory instead of pinging Chartbeat.
package com.chartbeat.androidsdk

import android.content.Context

object Tracker {
    var accountId: String? = null
        private set
    var domain: String? = null
        private set
    var viewId: String? = null
        private set
    var viewTitle: String? = null
        private set
    var sections: String? = null
        private set
    var authors: String? = null
        private set
    var userType: String = "anonymous"
        private set
    var lastInteraction: Long = 0L
        private set

    @JvmStatic
    fun setupTracker(accountId: String, domain: String, context: Context) {
        this.accountId = accountId
        this.domain = domain
    }

    @JvmStatic
    fun trackView(context: Context, viewId: String, viewTitle: String) {
        this.viewId = viewId
        this.viewTitle = viewTitle
        sections = null
        authors = null
    }

    @JvmStatic
    fun setSections(sections: String) {
        this.sections = sections
    }

    @JvmStatic
    fun setAuthors(authors: String) {
        this.authors = authors
    }

    @JvmStatic
    fun setUserAnonymous() {
        userType = "anonymous"
    }

    @JvmStatic
    fun setUserLoggedIn() {
        userType = "lgdin"
    }

    @JvmStatic
    fun setUserPaid() {
        userType = "paid"
    }

    @JvmStatic
    fun userInteracted() {
        lastInteraction = System.currentTimeMillis()
    }

    @JvmStatic
    fun userLeftView(viewId: String) {
        if (this.viewId == viewId) {
            this.viewId = null
            viewTitle = null
        }
    }
}
