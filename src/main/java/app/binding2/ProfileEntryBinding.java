/*
 * Binds one profile entry row: an entry layout with an icon, description and value text and a
 * reset button. inflate adds the row's layout directly into a required parent and binds that
 * parent, so the binding's root is the parent rather than a view of the layout. bind accepts a
 * root of any View type, since rootView is stored without a cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProfileEntryBinding implements ViewBinding {
    /**
     * Typed as plain View because the root may be the caller's parent container, whose class this
     * layout does not fix.
     */
    private final View rootView;

    public final LinearLayout entryLayout;

    public final Button resetButton;

    public final TextView descriptionText;

    public final AppCompatImageView iconImage;

    public final TextView valueText;

    private ProfileEntryBinding(View rootView, LinearLayout entryLayout, Button resetButton,
            TextView descriptionText, AppCompatImageView iconImage, TextView valueText) {
        this.rootView = rootView;
        this.entryLayout = entryLayout;
        this.resetButton = resetButton;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProfileEntryBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // A null parent is rejected up front with the message "parent". Without this check the
        // layout would have nowhere to attach and bind would receive null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated straight into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.fragment_profile_entry, parent);
        // Because the parent is bound rather than the inflated view, the lookups search the whole
        // parent. If the parent already holds views with the same ids, findChildViewById returns
        // the first match in child order.
        return bind(parent);
    }

    public static ProfileEntryBinding bind(final View rootView) {
        int id;
        missingId: {
            id = ViewIds.llProfileEntry;
            final LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
            if (entryLayout == null) {
                break missingId;
            }

            id = ViewIds.trinity_mirror_profile_button_reset;
            final Button resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = ViewIds.trinity_mirror_profile_field_desc;
            final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.trinity_mirror_profile_field_icon;
            final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.trinity_mirror_profile_field_value;
            final TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // No cast is applied to the root, so unlike every other bind in this package, this one
            // cannot fail on the root's type.
            return new ProfileEntryBinding(rootView, entryLayout, resetButton, descriptionText,
                    iconImage, valueText);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
