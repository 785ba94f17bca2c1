/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers, which override
 * getAxisLabel (axis labels) and getPointLabel (the value drawn at a point).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.#").format(value);
    }

    /** The label of an axis at the value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The label drawn at a point of a line. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry == null ? 0f : entry.getY());
    }
}
