/*
 * Supplies the insights tabs: positions 0, 1 and 2 map to the overall, vertical and horizontal
 * fragments, and the page count is the tab count given to the constructor.
 */
package dravevex.quicklogi.com.cricketApp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerInsightsAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public PagerInsightsAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on each call; the state adapter manages saving and restoring it.
        switch (position) {
            case 0:
                InsightsOverallFragment overallFragment = new InsightsOverallFragment();
                return overallFragment;
            case 1:
                InsightsVerticalFragment verticalFragment = new InsightsVerticalFragment();
                return verticalFragment;
            case 2:
                InsightsHorizontalFragment horizontalFragment = new InsightsHorizontalFragment();
                return horizontalFragment;
            // Positions above 2 have no fragment, so a tab count above 3 reaches this null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
