/*
 * Owns the registration store for the lifetime of the view model and connects it to the fragment.
 * Each call to onViewCreated binds the store's states to the view, its labels to the view's effect
 * handler, and the view's form events, mapped to intents, back into the store.
 */
package com.jaltevio.auth.ui.registeremail

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class RegisterEmailViewModel(
	registerEmailExecutor: LoginAccessor
) : ViewModel() {

	/**
	 * The logging wrapper logs store activity, while the default factory builds the actual store.
	 */
	private val store = RegisterEmailStoreFactory(
			storeFactory = com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
			registerEmailExecutor = registerEmailExecutor
	).createStore()

	private val uiEventMapper: (FormEvent) -> RegisterEmailContract.Intent2 = ::mapToIntent

	override fun onCleared() {
		super.onCleared()

		// Disposing here rather than on view destruction keeps the store and its state alive while
		// the fragment's view is recreated.
		store.dispose()
	}

	fun onViewCreated(view: RegisterEmailFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
		// CREATE_DESTROY starts the bindings when the given lifecycle is created and stops them
		// when it is destroyed, so each new view gets fresh bindings.
		com.arkivanov.mvikotlin.extensions.coroutines.bind(lifecycle, com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY) {
			store.states bindTo view
			store.labels bindTo { model -> view.handleEffect(model) }
			view.events.map(uiEventMapper) bindTo store
		}
	}

	/**
	 * Maps each FormEvent to the Intent2 of the same name with the same payload; the when has no
	 * else, so a new event type needs its own branch here.
	 */
	private fun mapToIntent(event: FormEvent): RegisterEmailContract.Intent2 =
			when (event) {
				is FormEvent.InitPage -> RegisterEmailContract.Intent2.InitPage(event.page)
				is FormEvent.StoreValues -> RegisterEmailContract.Intent2.StoreValues(event.values)
				is FormEvent.RegisterClicked -> RegisterEmailContract.Intent2.RegisterClicked(event.values)
				is FormEvent.FillFields -> RegisterEmailContract.Intent2.FillFields(event.ssoEventOrigin)
				is FormEvent.InitValues -> RegisterEmailContract.Intent2.InitValues(event.initValues)
			}

}
