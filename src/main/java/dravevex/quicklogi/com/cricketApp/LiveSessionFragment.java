/*
 * Shows the running session's swings as a newest-first list with a count above it, and hands the
 * end-button tap to MainActivity.endSession. The swing list is a field, so swings added while no
 * view exists are kept and appear once onCreateView builds the adapter over that same list.
 */
package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The running session: its swings so far, newest first, and the button that ends it. */
public class LiveSessionFragment extends Fragment {
    /**
     * The adapter wraps this very list, so adding at index 0 and calling notifyDataSetChanged is
     * all the list view needs.
     */
    private final List<String> swings = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_session, container, false);
        count = view.findViewById(R.id.tv_live_count);
        // With no swings the count keeps the layout's own text; otherwise it is singular only for
        // one, e.g. "1 swing", "4 swings".
        if (!swings.isEmpty()) {
            count.setText(swings.size() + (swings.size() == 1 ? " swing" : " swings"));
        }
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, swings);
        ((ListView) view.findViewById(R.id.lv_live_swings)).setAdapter(adapter);
        view.findViewById(R.id.btn_end_session).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).endSession();
            }
        });
        return view;
    }

    /** A swing just stored, put on top of the list. */
    public void addSwing(String swing) {
        swings.add(0, swing);
        // Before onCreateView has run, adapter and count are null; the swing is still kept and
        // shown once the view is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            count.setText(swings.size() + (swings.size() == 1 ? " swing" : " swings"));
        }
    }
}
