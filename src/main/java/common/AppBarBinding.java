/*
 * Typed handles to an app bar's root LinearLayout, its icon and its title, which bind finds by id
 * in an already inflated view.
 */
package common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaltevio.myaccount.R;

public final class AppBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView toolbarIcon;

    public final TextView toolbarTitle;

    private AppBarBinding(LinearLayout rootView, AppCompatImageView toolbarIcon, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarIcon = toolbarIcon;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppBarBinding bind(View rootView) {
        // rootView must be a LinearLayout, or the cast throws ClassCastException.
        return new AppBarBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.appBarIcon), rootView.findViewById(R.id.appBarTitle));
    }
}
