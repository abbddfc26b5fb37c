/*
 * Wraps a layout whose root is itself a ReportDetailTextView, exposing that one view both as the
 * root and as the text field. inflate builds R.layout.lay_element_date_time_picker and hands the
 * result to bind. bind does no child lookups: it only rejects null and casts, so the only ways it
 * fails are a null view or a root of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welratec.manager.R;

public final class DateTimePickerBinding implements ViewBinding {
    private final com.welratec.report.detail.componentes.ReportDetailTextView root;
    /**
     * Same object as root, because bind passes the cast view for both constructor arguments.
     */
    public final com.welratec.report.detail.componentes.ReportDetailTextView text;

    private DateTimePickerBinding(
            com.welratec.report.detail.componentes.ReportDetailTextView rootView,
            com.welratec.report.detail.componentes.ReportDetailTextView text) {
        this.root = rootView;
        this.text = text;
    }

    public static DateTimePickerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        com.welratec.report.detail.componentes.ReportDetailTextView view =
                (com.welratec.report.detail.componentes.ReportDetailTextView) rootView;
        return new DateTimePickerBinding(view, view);
    }

    public static DateTimePickerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so a non-null parent only supplies layout params;
        // attaching is done below on request, and attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.lay_element_date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public com.welratec.report.detail.componentes.ReportDetailTextView getRoot() {
        return root;
    }
}
