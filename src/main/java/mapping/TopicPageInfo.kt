package mapping

import app.analytics3.TopicAnalyticsData
import app.analytics3.TopicAnalyticsData.TopicAnalyticsType
import com.jaltevio.domain.model.Topic

/** The topic as the analytics of its page report it. */
fun Topic.toPageInfo(): TopicAnalyticsData = TopicAnalyticsData(
    name = name,
    topic = key,
    section = groupKey,
    type = if (isAuthorsTopic) TopicAnalyticsType.AUTHOR else TopicAnalyticsType.SECTION,
)
