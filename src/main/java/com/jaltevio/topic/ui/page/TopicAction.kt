package com.jaltevio.topic.ui.page

sealed class TopicAction {

    data class Refresh(val topicKey:String,val isSubscriptionActive:Boolean) : TopicAction()
}
