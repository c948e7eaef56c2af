package feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.comments3.VfComment
import app.repository.AppConfig

/** Sends the feedback e-mail about a blocked comment: the reader's mail app, addressed to the app's feedback address. */
class CommentsDataModel(
    private val context: Context,
    private val appConfig: AppConfig,
) {
    fun sendFeedback(comment: VfComment) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${appConfig.getFeedbackEmailAddress()}"))
            .putExtra(Intent.EXTRA_SUBJECT, "Comment ${comment.contentUuid}")
            .putExtra(Intent.EXTRA_TEXT, comment.message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
