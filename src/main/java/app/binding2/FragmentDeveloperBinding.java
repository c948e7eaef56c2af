/*
 * Binds the developer screen, a coordinator-layout root. It holds an ads-prefetch check box, a
 * floating add button, buttons for database health, remote configs and sharing a channel id, a
 * history list and an included app bar. bind looks each child up in declaration order, wraps the
 * app bar container with AppBarBinding, and builds the binding only when all succeed. The first id
 * not found is reported through a single NullPointerException at the end.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import common.AppBarBinding;

public final class FragmentDeveloperBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final CheckBox adsPrefetchCheckBox;

    public final FloatingActionButton addFloatingButton;

    /**
     * Refers to the same object as rootView; it is the root itself, not a separate child.
     */
    public final CoordinatorLayout contentLayout;

    public final Button dbHealthButton;

    public final RecyclerView historyRecyclerView;

    public final Button remoteConfigsButton;

    public final Button shareChannelButton;

    public final AppBarBinding appBar;

    private FragmentDeveloperBinding(CoordinatorLayout rootView,
            CheckBox adsPrefetchCheckBox, FloatingActionButton addFloatingButton,
            CoordinatorLayout contentLayout, Button dbHealthButton,
            RecyclerView historyRecyclerView, Button remoteConfigsButton,
            Button shareChannelButton, AppBarBinding appBar) {
        this.rootView = rootView;
        this.adsPrefetchCheckBox = adsPrefetchCheckBox;
        this.addFloatingButton = addFloatingButton;
        this.contentLayout = contentLayout;
        this.dbHealthButton = dbHealthButton;
        this.historyRecyclerView = historyRecyclerView;
        this.remoteConfigsButton = remoteConfigsButton;
        this.shareChannelButton = shareChannelButton;
        this.appBar = appBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentDeveloperBinding bind(final View rootView) {
        int id;
        // Each lookup reassigns id before searching, so a break leaves id on the failed child. For
        // instance, with the history list absent, the message names
        // fragment_developer_history_RecyclerView and the later buttons are not searched.
        missingId: {
            id = ViewIds.cbAdsPrefetch;
            final CheckBox adsPrefetchCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (adsPrefetchCheckBox == null) {
                break missingId;
            }

            id = ViewIds.fragment_developer_add_FloatingActionButton;
            final FloatingActionButton addFloatingButton = ViewBindings.findChildViewById(rootView, id);
            if (addFloatingButton == null) {
                break missingId;
            }

            // No lookup is done for this field, so id is not updated. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout, before the remaining
            // children are searched.
            final CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = ViewIds.fragment_developer_db_health;
            final Button dbHealthButton = ViewBindings.findChildViewById(rootView, id);
            if (dbHealthButton == null) {
                break missingId;
            }

            id = ViewIds.fragment_developer_history_RecyclerView;
            final RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.fragment_developer_remote_configs;
            final Button remoteConfigsButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteConfigsButton == null) {
                break missingId;
            }

            id = ViewIds.fragment_developer_share_channel_id;
            final Button shareChannelButton = ViewBindings.findChildViewById(rootView, id);
            if (shareChannelButton == null) {
                break missingId;
            }

            // viewAppBar is resolved as a plain View because only its container is needed here;
            // that container is handed to AppBarBinding.bind.
            id = ViewIds.viewAppBar;
            final View viewAppBar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }
            final AppBarBinding appBar = AppBarBinding.bind(viewAppBar);

            return new FragmentDeveloperBinding((CoordinatorLayout) rootView, adsPrefetchCheckBox,
                    addFloatingButton, contentLayout, dbHealthButton, historyRecyclerView,
                    remoteConfigsButton, shareChannelButton, appBar);
        }

        // getResourceName turns the integer id into its package-qualified name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
