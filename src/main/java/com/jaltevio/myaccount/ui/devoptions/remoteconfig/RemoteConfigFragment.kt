package com.jaltevio.myaccount.ui.devoptions.remoteconfig

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jaltevio.myaccount.R
import app.binding2.FragmentRemoteConfigBinding
import config.RemoteConfigPrefs
import app.resources2.BackPressHandler
import design.BackPressHandlerImpl
import design.R as DesignR
import javax.inject.Inject
import viewbinding.viewBindings

/**
 * Fragment for viewing and modifying Remote Config values.
 */
class RemoteConfigFragment: HiltRemoteConfigFragment(R.layout.fragment_remote_config), BackPressHandler by BackPressHandlerImpl() {

    @Inject
    lateinit var remoteConfigPrefs: RemoteConfigPrefs

    private val binding: FragmentRemoteConfigBinding by viewBindings(FragmentRemoteConfigBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.remoteConfigWidget.setPresenter(RemoteConfigPresenter(remoteConfigPrefs))
        binding.remoteConfigWidget.populate(DesignR.style.Text_TypographySubheadRegular)
        bindToolbar(
            fragmentActivity = activity,
            lifecycle = lifecycle,
            titleView = binding.appBar.title,
            toolbarTitle = getString(R.string.developer_options_remote_configs_title),
            iconView = binding.appBar.icon,
            onBackPressed = ::navigateUp
        )
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }
}
