// Stand-in for QuadFlask colorpicker's ColorPickerView (com.flask.colorpicker, not served here): a
// grid of density x density colour swatches (hue across, saturation down) whatever the wheel type;
// a tap selects a swatch.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's colour wheel, this stub draws a square grid at full brightness: colorOf
 * takes hue from a swatch's column and saturation from its row, so with density 4 swatch 6 gets
 * hue 180 and saturation 0.5.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedColor = Color.WHITE;
    private int selectedCell = -1;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        this.density = Math.max(2, density);
        paint.setStrokeWidth(4f);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorOf(int cell) {
        float hue = 360f * (cell % density) / density;
        float saturation = (cell / density + 1f) / density;
        return Color.HSVToColor(new float[] {hue, saturation, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int i = 0; i < density * density; i++) {
            float left = (i % density) * cell;
            float top = (i / density) * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorOf(i));
            canvas.drawRect(left, top, left + cell, top + cell, paint);
            if (i == selectedCell) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.BLACK);
                canvas.drawRect(left + 2f, top + 2f, left + cell - 2f, top + cell - 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = (float) getWidth() / density;
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
            selectedCell = row * density + column;
            selectedColor = colorOf(selectedCell);
            invalidate();
            if (listener != null) listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
