/*
 * A TextView that always renders in the bold Merienda typeface, set by a shared init call at the
 * end of every constructor.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MeriendaBoldTextView extends AppCompatTextView {

    public MeriendaBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public MeriendaBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MeriendaBoldTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Loads a new Typeface from this asset path on each construction; the font file must be
        // present there.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Merienda-Bold.ttf");
        setTypeface(tf);
    }
}
