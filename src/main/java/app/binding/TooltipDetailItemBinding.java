/*
 * Binds R.layout.lay_tooltip_detail_item, a ConstraintLayout holding a separator View, a
 * TooltipLabelTextView label and an AppCompatTextView value. inflate creates the layout and passes
 * it to bind. bind finds the three children by ID in order and keeps all of them, or throws with
 * the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

public final class TooltipDetailItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * A plain View found by R.id.line.
     */
    public final View separator;
    /**
     * Found by R.id.tvWidgetLabel; value below is found by R.id.tvWidgetValue.
     */
    public final TooltipLabelTextView label;
    public final AppCompatTextView value;

    private TooltipDetailItemBinding(
            ConstraintLayout rootView,
            View separator,
            TooltipLabelTextView label,
            AppCompatTextView value) {
        this.root = rootView;
        this.separator = separator;
        this.label = label;
        this.value = value;
    }

    public static TooltipDetailItemBinding bind(View rootView) {
        // The lookup order line, tvWidgetLabel, tvWidgetValue decides which ID is reported. With
        // line present and both text views absent, viewId ends as tvWidgetLabel and the message
        // names it.
        int viewId = R.id.line;
        View separator = ViewBindings.findChildViewById(rootView, viewId);
        if (separator != null) {
            viewId = R.id.tvWidgetLabel;
            TooltipLabelTextView label = ViewBindings.findChildViewById(rootView, viewId);
            if (label != null) {
                viewId = R.id.tvWidgetValue;
                AppCompatTextView value = ViewBindings.findChildViewById(rootView, viewId);
                if (value != null) {
                    // The root is cast only after all three lookups succeed, so a root of the
                    // wrong type throws ClassCastException rather than the missing-ID message.
                    return new TooltipDetailItemBinding(
                            (ConstraintLayout) rootView,
                            separator,
                            label,
                            value);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TooltipDetailItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that a non-null parent only lends layout params. attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.lay_tooltip_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
