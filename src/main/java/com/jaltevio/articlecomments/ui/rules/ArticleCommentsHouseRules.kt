/*
 * Shows the house rules page inside a WebView on a Compose screen. ArticleCommentsHouseRulesScreen
 * collects HouseRulesScreenState from the view model, wraps it in the brand theme and a scaffold
 * whose top bar has a back action, and passes the state and the view model's onAction to the
 * padded content. The content picks the web view or an error view from the isLoading and
 * pageLoadSuccess flags. The web view attaches a remembered client built from that same callback
 * and overlays a loading indicator while isLoading is true.
 */
package com.jaltevio.articlecomments.ui.rules

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import designsystem.AppTopBar
import app.designsystem.components.ErrorAttrs
import app.designsystem.components.ErrorView
import app.designsystem.components.LoadingView
import resources.CommentStrings
import app.colors.AppTheme
import theme.BrandTheme

@Composable
fun ArticleCommentsHouseRulesContent(
    modifier: Modifier = Modifier,
    state: HouseRulesScreenState,
    onAction: (HouseRulesPageEvent) -> Unit = {},
) {
    // The web view stays visible while loading and after a successful load; otherwise an error is shown.
    if (state.pageLoadSuccess or state.isLoading) {
        HouseRulesWebView(modifier, state.url, onAction, state)
    } else {
        Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            ErrorView(state = ErrorAttrs.defaults()
                .copy(errorMessage = stringResource(CommentStrings.error_loading_house_rules)), retryAction = {})
        }
    }
}

@Composable
fun ArticleCommentsHouseRulesScreen(
    onBack: () -> Unit = {},
    viewModel: HouseRulesViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen picks up the latest state when it comes back to the foreground.
    val pageState by viewModel.uiState.collectAsStateWithLifecycle()
    BrandTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .semantics { isTraversalGroup = true },
            topBar = {
                AppTopBar(
                    title = stringResource(CommentStrings.house_rules),
                    onBackClick = onBack,
                )
            },
            containerColor = AppTheme.colors.surfaceLayer.fill,
        ) { padding ->
            ArticleCommentsHouseRulesContent(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                state = pageState,
                onAction = viewModel::onAction,
            )
        }
    }
}

@Composable
fun HouseRulesWebView(
    modifier: Modifier = Modifier,
    url: String,
    action: (HouseRulesPageEvent) -> Unit,
    state: HouseRulesScreenState,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The client is obtained outside factory, so the WebView gets the remembered instance
        // rather than a new one.
        val webViewClient = rememberWebViewClient(action)
        // loadUrl is called in update, not factory, so each time Compose runs update on the
        // existing WebView it loads the url current at that point.
        AndroidView(
            factory = { context: Context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    this.webViewClient = webViewClient
                    // A transparent background lets the scaffold's container color show behind the
                    // page.
                    setBackgroundColor(Color.TRANSPARENT)
                }
            },
            update = { webView: WebView ->
                webView.loadUrl(url)
            },
        )
        // Declared after the AndroidView in the Box, so the loading indicator is drawn over the
        // page.
        if (state.isLoading) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                LoadingView()
            }
        }
    }
}

// The client is created once and keeps the first action it was given.
@Composable
fun rememberWebViewClient(action: (HouseRulesPageEvent) -> Unit): HouseRulesWebViewClient =
    remember {
        HouseRulesWebViewClient(action)
    }
