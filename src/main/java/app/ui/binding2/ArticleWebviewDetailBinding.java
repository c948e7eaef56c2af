/*
 * Binds the web-view article screen. Its FrameLayout root holds a nested no-content error binding,
 * a progress bar and a MirrorWebView. inflate creates the layout and attaches it on request, and
 * bind resolves the three children by ID. A missing child produces a NullPointerException with its
 * resource name. The root is exposed both through getRoot and as container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.article.fragment.MirrorWebView;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class ArticleWebviewDetailBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    public final WebErrorBinding noContent;

    public final ProgressBar progressBar;

    public final MirrorWebView webView;

    private ArticleWebviewDetailBinding(FrameLayout rootView, FrameLayout container,
            WebErrorBinding noContent, ProgressBar progressBar, MirrorWebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.noContent = noContent;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArticleWebviewDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand if requested. That way
        // bind receives the layout's own FrameLayout root rather than the parent.
        View root = inflater.inflate(CoverLayoutIds.article_webview_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArticleWebviewDetailBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with a
        // ClassCastException even when all children are present.
        FrameLayout container = (FrameLayout) rootView;

        int id = ViewIds.llArticleDetailNoContent;
        View noContentView = ViewBindings.findChildViewById(rootView, id);
        if (noContentView != null) {
            // The no-content child is found as a plain View and wrapped by WebErrorBinding.bind
            // before the progress bar and web view are looked up.
            WebErrorBinding noContent = WebErrorBinding.bind(noContentView);
            id = ViewIds.pbArticleDetailWebView;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.webViewArticleDetail;
                MirrorWebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    return new ArticleWebviewDetailBinding((FrameLayout) rootView, container, noContent, progressBar, webView);
                }
            }
        }

        // For example, with only the web view missing, id was last set to webViewArticleDetail and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
