/*
 * Shows the player's finished sessions as a scrolling list grouped under month-and-year headers,
 * with a demo session as the fallback when there are none. On view creation it reads the player's
 * session count, then fills sessionList from the SessionInfo table and notifies
 * HistoryPageAdapter. updateList, FetchSessionOfMonth and the insert methods later rebuild or
 * extend that same list. Stopping at the end of the list twice asks the host activity for more
 * sessions and shows a footer row. Other methods open a session summary, sync a session through
 * the LoadShotsData host, or delete a session together with a month header left empty; several
 * pieces of state live on MainActivity, such as the open database, the current player and session
 * ids and the last month and year shown.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryFragment extends Fragment {
    /**
     * Host activity cast to the callback interface in onAttach; stays null when the host does not
     * implement it.
     */
    LoadShotsData loadShotsData;
    RecyclerView rcv_list;
    LinearLayoutManager llLayoutManager;
    HistoryPageAdapter adapter;
    ItemTouchHelper.SimpleCallback itemTouchHelperCallback;
    Typeface robotoBold;
    RelativeLayout rl_progress;
    TextView tv_progress;
    /**
     * Rows of the list, mixing month headers, sessions and at most one trailing footer; handed to
     * the adapter and changed in place, each change followed by a notify call.
     */
    List<HistorySectionItem> sessionList;

    private int currentItems, scrollOutItems;
    /**
     * Adapter item count, refreshed only in onScrolled, so the end-of-list test in
     * onScrollStateChanged uses the count from the last scroll.
     */
    private int totalItems;

    MainActivity navact;
    /**
     * Session id uploaded by the sync context-menu action.
     */
    String sessionSelected = "";
    /**
     * Row that the refresh runnable redraws.
     */
    int listPosition;
    boolean handlerOn = false;

    public int count = 0;
    int tempInt = 0;
    private String[] monthArray = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Formats the month name in the device's default locale, while insertSectionHeader and
     * FetchSessionOfMonth take names from the English monthArray.
     */
    private SimpleDateFormat monthWordFormat = new SimpleDateFormat("MMMM");
    private SimpleDateFormat monthDigitFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat yearDigitFormat = new SimpleDateFormat("yyyy");
    /**
     * Sessions played, as stored in PlayerInfo for the current player; read in onViewCreated and
     * checked by the delayed feedback check in onCreate.
     */
    private int totalNoOfSession;
    /**
     * Completion date of the last row read by justGetAllTheSession, which is the oldest because
     * rows come newest first; load10Session passes it to the activity.
     */
    protected Date lastSessionDate;
    //list item count for fetching session
    private int listItemCount = 0;
    /**
     * Counts calls in the current FetchSessionOfMonth chain; reset to zero when a chain ends.
     */
    private int fetchRun = 0;
    ProgressBar prg_hist_load_more;
    /**
     * Set by the first idle state at the end of the list and cleared when scrolling stops away
     * from the end.
     */
    boolean listEndFlag = false;
    private boolean isScrolling = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment relies on MainActivity for its database, navigation bar, fab and fragment
        // swaps.
        navact = (MainActivity) getActivity();
        // Runs 4000 ms later, after onViewCreated has read totalNoOfSession. The flag is cleared
        // before the count check, so the feedback page can open at most once, and only if the
        // count is exactly 2 at that moment. Once the user has left this screen it does nothing,
        // and the next visit tries again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                Boolean isFfirst = navact.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                        .getBoolean("isFeedbackFirst", true);
                Log.i("HISTORY PAGE", "feedback preference");
                Log.i("HISTORY PAGE", "feedback total session = " + totalNoOfSession);
                if (isFfirst) {
                    Log.i("HISTORY PAGE", "inside feedback preference total session = " + totalNoOfSession);
                    navact.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFeedbackFirst", false).commit();
                    // Example: a player with 3 sessions has the flag turned off above and never
                    // reaches the feedback page.
                    if (totalNoOfSession > 1 && totalNoOfSession <= 2) {
                        FeedbackFragment feedbackFragment = new FeedbackFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("FROM", 1);
                        feedbackFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the swap run even if the activity has
                        // already saved its state during the delay.
                        navact.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.frame_layout, feedbackFragment).commitAllowingStateLoss();
                        Log.i("HISTORY PAGE", "going to feedback page");
                    }
                }
            }
        }, 4000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.historypage, container, false);
        // Every step runs inside one try, so an exception midway leaves later fields such as
        // rl_progress unset and is only logged.
        try {
            sessionList = new ArrayList<>();
            llLayoutManager = new LinearLayoutManager(navact);

            rcv_list = v.findViewById(R.id.rcv_session_list);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rcv_list.getContext(),
                    llLayoutManager.getOrientation());
            rcv_list.addItemDecoration(dividerItemDecoration);

            rcv_list.setHasFixedSize(false);
            rcv_list.setLayoutManager(llLayoutManager);
            // The adapter is given sessionList itself; Single mode lets only one swipe row stay
            // open at a time.
            adapter = new HistoryPageAdapter(sessionList, navact, this, this);
            adapter.setMode(Attributes.Mode.Single);
            rcv_list.setAdapter(adapter);

            rl_progress = v.findViewById(R.id.rl_progress_hist);
            tv_progress = v.findViewById(R.id.tv_loader_hist);
            prg_hist_load_more = v.findViewById(R.id.prg_hist_load_more);

            ImageView imageView = new ImageView(navact);
            imageView.setImageResource(R.drawable.swipe_up);
            // set title for Session list
            if (loadShotsData != null) {
                loadShotsData.setTitleForSessionList("Sessions");
            }

            rcv_list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removes itself on the first layout pass, so the log appears once per view
                    // creation.
                    rcv_list.removeOnLayoutChangeListener(this);
                    Log.i("sessionList", "updated");
                }
            });
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(navact, R.anim.layout_slide);
            // The slide animation plays when the list lays out its children.
            rcv_list.setLayoutAnimation(controller);
        } catch (Exception ex) {
            Log.e("historyFragment", " onCreateView: " + ex.getMessage());
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        robotoBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        try {
            // list scroll listener to provide pagination and onScroll events
            rcv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //scrolling started
                        Log.i("HistoryFragment", "onScrollStateChanged-  new State = SCROLL_STATE_TOUCH_SCROLL");
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //scrolling was not happening
                        Log.i("HistoryFragment", "onScrollStateChanged-  new State = SCROLL_STATE_IDLE, totalItem: " + totalItems + ", last Item: " +
                                llLayoutManager.findLastCompletelyVisibleItemPosition() + ", listEndFrag: " + listEndFlag);
                        // load more only on the second idle state at the end of the list
                        if (llLayoutManager.findLastCompletelyVisibleItemPosition() >= (totalItems - 1)) {
                            // Example: the user stops on the last row and the flag becomes true;
                            // stops there again and load10Session runs and a footer is added;
                            // stopping above the end resets the flag and removes the footer.
                            if (listEndFlag) {
                                load10Session();
                                addHistoryFooter();
                            } else {
                                listEndFlag = true;
                            }
                        } else {
                            listEndFlag = false;
                            removeHistoryFooter();
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        //released
                        Log.i("HistoryFragment", "onScrollStateChanged-  new State = SCROLL_STATE_FLING, list end flag: " + listEndFlag);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.i("HistoryFragment", "onScrolled - dX: " + dx + " ,  dY: " + dy);
                    currentItems = llLayoutManager.getChildCount();
                    // totalItems only changes here, so rows added without scrolling are not
                    // counted until the next scroll.
                    totalItems = adapter.getItemCount();
                    scrollOutItems = llLayoutManager.findFirstVisibleItemPosition();
                }
            });
            // Shows the bottom navigation and fab again, which gotoSessionSummaryScreen hides.
            navact.navigation.setVisibility(View.VISIBLE);
            navact.fab_sensor.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Log.e("HistoryFragment", "onViewCreate setting scroll Listener: " + ex.getMessage());
        }

        sessionList.clear();

        // If several rows match, the loop keeps the last one's value; if none match,
        // totalNoOfSession keeps its earlier value, zero on a fresh fragment.
        Cursor cr = MainActivity.dBase.rawQuery("SELECT sessionPlayed FROM PlayerInfo WHERE playerId=?", new String[]{String.valueOf(MainActivity.cr_playerId)});
        cr.moveToFirst();
        while (!cr.isAfterLast()) {
            totalNoOfSession = cr.getInt(0);
            cr.moveToNext();
        }
        cr.close();

        // Builds the list synchronously on this thread right after the session count is read.
        runnable.run();
    }

    /**
     * Drops the footer before asking the activity for more sessions from lastSessionDate; the
     * scroll listener adds the footer back right after this returns.
     */
    protected void load10Session() {
        removeHistoryFooter();
        navact.Fetch10Session(lastSessionDate, 3);
    }

    protected void addHistoryFooter() {
        try {
            // Appends a footer only when the last row is a session, so repeated calls add at most
            // one and a list ending in a header gets none; an empty list throws inside the try and
            // is only logged.
            if (sessionList.get(sessionList.size() - 1).getType() == HistorySectionItem.itemType.ITEM) {
                HistoryFooterClass footerClass = new HistoryFooterClass();
                sessionList.add(footerClass);
                adapter.notifyItemInserted(sessionList.size() - 1);
                rcv_list.scrollToPosition(sessionList.size() - 1);
            }
        } catch (Exception ex) {
            Log.e("HistoryFragment", "addHistoryFooter- e: " + ex.getMessage());
        }

    }

    protected void removeHistoryFooter() {
        try {
            int lastItemGetter = sessionList.size() - 1;
            if (sessionList.get(lastItemGetter).getType() == HistorySectionItem.itemType.FOOTER) {
                sessionList.remove(lastItemGetter);
                // After the removal size() equals the old last index: with 11 rows, index 10 is
                // removed, size becomes 10 and item 10 is reported removed.
                adapter.notifyItemRemoved(sessionList.size());
            }
        } catch (Exception ex) {
            Log.e("HistoryFragment", "removeHistoryFooter- e: " + ex.getMessage());
        }
    }

    /**
     * Wraps justGetAllTheSession as a Runnable; onViewCreated calls run directly, so it runs on
     * the caller's thread.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            justGetAllTheSession();
        }
    };

    // gets all completed sessions grouped by month, or the demo session if there are none
    public void justGetAllTheSession() {
        Log.i("HISTORY PAGE", "justGetAllTheSession");
        // Starts from an empty list, so each call rebuilds it instead of appending.
        sessionList.clear();
        // Only completed, non-demo sessions with at least one shot, newest completion first; that
        // order makes the last row the oldest.
        Cursor cr = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate,totalShots,played,isSynced,sessionMode FROM SessionInfo WHERE isDemo = 0 AND totalShots > 0 AND sessionStatus = 'completed'" + " ORDER BY completionDate DESC", null);
        if (cr.getCount() > 0) {
            cr.moveToFirst();
            int month = 0;
            while (!cr.isAfterLast()) {
                Log.i("MONTH WISE SESS", cr.getString(1) + " , " + cr.getString(2));
                try {
                    // Defaults to the current time, so a row whose completionDate fails to parse
                    // is grouped under the current month and shown with the current time as its
                    // date.
                    Date date = Calendar.getInstance().getTime();
                    try {
                        if (cr.isLast()) {
                            lastSessionDate = DraveVexUtilities.dateTimeStringFormat.parse(cr.getString(2));
                        }
                        date = DraveVexUtilities.dateTimeStringFormat.parse(cr.getString(2));
                    } catch (Exception ex) {
                        Log.e("HistoryFragment", "justGetAllTheSession- parse date: " + ex.getMessage());
                    }
                    // A header goes before the first row and before any row whose month number
                    // differs from the previous row's; rows in months 05, 05, 04 get headers
                    // before the first and third rows.
                    if (cr.getPosition() == 0) {
                        //insert section header;
                        String secHeader = monthWordFormat.format(date) + " " + yearDigitFormat.format(date);
                        SectionListHeaderClass slh = new SectionListHeaderClass(secHeader);
                        sessionList.add(slh);
                    } else if (Integer.parseInt(monthDigitFormat.format(date)) != month) {
                        //insert section header;
                        String secHeader = monthWordFormat.format(date) + " " + yearDigitFormat.format(date);
                        SectionListHeaderClass slh = new SectionListHeaderClass(secHeader);
                        sessionList.add(slh);
                    }

                    // A null sessionMode falls back to live.
                    String sessMode = (cr.getString(6) != null && !cr.getString(6).equals(null)) ? cr.getString(6) : "live";
                    // With the network down, a stored status of 1 is shown as 0 so syncSession
                    // will start the upload again; any other status, and every status when online,
                    // is used as stored. Offline, 1 gives 0 and 2 stays 2.
                    int isSynced = (DraveVexUtilities.isNetworkAvailable(navact) || cr.getInt(5) != 1) ? cr.getInt(5) : 0;

                    SessionListClass slc = new SessionListClass(
                            cr.getString(0),
                            cr.getString(1),
                            sessMode,
                            date,
                            cr.getInt(3),
                            cr.getInt(4),
                            isSynced);
                    sessionList.add(slc);

                    // month is updated only after the header check, since that check compares
                    // against the previous row.
                    month = Integer.parseInt(monthDigitFormat.format(date));
                    if (cr.isLast()) {
                        // The month and year of the oldest shown row are saved on the activity.
                        navact.lastmonth = Integer.parseInt(monthDigitFormat.format(date));
                        navact.lastYear = Integer.parseInt(yearDigitFormat.format(date));
                    }
                } catch (Exception dateEr) {
                    Log.e("HistoryFragment", "error in cursor of justGetAllTheSession: " + dateEr.getMessage());
                }
                cr.moveToNext();
            }
            adapter.notifyItemInserted(sessionList.size() - 1);
            if (!cr.isClosed()) {
                cr.close();
            }
        } else { //get demo session

            // Reached only when no completed sessions exist; every demo row is loaded under a
            // single Demo Session header.
            Cursor cr_demo = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate,totalShots,played,isSynced,sessionMode FROM SessionInfo WHERE isDemo = 1", null);
            if (cr_demo.getCount() > 0) {
                Log.i("DEMO *&*&", "demo session found");
                SectionListHeaderClass slh = new SectionListHeaderClass("Demo Session");
                sessionList.add(slh);
                cr_demo.moveToFirst();
                while (!cr_demo.isAfterLast()) {
                    try {
                        // A demo row whose date fails to parse throws here and is skipped, while
                        // the header stays.
                        Date dt = DraveVexUtilities.dateTimeStringFormat.parse(cr_demo.getString(2));
                        String sessMode = (cr_demo.getString(6) != null && !cr_demo.getString(6).equals(null)) ? cr_demo.getString(6) : "live";
                        SessionListClass slc = new SessionListClass(cr_demo.getString(0),
                                cr_demo.getString(1),
                                sessMode,
                                dt,
                                cr_demo.getInt(3),
                                cr_demo.getInt(4),
                                cr_demo.getInt(5));
                        sessionList.add(slc);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    cr_demo.moveToNext();
                }
                cr_demo.close();

                // The full-data notify is used here, after all demo rows are added.
                adapter.notifyDataSetChanged();
            } else {
                Log.i("DEMO *&*&", "no demo session found");
            }

        }
        // listItemCount is not changed by this method.
        Log.i("HIST LISTCOUNT", "list item count is: " + listItemCount);
        cr.close();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("historyFragment", "isVisibleToUser: " + isVisibleToUser);
    }

    /**
     * Loads up to ten sessions ordered by createdAt, with the current list size as the OFFSET, so
     * the offset counts every row already in sessionList, headers included. An empty page switches
     * to all demo rows, read by the same column indexes. Each row is shown as mode live; any
     * failure ends the loop, but the adapter is still notified.
     */
    private void additems() {
        try {
            Cursor cr = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate,totalShots,played,isSynced FROM SessionInfo WHERE isDemo = 0 AND totalShots > 0 AND sessionStatus = 'completed'" + " ORDER BY createdAt DESC LIMIT 10 OFFSET " + sessionList.size() + " ;", null);
            if (cr.getCount() == 0) { //need demo session
                cr = MainActivity.dBase.rawQuery("SELECT * FROM SessionInfo WHERE isDemo = 1", null);
            }
            Log.i("HISTORY CURSOR", "cursor count is " + cr.getCount());
            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                Log.i("SESSION DB", "" + cr.getString(4));

                SessionListClass slc = new SessionListClass(
                        cr.getString(0),
                        cr.getString(1),
                        "live",
                        DraveVexUtilities.dateTimeStringFormat.parse(cr.getString(2)),
                        cr.getInt(3),
                        cr.getInt(4),
                        cr.getInt(5));
                sessionList.add(slc);
                cr.moveToNext();
            }
            cr.close();

        } catch (Exception ex) {
            Log.i("DATABASE ERROR", "setVisisbility in History page " + ex.getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Redraws the row at listPosition and clears handlerOn.
     */
    public Runnable refresh = new Runnable() {
        @Override
        public void run() {
            adapter.notifyItemChanged(listPosition);
            handlerOn = false;
        }
    };

    /**
     * Runs for 2000 ms with a tick every 1000 ms, the first right at start. The loader goes on the
     * first tick where adapter.listStatus() is true, or at the finish, so it stays up about 2
     * seconds at most.
     */
    CountDownTimer listFilledTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (adapter.listStatus()) {
                dismissLoader();
                // Cancelling here keeps onFinish from running a second dismissal.
                listFilledTimer.cancel();
            }
        }

        @Override
        public void onFinish() {
            dismissLoader();
        }
    };

    /**
     * position must point at a session row, since the row is cast to SessionListClass. Status 0 is
     * set to 1 and redrawn before the upload starts; status 2 only shows a message and status 1
     * does nothing, so a second tap starts no second upload.
     */
    protected void syncSession(int position) {
        if (DraveVexUtilities.isNetworkAvailable(navact)) {
            SessionListClass slc = (SessionListClass) sessionList.get(position);
            if (slc.getIsSynced() == 0) {
                slc.setIsSynced(1);
                sessionList.set(position, slc);
                adapter.notifyItemChanged(position);
                loadShotsData.uploadSession(slc.getSessionId());
            } else if (slc.getIsSynced() == 2) {
                Snackbar.make(getView(), "Session is already synced", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(getView(), "Please connect to Internet", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Uploads sessionSelected when online; the super call runs in every case.
        if (item.getItemId() == R.string.menu_sync_session) {
            if (DraveVexUtilities.isNetworkAvailable(navact)) {
                loadShotsData.uploadSession(sessionSelected);
            } else {
                Snackbar.make(getView(), "Please connect to Internet", Snackbar.LENGTH_LONG).show();
            }
        }

        return super.onContextItemSelected(item);
    }

    /*
    Reloads the session list and hides the loader once the list is filled.
     */
    public void updateList() {
        Log.i("HISTORY PAGE", "updateList");
        // listItemCount is reset so a later FetchSessionOfMonth chain counts from zero.
        sessionList.clear();
        listItemCount = 0;
        try {
            justGetAllTheSession();
        } catch (Exception ex) {
            Log.i("DATABASE ERROR", "setVisisbility in History page " + ex.getMessage());
        }
        adapter.notifyDataSetChanged();

        // The timer hides the loader once the adapter reports the list filled, or after 2 seconds.
        listFilledTimer.start();

    }

    /**
     * Appends one session row at the end and reports the insert at its index; it adds no month
     * header.
     */
    public void insertSessionItemDataInList(String sessionId, String sessionName, String sessionMode, Date completionDate, int totalShots, int played, int isSynced) {
        SessionListClass slc = new SessionListClass(
                sessionId,
                sessionName,
                sessionMode,
                completionDate,
                totalShots,
                played,
                isSynced);
        sessionList.add(slc);
        adapter.notifyItemInserted(sessionList.size() - 1);
    }

    public void insertSectionHeader(int month, int year) {
        // month runs from 1 to 12 and picks monthArray[month - 1], so 3 gives March; any other
        // value throws ArrayIndexOutOfBoundsException.
        String title = monthArray[month - 1] + " " + String.valueOf(year).trim();
        sessionList.add(new SectionListHeaderClass(title));
        adapter.notifyItemInserted(sessionList.size() - 1);
    }

    /**
     * Walks back month by month, adding each month's sessions under a header, until listItemCount
     * reaches 10 or nine calls have run. Example: listItemCount 0 and month 3 has 4 sessions, so 4
     * < 10 and month 2 is fetched; it has 7, the count is 11, so fetchRun is reset and the adapter
     * notified.
     */
    public void FetchSessionOfMonth(int month, int year) {
        fetchRun++;
        if (fetchRun < 10) {
            // to add zero before the int number eg 2 = 02
            String fetchMonth = String.format("%02d", month);
            String fetchYear = String.valueOf(year).trim();
            String heading = monthArray[month - 1] + " " + fetchYear;
            // Months are matched on createdAt while rows are sorted by completionDate, newest
            // first.
            Cursor cr = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate,totalShots,played,isSynced,sessionMode FROM SessionInfo WHERE isDemo = 0 AND totalShots > 0 AND sessionStatus = 'completed' AND strftime('%m',createdAt) = '" + fetchMonth + "' AND strftime('%Y',createdAt) = '" + fetchYear + "' ORDER BY completionDate DESC", null);
            Log.i("MONTH WISE SESS", "no of month " + fetchMonth + " and year is: " + fetchYear + " session" + cr.getCount());
            Log.i("MONTH WISE SESS", "month heading is: " + heading);
            // A header is added only for a month that has sessions, so empty months add no row.
            if (cr.getCount() > 0) {
                sessionList.add(new SectionListHeaderClass(heading));
            }


            cr.moveToFirst();
            while (!cr.isAfterLast()) {
                Log.i("MONTH WISE SESS", cr.getString(1) + " , " + cr.getString(2));
                Date date;
                try {
                    date = DraveVexUtilities.dateTimeStringFormat.parse(cr.getString(2));
                    // A null sessionMode shows as live.
                    String sessMode = (cr.getString(6) == null) ? "live" : cr.getString(6);
                    SessionListClass slc = new SessionListClass(cr.getString(0),
                            cr.getString(1),
                            sessMode,
                            date,
                            cr.getInt(3),
                            cr.getInt(4),
                            cr.getInt(5));
                    sessionList.add(slc);
                    // listItemCount is reset only by updateList, so it counts every row added
                    // since then; a chain starting at 10 or more adds one month and stops.
                    listItemCount = listItemCount + 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cr.moveToNext();
            }
            Log.i("HIST LISTCOUNT", "list item count is: " + listItemCount);
            cr.close();
            if (listItemCount < 10) {
                Log.i("HIST LISTCOUNT", "list item count is: " + listItemCount);
                if (month == 1) {
                    month = 13; // wraps to December of the previous year after the decrement
                    year = year - 1;
                }
                FetchSessionOfMonth(month - 1, year);
            } else {
                Log.i("HIST LISTCOUNT", "list item count is: " + listItemCount);
                fetchRun = 0;
                adapter.notifyDataSetChanged();
            }
        } else {
            // Nine months searched: this fetch ends here, and the next one counts from the start.
            fetchRun = 0;
            adapter.notifyDataSetChanged();
        }


    }

    void showLoader(String loaderText) {
        // Sets the loader text and shows it; dismissLoader or listFilledTimer hide it again.
        tv_progress.setText(loaderText);
        rl_progress.setVisibility(View.VISIBLE);
    }

    void dismissLoader() {
        if (rl_progress.getVisibility() == View.VISIBLE) {
            rl_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement LoadShotsData throws ClassCastException here, which
            // is logged and leaves loadShotsData null.
            loadShotsData = (LoadShotsData) context;
        } catch (Exception ex) {
            Log.e("Error on list 0 click", "" + ex);
        }
    }

    /**
     * Callbacks the host activity provides; this fragment calls setTitleForSessionList and
     * uploadSession.
     */
    public interface LoadShotsData {
        void loadSwingData();

        void setTitleForSessionList(String title);

        void uploadSession(String sessionId);
    }

    // to delete session
    private ArrayList<String> deleteSessList = new ArrayList<>();

    public void deleteThisSession(int position, View viewToRemove) {
        try {
            // the section header is removed too when this is the only session under it
            if (position == (sessionList.size() - 1)) {
                if ((sessionList.get(position - 1) instanceof SectionListHeaderClass)) {
                    DeleteSessionDone(viewToRemove, position, true);
                } else {
                    DeleteSessionDone(viewToRemove, position, false);
                }
            } else {
                if (((sessionList.get(position - 1) instanceof SectionListHeaderClass))
                        && (sessionList.get(position + 1) instanceof SectionListHeaderClass)) {
                    DeleteSessionDone(viewToRemove, position, true);
                } else {
                    DeleteSessionDone(viewToRemove, position, false);
                }
            }

        } catch (Exception ex) {
            Log.i("History Fragment", "deleteThisSession" + ex.getMessage());
        }
    }

    private void DeleteSessionDone(View viewToRemove, int position, boolean isHeaderRemoved) {
        // The slide-out animation starts on the row view while the row is removed from the adapter
        // right away.
        Animation exitAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.exit_to_left);
        exitAnim.setDuration(500);
        viewToRemove.startAnimation(exitAnim);

        SessionListClass slc = (SessionListClass) sessionList.get(position);
        String sessionName = slc.sessionName;
        deleteSessList.add(slc.getSessionId());
        // The session is removed before its header, because removing position - 1 first would
        // shift the session down to position - 1.
        adapter.removeItem(position);
        if (isHeaderRemoved) {
            adapter.removeItem(position - 1);
        }
        Log.i("SESS DELTE", "delete handler called");
        // The id list goes to the activity and is cleared right after, so it is empty between
        // deletions.
        navact.DeleteSessions(deleteSessList);
        deleteSessList.clear();
        adapter.notifyDataSetChanged();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void SelectSess(View view, int position) {
        // Headers and the footer are ignored; no session opens while MainActivity.sessionActive is
        // true.
        if (sessionList.get(position).getType() == HistorySectionItem.itemType.ITEM) {
            if (MainActivity.sessionActive) {
                Snackbar.make(view, "Complete Your session before opening any session", 1500).show();
            } else {
                try {
                    SessionListClass slc = (SessionListClass) sessionList.get(position);
                    Log.i("SESSION SELECTED", "id is : " + slc.getSessionId());
                    // Matches only sessions with at least one shot; LIMIT 1 makes the loop below
                    // run at most once.
                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT * FROM SessionInfo WHERE sessionId = ? AND totalShots >= 1" + " LIMIT 1", new String[]{String.valueOf(slc.getSessionId())});
                    cursor.moveToFirst();
                    String overalls = null;
                    int expectedSwings = 0;
                    while (!cursor.isAfterLast()) {


                        // The SELECT * row is read by index: 0 the session id, 8 the expected
                        // swing count, 29 the mode and 37 overalls, so these indexes follow the
                        // SessionInfo column order.
                        MainActivity.crLocalSessionId = cursor.getString(0);

                        expectedSwings = cursor.getInt(8);
                        int sessionPlayed = cursor.getInt(32);
                        overalls = cursor.getString(37);
                        String mod = cursor.getString(29);
                        navact.setsMode(mod);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    Log.i("HistoryFragment", "sessionID in MainActivity crLocalSessionId: " + MainActivity.crLocalSessionId);
                    String swingSelect = "SELECT swingNum FROM SwingInfo WHERE sessionId = ?";
                    Cursor swingOfSess = MainActivity.dBase.rawQuery(swingSelect, new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    // With no local swings, the swings are requested from the cloud and the
                    // summary opens.
                    if (swingOfSess.getCount() <= 0) {
                        Log.e("ERR SESS SWING", "no swing from this session found");
                        navact.loadSwingFromCloudOfSessionId(MainActivity.crLocalSessionId);
                        dismissLoader();
                        gotoSessionSummaryScreen();
                    } else {
                        // Example: 12 expected and 9 stored; the 9 local swings are deleted before
                        // the cloud request, so the session is reloaded as a whole.
                        if (swingOfSess.getCount() < expectedSwings) {
                            Log.e("ERR SESS SWING", "not all swing from this session found: " + swingOfSess.getCount());
                            clearSwingsFromSession(MainActivity.crLocalSessionId);
                            navact.loadSwingFromCloudOfSessionId(MainActivity.crLocalSessionId);
                            dismissLoader();
                            gotoSessionSummaryScreen();
                        } else {
                            Log.i("SESS SWING", "All swing from this session found and available: " + swingOfSess.getCount());
                            // passDataToSE runs only when the overalls column is null; a stored
                            // value skips it.
                            if (overalls == null) {
                                Log.i("MainActivity", "passDataToSE: overalls: " + overalls);
                                navact.statisticsHelperClass.passDataToSE(MainActivity.crLocalSessionId);
                            } else {
                                Log.i("MainActivity", "passDataToSE: overalls present: " + overalls);
                            }

                            gotoSessionSummaryScreen();
                        }

                    }
                    swingOfSess.close();


                } catch (Exception ex) {
                    Log.i("DTABASE ERROR", "error on list item click in history page: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Deletes every SwingInfo row for the id, passed as a bound argument.
     */
    private void clearSwingsFromSession(String sessionId) {
        //delete all the swings
        MainActivity.dBase.execSQL("DELETE FROM SwingInfo WHERE sessionId = ?", new Object[]{sessionId});
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void gotoSessionSummaryScreen() {
        // Skips the swap when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            // The new fragment is kept on the activity, with FROMSESSION set to 1 as its argument.
            navact.sessionSummaryFragment = new SessionSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("FROMSESSION", "1");
            navact.sessionSummaryFragment.setArguments(bundle);

            // addToBackStack lets Back return to this list, whose onViewCreated shows the
            // navigation and fab again.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, navact.sessionSummaryFragment)
                    .addToBackStack(null).commit();
            navact.fab_sensor.setVisibility(View.GONE);
            navact.navigation.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each item a bottom offset of space pixels.
     */
    private class verticalItemSpacing extends RecyclerView.ItemDecoration {

        private int space;

        public verticalItemSpacing(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = space;
        }


    }


}
