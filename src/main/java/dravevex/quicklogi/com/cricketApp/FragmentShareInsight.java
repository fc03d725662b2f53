/*
 * Hosts a two-page swipe view, "Stats" then "Report", and sends the screen title to the host
 * activity through ShareInsightInterface. onAttach stores the host as that interface. onCreateView
 * then sets the title, builds the tabs and links the ViewPager and TabLayout both ways, so swiping
 * and tapping stay in step. SectionShareInsightAdapter creates the page fragment for each tab
 * index under the child fragment manager. Pressing the toolbar home item swaps this fragment for
 * an InsightFragment in the activity's frame layout.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */

public class FragmentShareInsight extends Fragment {

    ShareInsightInterface shareInsightInterface;
    public ViewPager viewPager;
    MainActivity mainActivity;
    private MenuItem item;
    private int from;
    public TabLayout tabLayout;

    public FragmentShareInsight() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            setHasOptionsMenu(true);
            mainActivity = (MainActivity) getActivity();
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i("FragmentShareInsight","onCreate" + e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share_insight, container, false);
        try {
            if (shareInsightInterface != null) {
                shareInsightInterface.setTitleForShareInsight("Share");
            }

            viewPager = (ViewPager) view.findViewById(R.id.viewpager_insights);
            tabLayout = (TabLayout) view.findViewById(R.id.tab_insights);

            tabLayout.addTab(tabLayout.newTab().setText("Stats"));
            tabLayout.addTab(tabLayout.newTab().setText("Report"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // The page count comes from the two tabs just added, so the adapter reports 2 pages,
            // matching the two cases in getItem.
            SectionShareInsightAdapter sectionShareInsightAdapter = new SectionShareInsightAdapter(getChildFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(sectionShareInsightAdapter);
            // This listener makes a swipe move the tab indicator, and the listener below makes a
            // tab tap move the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // This runs last, so if no arguments bundle was set, getArguments() returns null and
            // the NullPointerException comes only after the pager is fully wired; it is caught
            // below and the view is still returned.
            from = getArguments().getInt("FROM");
        }
        catch (Exception e)
        {
            // Any earlier failure, such as a missing view id leaving tabLayout null, only writes a
            // log entry, so the returned view may be partly set up.
            Log.i("ShareInsightsFragment","onCreateView" + e.getMessage());
        }
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                        // The enter-from-left and exit-to-right animations play as the new
                        // InsightFragment replaces the content of R.id.frame_layout.
                        InsightFragment insightFragment = new InsightFragment();

                        if (getFragmentManager() != null) {
                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, insightFragment).commit();
                    }
                    // The home item is reported as handled even when getFragmentManager() was null
                    // and no transaction ran.
                    return true;

                default:
                    break;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host activity implements ShareInsightInterface.
        shareInsightInterface = (ShareInsightInterface) context;
        super.onAttach(context);
    }

    public class SectionShareInsightAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public SectionShareInsightAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.mNumOfTabs = numOfTabs;
        }

        /**
         * Index 0 gives the Stats page and 1 the Report page, the same order in which the tabs
         * were added; any other index yields null, which a count of 2 keeps out of reach.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ShareInsightStats();
                case 1:
                    return new ShareInsightReport();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * The host activity implements this to show the title; onCreateView calls it with "Share".
     */
    public interface ShareInsightInterface {
        public void setTitleForShareInsight(String title);
    }
}
