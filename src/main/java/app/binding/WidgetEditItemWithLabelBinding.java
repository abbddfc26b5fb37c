/*
 * Binds R.layout.lay_widget_edit_item_with_label, whose root is a LinearLayout with a
 * CustomCheckBox, a RelativeLayout, a DashboardLabelTextView and a plain View below it. inflate
 * creates the hierarchy and delegates to bind. bind checks the four child ids in order and either
 * returns the binding or throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomCheckBox;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class WidgetEditItemWithLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomCheckBox cbWidget;

    @NonNull
    public final DashboardLabelTextView tvWidgetCategoryName;

    /**
     * Holds the child with id R.id.view. It is typed as plain View, so any view class with that id
     * satisfies the lookup.
     */
    @NonNull
    public final View view;

    private WidgetEditItemWithLabelBinding(@NonNull LinearLayout rootView, @NonNull CustomCheckBox cbWidget,
                                           @NonNull RelativeLayout panelFleetActivity,
                                           @NonNull DashboardLabelTextView tvWidgetCategoryName,
                                           @NonNull View view) {
        this.rootView = rootView;
        this.cbWidget = cbWidget;
        this.tvWidgetCategoryName = tvWidgetCategoryName;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetEditItemWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching so the LinearLayout root itself is returned for bind.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.lay_widget_edit_item_with_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static WidgetEditItemWithLabelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the first missing view; later ids
        // are not checked.
        missingId: {
        id = R.id.cbWidget;
        CustomCheckBox cbWidget = ViewBindings.findChildViewById(rootView, id);
        if (cbWidget == null) {
            break missingId;
        }

        // The RelativeLayout panel must exist for bind to succeed.
        id = R.id.panelFleetActivity;
        RelativeLayout panelFleetActivity = ViewBindings.findChildViewById(rootView, id);
        if (panelFleetActivity == null) {
            break missingId;
        }

        id = R.id.tvWidgetCategoryName;
        DashboardLabelTextView tvWidgetCategoryName = ViewBindings.findChildViewById(rootView, id);
        if (tvWidgetCategoryName == null) {
            break missingId;
        }

        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            break missingId;
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new WidgetEditItemWithLabelBinding((LinearLayout) rootView, cbWidget, panelFleetActivity,
                tvWidgetCategoryName, view);
        }

        // Example: a missing cbWidget yields a message ending in package:id/cbWidget.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
