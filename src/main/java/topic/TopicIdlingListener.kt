package topic

import app.idling.IdlingResource

/**
 * Used to increment and decrement the topic idling resource.
 */
interface TopicIdlingListener : IdlingResource
