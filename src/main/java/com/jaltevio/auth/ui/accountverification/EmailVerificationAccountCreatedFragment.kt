/*
 * Shows the account-created step of email verification by turning the configured user features
 * into a list of value rows, and closes the flow when the done button is tapped. The rows are
 * built lazily, the first time the list is set up in onViewCreated. Closing only works when this
 * fragment sits two levels below EmailVerificationFragment.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.UserFeature
import config.FlavorConfig
import app.repository.AppConfig
import app.res.ids.LayoutIds
import app.res.ids.StringRes
import app.resources2.Drawables
import app.ui.views.viewBinding
import app.valuelist.ValueAdapter
import auth.RegistrationValuePropositionItem
import com.jaltevio.auth.databinding.FragmentEmailVerificationSuccessBinding
import javax.inject.Inject

class EmailVerificationAccountCreatedFragment : EmailVerificationAccountCreatedFragmentBase(LayoutIds.fragment_email_verification_success) {
  @Inject
  lateinit var configRepository: AppConfig

  @Inject
  lateinit var flavorConfig: FlavorConfig
  private val binding: FragmentEmailVerificationSuccessBinding by viewBinding(FragmentEmailVerificationSuccessBinding::bind)

  /**
   * Keeps the order of configRepository.features and drops any feature mapped to null. It is
   * evaluated once, on first access, and needs the fragment to be attached because
   * resources.getString reads from the context.
   */
  private val valuePropositions: List<RegistrationValuePropositionItem> by lazy {
    configRepository.features.mapNotNull {
      when (it) {
        UserFeature.COMMENTING -> RegistrationValuePropositionItem(
          resources.getString(StringRes.value_proposition_register_title_commenting),
          resources.getString(StringRes.value_proposition_register_subtitle_commenting),
          Drawables.ic_auth_comment,
          it
        )
        UserFeature.FOLLOW_TOPICS -> RegistrationValuePropositionItem(
          resources.getString(StringRes.value_proposition_register_title_my_news),
          resources.getString(StringRes.value_proposition_register_subtitle_my_news),
          Drawables.ic_auth_my_news,
          it,
        )
        UserFeature.SAVE_ARTICLES -> RegistrationValuePropositionItem(
          resources.getString(StringRes.value_proposition_register_title_saved_articles),
          resources.getString(StringRes.value_proposition_register_subtitle_saved_articles),
          Drawables.ic_auth_saved_article,
          it,
        )
        UserFeature.SHARE_SUBSCRIPTION_APP -> RegistrationValuePropositionItem(
          resources.getString(StringRes.value_proposition_register_title_share_app),
          resources.getString(StringRes.value_proposition_register_subtitle_share_app),
          Drawables.ic_auth_premium,
          it,
        )
        // Web subscription sharing has no item in this list
        UserFeature.SHARE_SUBSCRIPTION_WEB -> null

      }
    }
  }

  /**
   * Sets up a vertical list backed by ValueAdapter, which gets the flavor theme, the rows and the
   * row layout. Reading valuePropositions here is what first builds the rows.
   */
  private fun setupList() {
    binding.valuesList.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = ValueAdapter(
        flavorConfig.theme,
        valuePropositions,
        LayoutIds.view_account_value_item
      )
    }
  }

  /**
   * The grandparent must be EmailVerificationFragment, or the cast throws. Popping that fragment's
   * nav controller leaves the whole verification screen, not just this inner step.
   */
  private fun onCloseClicked(view: View) {
    ((parentFragment?.parentFragment) as EmailVerificationFragment).findNavController().popBackStack()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tapping done only navigates away and submits nothing from this screen.
    binding.doneButton.setOnClickListener { onCloseClicked(it) }
    setupList()
  }
}
