/*
 * Declares one call that records an experiment key together with a result key.
 */
package app.analytics3

interface ExperimentTracker {
    fun trackExperiment(
        experimentKey: String,
        resultKey: String,
    )
}
