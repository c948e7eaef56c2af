package app.teaser.holder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import advert.AdvertData
import advert2.AdvertView
import advert2.rememberAdvert
import app.config.Audience
import com.jaltevio.domain.model.ArticleStyle
import app.resources2.Strings

/**
 * An advert slot of a teaser list: it loads the ad of [advertData] and shows it under its label, with the offer to
 * read without adverts where subscriptions are on. A slot whose ad fails to load collapses.
 */
@Composable
internal fun Advert(
    audience: Audience,
    advertStyle: ArticleStyle,
    advertData: AdvertData,
    onAction: () -> Unit,
    enableSubscriptionInfoOnAdvertClick: Boolean,
    showSubscriptionData: Boolean,
) {
    val slot = rememberAdvert(advertData)
    if (slot.failed) return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(Strings.ad_advertisement), style = MaterialTheme.typography.labelSmall)
        slot.adView?.let { AdvertView(it) }
        if (enableSubscriptionInfoOnAdvertClick) {
            TextButton(onClick = onAction) { Text(stringResource(Strings.ad_remove_ads)) }
        }
    }
}
