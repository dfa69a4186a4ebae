package com.brabevel.superswip.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A number picker of two-digit values from 0 to the layout's android:max (59 when not given).
 */
public class TextConfigNumberPicker extends NumberPicker {
    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 59));
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return twoDigits(value);
            }
        });
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Shows a value such as "08". */
    public void showValue(String value) {
        setValue(Integer.parseInt(value));
    }

    /** The value shown, such as "08". */
    public String getNowValue() {
        return twoDigits(getValue());
    }
}
