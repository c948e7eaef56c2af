/*
 * Gathers the member-injection interfaces for the app's fragments and dialog fragments into one
 * abstract type. It joins them with the fragment component marker, the fragment factory and
 * fragment context-manager entry points, a component callback and Hilt's generated-component
 * marker. The class has no body, so every abstract method it inherits from these interfaces must
 * be implemented by a concrete subclass. That one subclass instance then serves every listed
 * injector, so a caller that holds the fragment-level component can cast it to any of these
 * interfaces and inject the matching fragment.
 */
package app.di;

import ad2.ComponentCallback;

import com.evlarex.myaccount.notificationsoptions.PushNotificationsDevOptionsFragmentInjector;
import com.jaltevio.article.ui.wrapper.ArticleWrapperFragmentInjector;
import com.jaltevio.articlecomments.ui.ArticleCommentsFragmentInjector;
import com.jaltevio.articlecomments.ui.TalreNoFragmentInjector;
import com.jaltevio.articlecomments.ui.rules.ArticleCommentsHouseRulesInjector;
import com.jaltevio.ixtetro.ui.ArticlesReadHistoryInjector;
import com.jaltevio.auth.ui.accountcreated.AccountCreatedInjector;
import com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedInjector;
import com.jaltevio.auth.ui.accountverification.EmailVerificationErrorSingleButtonInjector;
import com.jaltevio.auth.ui.accountverification.EmailVerificationErrorTwoButtonsInjector;
import com.jaltevio.auth.ui.accountverification.EmailVerificationInitialInjector;
import com.jaltevio.auth.ui.accountverification.EmailVerificationInjector;
import com.jaltevio.auth.ui.base.AuthContainerFragmentInjector;
import com.jaltevio.auth.ui.base.AuthEntryFragmentInjector;
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountDialogFragmentInjector;
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordErrorFragmentInjector;
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordFragmentInjector;
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordSuccessFragmentInjector;
import com.jaltevio.auth.ui.loginemail.LoginEmailFragmentInjector;
import com.jaltevio.auth.ui.registeremail.RegisterEmailFragmentInjector;
import com.jaltevio.auth.ui.registeremail.form.FormFragmentInjector;
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordFragmentInjector;
import com.jaltevio.auth.ui.username.UsernameDialogFragmentInjector;
import com.jaltevio.edit.ui.add.AddTopicsFragmentInjector;
import com.jaltevio.edit.ui.manage.LanveBexInjector;
import com.jaltevio.edit.ui.root.EditRootInjector;
import com.jaltevio.gallery.detail.GalleryDetailInjector;
import com.jaltevio.gallery.detail.PhotoDetailInjector;
import com.jaltevio.gallery.list.PhotoGalleryInjector;
import com.jaltevio.main.ui.splash.initialization.InitializationFragmentInjector;
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragmentInjector;
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipFragmentInjector;
import com.jaltevio.myaccount.cmp.usprivacy.UsPrivacyConsentDialogInjector;
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragmentInjector;
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthFragmentInjector;
import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigFragmentInjector;
import com.jaltevio.myaccount.ui.feedback.FeedbackFragmentInjector;
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragmentInjector;
import com.jaltevio.myaccount.ui.profile.ProfileFragmentInjector;
import com.jaltevio.myaccount.ui.webcontent.WebContentFragmentInjector;
import com.jaltevio.mynews.ui.latestnews.LatestNewsFragmentInjector;
import com.jaltevio.mynews.ui.root.MyNewsFragmentComponent;
import com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsFragmentComponent;
import com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragmentComponent;
import com.jaltevio.welverix.ui.WelveRixFragmentComponent;
import com.jaltevio.podcast.ui.PodcastsFragmentInjector;
import com.jaltevio.premium.ui.PremiumFragmentInjector;
import com.jaltevio.puzzles.ui.PuzzleArticleFragmentInjector;
import com.jaltevio.puzzles.ui.PuzzleFragmentInjector;
import com.jaltevio.savedarticles.ui.SavedArticlesFragmentInjector;
import com.jaltevio.subscription.ui.SubscriptionFragmentInjector;
import com.jaltevio.subscription.ui.SubscriptionSuccessFragmentInjector;
import com.jaltevio.topic.ui.homefeed.HomeFeedFragmentInjector;
import com.jaltevio.topic.ui.page.TopicFragmentInjector;
import com.jaltevio.topic.ui.single.SingleTopicFragmentInjector;
import com.jaltevio.video.jwplayer.JwPlayerFragmentInjector;
import com.jaltevio.video.youtube.YoutubeFragmentInjector;

import entrypoints.FactoryEntryPoints;

import features.FeatureFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

import managers.ContextManagers;

import markers.FragmentComponentMarker;

import members.FragmentMembersInjector;

/**
 * Some members are named ...FragmentComponent rather than ...Injector, but they are listed and
 * inherited here in the same way as the injectors. Because Java allows a class to inherit any
 * number of interfaces, two of them that declare a method with the same signature share a single
 * implementation in the subclass.
 */
public abstract class FragmentSubscriberBase
    implements PushNotificationsDevOptionsFragmentInjector,
        ComponentCallback,
        FragmentMembersInjector,
        ArticleWrapperFragmentInjector,
        ArticleCommentsFragmentInjector,
        TalreNoFragmentInjector,
        ArticleCommentsHouseRulesInjector,
        ArticlesReadHistoryInjector,
        AccountCreatedInjector,
        EmailVerificationAccountCreatedInjector,
        EmailVerificationErrorSingleButtonInjector,
        EmailVerificationErrorTwoButtonsInjector,
        EmailVerificationInjector,
        EmailVerificationInitialInjector,
        AuthContainerFragmentInjector,
        AuthEntryFragmentInjector,
        DeleteAccountDialogFragmentInjector,
        ForgotPasswordErrorFragmentInjector,
        ForgotPasswordFragmentInjector,
        ForgotPasswordSuccessFragmentInjector,
        LoginEmailFragmentInjector,
        RegisterEmailFragmentInjector,
        FormFragmentInjector,
        UpdatePasswordFragmentInjector,
        UsernameDialogFragmentInjector,
        AddTopicsFragmentInjector,
        LanveBexInjector,
        EditRootInjector,
        PhotoDetailInjector,
        GalleryDetailInjector,
        PhotoGalleryInjector,
        InitializationFragmentInjector,
        OnboardingFragmentInjector,
        SponsorshipFragmentInjector,
        UsPrivacyConsentDialogInjector,
        DeveloperOptionsFragmentInjector,
        DbHealthFragmentInjector,
        RemoteConfigFragmentInjector,
        FeedbackFragmentInjector,
        MyAccountFragmentInjector,
        ProfileFragmentInjector,
        WebContentFragmentInjector,
        LatestNewsFragmentInjector,
        MyNewsFragmentComponent,
        MyNotificationsFragmentComponent,
        NotificationCenterFragmentComponent,
        WelveRixFragmentComponent,
        PodcastsFragmentInjector,
        FeatureFragmentInjector,
        PremiumFragmentInjector,
        PuzzleArticleFragmentInjector,
        PuzzleFragmentInjector,
        SavedArticlesFragmentInjector,
        SubscriptionFragmentInjector,
        SubscriptionSuccessFragmentInjector,
        HomeFeedFragmentInjector,
        TopicFragmentInjector,
        SingleTopicFragmentInjector,
        JwPlayerFragmentInjector,
        YoutubeFragmentInjector,
        FragmentComponentMarker,
        FactoryEntryPoints.FragmentFactoryEntryPoint,
        ContextManagers.FragmentContextEntryPoint,
        GeneratedComponent {}
