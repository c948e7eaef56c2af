/*
 * Binds one database-health row to typed fields: a constraint-layout root with a title and a value
 * text view. inflate builds the row from its layout and passes the result to bind. bind finds both
 * text views and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DbHealthRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView title;

    public final TextView value;

    private DbHealthRowBinding(ConstraintLayout rootView, TextView title,
            TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DbHealthRowBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent with attach set to false gives the row the parent's layout
        // params without adding it. The row is added by hand below, so parent must not be null
        // when attachToParent is true.
        final View root = inflater.inflate(LayoutIds.db_health_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DbHealthRowBinding bind(final View rootView) {
        int id;
        missingId: {
            id = ViewIds.db_health_row_title_TextView;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.db_health_row_value_TextView;
            final TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new DbHealthRowBinding((ConstraintLayout) rootView, title, value);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
