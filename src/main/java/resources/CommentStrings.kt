/*
 * Exposes the comment screens' string resource ids through getters that read R on every access, so
 * each value is always the generated id. The texts cover house rules, sending and replying,
 * liking, disliking, flagging and reporting comments, undoing those reactions, loading more,
 * sorting, threads, the comments history and its empty state. Callers get an id, not text, and
 * resolve it against resources.
 */
package resources

import resources.R

object CommentStrings {
    val house_rules: Int get() = R.string.house_rules
    val error_loading_house_rules: Int get() = R.string.error_loading_house_rules
    val comment_sent: Int get() = R.string.comment_sent
    val comments: Int get() = R.string.comments
    val comments_empty_state_subtitle: Int get() = R.string.comments_empty_state_subtitle
    val comments_empty_state_title: Int get() = R.string.comments_empty_state_title
    val comments_history: Int get() = R.string.comments_history
    val error_no_connection: Int get() = R.string.error_no_connection
    /**
     * The failed_to_delete ids cover undoing a dislike, flag or like, while the failed_to ids
     * without delete cover making them.
     */
    val failed_to_delete_comment_dislike: Int get() = R.string.failed_to_delete_comment_dislike
    val failed_to_delete_comment_flag: Int get() = R.string.failed_to_delete_comment_flag
    val failed_to_delete_comment_like: Int get() = R.string.failed_to_delete_comment_like
    val failed_to_dislike_comment: Int get() = R.string.failed_to_dislike_comment
    val failed_to_like_comment: Int get() = R.string.failed_to_like_comment
    val failed_to_report_comment: Int get() = R.string.failed_to_report_comment
    val failed_to_send_comment: Int get() = R.string.failed_to_send_comment
    val find_out_why: Int get() = R.string.find_out_why
    val load_more_comments: Int get() = R.string.load_more_comments
    val loading_more_comments: Int get() = R.string.loading_more_comments
    val reply: Int get() = R.string.reply
    val rules: Int get() = R.string.rules
    val sort: Int get() = R.string.sort
    val sending_comment: Int get() = R.string.sending_comment
    val thread: Int get() = R.string.thread
}
