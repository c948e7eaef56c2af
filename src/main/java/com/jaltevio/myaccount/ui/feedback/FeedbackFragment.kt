/*
 * Hosts the feedback screen. It turns button taps into view events, hands itself to the view model
 * as renderer and event source, and carries out the effects the store publishes. Taps go through
 * eventSubject to whatever observers subscribed through events. Effects come back through
 * handleSideEffect, which either navigates to a web content page or opens an email with version
 * and installation details. The view model is attached in onViewCreated before the click listeners
 * are set, because a publish subject delivers events only to observers present at the time they
 * are emitted.
 */
package com.jaltevio.myaccount.ui.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.email.buildBody
import app.email.buildSubject
import app.email.sendEmail
import app.navigation2.navigateToDirections
import app.resources2.BackPressHandler
import app.ui.util.SystemBarHelper
import app.ui.views.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.myaccount.R
import app.binding2.FragmentFeedbackBinding
import com.jaltevio.navigation.model.WebContentType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackFragment : HiltFeedbackFragment(R.layout.fragment_feedback),
    ViewRenderer<FeedbackStore.State>, ViewEvents<ViewEvent> {

    /**
     * Used here only to bind the toolbar title, icon and back action in setUpToolbar.
     */
    private val disposables = BackPressHandler()

    companion object
    private val binding by viewBinding(FragmentFeedbackBinding::bind)
    private val viewModel: FeedbackViewModel by viewModels()
    /**
     * Hot subject: an event emitted with no subscriber is dropped, not replayed later.
     */
    private val eventSubject = PublishSubject<ViewEvent>()

    fun dispatchEvent(event: ViewEvent) {
        eventSubject.onNext(event)
    }

    override fun events(observer: Observer<ViewEvent>): Disposable = eventSubject.subscribe(observer)

    fun setUpToolbar(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        titleView: TextView?,
        toolbarTitle: String,
        iconView: AppCompatImageView?,
        onBackPressed: () -> Unit
    ) {
        disposables.bindToolbar(fragmentActivity, lifecycle, titleView, toolbarTitle, iconView, onBackPressed)
    }

    /**
     * State has only the Initial case, so rendering does nothing; the exhaustive when needs a new
     * branch for any state added later.
     */
    override fun render(model: FeedbackStore.State) = when (model) {
        FeedbackStore.State.Initial -> Unit
    }

    /**
     * Started opens the editorial complaint page and Dismissed opens the commenting house rules
     * page. The two email effects build a message and send it.
     */
    fun handleSideEffect(sideEffect: FeedbackStore.Effect) = when (sideEffect) {
        FeedbackStore.Effect.Started -> navigate(FeedbackDirections.actionToWebContent(WebContentType.EDITORIAL_COMPLAIN))
        FeedbackStore.Effect.Dismissed -> navigate(FeedbackDirections.actionToWebContent(WebContentType.COMMENTING_HOUSE_RULES))

        is FeedbackStore.Effect.SendCommentingFeedback -> sendCommentingEmail(
            versionName = sideEffect.versionName,
            installationId = sideEffect.installationId
        )

        is FeedbackStore.Effect.SendAppFeedback -> sendFeedbackEmail(
            versionName = sideEffect.versionName,
            installationId = sideEffect.installationId,
            feedbackEmailAddress = sideEffect.feedbackEmailAddress
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this fragment as the renderer and event source, together with the view lifecycle
        // rather than the fragment lifecycle.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        requestReview()
        setUpClickListeners()

        // The toolbar back icon navigates up the back stack instead of finishing the activity.
        setUpToolbar(
            activity,
            lifecycle,
            binding.appBar.toolbarTitle,
            getString(R.string.feedback_app_title),
            binding.appBar.toolbarIcon
        ) { navigateBack() }

    }

    private fun navigate(directions: NavDirections) {
        findNavController().navigateToDirections(directions)
    }

    private fun navigateBack() = findNavController().navigateUp()

    /**
     * The body combines the version name, app name, installation identifier and a content string.
     * The message goes to the address carried in the effect.
     */
    private fun sendFeedbackEmail(versionName: String, installationId: String, feedbackEmailAddress: String) {
        val resources = requireActivity().resources

        val appName = resources.getString(app.resources2.R.string.app_name)
        val emailContent = resources.getString(R.string.email_content)
        val body = buildBody(versionName, appName, installationId, emailContent)
        val subject = buildSubject(appName, resources.getString(R.string.email_app_subject))

        sendEmail(requireActivity(), subject, body, feedbackEmailAddress)
    }

    private fun sendCommentingEmail(versionName: String, installationId: String) {
        val resources = requireActivity().resources

        val appName = resources.getString(app.resources2.R.string.app_name)
        val emailContent = resources.getString(R.string.email_content)
        val body = buildBody(versionName, appName, installationId, emailContent)
        val subject =
            buildSubject(appName, resources.getString(R.string.email_commenting_subject))
        // Passed in the same position where sendFeedbackEmail passes the configured feedback
        // address.
        val feedbackLabel = getString(R.string.email_commenting_feedback)

        sendEmail(requireActivity(), subject, body, feedbackLabel)
    }

    /**
     * The editorial button sends Back, the commenting button sends Cancel, the house rules button
     * sends Retry and the app feedback button sends Start. A tap only emits its event; any
     * navigation or email follows from the effect the store publishes in reply.
     */
    private fun setUpClickListeners() {
        binding.feedbackEditorial.editorialButton.setOnClickListener(::onFirstOptionClick)
        binding.feedbackCommenting.commentingButton.setOnClickListener(::onSecondOptionClick)
        binding.feedbackCommenting.commentingRulesButton.setOnClickListener(::onThirdOptionClick)
        binding.feedbackApp.feedbackAppButton.setOnClickListener(::onFourthOptionClick)
    }

    private fun onFirstOptionClick(view: View) {
        dispatchEvent(ViewEvent.Back)
    }

    private fun onSecondOptionClick(view: View) {
        dispatchEvent(ViewEvent.Cancel)
    }

    private fun onThirdOptionClick(view: View) {
        dispatchEvent(ViewEvent.Retry)
    }

    private fun onFourthOptionClick(view: View) {
        dispatchEvent(ViewEvent.Start)
    }

    /**
     * Only sets the system bar to the brand fill colour of the current activity. It needs the
     * fragment to be attached, because requireActivity throws otherwise.
     */
    private fun requestReview() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }
}
