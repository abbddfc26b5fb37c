/*
 * Wraps a single ReportDetailRadioButton that forms the whole layout. bind checks for null and
 * casts the given view, and the binding exposes that view through both getRoot and button2.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ReportDetailRadioButtonBinding2 implements ViewBinding {
    private final com.welratec.report.detail.componentes.ReportDetailRadioButton root;
    public final com.welratec.report.detail.componentes.ReportDetailRadioButton button2;

    private ReportDetailRadioButtonBinding2(
            com.welratec.report.detail.componentes.ReportDetailRadioButton rootView,
            com.welratec.report.detail.componentes.ReportDetailRadioButton button2) {
        this.root = rootView;
        this.button2 = button2;
    }

    public static ReportDetailRadioButtonBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        com.welratec.report.detail.componentes.ReportDetailRadioButton view =
                (com.welratec.report.detail.componentes.ReportDetailRadioButton) rootView;
        // The same view is passed twice, so root and button2 are one object. A view of any other
        // type fails at the cast with ClassCastException before a binding is created.
        return new ReportDetailRadioButtonBinding2(view, view);
    }

    @Override
    public com.welratec.report.detail.componentes.ReportDetailRadioButton getRoot() {
        return root;
    }
}
