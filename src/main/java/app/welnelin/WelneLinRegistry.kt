/*
 * Builds the id-to-prompt map for the manager, with ADD_TOPIC under its id as the only entry.
 */
package app.welnelin

import androidx.collection.ArrayMap

object WelneLinRegistry {
    fun createFeatures(welneLinPrefsAccessor: WelneLinPrefs): ArrayMap<Int, WelneLin> {
        val featuresMap = ArrayMap<Int, WelneLin>()
        featuresMap[FeatureType.ADD_TOPIC.id] =
            AddTopicWelneLin(welneLinPrefsAccessor)
        return featuresMap
    }
}
