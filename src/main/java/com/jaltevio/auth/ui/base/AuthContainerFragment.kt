/*
 * Hosts a nested auth navigation flow whose start screen and arguments depend on the AuthEntry
 * navigation argument. onCreate colours the system bars. onViewCreated reports the SSO origin,
 * inflates nested_auth_flow, sets its start destination with getFragmentId and passes
 * createArguments as the graph's arguments. The back arrow moves within the nested flow, while
 * close leaves this container through the outer controller. hideBackArrow and showBackArrow let
 * callers toggle the arrow, and detaching posts an empty result under
 * "authFragmentDetachedRequestKey".
 */
package com.jaltevio.auth.ui.base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaltevio.auth.R
import app.binding.BottomSheetBinding as FragmentAuthContainerBinding
import com.jaltevio.domain.model.auth.AuthEntry
import config.FlavorConfig
import javax.inject.Inject
import theme.isDarkMode
import app.ui.util.SystemBarHelper
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.viewBinding

class AuthContainerFragment : BaseAuthContainerFragment(R.layout.fragment_auth_container) {

  @Inject
  lateinit var viewModelFactory: FlavorConfig

  private val args: AuthContainerFragmentArgs by navArgs()
  private val binding by viewBinding(FragmentAuthContainerBinding::bind)
  private val flowViewModel: SsoEventTrackingViewModel by viewModels()

  fun navigateUp() {
    findNavController().navigateUp()
  }

  fun hideBackArrow() {
    binding.ivBackArrow.setGone()
  }

  fun showBackArrow() {
    binding.ivBackArrow.setVisible()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    configureSystemBars()
  }

  override fun onDetach() {
    // Set before super.onDetach; the bundle is empty, so receivers act on the key alone.
    setFragmentResult("authFragmentDetachedRequestKey", bundleOf())
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    flowViewModel.trackSsoEvent(args.ssoOrigin)

    // This local is the NavHostFragment in fcvBottomSheetNavHost and shadows the fragment's own
    // childFragmentManager for the rest of the method.
    val childFragmentManager =
      childFragmentManager.findFragmentById(R.id.fcvBottomSheetNavHost) as NavHostFragment
    val navController = childFragmentManager.navController
    val authFlowGraph = navController.navInflater.inflate(R.navigation.nested_auth_flow)
    // The start destination is changed before setGraph, because setGraph opens the graph at
    // whatever start destination it holds; e.g. LoginEmail opens loginEmailFragment.
    authFlowGraph.setStartDestination(getFragmentId(args.authEntry))
    navController.setGraph(authFlowGraph, createArguments(args.authEntry))

    val backStackChangeListener = object : FragmentManager.OnBackStackChangedListener {
      override fun onBackStackChanged() {
        // Unregisters itself after the first back stack change
        childFragmentManager.childFragmentManager.removeOnBackStackChangedListener(this)
      }
    }

    childFragmentManager.childFragmentManager.addOnBackStackChangedListener(backStackChangeListener)

    binding.ivClose.setOnClickListener {
      // Uses this fragment's own controller, so it leaves the whole container rather than one
      // nested step.
      findNavController().navigateUp()
    }

    binding.ivBackArrow.setOnClickListener {
      // Uses the nested controller, so it steps back one screen inside the auth flow.
      navController.navigateUp()
    }
  }

  /**
   * ForgotPassword gets no ssoOrigin. LoginEmail and ForgotPassword pass displayBackButton=false,
   * while Default and AccountCreated omit it and leave the destination's default.
   */
  private fun createArguments(authEntry: AuthEntry) = Bundle().apply {
    when (authEntry) {
      AuthEntry.Default -> {
        putParcelable("ssoOrigin", args.ssoOrigin)
      }

      AuthEntry.LoginEmail -> {
        putParcelable("ssoOrigin", args.ssoOrigin)
        putBoolean("displayBackButton", false)
      }

      is AuthEntry.ForgotPassword -> {
        putString("email", authEntry.email)
        putBoolean("displayBackButton", false)
      }

      is AuthEntry.AccountCreated -> {
        putParcelable("ssoOrigin", args.ssoOrigin)
        putString("email", authEntry.email)
      }
    }
  }

  /**
   * This `when` and the one in createArguments cover every AuthEntry case, so a new entry type
   * must be handled in both.
   */
  private fun getFragmentId(authEntry: AuthEntry) = when (authEntry) {
    AuthEntry.Default -> R.id.fragmentAuthEntry
    is AuthEntry.ForgotPassword -> R.id.forgotPasswordFragment
    is AuthEntry.AccountCreated -> R.id.accountCreatedFragment
    AuthEntry.LoginEmail -> R.id.loginEmailFragment
  }

  private fun configureSystemBars() {
    SystemBarHelper.applySystemBarColor(
      requireActivity(),
      SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
    )
    SystemBarHelper.setLightStatusBars(
      window = requireActivity().window,
      isLightAppearance = !requireActivity().isDarkMode()
    )
  }
}
