package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Explains one figure of a shot. PARAMS picks it (1 max bat speed, 2 speed at impact, 3 time to
 * impact, 4 backlift, 5 downswing, 6 follow-through, 7 backlift direction, 8 bat face, 9 power,
 * 10 efficiency); FROMFRAG "3" means it was opened from the shot pages, to which Up returns.
 */
public class ShotParamInfoFragment extends Fragment {
    TextView tv_param_name, tv_param_info;
    int param;
    String fromFrag;

    public ShotParamInfoFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shot_param_info, container, false);
        tv_param_name = (TextView) view.findViewById(R.id.tv_param_name);
        tv_param_info = (TextView) view.findViewById(R.id.tv_param_info);
        param = getArguments().getInt("PARAMS", 1);
        fromFrag = getArguments().getString("FROMFRAG");
        tv_param_name.setText(getResources().getStringArray(R.array.shot_param_names)[param - 1]);
        tv_param_info.setText(getResources().getStringArray(R.array.shot_param_infos)[param - 1]);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && "3".equals(fromFrag)) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
