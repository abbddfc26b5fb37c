/*
 * Wraps a view that must itself be a ReportDetailEditText, with no child lookups. bind rejects
 * null, casts, and stores the one view as both root and text.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ReportDetailEditTextBinding implements ViewBinding {
    private final com.welratec.report.detail.componentes.ReportDetailEditText root;
    public final com.welratec.report.detail.componentes.ReportDetailEditText text;

    private ReportDetailEditTextBinding(
            com.welratec.report.detail.componentes.ReportDetailEditText rootView,
            com.welratec.report.detail.componentes.ReportDetailEditText text) {
        this.root = rootView;
        this.text = text;
    }

    public static ReportDetailEditTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        com.welratec.report.detail.componentes.ReportDetailEditText view =
                (com.welratec.report.detail.componentes.ReportDetailEditText) rootView;
        // Root and text are the same object, so changes made through either field affect the one
        // view. A view of another type fails at the cast above with ClassCastException before any
        // binding exists.
        return new ReportDetailEditTextBinding(view, view);
    }

    @Override
    public com.welratec.report.detail.componentes.ReportDetailEditText getRoot() {
        return root;
    }
}
