/*
 * Fragment shown inside MainActivity for choosing between two session modes, stored in
 * MainActivity's modeSelected field as 1 for the stats card and 2 for the video card. While it is
 * visible, the activity's floating button and bottom navigation are hidden. Both exits put a
 * StartSession fragment into frame_layout. The home button restores the hidden controls and reuses
 * MainActivity's cached startSession, while a card click creates a new StartSession with FROM set
 * to 5. The host must be a MainActivity that implements SelectModeInterface, since both casts are
 * unchecked.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SelectMode extends Fragment implements View.OnClickListener{
    LinearLayout ll_stats_card,ll_video_card ;
    ImageView img_stats_select,img_video_select ;
    SelectModeInterface selectModeInterface;

    MainActivity manact;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive the action bar home item in
        // onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // manact is set here, before onViewCreated and onClick use it, so those rely on this
        // running first.
        manact = (MainActivity)getActivity() ;
        View view = layoutInflater.inflate(R.layout.fragment_select_mode, container, false);
        ll_stats_card = (LinearLayout)view.findViewById(R.id.ll_stats_card) ;
        ll_video_card = (LinearLayout)view.findViewById(R.id.ll_video_card);
        img_stats_select = (ImageView)view.findViewById(R.id.img_stats_select) ;
        img_video_select = (ImageView)view.findViewById(R.id.img_video_select) ;


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // based on the value of modeSelected in MainActivity (current status)  image will be selected as selected image
        if(manact.modeSelected ==1 ){
            img_stats_select.setImageResource(R.drawable.selected_list_icon);
            img_video_select.setImageResource(R.drawable.select_list_icon);
        }
        else if(manact.modeSelected == 2){
            img_video_select.setImageResource(R.drawable.selected_list_icon);

            img_stats_select.setImageResource(R.drawable.select_list_icon);
        }


        //---------------------hides the add button and navigation for the selectMode
        manact.fab_sensor.setVisibility(View.GONE);
        manact.navigation.setVisibility(View.GONE);

        //----------------------code to change actionbar title from fragment-------------------------------------------------
        if(selectModeInterface != null){
            selectModeInterface.setTitleForSelectMode("Select Mode");
        }

        ll_stats_card.setOnClickListener(this);
        ll_video_card.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:

                //-------------------------code to show the fab and bottom nav layout again as they are hidden in this layout----------
                manact.fab_sensor.setVisibility(View.VISIBLE);
                manact.navigation.setVisibility(View.VISIBLE);

                if(manact.startSession == null){
                    manact.startSession = new StartSession(); //if it is null then initializes it.
                }

                android.support.v4.app.FragmentManager fragmentManager = manact.getSupportFragmentManager(); // we need to get the object of FragmentManager class
                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // begins a transaction
                // Home replaces this fragment through the activity's support manager, and nothing
                // is added to the back stack.
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.frame_layout,manact.startSession);
                fragmentTransaction.commit();
                break;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {

        // for selection of the card and resaving it in the modeSelected field in MainActivity
        if (view == ll_stats_card){
            manact.modeSelected = 1 ;
        }
        else if(view == ll_video_card){
            manact.modeSelected = 2 ;
        }

        //------------------code to call the fragment "Start session"----------------------------
        StartSession startSession = new StartSession();
        Bundle args = new Bundle();
        args.putInt("FROM", 5);
        startSession.setArguments(args);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.frame_layout,startSession);
        fragmentTransaction.commit();

    }

    /**
     * Implemented by the host activity so the fragment can set the action bar title, which the
     * activity owns.
     */
    public interface SelectModeInterface{
        void setTitleForSelectMode(String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SelectModeInterface.
        selectModeInterface = (SelectModeInterface)context;
    }
}
