// Stands in for androidx.hilt:hilt-navigation-compose (not served): hiltViewModel() through Hilt's view-model factory.
package androidx.hilt.navigation.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
): VM = viewModel(viewModelStoreOwner, key, factory = createHiltViewModelFactory(viewModelStoreOwner, LocalContext.current))

fun createHiltViewModelFactory(owner: ViewModelStoreOwner, context: Context): ViewModelProvider.Factory? =
    if (owner is NavBackStackEntry) {
        HiltViewModelFactory.createInternal(context.findActivity(), owner, owner.arguments, owner.defaultViewModelProviderFactory)
    } else {
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    }

private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No activity for the context")
}
