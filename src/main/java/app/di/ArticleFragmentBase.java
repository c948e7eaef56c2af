/*
 * Abstract base that joins the injectors for the article web view, frame layout, lead media, lead
 * media player and article views with Hilt's ViewComponent and generated-component markers, so one
 * view-level component type can inject all of them.
 */
package app.di;

import articleviews.ArticleViewInjector;

import com.jaltevio.article.fragment.MirrorFrameLayoutInjector;
import com.jaltevio.article.fragment.MirrorWebViewInjector;
import com.jaltevio.article.fragment.leadmedia.LeadMediaPlayerViewInjector;
import com.jaltevio.article.fragment.leadmedia.LeadMediaViewInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ViewComponent;

public abstract class ArticleFragmentBase
    implements MirrorWebViewInjector,
        MirrorFrameLayoutInjector,
        LeadMediaViewInjector,
        LeadMediaPlayerViewInjector,
        ArticleViewInjector,
        ViewComponent,
        GeneratedComponent {}
