/*
 * Binds an image-content block whose LinearLayout root holds a caption label and a credit label.
 * There is no inflate method, so the caller supplies an inflated root. bind finds both labels by
 * ID and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ImageContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView captionLabel;

    public final TextView creditLabel;

    private ImageContentBinding(LinearLayout rootView, TextView captionLabel, TextView creditLabel) {
        this.rootView = rootView;
        this.captionLabel = captionLabel;
        this.creditLabel = creditLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageContentBinding bind(View rootView) {
        int id = ViewIds.lblImageContentCaption;
        TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
        if (captionLabel != null) {
            // id is switched before the second lookup. If only the credit label is absent, the
            // message names lblImageContentCredit rather than the caption.
            id = ViewIds.lblImageContentCredit;
            TextView creditLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditLabel != null) {
                // The root is cast to LinearLayout only after both labels are found, and any other
                // root type throws a ClassCastException.
                return new ImageContentBinding((LinearLayout) rootView, captionLabel, creditLabel);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
