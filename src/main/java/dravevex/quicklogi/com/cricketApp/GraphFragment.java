package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */

public class GraphFragment extends Fragment {

    public GraphFragment() {
        // Required empty public constructor
    }

    /**
     * This only inflates fragment_graph. No views are bound and no state is kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_graph, container, false);


        return view;
    }

}
