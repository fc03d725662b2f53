/*
 * Builds one list row per shot. Each row shows the shot number, the shot type and three highlight
 * values, plus three DecoView ring charts that animate to those values. The main constructor takes
 * five parallel lists indexed by position; shotNum backs the ArrayAdapter, so its size sets the
 * row count. getView reuses the ViewHolderSwing stored in a recycled row's tag. It then clears
 * each chart and rebuilds a grey base ring and a coloured value ring.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;

public class ShotListAdapter extends ArrayAdapter {

    Activity context;
    Fragment swingListFragment;
    /**
     * These parallel lists must each be at least as long as shotNum; a shorter list makes
     * get(position) throw, and getView's catch only logs it.
     */
    ArrayList<String> shotNum = new ArrayList<>();
    ArrayList<String> shotType = new ArrayList<>();
    ArrayList<String> highlight1List = new ArrayList<>();
    ArrayList<String> highLight2List = new ArrayList<>();
    ArrayList<String> highLight3List = new ArrayList<>();

    private SwingData swingDataDetail;

    /**
     * Scratch strings that each getView overwrites; after any call they hold the values of the row
     * bound last.
     */
    String max_speed;
    String max_power;
    String max_effi;
    public int index;
    /**
     * Series indices returned by addSeries, which are needed to aim each DecoEvent at the right
     * ring; they are overwritten for every row.
     */
    int max_swings_speed_item,max_swings_power_item,max_swings_eff_item;
    int base_swings_bat_speed ,base_swings_power,base_swings_eff;
    SeriesItem max_swings_speed_series, max_swings_power_series, max_swings_eff_series;

    LinearLayout ll_3dswing;



    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolderSwing {
        RobotoBoldTextView shotnum;
        RobotoItalicTextView shottype;
        TextView highLight1;
        TextView highLight2;
        TextView highLight3;
        LinearLayout ll_swing_stat;
        LinearLayout ll_3dswing;
        DecoView deco_swings_bat_speed;
        DecoView deco_swings_power;
        DecoView deco_swings_effi;
        AntonTextView tv_deco_bat_speed;
        AntonTextView tv_deco_eff;
        AntonTextView tv_deco_power;
    }

    /**
     * The lists are kept by reference, so changes made to them later show up in rows once the
     * adapter redraws.
     */
    public ShotListAdapter(Activity context, ArrayList shotNum, ArrayList shotType, ArrayList highlight1List, ArrayList highLight2List, ArrayList highLight3List, SwingListFragment swingListFragment) {
        super(context, R.layout.shot_list_design, shotNum);

        this.context=context;
        this.shotNum=shotNum;
        this.shotType=shotType;
        this.highlight1List=highlight1List;
        this.highLight2List=highLight2List;
        this.highLight3List=highLight3List;
        this.swingListFragment=swingListFragment;
    }

    /**
     * Leaves every data list empty, so getView would throw on get(position) if rows existed.
     */
    public ShotListAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A fresh holder is made on each call, but for a recycled row it is replaced by the one
        // saved in the tag.
        ViewHolderSwing swing = new ViewHolderSwing();
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.shot_list_design, null, true);

            // highLight1 is bound to the bat speed text, highLight2 to the efficiency text and
            // highLight3 to the power text, which matches how the chart values are taken below.
            swing.shotnum= (RobotoBoldTextView) view.findViewById(R.id.tv_shot_nmbr);
            swing.shottype= (RobotoItalicTextView) view.findViewById(R.id.tv_shot_side);
            swing.highLight1 = view.findViewById(R.id.tv_deco_bat_speed);
            swing.highLight2 = view.findViewById(R.id.tv_deco_eff);
            swing.highLight3 = view.findViewById(R.id.tv_deco_power);
            swing.ll_3dswing = (LinearLayout) view.findViewById(R.id.ll_3dswing);
            swing.ll_swing_stat = (LinearLayout) view.findViewById(R.id.ll_swing_stat);
            swing.deco_swings_bat_speed = (DecoView) view.findViewById(R.id.deco_swings_bat_speed);
            swing.deco_swings_power = (DecoView)   view.findViewById(R.id.deco_swings_power);
            swing.deco_swings_effi =  (DecoView)  view.findViewById(R.id.deco_swings_effi);

            view.setTag(swing);
        } else {
            swing =(ViewHolderSwing) view.getTag();
        }

        try {

            // An effectively final copy, so the anonymous Runnable can capture it.
            ViewHolderSwing finalViewHolderSwing = swing;
            // getView runs on the main thread, so runOnUiThread runs this block at once.
            // Exceptions from it reach the catch below and skip the font lines.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    finalViewHolderSwing.shotnum.setText(shotNum.get(position).toString());
                    finalViewHolderSwing.shottype.setText(shotType.get(position).toString());
                    finalViewHolderSwing.highLight1.setText(highlight1List.get(position).toString());
                    finalViewHolderSwing.highLight2.setText(highLight2List.get(position).toString());
                    finalViewHolderSwing.highLight3.setText(highLight3List.get(position).toString());
                    // Speed comes from list 1, power from list 3 and efficiency from list 2, in
                    // line with the view bindings above.
                    max_speed = highlight1List.get(position);
                    max_power = highLight3List.get(position);
                    max_effi = highLight2List.get(position);

                    // Clears series left from the row's previous position; without this, a
                    // recycled row would stack new rings on top of old ones.
                    finalViewHolderSwing.deco_swings_bat_speed.deleteAll();
                    finalViewHolderSwing.deco_swings_power.deleteAll();
                    finalViewHolderSwing.deco_swings_effi.deleteAll();
                    // The grey base ring has a range of 0–100 and starts hidden; the event added
                    // later moves it to 100, drawing a full background circle in 100 ms.
                    base_swings_bat_speed =finalViewHolderSwing.deco_swings_bat_speed.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f,8f))
                            .setLineWidth(15f)
                            .build());

                    base_swings_power =finalViewHolderSwing.deco_swings_power.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f,8f))
                            .setLineWidth(15f)
                            .build());

                    base_swings_eff=finalViewHolderSwing.deco_swings_effi.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f,8f))
                            .setLineWidth(15f)
                            .build());



                    // The speed and efficiency rings span 0–100 and the power ring spans 0–750, so
                    // a power of 375 fills half its circle.
                    max_swings_speed_series = new SeriesItem.Builder(Color.parseColor("#0099FF"))
                            .setLineWidth(15f)
                            .setRange(0, 100, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(true)
                            .setInset(new PointF(8f,8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    max_swings_power_series = new SeriesItem.Builder(Color.parseColor("#5D00FF"))
                            .setLineWidth(15f)
                            .setRange(0, 750, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(true)
                            .setInset(new PointF(8f,8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    max_swings_eff_series = new SeriesItem.Builder(Color.parseColor("#FFCC00"))
                            .setLineWidth(15f)
                            .setRange(0, 100, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(true)
                            .setInset(new PointF(8f,8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    /*set the speed chart starts from top*/
                    finalViewHolderSwing.deco_swings_bat_speed.configureAngles(360,0);
                    finalViewHolderSwing.deco_swings_bat_speed.addEvent(new DecoEvent.Builder(100)
                            .setIndex(base_swings_bat_speed)
                            .setDuration(100)
                            .build());

                    /* Adding series to the DECO VIEW*/
                    max_swings_speed_item = finalViewHolderSwing.deco_swings_bat_speed.addSeries(max_swings_speed_series);
                    // A non-numeric string throws NumberFormatException here, which stops the rest
                    // of the charts for that row from being built.
                    int maxSpeedValue = Integer.parseInt(max_speed);
                    // Animates the blue ring from 0 to the parsed speed over one second.
                    finalViewHolderSwing.deco_swings_bat_speed.addEvent(new DecoEvent.Builder(maxSpeedValue)
                            .setIndex(max_swings_speed_item)
                            .setDuration(1000)
                            .build());

                    /*set the power chart starts from top*/
                    finalViewHolderSwing.deco_swings_power.configureAngles(360,0);
                    finalViewHolderSwing.deco_swings_power.addEvent(new DecoEvent.Builder(100)
                            .setIndex(base_swings_power)
                            .setDuration(100)
                            .build());

                    /* Adding series to the DECO VIEW*/
                    max_swings_power_item = finalViewHolderSwing.deco_swings_power.addSeries(max_swings_power_series);
                    // Power is parsed the same way and animated against its 0–750 range.
                    int maxPowerValue = Integer.parseInt(max_power);
                    finalViewHolderSwing.deco_swings_power.addEvent(new DecoEvent.Builder(maxPowerValue)
                            .setIndex(max_swings_power_item)
                            .setDuration(1000)
                            .build());

                    /*set the eff chart starts from top*/
                    finalViewHolderSwing.deco_swings_effi.configureAngles(360,0);
                    finalViewHolderSwing.deco_swings_effi.addEvent(new DecoEvent.Builder(100)
                            .setIndex(base_swings_eff)
                            .setDuration(100)
                            .build());

                    /* Adding series to the DECO VIEW*/
                    max_swings_eff_item = finalViewHolderSwing.deco_swings_effi.addSeries(max_swings_eff_series);
                    // Efficiency is parsed the same way and animated against its 0–100 range.
                    int maxEffiValue = Integer.parseInt(max_effi);
                    finalViewHolderSwing.deco_swings_effi.addEvent(new DecoEvent.Builder(maxEffiValue)
                            .setIndex(max_swings_eff_item)
                            .setDuration(1000)
                            .build());

                }
            });
            // The font is loaded from assets on every getView call; only highLight1 and highLight2
            // get it here.
            Typeface font_highlights = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");

            // The same texts were already set inside the runnable, so these calls write identical
            // values again.
            swing.shotnum.setText(shotNum.get(position).toString());
            swing.shottype.setText(shotType.get(position).toString());
            swing.highLight1.setText(highlight1List.get(position).toString());
            swing.highLight1.setTypeface(font_highlights);
            swing.highLight2.setText(highLight2List.get(position).toString());
            swing.highLight2.setTypeface(font_highlights);


        }
        catch (Exception e){
            // Failures are logged at info level and the row is returned with whatever was set
            // before the error.
            Log.i("ShotListAdapter","getView "+e.getMessage());
        }
        return view;

    }
    /**
     * Shows the given fragment through MainActivity without adding it to the back stack; it does
     * nothing when context is null or not a MainActivity.
     */
    private void switchFragment(SessionShotsFragment fragment) {
        if (context == null)
            return;

        if (context instanceof MainActivity) {
            MainActivity mainAcivity = (MainActivity) context;
            mainAcivity.loadFragmentWithoutBackstack(fragment, "");
        }

    }

}
