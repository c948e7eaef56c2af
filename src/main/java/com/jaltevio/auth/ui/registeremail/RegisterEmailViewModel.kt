package com.jaltevio.auth.ui.registeremail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map

class RegisterEmailViewModel(
	registerEmailExecutor: LoginAccessor
) : ViewModel() {

	private val store = RegisterEmailStoreFactory(
			storeFactory = sa.d_2(ta.b_2()),
			registerEmailExecutor = registerEmailExecutor
	).createStore()

	private val uiEventMapper: (FormEvent) -> RegisterEmailContract.Intent2 = ::mapToIntent

	override fun onCleared() {
		super.onCleared()

		store.dispose()
	}

	fun onViewCreated(view: RegisterEmailFragment, lifecycle: ka.d_2) {
		qa.b_2.c(lifecycle, ma.c_2.CREATE_DESTROY) {
			a(qa.n_2.b(store), view)
			c(qa.n_2.a(store)) { model -> view.handleEffect(model) }
			b(qa.o_2.a(view).map(uiEventMapper), store)
		}
	}

	private fun mapToIntent(event: FormEvent): RegisterEmailContract.Intent2 =
			when (event) {
				is FormEvent.InitPage -> RegisterEmailContract.Intent2.InitPage(event.page)
				is FormEvent.StoreValues -> RegisterEmailContract.Intent2.StoreValues(event.values)
				is FormEvent.RegisterClicked -> RegisterEmailContract.Intent2.RegisterClicked(event.values)
				is FormEvent.FillFields -> RegisterEmailContract.Intent2.FillFields(event.ssoEventOrigin)
				is FormEvent.InitValues -> RegisterEmailContract.Intent2.InitValues(event.initValues)
			}

}
