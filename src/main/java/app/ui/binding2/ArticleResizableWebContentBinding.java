/*
 * Binds a resizable web-content section. It holds a nested no-content error binding, a link label,
 * a progress layout with its bar and message, and the web view itself. inflate requires a parent,
 * inflates the layout into it and binds that parent. bind checks six IDs in a fixed order and
 * stops at the first one missing with a NullPointerException that names it. The root is kept as a
 * plain View, so no cast is applied.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.sharedui.view.LollipopFixedWebView;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class ArticleResizableWebContentBinding implements ViewBinding {
    private final View rootView;

    public final WebErrorBinding noContent;

    public final TextView linkTap;

    public final LinearLayout webContentProgressLayout;

    public final ProgressBar progressBar;

    public final TextView loadMessage;

    public final LollipopFixedWebView webContent;

    private ArticleResizableWebContentBinding(View rootView, WebErrorBinding noContent,
            TextView linkTap, LinearLayout webContentProgressLayout, ProgressBar progressBar,
            TextView loadMessage, LollipopFixedWebView webContent) {
        this.rootView = rootView;
        this.noContent = noContent;
        this.linkTap = linkTap;
        this.webContentProgressLayout = webContentProgressLayout;
        this.progressBar = progressBar;
        this.loadMessage = loadMessage;
        this.webContent = webContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ArticleResizableWebContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The parent cannot be null because it becomes the binding's root after the layout is
        // inflated into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the new views to parent
        // immediately.
        inflater.inflate(CoverLayoutIds.article_resizable_web_content, parent);
        return bind(parent);
    }

    public static ArticleResizableWebContentBinding bind(View rootView) {
        int id = ViewIds.clArticleDetailNoContent;
        // The no-content child is fetched as a plain View and handed to WebErrorBinding.bind. That
        // call builds the nested binding for the sub-layout before the remaining lookups here run.
        View noContentView = ViewBindings.findChildViewById(rootView, id);
        if (noContentView != null) {
            WebErrorBinding noContent = WebErrorBinding.bind(noContentView);
            id = ViewIds.lblLinkTap;
            TextView linkTap = ViewBindings.findChildViewById(rootView, id);
            if (linkTap != null) {
                id = ViewIds.llResizableWebContentProgressBar;
                LinearLayout webContentProgressLayout = ViewBindings.findChildViewById(rootView, id);
                if (webContentProgressLayout != null) {
                    id = ViewIds.pbLoad;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = ViewIds.tvLoadMessage;
                        TextView loadMessage = ViewBindings.findChildViewById(rootView, id);
                        if (loadMessage != null) {
                            id = ViewIds.wvResizableWebContent;
                            LollipopFixedWebView webContent = ViewBindings.findChildViewById(rootView, id);
                            if (webContent != null) {
                                // rootView is passed through unchanged because the field is typed
                                // as View, so any root type is accepted.
                                return new ArticleResizableWebContentBinding(rootView, noContent, linkTap, webContentProgressLayout, progressBar, loadMessage, webContent);
                            }
                        }
                    }
                }
            }
        }

        // If, for example, only the web view is absent, id was last set to wvResizableWebContent
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
