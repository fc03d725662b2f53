/*
 * Same as the bold variant but with the regular Merienda typeface: each of the three constructors
 * calls super first, then init to swap in the font.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MeriendaRegularTextView extends AppCompatTextView {

    public MeriendaRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public MeriendaRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MeriendaRegularTextView(Context context) {
        super(context);

        init();
    }

    private void init() {
        // Each view creates its own Typeface from assets; a missing or misnamed file at this path
        // makes construction fail.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Merienda-Regular.ttf");
        setTypeface(tf);
    }
}
