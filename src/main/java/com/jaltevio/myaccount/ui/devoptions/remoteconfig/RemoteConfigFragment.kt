/*
 * Hosts the remote config developer screen. Once the view exists, it gives the layout's
 * RemoteConfigView a presenter over the injected RemoteConfigPrefs and fills the view with rows.
 * It then binds the toolbar title and back icon so that going back navigates up.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jaltevio.myaccount.R
import app.binding2.FragmentRemoteConfigBinding
import config.RemoteConfigPrefs
import app.resources2.BackPressHandler
import design.R as DesignR
import javax.inject.Inject
import app.ui.views.viewBinding

/**
 * Fragment for viewing and modifying Remote Config values.
 */
class RemoteConfigFragment: HiltRemoteConfigFragment(R.layout.fragment_remote_config) {
    private val backPressHandler = BackPressHandler()

    /**
     * Read in onViewCreated, so injection must have happened before the view is created.
     */
    @Inject
    lateinit var remoteConfigPrefs: RemoteConfigPrefs

    private val binding: FragmentRemoteConfigBinding by viewBinding(FragmentRemoteConfigBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be set before populate, which reads every row's values through it.
        binding.remoteConfigWidget.setPresenter(RemoteConfigPresenter(remoteConfigPrefs))
        binding.remoteConfigWidget.populate(DesignR.style.Text_TypographySubheadRegular)
        // The handler is bound to the fragment lifecycle, and its back action calls navigateUp.
        backPressHandler.bindToolbar(
            fragmentActivity = activity,
            lifecycle = lifecycle,
            title = binding.appBar.toolbarTitle,
            toolbarTitle = getString(R.string.developer_options_remote_configs_title),
            icon = binding.appBar.toolbarIcon,
            onBackPressed = ::navigateUp
        )
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }
}
