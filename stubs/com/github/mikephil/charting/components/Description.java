// Stand-in for MPAndroidChart's Description (library not served here): its settings only; the
// stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
