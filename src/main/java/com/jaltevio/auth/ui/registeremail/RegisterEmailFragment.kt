/*
 * Hosts the registration form fragment and acts as the view of the registration store. Form
 * submissions go in as events, and each state is applied to the form. Rendering waits until the
 * child form has a view, re-posting itself until then. A successful registration is handed to the
 * entry screen as a fragment result, and then the back stack is popped.
 */
package com.jaltevio.auth.ui.registeremail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account2.ErrorMessage
import app.res.ids.LayoutIds
import auth.FieldValue
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.auth.ui.base.AuthEntryFragment
import com.jaltevio.auth.ui.registeremail.form.FormFragment
import com.jaltevio.domain.model.auth.AuthException
import com.solrodor.news.R
import shared.AuthExceptionHandler

/** The registration screen: hosts the form, sends its values and reports the new account to the entry screen. */
class RegisterEmailFragment : RegisterEmailFragmentBase(LayoutIds.fragment_register_email),
    ViewRenderer<RegisterEmailContract.State>,
    ViewEvents<FormEvent> {

    private val args: RegisterEmailFragmentArgs by navArgs()
    private val viewModel: RegisterEmailViewModel by viewModels()
    private val eventSubject = PublishSubject<FormEvent>()
    /**
     * The last field list given to the form, so field views are rebuilt only when the rules
     * change. Values, states and the button label are still applied on every Show.
     */
    private var shownFields: Any? = null

    private val form: FormFragment?
        get() = childFragmentManager.findFragmentById(R.id.fcvRegistrationForm) as? FormFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
    }

    /**
     * Turns the submitted values into a RegisterClicked event, which the executor validates before
     * registering.
     */
    fun submit(values: List<FieldValue>) {
        eventSubject.onNext(FormEvent.RegisterClicked(values))
    }

    override fun events(observer: Observer<FormEvent>): Disposable = eventSubject.subscribe(observer)

    override fun render(model: RegisterEmailContract.State) {
        // If the child form or its view is not ready, the same state is retried on a later pass of
        // the view's message queue. The retry is dropped when this fragment has no view.
        val form = form?.takeIf { it.view != null } ?: return run { view?.post { render(model) } }
        when (model) {
            // The first state reaches the view once its events are bound: the form can be asked for now.
            RegisterEmailContract.State.Initializing -> {
                eventSubject.onNext(FormEvent.InitValues(bundleOf("email" to args.email)))
                eventSubject.onNext(FormEvent.FillFields(args.ssoOrigin))
            }
            is RegisterEmailContract.State.Show -> {
                // The lists are compared by equality, so a new list equal to the shown one does
                // not rebuild the fields.
                if (shownFields != model.registerFields) {
                    form.showFields(model.registerFields, args.ssoOrigin)
                    shownFields = model.registerFields
                }
                form.fillValues(model.values)
                form.applyStates(model.states)
                form.setButtonLabel(model.buttonLabel)
            }
            is RegisterEmailContract.State.Registered -> {
                // The entry screen gets RESULT_OK and the registered e-mail under its keys. The
                // result is set before popping back.
                setFragmentResult(
                    AuthEntryFragment.REGISTRATION_RESULT,
                    bundleOf("request_result" to Activity.RESULT_OK, AuthEntryFragment.EMAIL_KEY to model.email),
                )
                findNavController().popBackStack()
            }
            is RegisterEmailContract.State.Error -> showError(form, model.authException)
        }
    }

    fun handleEffect(effect: RegisterEmailContract.Effect) {
        when (effect) {
            is RegisterEmailContract.Effect.ShowErrorValidation -> form?.showErrors(effect.errorValidator)
            // Loading needs no work here, because the disabled form arrives as a Show state sent
            // alongside this effect.
            RegisterEmailContract.Effect.ShowLoading, is RegisterEmailContract.Effect.NavigateToPage -> Unit
        }
    }

    private fun showError(form: FormFragment, authException: AuthException) {
        // Field-related errors go onto each named field with the first label; all other errors go
        // to the general handler on this fragment's root view.
        if (authException.hasFieldsRelated()) {
            form.showErrors(authException.fieldsRelated.associateWith { ErrorMessage(message = authException.firstLabel) })
        } else {
            AuthExceptionHandler.showError(authException, requireView(), requireActivity())
        }
    }
}
