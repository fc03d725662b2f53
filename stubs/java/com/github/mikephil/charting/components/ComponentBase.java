// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: whether a chart part is shown, and its text colour and size (dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setTextColor(int color) { this.textColor = color; }

    public int getTextColor() { return textColor; }

    public void setTextSize(float size) { this.textSize = size; }

    public float getTextSize() { return textSize; }
}
