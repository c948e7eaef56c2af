/*
 * Abstract base for the application-level component. It joins the app injector, the initializer,
 * theme, dependency, article-service and Realm-config entry points, and the singleton and retained
 * manager entry points with Hilt's generated-component marker. It has no body, so a concrete
 * subclass must implement every inherited method.
 */
package app.di;

import app.article.adapter.ArticleServiceProvider;

import com.solrodor.news.initializer.InitializerComponent;

import app.database.RealmConfigProvider;

import app.di3.AppDependencies;

import dagger.hilt.internal.GeneratedComponent;

import managers.RetainedManagers;
import managers.SingletonManagers;

import startup.ContextInjectedCheck;

import theme.ThemeEntryPoint;

public abstract class AppSubscriberBase
    implements AppInjector,
        InitializerComponent,
        ThemeEntryPoint,
        AppDependencies,
        ArticleServiceProvider,
        RealmConfigProvider,
        ContextInjectedCheck.SingletonEntryPoint,
        RetainedManagers.SingletonRetainedEntryPoint,
        SingletonManagers.SingletonManagerEntryPoint,
        GeneratedComponent {}
