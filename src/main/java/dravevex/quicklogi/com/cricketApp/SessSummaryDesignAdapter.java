/*
 * Fills one list row per session statistic, showing its name, maximum, minimum and average with a
 * unit and an icon. The row count comes from maxParam, which is passed to ArrayAdapter as its
 * data. getView reads the same position from minParam, avgParam, paramName and image_layout, so
 * each must have an entry for every maxParam index. The parameter name decides the formatting: the
 * two speed names get kmph, Time to Impact is shown as a fraction of a second, five angle names
 * get a degree sign, and every other name is shown bare.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SessSummaryDesignAdapter extends ArrayAdapter{

    /**
     * Held as an Activity rather than a plain Context because getView needs its getLayoutInflater.
     */
    Activity context;
    ArrayList<Integer> maxParam = new ArrayList<>();
    ArrayList<Integer> minParam = new ArrayList<>();
    ArrayList<Integer> avgParam = new ArrayList<>();
    ArrayList<String> paramName = new ArrayList<>();

    int[] image_layout ;


    /**
     * The lists arrive as raw ArrayLists assigned to Integer- and String-typed fields, so their
     * element types are only checked when getView reads them; all four lists and image_layout are
     * kept by reference.
     */
    public SessSummaryDesignAdapter(Activity context,ArrayList maxParam, ArrayList minParam, ArrayList avgParam,  ArrayList paramName,int[] image_layout) {
        super(context, R.layout.sess_summary_design, maxParam);
        this.context = context;
        this.maxParam  = maxParam;
        this.minParam = minParam;
        this.avgParam = avgParam;
        this.paramName = paramName ;
        // this is to set image layout
        this.image_layout = image_layout ;

    }


    /**
     * Leaves the lists empty and image_layout null; only the ArrayAdapter state is set.
     */
    public SessSummaryDesignAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){

        // A new holder is created on each call but replaced by the tagged one when a recycled view
        // is passed in.
        viewHolder holder = new viewHolder();

        if(view==null){
            LayoutInflater li= context.getLayoutInflater();
            // With a null root the attachToRoot flag has no effect, and the layout attributes on
            // the row's root element are not applied by a parent.
            view=li.inflate(R.layout.sess_summary_design, null,  true);

            holder.tv_paranName = (RobotoRegularTextView) view.findViewById(R.id.tv_shot_params);
            holder.tv_maxParam = (TextView) view.findViewById(R.id.tv_max_param);
            holder.tv_minParam = (TextView) view.findViewById(R.id.tv_min_param);
            holder.tv_avgparam = (TextView) view.findViewById(R.id.tv_avg_param);
            holder.tv_minParamUnit=(TextView)view.findViewById(R.id.tv_min_param_unit);
            holder.tv_maxParamUnit=(TextView)view.findViewById(R.id.tv_max_param_unit);
            holder.tv_avgParamUnit=(TextView)view.findViewById(R.id.tv_avg_param_unit);
            holder.tv_max_degree = (TextView)view.findViewById(R.id.tv_max_degree);
            holder.tv_min_degree = (TextView)view.findViewById(R.id.tv_avg_degree);
            holder.tv_avg_degree= (TextView)view.findViewById(R.id.tv_min_degree);
            holder.imgv_param_logo=(ImageView)view.findViewById(R.id.imgv_list);

            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }


        try{
            // The font is loaded from assets on every getView call and applied to the three value
            // fields.
            Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Anton-Regular.ttf");
            holder.tv_maxParam.setTypeface(custom_font);
            holder.tv_minParam.setTypeface(custom_font);
            holder.tv_avgparam.setTypeface(custom_font);
            // Names are matched as exact strings, so a difference in spelling or case falls
            // through to the unit-less branch.
            if (paramName.get(position).toString().equals("Max Bat Speed") || paramName.get(position).toString().equals("Speed at Impact")){
                // for speeds max speed,min speed, average speed
                holder.tv_paranName.setText(paramName.get(position).toString());
                holder.tv_maxParam.setText(maxParam.get(position).toString());
                holder.tv_minParam.setText(minParam.get(position).toString());
                holder.tv_avgparam.setText(avgParam.get(position).toString());
                holder.tv_avgParamUnit.setText("kmph");
                holder.tv_maxParamUnit.setText("kmph");
                holder.tv_minParamUnit.setText("kmph");
                // Every branch sets all six unit and degree views, because rows are recycled and
                // would otherwise keep the previous row's units.
                holder.tv_max_degree.setText("");
                holder.tv_min_degree.setText("");
                holder.tv_avg_degree.setText("");
            }
            else if(paramName.get(position).toString().equals("Time to Impact")){

                holder.tv_paranName.setText(paramName.get(position).toString());
                // Math.round receives the unboxed int widened to float, so it returns the same
                // whole number; dividing by 10 then truncates, e.g. 347 becomes 34 and is shown as
                // .34.
                int hundredths_max = (Math.round(maxParam.get(position))) / 10; // rounding the value and scaling it to hundredths of a second
                int hundredths_min = (Math.round(minParam.get(position))) / 10;
                int hundredths_avg = (Math.round(avgParam.get(position))) / 10;
                // %02d pads to two digits, so 50 becomes 5 and shows as .05; a value of 1000 or
                // more gives three digits, e.g. 1234 shows as .123.
                String hundredths_max_string = "." + String.format("%02d", hundredths_max);
                String hundredths_min_string = "." + String.format("%02d", hundredths_min);
                String hundredths_avg_string = "." + String.format("%02d", hundredths_avg);
                holder.tv_maxParam.setText(hundredths_max_string);
                holder.tv_minParam.setText(hundredths_min_string);
                holder.tv_avgparam.setText(hundredths_avg_string);
                holder.tv_avgParamUnit.setText("sec");
                holder.tv_maxParamUnit.setText("sec");
                holder.tv_minParamUnit.setText("sec");
                holder.tv_max_degree.setText("");
                holder.tv_min_degree.setText("");
                holder.tv_avg_degree.setText("");

            }
            else {
                if (paramName.get(position).toString().equals("Backlift Angle") || paramName.get(position).toString().equals("Downswing Angle") || paramName.get(position).toString().equals("Followthrough Angle")  || paramName.get(position).toString().equals("Backlift Direction") || paramName.get(position).toString().equals("Bat Face") )  {
                    // for angles, shown in degrees
                    holder.tv_paranName.setText(paramName.get(position).toString());
                    holder.tv_maxParam.setText(maxParam.get(position).toString());
                    holder.tv_minParam.setText(minParam.get(position).toString());
                    holder.tv_avgparam.setText(avgParam.get(position).toString());
                    // Angles keep the raw number and put the unit in the degree views, clearing
                    // the text unit views so a recycled row shows no leftover kmph or sec.
                    holder.tv_avgParamUnit.setText("");
                    holder.tv_maxParamUnit.setText("");
                    holder.tv_minParamUnit.setText("");
                    holder.tv_max_degree.setText(R.string.degree);
                    holder.tv_min_degree.setText(R.string.degree);
                    holder.tv_avg_degree.setText(R.string.degree);
                }
                else {
                // for normal scalar measurements without a unit
                holder.tv_paranName.setText(paramName.get(position).toString());
                holder.tv_maxParam.setText(maxParam.get(position).toString());
                holder.tv_minParam.setText(minParam.get(position).toString());
                holder.tv_avgparam.setText(avgParam.get(position).toString());
                holder.tv_avgParamUnit.setText("");
                holder.tv_maxParamUnit.setText("");
                holder.tv_minParamUnit.setText("");
                holder.tv_max_degree.setText("");
                holder.tv_min_degree.setText("");
                holder.tv_avg_degree.setText("");
            }}
            // Sets the icon as the background, not the image source, using the drawable id at the
            // same position.
            holder.imgv_param_logo.setBackgroundResource(image_layout[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class viewHolder{
        TextView tv_maxParam;
        TextView tv_minParam;
        TextView tv_avgparam;
        TextView tv_minParamUnit;
        TextView tv_maxParamUnit;
        TextView tv_avgParamUnit;
        RobotoRegularTextView tv_paranName;
        ImageView imgv_param_logo;
        TextView tv_avg_degree,tv_min_degree,tv_max_degree;

    }
}
