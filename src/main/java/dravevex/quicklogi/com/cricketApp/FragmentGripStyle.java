/*
 * Shows a grip-style guide that removes itself when either its got-it button or its back arrow is
 * tapped. The header bar with the back arrow is kept only when the "FROM" argument is 1. That is
 * also the value used when no argument was given.
 */
package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FragmentGripStyle extends Fragment implements View.OnClickListener {
    Button btn_grip_gotit;
    ImageView action_bar_back;
    RelativeLayout rlHeader;
    FrameLayout frm_l_reg;
    private int from;

    public FragmentGripStyle() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_grip_style, container, false);
        btn_grip_gotit=(Button)view.findViewById(R.id.btn_grip_gotit);
        action_bar_back=(ImageView) view.findViewById(R.id.action_bar_back);
        rlHeader=(RelativeLayout)view.findViewById(R.id.rlHeader);
        btn_grip_gotit.setOnClickListener(this);
        action_bar_back.setOnClickListener(this);
        try {
            // A missing Bundle makes getArguments() null; the exception is caught and from falls
            // back to 1, which keeps the header visible.
            from = getArguments().getInt("FROM");
        }catch (Exception e){from=1;e.printStackTrace();}
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any other FROM value hides the header and its back arrow, so only the got-it button can
        // close the guide.
        if(from!=1)
        rlHeader.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(v==btn_grip_gotit){
            close();
        }else if(v==action_bar_back){
            close();
        }
    }
    public void close(){
        // Removes just this fragment with the shared enter/exit animations rather than replacing
        // the frame, so whatever was beneath it shows again.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).remove(this).commit();
    }
}
