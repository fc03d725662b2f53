package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * This Class is for Screens Text View which contain Texts with the Roboto Thin font.
 */

public class RobotoThinTextView extends AppCompatTextView {
    public RobotoThinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RobotoThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoThinTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Loads the font asset again for every instance. A missing asset makes createFromAsset throw,
     * which fails inflation.
     */
    private void init() {

        //Format of the fonts should be TTF.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Thin.ttf"); //Font File added inside the assets->fonts subfolder.
        setTypeface(tf);

    }
}
