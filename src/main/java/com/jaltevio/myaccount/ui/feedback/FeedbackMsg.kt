package com.jaltevio.myaccount.ui.feedback

// We could define messages for the factory, in that case they should be added into the Reducer type arg
sealed class FeedbackMsg
