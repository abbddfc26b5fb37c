// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder (com.flask.colorpicker, not served
// here): an alert dialog holding a ColorPickerView. The stand-in has no sliders, so their settings
// are only accepted.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int density = 10;
    private OnColorSelectedListener colorListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Every wheel type is shown as the same swatch grid. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder showLightnessSlider(boolean show) {
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        ColorPickerView picker = new ColorPickerView(context, density);
        picker.setOnColorSelectedListener(colorListener);
        builder.setView(picker);
        if (positiveListener != null) {
            // Here allColors is always a one-element array with the grid's selected colour, which
            // is white until a swatch is tapped; the library passes the picker's whole colour
            // array instead.
            builder.setPositiveButton(positiveText, (dialog, which) -> positiveListener.onClick(
                    dialog, picker.getSelectedColor(), new Integer[] {picker.getSelectedColor()}));
        }
        return builder.create();
    }
}
