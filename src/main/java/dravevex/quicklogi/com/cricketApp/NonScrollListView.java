/*
 * ListView that reports the full height of its rows, so it can sit inside a scrolling parent
 * without its own scrolling.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* Measures the ListView at the full height of all its items instead of a fixed height */

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // A shifted max value is the largest size a MeasureSpec can hold, since its top two bits
        // carry the mode; AT_MOST lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Writes the measured height into the layout params so the parent lays the view out at
        // that height.
        params.height = getMeasuredHeight();

    }

}
