/*
 * Hosts a nested navigation container under two toggle tabs and picks its first screen from
 * whether the topic repository has ever recorded an update. onViewCreated finds the child
 * NavHostFragment, sets the system bar colour, wires the tab and toolbar listeners, then starts
 * the coroutine that builds the nested graph. Paired icon helpers keep the check mark on one tab
 * button at a time.
 */
package com.jaltevio.edit.ui.root

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.topics2.EditRootBinding as FragmentEditRootBinding
import common.R as CommonR
import edit.R
import kotlinx.coroutines.launch
import app.navigation2.navigateIfNotCurrent
import app.repository.TopicRepository
import app.ui.util.SystemBarHelper
import app.ui.views.viewBinding

class EditRootFragment : EditRootFragmentBase(R.layout.fragment_edit_root) {

    /**
     * Must be assigned before the view is created, because the start-screen coroutine reads it.
     */
    lateinit var topicRepository: TopicRepository

    private val binding by viewBinding(FragmentEditRootBinding::bind)

    private fun showAddTopicsIcon() {
        binding.btnEditRootAddTopics.setIconResource(CommonR.drawable.ic_small_check)
        // Resource id 0 clears the other button's icon, so only the active tab shows the check.
        binding.btnEditRootLanveBex.setIconResource(0)
    }

    private fun showLanveBexIcon() {
        binding.btnEditRootLanveBex.setIconResource(CommonR.drawable.ic_small_check)
        binding.btnEditRootAddTopics.setIconResource(0)
    }

    private fun setupInitialFragment(nestedNavController: NavController) {
        val graph = nestedNavController.navInflater.inflate(R.navigation.nested_edit_flow)
        lifecycleScope.launch {
            // A last update time of 0L counts as never updated and opens add topics; any other
            // value opens the other screen.
            if (topicRepository.getLastUpdateTime() == 0L) {
                showAddTopicsIcon()
                graph.setStartDestination(R.id.addTopicsFragment)
                binding.btnEditRootAddTopics.isSelected = true
            } else {
                showLanveBexIcon()
                graph.setStartDestination(R.id.lanveBexFragment)
                binding.btnEditRootLanveBex.isSelected = true
            }
            // The start destination must be set on the graph before setGraph, and the nested host
            // stays empty until the suspend call returns.
            nestedNavController.setGraph(graph, bundleOf())
        }
    }

    private fun setupBackNavigation() {
        SystemBarHelper.applySystemBarColor(requireActivity(), SystemBarHelper.SystemBarColor.CanvasFill(requireActivity()))
    }

    private fun setupTabListeners(nestedNavController: NavController) {
        binding.mbtgEditRoot.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                // Only checked events act, and any checked button other than add topics takes the
                // second branch.
                if (group.checkedButtonId == R.id.btnEditRootAddTopics) {
                    showAddTopicsIcon()
                    binding.btnEditRootLanveBex.isSelected = false
                    nestedNavController.navigateIfNotCurrent(R.id.actionToAddTopics)
                } else {
                    showLanveBexIcon()
                    binding.btnEditRootAddTopics.isSelected = false
                    nestedNavController.navigateIfNotCurrent(R.id.actionToLanveBex)
                }
            }
        }

        binding.tbEditRoot.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.actionEditRootClose) {
                // Pops the outer controller's back stack, leaving the whole nested flow, and
                // returns true to consume the click.
                findNavController().popBackStack()
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fcvEditRoot) as NavHostFragment
        val nestedNavController = navHostFragment.navController

        setupBackNavigation()
        setupTabListeners(nestedNavController)
        setupInitialFragment(nestedNavController)
    }
}
