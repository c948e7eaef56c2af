/*
 * Binds the remote-config screen: a LinearLayoutCompat root with a RemoteConfigView and an
 * included app bar. bind finds the config view, then the app bar container, which it hands to
 * AppBarBinding.bind. If either lookup fails, a NullPointerException names that id.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import common.AppBarBinding;

public final class FragmentRemoteConfigBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RemoteConfigView remoteConfigWidget;

    public final AppBarBinding appBar;

    private FragmentRemoteConfigBinding(LinearLayoutCompat rootView,
            RemoteConfigView remoteConfigWidget, AppBarBinding appBar) {
        this.rootView = rootView;
        this.remoteConfigWidget = remoteConfigWidget;
        this.appBar = appBar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentRemoteConfigBinding bind(final View rootView) {
        int id;
        missingId: {
            id = ViewIds.fragment_remote_config_widget;
            // The generic lookup casts the result to RemoteConfigView, so a different view type
            // under this id throws ClassCastException.
            final RemoteConfigView remoteConfigWidget = ViewBindings.findChildViewById(rootView, id);
            if (remoteConfigWidget == null) {
                break missingId;
            }

            id = ViewIds.viewAppBar;
            final View viewAppBar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }
            final AppBarBinding appBar = AppBarBinding.bind(viewAppBar);

            // The root is cast last, so a NullPointerException for a child not found takes
            // precedence over a wrong root type.
            return new FragmentRemoteConfigBinding((LinearLayoutCompat) rootView, remoteConfigWidget,
                    appBar);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
