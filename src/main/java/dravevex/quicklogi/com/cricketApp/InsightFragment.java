/*
 * Shows insights as three tabs (overall, vertical shots, horizontal shots) in a ViewPager kept in
 * step with a TabLayout, and adds a share action to the options menu. The host activity must
 * implement InsightInterface; onAttach casts it, and onCreateView then uses it to set the screen
 * title. Choosing share replaces the frame_layout container with FragmentShareInsight, while the
 * home button replaces it with a new SessionSummaryFragment that is also stored on MainActivity.
 * Setup errors in onCreate and onCreateView are logged, and the inflated view is still returned.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import dravevex.quicklogi.com.cricketApp.Classes.InsightsSEHelperClass;

public class InsightFragment extends Fragment {

    /**
     * Set in onCreate from getActivity; the home action stores the new summary fragment on it.
     */
    MainActivity mainActivity;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    private MenuItem item;
    private int from;
    InsightsSEHelperClass insightsSEHelperClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected would not
            // be called.
            setHasOptionsMenu(true);
            mainActivity = (MainActivity) getActivity();
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i("InsightsFragment", "onCreateView" + e.getMessage());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, 
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_insight, container, false);
        try {
            // The title is set before the tabs are built, each time the view is created.
            if (insightInterface != null){
                insightInterface.setTitleForInsights("Insights");
            }
            //Initializing the tablayout
            viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_insights);
            tabLayout = (TabLayout) rootView.findViewById(R.id.tab_insights);

            /*
            *Adding Tabs
             */
            tabLayout.addTab(tabLayout.newTab().setText("Overall"));
            tabLayout.addTab(tabLayout.newTab().setText("Vertical Shots"));
            tabLayout.addTab(tabLayout.newTab().setText("Horizontal Shots"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            //Creating our pager adapter
            PagerInsightsAdapter adapter = new PagerInsightsAdapter(getChildFragmentManager(), tabLayout.getTabCount());
            // Keeps every page but the visible one alive off-screen: three tabs give a limit of 2,
            // so all pages stay created; a count of 0 or 1 falls back to 1.
            int i = adapter.getCount() > 1 ? adapter.getCount() - 1 : 1;
            viewPager.setOffscreenPageLimit(i);

            //Adding adapter to pager
            viewPager.setAdapter(adapter);

            //Adding onTabSelectedListener to swipe views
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
            // Read last, so a missing arguments bundle throws only after the tabs and pager are
            // set up; the exception is logged and the view is still returned.
            from = getArguments().getInt("FROM");

        } catch (Exception e) {
            Log.i("InsightsFragment", "onCreateView" + e.getMessage());
        }
        return rootView;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items, and false for any other item or when an
        // exception occurs.
        try {
            switch (item.getItemId()) {
                case R.id.action_share:
                    FragmentShareInsight fragmentShareInsight = new FragmentShareInsight();
                    FragmentManager fm = getFragmentManager();
                    if (fm != null) {
                        fm.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.frame_layout, fragmentShareInsight)
                                .commit();
                    }
                    return true;
                case android.R.id.home:
                    // A fresh summary fragment each time, stored on MainActivity so the activity's
                    // field points to the instance now on screen.
                    mainActivity.sessionSummaryFragment = new SessionSummaryFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                .replace(R.id.frame_layout, mainActivity.sessionSummaryFragment)
                                .commit();

                    }
                    return true;

                default:
                    break;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            // Menu.findItem returns null when the menu has no share item; the exception that
            // follows is caught and logged.
            item = menu.findItem(R.id.action_share);
            item.setVisible(true);
        } catch (Exception e) {
            Log.e("InsightFragment", "onPrepareOptionsMenu : "+e.getMessage());
        }

    }

    InsightInterface insightInterface;
    @Override
    public void onAttach(Context context) {
        // A host that does not implement InsightInterface makes this cast throw
        // ClassCastException, which is not caught here.
        insightInterface = (InsightInterface) context;
        super.onAttach(context);
    }

    public interface InsightInterface {
        void setTitleForInsights(String title);
    }
}
