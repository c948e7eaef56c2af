package app.feed.view

/** An item of a teaser list: an article, an advert, a label or a placement. */
abstract class FeedItem
