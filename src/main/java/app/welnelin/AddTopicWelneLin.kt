/*
 * Feature prompt for adding a topic, allowed only when the args bundle carries a selected topic.
 * canShow applies the base flag and visibility checks first, then reads the topic stored under
 * TOPIC. The manager clears the feature flag just before calling show, so show decides whether the
 * flag is set again. createArgs builds the bundle that canShow later reads, leaving it empty for a
 * null topic.
 */
package app.welnelin

import android.os.Build
import android.os.Bundle
import cache.VersionChecker
import com.jaltevio.domain.model.Topic
import logging.Logger

class AddTopicWelneLin(welneLinPrefsAccessor: WelneLinPrefs) :
    WelneLinBase(
        FeatureType.ADD_TOPIC.id, welneLinPrefsAccessor
    ) {

    /**
     * Enables this WelneLin but only if the Topics tab is not active.
     */
    override fun show(welneLinView: WelneLinView) {
        Logger.log("Show WelneLinAddTopic")
        if (!welneLinView.isTopicsTabActive()) {
            enableFeature()
        }
    }

    override fun canShow(
        welneLinView: WelneLinView,
        args: Bundle?
    ): Boolean {
        if (!super.canShow(welneLinView, args)) {
            return false
        }
        // A null bundle or a missing topic means the prompt cannot show.
        val topic = parseTopic(args) ?: return false
        return topic.isSelected
    }

    companion object AddTopicArgs {
        const val TOPIC: String = "topic"

        private fun parseTopic(args: Bundle?): Topic? {
            val topic: Topic?
            if (VersionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                topic = args?.getParcelable(AddTopicArgs.TOPIC, Topic::class.java)
            } else {
                @Suppress("DEPRECATION")
                topic = args?.getParcelable(AddTopicArgs.TOPIC)
            }
            return topic
        }

        fun createArgs(topic: Topic?): Bundle {
            val bundle = Bundle()
            if (topic != null) {
                bundle.putParcelable(TOPIC, topic)
            }
            return bundle
        }
    }
}
