package consent

import app.analytics3.ArticleAnalyticsRepository

/** Hands the user's consent to the analytics repository. */
class AnalyticsConsentAdapter(val analyticsRepository: ArticleAnalyticsRepository)
