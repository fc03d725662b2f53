// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IBarDataSet (the element type of a BarData).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
