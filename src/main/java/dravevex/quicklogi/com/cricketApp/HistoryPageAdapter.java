/*
 * Feeds a RecyclerView with a flat list that mixes section headers, session rows and footers,
 * where a session row can be swiped open to reveal a mode panel and a delete panel.
 * getItemViewType turns each entry's type into a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills session rows with date, time, name, shot counts and
 * either a sync state or a hit percentage. Taps on a row go to the HistoryFragment when one was
 * given, and deletion first passes through the confirmation dialog in prepareDeletingSession.
 * removeItem and restoreItem edit the same list the caller passed in, and the swipe item manager
 * inherited from RecyclerSwipeAdapter keeps track of open rows.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryPageAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder tests them, so the
     * three values must stay distinct.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private final int FOOTER = 2;
    /**
     * Starts false and only becomes true when the last position in histItem is bound as a session
     * row; nothing in this class sets it back to false, and listStatus reports it.
     */
    boolean isListFinished;
    /**
     * The caller's own list object, not a copy: removeItem and restoreItem change it in place, and
     * every position passed to this adapter indexes into it.
     */
    List<HistorySectionItem> histItem;
    Activity context;
    /**
     * These formatters use the device's default locale and time zone, so the date and time text on
     * a row follows the device settings.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    private SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
    private SimpleDateFormat year_month = new SimpleDateFormat("MMMM yy");
    /**
     * historyFragment is null when the list is shown in the compare screen; sync, selection and
     * deletion reach HistoryFragment only through it, and binding treats a visible
     * fragmentCompareSession with a null historyFragment as the compare layout.
     */
    Fragment historyFragment;
    Fragment fragmentCompareSession;

    public HistoryPageAdapter(List<HistorySectionItem> histItem, Activity context,
                              Fragment historyFragment, Fragment fragmentCompareSession) {
        this.isListFinished = false;
        this.histItem = histItem;
        this.context = context;
        this.historyFragment = historyFragment;
        this.fragmentCompareSession = fragmentCompareSession;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v;
        context.getLayoutInflater();
        RecyclerView.ViewHolder holder;

        // A HEADER code gets the section header layout, FOOTER the footer layout, and every other
        // code, ITEM included, the session row layout.
        if (viewType == HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_list_header, null, true);
            holder = new SectionHeaderHolder(v);
        } else if (viewType == FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_footer_design, null, true);
            holder = new HistoryListFooter(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_design, null, true);
            holder = new ItemHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        // The holder's class, fixed when it was created for this view type, picks the branch; each
        // branch casts the entry at pos to the matching model class, and any failure while binding
        // is logged rather than thrown, leaving that row partly filled.
        if (holder instanceof SectionHeaderHolder) {
            try {
                SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) holder;
                SectionListHeaderClass slhc = (SectionListHeaderClass) histItem.get(pos);
                sectionHeaderHolder.tv_section_header.setText(slhc.getTitle());


            } catch (Exception e) {
                Log.e("ERR HISTPAGE ADAP", "error in SectionHeaderHolder binder: " + e.getMessage());
            }
        } else if (holder instanceof ItemHolder) {
            try {
                final ItemHolder itemHolder = (ItemHolder) holder;

                final SessionListClass slc = (SessionListClass) histItem.get(pos);
                // Date and time both come from the same completionDate value, one as abbreviated
                // month and day, the other as a 12-hour clock time with an AM/PM marker.
                itemHolder.sess_date.setText(month_day.format(slc.completionDate));
                itemHolder.sess_time.setText(time.format(slc.completionDate));
                itemHolder.sess_tag.setText(slc.sessionName);

                // A mode of exactly "live-video" gets the memory_mode colour and the video
                // caption; any other mode string gets brandColor and the live caption.
                itemHolder.rl_sess_mode.setBackgroundResource(slc.getSessionMode().equals("live-video") ? R.color.memory_mode : R.color.brandColor);
                itemHolder.ll_sess_mode.setBackgroundResource(slc.getSessionMode().equals("live-video") ? R.color.memory_mode : R.color.brandColor);
                itemHolder.shot_play.setText(String.format("%d", slc.getTotalShots()));
                itemHolder.shot_hited.setText(String.format("%d", slc.getPlayedShot()));
                // Missed shots are derived rather than stored: 20 total and 14 played shows 6.
                itemHolder.shot_miss.setText(String.format("%d", slc.getTotalShots() -
                        slc.getPlayedShot()));
                itemHolder.tv_sess_mode.setText(slc.getSessionMode().equals("live-video") ? R.string.video_mode_caps : R.string.live_mode_caps);

                //check if it is from Compare Session Fragment
                if (fragmentCompareSession.isVisible() && historyFragment == null) {
                    itemHolder.ll_sync.setVisibility(View.GONE);
                    itemHolder.imgv_sync.setVisibility(View.GONE);
                    Log.i("sd", "sd");
                    itemHolder.ll_hit_percent.setVisibility(View.VISIBLE);
                    // Integer division truncates: 14 * 100 / 20 = 70, and 2 * 100 / 3 = 66. A
                    // total of 0 shows 0.
                    int hit_per = slc.getTotalShots() == 0 ? 0 : (slc.getPlayedShot() * 100) / slc.getTotalShots();
                    itemHolder.tv_hit_percent.setText(hit_per + "");
                } else {
                    itemHolder.ll_sync.setVisibility(View.VISIBLE);
                    itemHolder.ll_hit_percent.setVisibility(View.GONE);
                }

                // sync state: 0 = not synced, 1 = syncing, 2 = synced
                if (slc.getIsSynced() == 0) {
                    itemHolder.pgb_spn_sess_sync.setVisibility(View.GONE);
                    itemHolder.imgv_sync.setVisibility(View.VISIBLE);
                    itemHolder.imgv_sync.setImageResource(R.drawable.sync_now);
                    itemHolder.tv_syncText.setText("Sync now");
                    itemHolder.tv_syncText.setTextColor(context.getResources().getColor(R.color.textcolor));
                } else if (slc.getIsSynced() == 1) {
                    itemHolder.imgv_sync.setVisibility(View.GONE);
                    itemHolder.tv_syncText.setText("Syncing...");
                    itemHolder.tv_syncText.setTextColor(context.getResources().getColor(R.color.textcolor));
                    itemHolder.pgb_spn_sess_sync.setVisibility(View.VISIBLE);
                } else if (slc.getIsSynced() == 2) {
                    itemHolder.pgb_spn_sess_sync.setVisibility(View.GONE);
                    itemHolder.imgv_sync.setVisibility(View.VISIBLE);
                    itemHolder.imgv_sync.setImageResource(R.drawable.synced);
                    itemHolder.tv_syncText.setText("Synced");
                    itemHolder.tv_syncText.setTextColor(context.getResources().getColor(R.color.memory_mode));
                }
                // The delete button and the revealed delete panel both ask for confirmation for
                // the position captured when this row was bound, then close every open swipe row.
                itemHolder.imgb_sess_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SwipeLayout swipeLayout = ((ItemHolder) holder).swipe_hist_list;
                        prepareDeletingSession(pos, swipeLayout);
                        mItemManger.closeAllItems();
                    }
                });

                itemHolder.rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            SwipeLayout swipeLayout = ((ItemHolder) holder).swipe_hist_list;
                            prepareDeletingSession(pos, swipeLayout);
                            mItemManger.closeAllItems();
                        } catch (Exception e) {
                            Log.e("HistoryAdaptor : ", e.getMessage());
                        }
                    }
                });

                // Sync and selection go through historyFragment cast to HistoryFragment. The compare
                // list has none, and the failure is caught and logged.
                itemHolder.ll_sync.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ((HistoryFragment) historyFragment).syncSession(pos);
                        } catch (Exception e) {
                            Log.e("HistoryAdaptor : ", e.getMessage());
                        }
                    }
                });

                itemHolder.ll_hist_list_fg.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View view) {
                        try {
                            ((HistoryFragment) historyFragment).SelectSess(view, pos);
                        } catch (Exception e) {
                            Log.e("HistoryAdaptor : ", e.getMessage());
                        }
                    }
                });


               // Tapping the mode caption only closes any open swipe rows.
               itemHolder.tv_sess_mode.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       try {
                           mItemManger.closeAllItems();
                       } catch (Exception e) {
                           Log.e("HistoryAdaptor : ", e.getMessage());
                       }
                   }
               });


                // Checked on every bind, so scrolling to the final entry, when it is a session
                // row, marks the list as finished.
                if (pos == histItem.size() - 1) {
                    isListFinished = true;
                }

                // PullOut slides the hidden panels in alongside the surface: dragging from the
                // left edge reveals the mode panel, from the right edge the delete panel.
                itemHolder.swipe_hist_list.setShowMode(SwipeLayout.ShowMode.PullOut);
                itemHolder.swipe_hist_list.addDrag(SwipeLayout.DragEdge.Left, itemHolder.swipe_hist_list.findViewById(R.id.rl_sess_mode));
                itemHolder.swipe_hist_list.addDrag(SwipeLayout.DragEdge.Right, itemHolder.swipe_hist_list.findViewById(R.id.rl_del));
                itemHolder.swipe_hist_list.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });

               // A tap on the row's surface opens the session only when there is a
               // HistoryFragment; in the compare list it does nothing.
               itemHolder.swipe_hist_list.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                   @RequiresApi(api = Build.VERSION_CODES.M)
                   @Override
                   public void onClick(View view) {
                       if (historyFragment != null) {
                           ((HistoryFragment) historyFragment).SelectSess(view, pos);
                       }
                   }
               });

                // Registers this row with the swipe item manager under pos, so closeAllItems and
                // its open-state tracking cover it.
                mItemManger.bindView(holder.itemView, pos);
            } catch (Exception e) {
                Log.e("HistoryPageAdapter", "error in ItemHolder binder: " + e.getMessage());
            }
        } else if (holder instanceof HistoryListFooter) {


        }

    }

    /**
     * Asks before deleting. The session named "DraveVex Lab Demo" only gets an explanatory
     * dialog and is never passed to deleteThisSession. Both dialogs are non-cancelable, so the
     * user must press a button, and every button closes the open swipe rows.
     */
    private void prepareDeletingSession(final int position, final View v) {

        try {
            final SessionListClass slc = (SessionListClass) histItem.get(position);

            // The name must match exactly through equals, case included; a null name throws, and
            // the exception is caught and logged with no dialog shown.
            if (slc.getSessionName().equals("DraveVex Lab Demo")) {
                // Built from the root view's context, the context of the window the tapped view
                // belongs to.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setTitle(slc.getSessionName());
                builder.setMessage(R.string.demoDeleteMessage);
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mItemManger.closeAllItems();
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setTitle("Delete Session?");
                builder.setCancelable(false);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no HistoryFragment the Delete button only closes the swipe rows and
                        // nothing is removed.
                        Log.i("SESS DELETE", "deleting session position: " + position);
                        mItemManger.closeAllItems();
                        if (historyFragment != null) {
                            ((HistoryFragment) historyFragment).deleteThisSession(position, v);
                        }
                    }

                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mItemManger.closeAllItems();
                        dialog.dismiss();
                    }

                });
                builder.show();
            }
        } catch (Exception e) {
            Log.e("HistoryPageAdapter", "prepareDeletingSession - E: " + e.getMessage());
        }
    }

    /**
     * The same id for every position: the swipe item manager uses it to find the SwipeLayout
     * inside a bound row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_hist_list;
    }

    /**
     * Maps the model's type to a view type: HEADING gives HEADER, FOOTER gives FOOTER, and ITEM or
     * any other value gives ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (histItem.get(position).getType() == HistorySectionItem.itemType.HEADING)
            return HEADER;
        else if (histItem.get(position).getType() == HistorySectionItem.itemType.FOOTER)
            return FOOTER;
        else
            return ITEM;
    }

    @Override
    public int getItemCount() {
        return histItem.size();
    }

    /**
     * Counts only session entries, skipping headers and footers: one header, three sessions and
     * one footer give 3, while getItemCount gives 5.
     */
    public int getSessionListCount() {
        int i = 0;
        for (int pos = 0; pos < getItemCount(); pos++) {
            if (histItem.get(pos).getType() == HistorySectionItem.itemType.ITEM) {
                i++;
            }
        }
        return i;
    }

    public boolean listStatus() {
        return isListFinished;
    }

    /**
     * Removes from the shared list and reports the single removal so RecyclerView animates just
     * that row; position must be within 0 to size minus 1 or List.remove throws.
     */
    public void removeItem(int position) {
        histItem.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserts at position, moving later entries down by one; position may range from 0 to size
     * inclusive.
     */
    public void restoreItem(SessionListClass sessionList, int position) {
        histItem.add(position, sessionList);
        notifyItemInserted(position);
    }

    /**
     * Header rows hold only the title view, looked up once when the row is inflated.
     */
    static class SectionHeaderHolder extends RecyclerView.ViewHolder {
        RobotoRegularTextView tv_section_header;

        public SectionHeaderHolder(View view) {
            super(view);
            tv_section_header = (RobotoRegularTextView) view.findViewById(R.id.tv_section_header);
        }
    }

    /**
     * Holds the session row's views, looked up once per inflated layout so that binding a recycled
     * row needs no further findViewById calls.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        RobotoBoldTextView sess_date;
        RobotoBoldTextView tv_sess_mode;
        RobotoRegularTextView sess_tag;
        RobotoItalicTextView sess_time;
        RobotoRegularTextView shot_play, shot_hited, shot_miss;
        RobotoMediumTextView tv_hit_percent;
        RobotoRegularTextView tv_syncText;
        ImageView imgv_sync;

        ImageButton imgb_sess_del;

        LinearLayout ll_bg_sess_mode, ll_sync, ll_hist_list_fg, ll_sess_mode, ll_hit_percent;
        RelativeLayout rl_sess_list_fg, rl_del, rl_sess_mode;
        ProgressBar pgb_spn_sess_sync;
        RobotoRegularTextView tv_sess_del;
        SwipeLayout swipe_hist_list;

        public ItemHolder(View view) {
            super(view);
            swipe_hist_list = (SwipeLayout) view.findViewById(R.id.swipe_hist_list);
            sess_date = (RobotoBoldTextView) view.findViewById(R.id.tv_sess_date);
            tv_sess_mode = (RobotoBoldTextView) view.findViewById(R.id.tv_sess_mode);
            imgb_sess_del = (ImageButton) view.findViewById(R.id.imgb_sess_del);
            sess_tag = (RobotoRegularTextView) view.findViewById(R.id.tv_sess_tag);
            rl_sess_mode = (RelativeLayout) view.findViewById(R.id.rl_sess_mode);
            rl_del = (RelativeLayout) view.findViewById(R.id.rl_del);
            rl_sess_list_fg = (RelativeLayout) view.findViewById(R.id.rl_sess_list_fg);

            sess_time = (RobotoItalicTextView) view.findViewById(R.id.tv_sess_time);
            shot_play = (RobotoRegularTextView) view.findViewById(R.id.tv_shot_played);
            shot_hited = (RobotoRegularTextView) view.findViewById(R.id.tv_shot_hit);
            shot_miss = (RobotoRegularTextView) view.findViewById(R.id.tv_shot_miss);

            ll_sync = (LinearLayout) view.findViewById(R.id.ll_sync);

            pgb_spn_sess_sync = (ProgressBar) view.findViewById(R.id.pgb_spn_sess_sync);
            ll_sess_mode = (LinearLayout) view.findViewById(R.id.ll_sess_mode);
            ll_hist_list_fg = (LinearLayout) view.findViewById(R.id.ll_hist_list_fg);
            ll_hit_percent = (LinearLayout) view.findViewById(R.id.ll_hit_percent);
            tv_hit_percent = (RobotoMediumTextView) view.findViewById(R.id.tv_hit_percent);
            imgv_sync = (ImageView) view.findViewById(R.id.imgv_sync);
            tv_syncText = (RobotoRegularTextView) view.findViewById(R.id.tv_sync_text);
        }
    }

    /**
     * Footer rows have nothing to bind, so the holder keeps only the inflated view.
     */
    static class HistoryListFooter extends RecyclerView.ViewHolder {


        public HistoryListFooter(View view) {
            super(view);
        }
    }

}
