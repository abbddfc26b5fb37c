// Stand-in for the ruler value picker's listener (com.kevalpatel2106 ruler-picker, not served here).
package com.kevalpatel2106.rulerpicker;

public interface RulerValuePickerListener {
    void onValueChange(int selectedValue);

    void onIntermediateValueChange(int selectedValue);
}
