package article.holder

import com.jaltevio.domain.model.content.FactboxContent

private fun isSponsorFlagSet(content: FactboxContent) = content.isCommercial

private fun hasSponsorDetails(content: FactboxContent) =
    isSponsorFlagSet(content) && content.sponsorshipName.length > 0 && content.sponsorshipType.length > 0

/** A factbox is sponsored when its flag is set and both the sponsor name and type are present. */
internal fun isSponsored(content: FactboxContent) = hasSponsorDetails(content)
