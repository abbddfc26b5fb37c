/*
 * Binds a ConstraintLayout root holding a ReportDetailEditText and a ReportDetailRadioButton. bind
 * looks up R.id.rdEtLowBattery and then R.id.rdRbLowBttryBasedOn. When both exist it returns a
 * binding holding them; otherwise it throws with the resource name of whichever lookup failed
 * first. Callers supply an already-built view, since binding is the only way to create an
 * instance.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class LowBatteryBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Found by R.id.rdEtLowBattery; the field name differs from the ID.
     */
    public final com.welratec.report.detail.componentes.ReportDetailEditText lowBattery;
    /**
     * Found by R.id.rdRbLowBttryBasedOn.
     */
    public final com.welratec.report.detail.componentes.ReportDetailRadioButton lowBatteryBasedOn;

    private LowBatteryBinding(
            ConstraintLayout rootView,
            com.welratec.report.detail.componentes.ReportDetailEditText lowBattery,
            com.welratec.report.detail.componentes.ReportDetailRadioButton lowBatteryBasedOn) {
        this.root = rootView;
        this.lowBattery = lowBattery;
        this.lowBatteryBasedOn = lowBatteryBasedOn;
    }

    public static LowBatteryBinding bind(View rootView) {
        // If the edit text is missing, the radio-button lookup never runs, so viewId still holds
        // R.id.rdEtLowBattery when the exception is built.
        int viewId = R.id.rdEtLowBattery;
        com.welratec.report.detail.componentes.ReportDetailEditText lowBattery =
                ViewBindings.findChildViewById(rootView, viewId);
        if (lowBattery != null) {
            viewId = R.id.rdRbLowBttryBasedOn;
            com.welratec.report.detail.componentes.ReportDetailRadioButton lowBatteryBasedOn =
                    ViewBindings.findChildViewById(rootView, viewId);
            if (lowBatteryBasedOn != null) {
                // The root is cast only after both children are found, so a root of the wrong type
                // surfaces as ClassCastException, not as the missing-ID message.
                return new LowBatteryBinding(
                        (ConstraintLayout) rootView,
                        lowBattery,
                        lowBatteryBasedOn);
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
