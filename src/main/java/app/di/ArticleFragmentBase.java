package app.di;

import articleviews.ArticleViewInjector;

import com.jaltevio.article.fragment.ArticleFrameLayoutInjector;
import com.jaltevio.article.fragment.ArticleWebViewInjector;
import com.jaltevio.article.fragment.leadmedia.LeadMediaPlayerViewInjector;
import com.jaltevio.article.fragment.leadmedia.LeadMediaViewInjector;

import dagger.hilt.internal.GeneratedComponent;

import markers.ViewComponentMarker;

public abstract class ArticleFragmentBase
    implements ArticleWebViewInjector,
        ArticleFrameLayoutInjector,
        LeadMediaViewInjector,
        LeadMediaPlayerViewInjector,
        ArticleViewInjector,
        ViewComponentMarker,
        GeneratedComponent {}
