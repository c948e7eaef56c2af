package com.jaltevio.article.ui.wrapper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.Window
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import app.resources2.CommentsDimens
import app.resources2.CommentsStrings
import app.resources2.CoverLayoutIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.resources2.Dimens
import app.resources2.Drawables
import app.resources2.TextStyles

/**
 * Various error dialogs to notify the user about an error for the displayed article.
 */
object ArticleErrorDialogs {

    /**
     * @return the [TextView] to be used as content view for the error [dialog][Dialog].
     */
    private fun createErrorIconView(context: Context): TextView = TextView(
        ContextThemeWrapper(context, TextStyles.Text_TypographySubheadBold),
    ).apply {
        val bigGap = context.resources.getDimensionPixelSize(Dimens.general_error_gap_big)
        val extraBigGap =
            context.resources.getDimensionPixelSize(Dimens.general_error_gap_extra_big)
        val dialogIconSize =
            context.resources.getDimensionPixelSize(CommentsDimens.error_push_article_dialog_icon)

        setPaddingRelative(bigGap, extraBigGap, bigGap, 0)
        val icon = AppCompatResources.getDrawable(this.context, Drawables.ic_app_logo_no_background)
        icon?.setBounds(0, 0, dialogIconSize, dialogIconSize)
        TextViewCompat.setCompoundDrawablesRelative(this, null, icon, null, null)
        compoundDrawablePadding = bigGap
    }

    /**
     * Creates the [Dialog] to notify the user that the article is not available.
     *
     * @param context the [context][Context].
     *
     * @return the [Dialog] to notify the user that the article is not available.
     */
    fun createNoArticleDialog(
        context: Context,
        listener: DialogInterface.OnClickListener,
    ): Dialog {
        val errorView = createErrorIconView(context)
        errorView.text = context.getString(CommentsStrings.dialog_error_no_article_available)
        return MaterialAlertDialogBuilder(context).setView(errorView).setPositiveButton(
            CommentsStrings.article_error_push_dismiss,
            listener,
        ).create()
    }

    /**
     * Creates the [Dialog] to notify the user that the comments related to the article
     * are not available.
     *
     * @param context the [context][Context].
     *
     * @return the [Dialog] to notify the user that the comments related to the article
     * are not available.
     */
    fun createNoCommentsDialog(
        context: Context,
        listener: DialogInterface.OnClickListener,
    ): Dialog {
        val errorView = createErrorIconView(context)
        errorView.text = context.getString(CommentsStrings.dialog_error_no_comments_available)
        return MaterialAlertDialogBuilder(context).setView(errorView).setPositiveButton(
            CommentsStrings.article_error_push_dismiss,
            listener,
        ).create()
    }

    /**
     * Creates the cancelable loading [Dialog] with a transparent background.
     *
     * @param context the [context][Context].
     *
     * @return the loading dialog.
     */
    fun createProgressDialog(context: Context): Dialog {
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(CoverLayoutIds.progress_dialog_view)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Creates the [Dialog] to notify the user that the article is not available,
     * offering a retry.
     *
     * @param context the [context][Context].
     *
     * @return the [Dialog] with dismiss and retry buttons.
     */
    fun createNoArticleRetryDialog(
        context: Context,
        onRetry: DialogInterface.OnClickListener,
        onDismiss: DialogInterface.OnClickListener,
    ): Dialog {
        val errorView = createErrorIconView(context)
        errorView.text = context.getString(CommentsStrings.dialog_error_no_article_with_retry)
        return MaterialAlertDialogBuilder(context).setView(errorView).setPositiveButton(
            CommentsStrings.article_error_push_dismiss,
            onDismiss,
        ).setNegativeButton(
            CommentsStrings.article_error_push_retry,
            onRetry,
        ).create()
    }

    fun createOfflineRetryDialog(
        context: Context,
        onRetry: DialogInterface.OnClickListener,
        onDismiss: DialogInterface.OnClickListener,
    ): Dialog {
        val errorView = createErrorIconView(context)
        errorView.text =
            context.getString(CommentsStrings.dialog_error_user_offline_with_retry)
        return MaterialAlertDialogBuilder(context).setView(errorView).setPositiveButton(
            CommentsStrings.article_error_push_dismiss,
            onDismiss,
        ).setNegativeButton(
            CommentsStrings.article_error_push_retry,
            onRetry,
        ).create()
    }
}
