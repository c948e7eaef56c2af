/*
 * Shows a horizontal row of icons, one per sign-in account type in the given set, and hides the
 * row while that set is empty. A fixed table maps each AccountType to a display position, a
 * drawable and a content-description string. setAccounts clears the row, updates its visibility,
 * sorts the types by their table position and adds one square image view per type. Each call
 * rebuilds the row from scratch, so callers pass the full set every time.
 */
package com.jaltevio.myaccount.ui.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import app.res.DrawableIds
import app.res.StringIds
import app.resources2.Dimens
import com.jaltevio.domain.model.auth.AccountType

class AccountsView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Any type passed to setAccounts must have an entry here, because the comparator and
         * addAccountIcon look types up with !! and throw NullPointerException on a missing key.
         */
        private val accountInfoByType: Map<AccountType, AccountInfo> = mapOf(
            AccountType.GOOGLE to AccountInfo(
                position = 1,
                profileAvatarResId = DrawableIds.ic_profile_account_gmail,
                contentDescription = StringIds.trinity_mirror_profile_content_desc_gmail
            ),
            AccountType.FACEBOOK to AccountInfo(
                position = 2,
                profileAvatarResId = DrawableIds.ic_profile_account_facebook,
                contentDescription = StringIds.trinity_mirror_profile_content_desc_facebook
            ),
            AccountType.TWITTER to AccountInfo(
                position = 3,
                profileAvatarResId = DrawableIds.ic_profile_account_twitter,
                contentDescription = StringIds.trinity_mirror_profile_content_desc_twitter
            ),
            AccountType.EMAIL to AccountInfo(
                position = 4,
                profileAvatarResId = DrawableIds.ic_profile_account_mail,
                contentDescription = StringIds.trinity_mirror_profile_content_desc_email
            ),
            AccountType.APPLE to AccountInfo(
                position = 5,
                profileAvatarResId = DrawableIds.ic_profile_account_apple,
                contentDescription = StringIds.trinity_mirror_profile_content_desc_apple
            )
        )

        data class AccountInfo(
            val position: Int,
            @DrawableRes val profileAvatarResId: Int,
            @StringRes val contentDescription: Int
        )


        /**
         * Sorts ascending by table position; for example, {EMAIL, GOOGLE} gives GOOGLE (1) first
         * and then EMAIL (4).
         */
        private val createPositionComparator: Comparator<AccountType>
            get() = Comparator { type1: AccountType, type2: AccountType ->
                accountInfoByType[type1]!!.position.compareTo(accountInfoByType[type2]!!.position)
            }
    }

    init {
        orientation = HORIZONTAL
        // The row stays hidden until setAccounts receives a non-empty set.
        visibility = View.GONE
    }

    fun setAccounts(providers: Set<AccountType>) {
        // Clearing first makes repeated calls replace the icons rather than append duplicates.
        removeAllViews()
        setVisibility(providers.isNotEmpty())

        providers
            .sortedWith(createPositionComparator)
            .forEach(::addAccountIcon)
    }

    private fun setVisibility(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun addAccountIcon(accountType: AccountType) {
        addView(
            AppCompatImageView(context).apply {
                setImageResource(accountInfoByType[accountType]!!.profileAvatarResId)
                // Uses the outer view's resources to turn the string id into text, because inside
                // apply the receiver is the new image view.
                contentDescription = this@AccountsView.resources.getString(accountInfoByType[accountType]!!.contentDescription)
            },
            createIconLayoutParams()
        )
    }

    private fun createIconLayoutParams(): LayoutParams {
        // Each icon is square, sized by the extra-large dimension, with the extra-small dimension
        // as its margin on all four sides.
        val smallMargin = resources.getDimensionPixelSize(Dimens.viewMarginExtraSmall)
        val size = resources.getDimensionPixelSize(Dimens.viewMarginExtraLarge)
        return LayoutParams(size, size).apply {
            setMargins(smallMargin, smallMargin, smallMargin, smallMargin)
        }
    }
}
