// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler; the app only names it as a formatter parameter type.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
