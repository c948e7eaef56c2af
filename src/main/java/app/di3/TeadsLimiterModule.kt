/*
 * Builds a new TeadsLimiter on every call and takes no arguments.
 */
package app.di3

import ads.TeadsLimiter

object TeadsLimiterModule {

    fun createTeadsLimiter(): TeadsLimiter = TeadsLimiter()
}
