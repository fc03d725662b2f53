/*
 * A text view that loads the Anton font from the app's assets in every constructor, so layouts and
 * code get the same typeface.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class AntonTextView extends android.support.v7.widget.AppCompatTextView {
    public AntonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AntonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AntonTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The font file is read from assets again for each new view; nothing caches the Typeface.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");

        setTypeface(tf);
    }
}
