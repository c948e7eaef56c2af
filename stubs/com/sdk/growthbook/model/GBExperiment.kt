// Stands in for the GrowthBook SDK's experiment models.
package com.sdk.growthbook.model

data class GBExperiment(val key: String, val variations: List<Any> = emptyList())

data class GBExperimentResult(val key: String, val inExperiment: Boolean, val variationId: Int, val value: Any?)
