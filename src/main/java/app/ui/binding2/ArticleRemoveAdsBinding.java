/*
 * Binds an ad block with a FrameLayout root containing a remove-ads button, an ad-loading progress
 * bar and two RelativeLayouts for the ad and the surrounding content. No inflate method is
 * provided, so callers must supply an already-inflated root to bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ArticleRemoveAdsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button btnRemoveAds;

    public final ProgressBar pbLoadingAd;

    public final RelativeLayout adContent;

    public final RelativeLayout rlContent;

    private ArticleRemoveAdsBinding(FrameLayout rootView, Button removeAdsButton,
            ProgressBar adLoadingProgressBar, RelativeLayout adContent, RelativeLayout content) {
        this.rootView = rootView;
        this.btnRemoveAds = removeAdsButton;
        this.pbLoadingAd = adLoadingProgressBar;
        this.adContent = adContent;
        this.rlContent = content;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArticleRemoveAdsBinding bind(View rootView) {
        // The four lookups nest in this order: button, progress bar, ad content, content. Only the
        // first missing child is ever reported.
        int id = ViewIds.btn_remove_ads;
        Button removeAdsButton = ViewBindings.findChildViewById(rootView, id);
        if (removeAdsButton != null) {
            id = ViewIds.pb_loading_ad;
            ProgressBar adLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingProgressBar != null) {
                id = ViewIds.rl_ad_content;
                RelativeLayout adContent = ViewBindings.findChildViewById(rootView, id);
                if (adContent != null) {
                    id = ViewIds.rl_content;
                    RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        // Reached only when all four children are found. The root must be a
                        // FrameLayout or this cast throws a ClassCastException.
                        return new ArticleRemoveAdsBinding((FrameLayout) rootView, removeAdsButton, adLoadingProgressBar, adContent, content);
                    }
                }
            }
        }

        // id holds whichever ID failed last. For example, it is rl_content when only the content
        // layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
