package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.config.Audience
import xs.InnerColumnDecorationParams

@Composable
fun PrimaryColoredColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.fillMaxSize(), content = content)
}

@Composable
fun rememberInnerColumnDecorationParams(): InnerColumnDecorationParams =
    remember { InnerColumnDecorationParams(contentPadding = 16.dp, horizontalInsets = 0.dp, cornerRadius = 8.dp) }

/** The podcast's name over its audience's header; [separator] parts a title that has several. */
@Composable
fun PodcastHeaderContent(modifier: Modifier = Modifier, title: String?, audience: Audience, separator: String) {
    Column(modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title.orEmpty().split(separator).joinToString("\n"),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
    }
}
