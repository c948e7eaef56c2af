/*
 * Maps the remote app config response onto the Realm objects that store it locally, in one
 * extension function. Each nested DTO section is unpacked in a let block and rebuilt field by
 * field as its matching Dbo. The stored shape therefore mirrors the response, apart from renamed
 * fields such as apiURLs becoming apiUrls and the URL suffixes in feedback. Entitlement lists in
 * premium and registration are converted with toRealmList before being stored. Scalars such as
 * domain, platform and publicationId are copied unchanged.
 */
package app.news.mapping

import com.jaltevio.data.news.db.config.AdsDbo
import com.jaltevio.data.news.db.config.ApiUrlsDbo
import com.jaltevio.data.news.db.config.ApiUrlsDbo.ActualApiUrlsDbo
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.CapabilitiesDbo
import com.jaltevio.data.news.db.config.FeatureTabsDbo
import com.jaltevio.data.news.db.config.FeatureTabsDbo.FeatureDbo
import com.jaltevio.data.news.db.config.FeatureUrlsDbo
import com.jaltevio.data.news.db.config.FeedbackDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.db.config.OnboardingDbo
import com.jaltevio.data.news.db.config.PremiumDbo
import com.jaltevio.data.news.db.config.RegistrationDbo
import com.jaltevio.data.news.db.config.SocialDbo
import com.jaltevio.data.news.remote.model.AppConfigResponseDto
import io.realm.kotlin.ext.toRealmList

/**
 * Capability objects are flattened to their isEnabled booleans. The six nullable flags get a
 * default when null: airshipPushNotifications defaults to true, and the other five default to
 * false. For example, a response with neither oneSignalPushNotifications nor
 * airshipPushNotifications stores false and true for them. The default, express and express_us URL
 * sets each become an ActualApiUrlsDbo holding their article and list API. A null social section
 * is stored as a SocialDbo with an empty whatsAppGroupURL rather than null.
 */
internal fun AppConfigResponseDto.toAppConfigDbo(): AppConfigDbo =
    AppConfigDbo(
        ads = this.ads.let { adsDto ->
            AdsDbo(
                adId = adsDto.adId,
                videoAdId = adsDto.videoAdId,
                frequencyInArticleSwiping = adsDto.frequencyInArticleSwiping
            )
        },
        apiUrls = this.apiURLs.let { apiUrlsDto ->
            ApiUrlsDbo(
                defaultApiUrls = apiUrlsDto.default.let { defaultApiUrls ->
                    ActualApiUrlsDbo(
                        articleAPI = defaultApiUrls.articleAPI,
                        listAPI = defaultApiUrls.listAPI
                    )
                },
                expressApiUrls = apiUrlsDto.express.let { expressApiUrls ->
                    ActualApiUrlsDbo(
                        articleAPI = expressApiUrls.articleAPI,
                        listAPI = expressApiUrls.listAPI
                    )
                },
                expressUsApiUrls = apiUrlsDto.express_us.let { expressUsApiUrls ->
                    ActualApiUrlsDbo(
                        articleAPI = expressUsApiUrls.articleAPI,
                        listAPI = expressUsApiUrls.listAPI
                    )
                }
            )
        },
        capabilities = this.capabilities.let { capabilitiesDto ->
            CapabilitiesDbo(
                amazonAds = capabilitiesDto.amazonAds.isEnabled,
                commenting = capabilitiesDto.commenting.isEnabled,
                emailLogin = capabilitiesDto.emailLogin.isEnabled,
                googleLogin = capabilitiesDto.googleLogin.isEnabled,
                mantisAdvertMetadata = capabilitiesDto.mantisAdvertMetadata.isEnabled,
                ozoneAds = capabilitiesDto.ozoneAds.isEnabled,
                podcastTab = capabilitiesDto.podcastTab.isEnabled,
                premiumTab = capabilitiesDto.premiumTab.isEnabled,
                puzzleTab = capabilitiesDto.puzzleTab.isEnabled,
                taboolaAds = capabilitiesDto.taboolaAds.isEnabled,
                teadsAds = capabilitiesDto.teadsAds.isEnabled,
                onboarding = capabilitiesDto.onboarding.isEnabled,
                adsInArticleSwiping = capabilitiesDto.adsInArticleSwiping.isEnabled,
                felizArticleRecommendations = capabilitiesDto.felizArticleRecommendations?.isEnabled ?: false,
                whatsAppInFeedPlacement = capabilitiesDto.whatsAppInFeedPlacement?.isEnabled ?: false,
                articlePrimaryTagPlacement = capabilitiesDto.articlePrimaryTagPlacement?.isEnabled ?: false,
                airshipPushNotifications = capabilitiesDto.airshipPushNotifications?.isEnabled ?: true,
                oneSignalPushNotifications = capabilitiesDto.oneSignalPushNotifications?.isEnabled ?: false,
                splashTakeover = capabilitiesDto.splashTakeover?.isEnabled ?: false
            )
        },
        domain = this.domain,
        featureTabs = this.featureTabs.let { featureTabsDto ->
            FeatureTabsDbo(
                premium = FeatureDbo(
                    title = featureTabsDto.premium.title,
                    subtitle = featureTabsDto.premium.subtitle
                ),
                puzzle = FeatureDbo(
                    title = featureTabsDto.puzzle.title,
                    subtitle = featureTabsDto.puzzle.subtitle
                ),
                podcast = FeatureDbo(
                    title = featureTabsDto.podcast.title,
                    subtitle = featureTabsDto.podcast.subtitle
                )
            )
        },
        featureUrls = this.featureURLs.let { featureUrlsDto ->
            FeatureUrlsDbo(
                edit = featureUrlsDto.edit,
                exclusiveOffers = featureUrlsDto.exclusiveOffers,
                homeFeed = featureUrlsDto.homeFeed,
                myNews = featureUrlsDto.myNews,
                newsBriefing = featureUrlsDto.newsBriefing,
                podcast = featureUrlsDto.podcast,
                puzzles = featureUrlsDto.puzzles,
                topics = featureUrlsDto.topics
            )
        },
        feedback = this.feedback.let { feedbackDto ->
            FeedbackDbo(
                affiliateLinkUrl = feedbackDto.affiliateLinkURL,
                commentingHouseRulesUrl = feedbackDto.commentingHouseRulesURL,
                editorialComplaintUrl = feedbackDto.editorialComplaintURL,
                feedbackEmailAddress = feedbackDto.feedbackEmailAddress,
                privacyNoticeUrl = feedbackDto.privacyNoticeURL,
                termAndConditionsUrl = feedbackDto.termAndConditionsURL
            )
        },
        meta = this.meta.let { metaDto ->
            MetaDbo(
                configPublishTime = metaDto.configPublishTime,
                configPublisher = metaDto.configPublisher,
                configVersion = metaDto.configVersion
            )
        },
        platform = this.platform,
        premium = this.premium.let { premiumDto ->
            PremiumDbo(
                entitlements = premiumDto.entitlements.toRealmList(),
                name = premiumDto.name,
                editName = premiumDto.editName
            )
        },
        registration = this.registration.let { registrationDto ->
            RegistrationDbo(
                entitlements = registrationDto.entitlements.toRealmList(),
            )
        },
        onboarding = this.onboarding.let { onboardingDto ->
            OnboardingDbo(
                type = onboardingDto.type,
                introText = onboardingDto.introText
            )
        },
        social = SocialDbo(
            whatsAppGroupURL = this.social?.whatsAppGroupURL ?: ""
        ),
        publicationId = this.publicationId
    )
