/*
 * Picks and draws the app's own adverts. A file-level counter cycles through the advert entries in
 * order as placements are remembered, and the card shows the chosen advert's heading and text with
 * vertical spacing set by its width.
 */
package com.evlarex.sharedcompose.advert

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.config.Audience
import app.designsystem.components.AdvertColors
import app.resources2.Strings
import com.jaltevio.domain.model.ArticleStyle
import java.util.concurrent.atomic.AtomicInteger

/** One of the app's own adverts for its features: its heading and text. */
enum class InHouseAdvert(@StringRes val heading: Int, @StringRes val description: Int) {
    MyNews(Strings.in_house_ad_my_news_heading, Strings.in_house_ad_my_news_description),
    Notifications(Strings.in_house_ad_notifications_heading, Strings.in_house_ad_notifications_description),
    SaveArticle(Strings.in_house_ad_save_article_heading, Strings.in_house_ad_save_article_description),
}

/** The in-house advert that a placement shows, in the style of its article. */
class InHouseAdvertState(val advert: InHouseAdvert, val audience: Audience, val articleStyle: ArticleStyle, val isFullWidth: Boolean)

/**
 * Shared by every placement in the process and never reset, so the rotation continues across
 * screens; the atomic increment gives concurrent placements distinct numbers.
 */
private val shown = AtomicInteger()

/** The in-house advert of a placement: each new placement shows the next of the in-house adverts. */
@Composable
fun rememberInHouseAdvert(audience: Audience, articleStyle: ArticleStyle, isFullWidth: Boolean): InHouseAdvertState =
    remember(audience, articleStyle, isFullWidth) {
        /**
         * Runs when the call first enters the composition or a key changes; recompositions with
         * the same audience, style and width keep the advert.
         */
        val adverts = InHouseAdvert.entries
        /**
         * Cycles in order from 0: with three adverts the fifth placement takes 4 % 3 = 1,
         * Notifications.
         */
        InHouseAdvertState(adverts[shown.getAndIncrement() % adverts.size], audience, articleStyle, isFullWidth)
    }

@Composable
fun InHouseAdvertCard(colors: AdvertColors, audience: Audience, isFullWidth: Boolean, state: InHouseAdvertState) {
    val description = stringResource(Strings.teaserInHouseAdvertCard)
    // Full-width cards get 16 dp of vertical padding, others 8 dp; the column carries one content
    // description for the whole card.
    Column(Modifier.fillMaxWidth().padding(vertical = if (isFullWidth) 16.dp else 8.dp).semantics { contentDescription = description }) {
        Text(stringResource(state.advert.heading), color = colors.heading, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(state.advert.description), color = colors.text, style = MaterialTheme.typography.bodyMedium)
    }
}
