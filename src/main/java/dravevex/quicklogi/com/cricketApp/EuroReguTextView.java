package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

/**
 * This Class is for Screens Text View which contain Texts with EuroStile Regular Font.
 */

public class EuroReguTextView extends AppCompatTextView {
    public EuroReguTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public EuroReguTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    /**
     * Calls init(), so views built in code also get Eurostile. Inflated views use the
     * two-argument constructor and get Eurostile.
     */
    public EuroReguTextView(Context context){
        super(context);
        init();
    }

    private void init() {

        // Loaded again for each view. If the asset is missing, inflation of this view fails.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Eurostile.ttf");
                                         //Format of the font should be TTF.
        setTypeface(tf);

    }
}
