package dravevex.quicklogi.com.cricketApp;

import android.support.v4.app.Fragment;

public class ShotParamInfoFragment extends Fragment {
}
