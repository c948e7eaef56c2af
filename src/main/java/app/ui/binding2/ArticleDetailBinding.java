/*
 * Binds the main article-detail screen. Its FrameLayout root holds a toolbar stub, a
 * single-article fragment container, an error view, a loading progress bar, a toolbar and a
 * ViewPager2. bind resolves these six children in a fixed nested order and exposes them as public
 * fields. If any child is absent, bind throws a NullPointerException that names the first missing
 * ID. The root is exposed twice, once through getRoot and once as container.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltevio.sharedui.view.GeneralErrorView;

import res.ViewIds;

public final class ArticleDetailBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ViewStub toolbarStub;

    public final FrameLayout container;

    public final FragmentContainerView singleArticleContainer;

    public final GeneralErrorView articlesUnavailableView;

    public final ProgressBar externalLoadingProgressBar;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private ArticleDetailBinding(FrameLayout rootView, ViewStub toolbarStub, FrameLayout container,
            FragmentContainerView singleArticleContainer,
            GeneralErrorView articlesUnavailableView, ProgressBar externalLoadingProgressBar,
            Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbarStub = toolbarStub;
        this.container = container;
        this.singleArticleContainer = singleArticleContainer;
        this.articlesUnavailableView = articlesUnavailableView;
        this.externalLoadingProgressBar = externalLoadingProgressBar;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArticleDetailBinding bind(View rootView) {
        // Six children are required. They are checked in this order: toolbar stub, single-article
        // container, error view, progress bar, toolbar, pager. A layout missing several of them
        // reports only the first in this order.
        int id = ViewIds.clWelveRixToolbar;
        ViewStub toolbarStub = ViewBindings.findChildViewById(rootView, id);
        if (toolbarStub != null) {
            // The root is reused as the container field rather than looked up, so it cannot be
            // reported as missing. A root of any other type fails this cast.
            FrameLayout container = (FrameLayout) rootView;
            id = ViewIds.flArticleDetailSingle;
            FragmentContainerView singleArticleContainer = ViewBindings.findChildViewById(rootView, id);
            if (singleArticleContainer != null) {
                id = ViewIds.gevArticlesUnavailable;
                GeneralErrorView articlesUnavailableView = ViewBindings.findChildViewById(rootView, id);
                if (articlesUnavailableView != null) {
                    id = ViewIds.pbArticleDetailExternalLoading;
                    ProgressBar externalLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
                    if (externalLoadingProgressBar != null) {
                        id = ViewIds.tbArticleDetail;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds.vpArticleDetail;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                // This line is reached only when all six lookups succeed. Casting
                                // the root again yields the same object that was stored in
                                // container.
                                return new ArticleDetailBinding((FrameLayout) rootView, toolbarStub, container, singleArticleContainer, articlesUnavailableView, externalLoadingProgressBar, toolbar, viewPager);
                            }
                        }
                    }
                }
            }
        }

        // If only the progress bar is missing, id was last set to pbArticleDetailExternalLoading,
        // so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
