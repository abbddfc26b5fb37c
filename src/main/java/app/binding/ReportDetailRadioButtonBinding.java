/*
 * Wraps a view that is itself a ReportDetailRadioButton, so the root and radioButton are the same
 * object. bind checks the argument for null, casts it and builds the binding. No inflate method
 * exists, so callers supply a button that has already been created.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import java.util.Objects;

/**
 * Type-safe ViewBinding whose root view is a ReportDetailRadioButton.
 */
public final class ReportDetailRadioButtonBinding implements ViewBinding {
    
    @NonNull
    private final ReportDetailRadioButton root;
    @NonNull
    public final ReportDetailRadioButton radioButton;

    private ReportDetailRadioButtonBinding(@NonNull ReportDetailRadioButton root,
            @NonNull ReportDetailRadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    @NonNull
    public static ReportDetailRadioButtonBinding bind(@NonNull View rootView) {
        // A null rootView throws a NullPointerException with the message rootView before the cast
        // runs.
        Objects.requireNonNull(rootView, "rootView");
        // A view of any other class throws a ClassCastException here.
        ReportDetailRadioButton button = (ReportDetailRadioButton) rootView;
        return new ReportDetailRadioButtonBinding(button, button);
    }

    @NonNull
    @Override
    public ReportDetailRadioButton getRoot() {
        return root;
    }
}
