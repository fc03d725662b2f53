package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * This Class is for Screens Text View which contain Texts with the Roboto Regular font.
 */

public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegularTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Loads the font asset again for every instance. A missing asset makes createFromAsset throw,
     * which fails inflation.
     */
    private void init() {

        //Format of the fonts should be TTF.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"); //Font File added inside the assets->fonts subfolder.
        setTypeface(tf);

    }
}
