/*
 * Counts article views against a frequency cap read once from AppConfig at construction, and
 * reports how many views remain until the count reaches the next multiple of the cap. Once a
 * multiple is reached, increment holds the count there until clear re-enables it, and reset zeroes
 * the count.
 */
package com.jaltevio.article.ui.wrapper

import app.repository.AppConfig
import app.repository.Counter

class ArticleFrequencyCounter(configRepository: AppConfig) : Counter {

    private var count = 0
    private var enabled = false
    private val frequency = configRepository.getFrequencyCap()

    override fun isEnabled(): Boolean {
        return enabled
    }

    // Remaining steps until the next multiple of the frequency cap
    override fun getCount(): Int =
        if (frequency > 0) {
            frequency - getLimit().mod(frequency)
        } else {
            0
        }

    override fun increment() {
        if (frequency == 0) {
            return
        }
        // With a cap of 3, counts 1, 2 and 3 advance; at 3, getCount returns 3, so increments stop
        // until clear sets enabled; the next increment gives 4 and disables again.
        if (getLimit() > 0 && getCount() == frequency && !isEnabled()) {
            return
        }
        setCount(getLimit() + 1)
        setEnabled(false)
    }

    override fun clear() {
        setEnabled(true)
    }

    override fun reset() {
        setCount(0)
    }

    override fun getLimit() = count

    fun setCount(count: Int) {
        this.count = count
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
