// Stand-in for QuadFlask colorpicker's OnColorSelectedListener (com.flask.colorpicker, not served
// here): told of each colour the user taps.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
