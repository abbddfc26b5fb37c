// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served here): a small dialog with a
// spinning progress indicator.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Only the spinner dialog is imitated: KProgressHUD's other setters, such as setLabel,
 * setDetailsLabel, setCustomView, setMaxProgress and setProgress, do not exist in this stub.
 */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(pad / 2f);
        spinner.setBackground(background);
        dialog.setContentView(spinner);
        dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The stand-in has one style, the spinner. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The spinner turns at the platform's speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
