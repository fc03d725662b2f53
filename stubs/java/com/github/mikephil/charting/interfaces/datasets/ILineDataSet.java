// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (the element type of a LineData).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
