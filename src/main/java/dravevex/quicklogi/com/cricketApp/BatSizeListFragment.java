package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * The size chart AddBatFragment opens from tv_size_chart: the height and weights of each bat size
 * as the form's presets set them, and the range the listed brand models (customBatInfo) span.
 * Back and Up return to the form.
 */
public class BatSizeListFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bat_size_list, container, false);
        Cursor c = MainActivity.dBase.rawQuery("SELECT MIN(batHeight),MAX(batHeight),MIN(batWeight),MAX(batWeight) FROM customBatInfo", null);
        if (c.moveToFirst()) {
            ((TextView) v.findViewById(R.id.tv_brand_models_size)).setText(String.format(Locale.US,
                    "Listed brand models: %d-%d cms, %.2f-%.2f Kgs", c.getInt(0), c.getInt(1), c.getDouble(2), c.getDouble(3)));
        }
        c.close();
        ((AddBatFragment.AddBatInterface) getActivity()).setTitleForAddBat("Bat Size Chart");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
