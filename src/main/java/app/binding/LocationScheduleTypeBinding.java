/*
 * Wraps a layout whose root is itself a ReportDetailRadioButton, so no child lookup is done and
 * the root and the single field hold the same view object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

public final class LocationScheduleTypeBinding implements ViewBinding {
    @NonNull
    private final ReportDetailRadioButton rootView;

    @NonNull
    public final ReportDetailRadioButton rdRbLocationScheduleType;

    private LocationScheduleTypeBinding(@NonNull ReportDetailRadioButton rootView,
                                        @NonNull ReportDetailRadioButton rdRbLocationScheduleType) {
        this.rootView = rootView;
        this.rdRbLocationScheduleType = rdRbLocationScheduleType;
    }

    @Override
    @NonNull
    public ReportDetailRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationScheduleTypeBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView instead of failing
        // later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        ReportDetailRadioButton rdRbLocationScheduleType = (ReportDetailRadioButton) rootView;

        return new LocationScheduleTypeBinding((ReportDetailRadioButton) rootView,
                rdRbLocationScheduleType);
    }
}
