/*
 * Shows one recorded shot at a time on top of MainActivity's shared Unity player view, which this
 * fragment places in its own layout. Each time, it writes the shot's max speed, impact speed,
 * number and impact time to text views and sends its simulation data to the Unity object
 * BatController. The current shot index is mainActivity.sessionShotsFragment.shotNum, shared with
 * that fragment and moved between 1 and its totalShot by the arrow buttons. firstTimeStart gates
 * loading: it starts at 1, a delayed task from onViewCreated sets it to 2 and loads a shot,
 * setUserVisibleHint loads only at 2, and onPause saves and resets it for onResume to restore. The
 * Unity view is detached on pause and destroy and re-attached on resume, because a view can have
 * only one parent.
 */
package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

/**
 * A simple {@link Fragment} subclass.
 */
public class SimulationFragment extends Fragment implements View.OnClickListener{

    View view;
    FloatingActionButton fab_unity_player_visibility, fab_unity_simulation_play;
    ImageButton imgb_unity_left_arrow,imgb_unity_right_arrow;
    private LinearLayout ll_ib_left_arrow,ll_ib_right_arrow;
    public   int shotNum;
    AntonTextView tv_unity_val_impact_speed,tv_unity_val_impact_time,tv_unity_val_max_speed;
    RobotoBoldTextView tv_unity_shot_num;
    /**
     * The shot last loaded. The play button re-sends its simulation data, so it stays null until
     * some shot has been loaded.
     */
    SwingData swingDataSimulation;
    FrameLayout unityLayout;
    MainActivity mainActivity;
    /**
     * 1 until the delayed setup from onViewCreated has run, then 2. It is set back to 1 while
     * paused and after destroy.
     */
    public int firstTimeStart = 1;
    RelativeLayout rl_3d_notavail;
    CoordinatorLayout cl_3d_view;
    /**
     * Set when the player was found in a parent and removed from it. The re-add steps run only
     * once it is true.
     */
    boolean unityRemovedCheck = false;
    /**
     * The firstTimeStart value that onPause saved, so onResume can restore it.
     */
    private int pausedStart = 1;
    public SimulationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_simulation, container, false);
        try {
            mainActivity = ((MainActivity) getActivity());
            fab_unity_player_visibility = (FloatingActionButton) view.findViewById(R.id.fab_unity_player_visibility);
            fab_unity_simulation_play = (FloatingActionButton) view.findViewById(R.id.fab_unity_simulation_play);
            imgb_unity_left_arrow = (ImageButton) view.findViewById(R.id.imgb_unity_left_arrow);
            imgb_unity_right_arrow = (ImageButton) view.findViewById(R.id.imgb_unity_right_arrow);
            ll_ib_left_arrow = (LinearLayout) view.findViewById(R.id.ll_ib_left_arrow);
            ll_ib_right_arrow = (LinearLayout) view.findViewById(R.id.ll_ib_right_arrow);
            tv_unity_val_impact_speed = (AntonTextView) view.findViewById(R.id.tv_unity_val_impact_speed);
            tv_unity_val_impact_time = (AntonTextView) view.findViewById(R.id.tv_unity_val_impact_time);
            tv_unity_val_max_speed = (AntonTextView) view.findViewById(R.id.tv_unity_val_max_speed);
            tv_unity_shot_num = (RobotoBoldTextView) view.findViewById(R.id.tv_unity_shot_num);
            rl_3d_notavail = (RelativeLayout) view.findViewById(R.id.rl_3d_notavail);
            cl_3d_view= (CoordinatorLayout) view.findViewById(R.id.cl_3d_view);
            FrameLayout.LayoutParams frameLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            imgb_unity_left_arrow.setOnClickListener(this);
            imgb_unity_right_arrow.setOnClickListener(this);
            fab_unity_player_visibility.setOnClickListener(this);
            fab_unity_simulation_play.setOnClickListener(this);
            unityLayout = (FrameLayout) view.findViewById(R.id.unityLayout);
            // Index 0 puts the Unity view first in unityLayout, so the layout's own children draw
            // on top of it, and MATCH_PARENT makes it fill the frame. If the view already has a
            // parent, addView throws and the catch below re-attaches it.
            unityLayout.addView(((MainActivity) getActivity()).mUnityPlayer.getView(), 0, frameLayoutParams);
            ((MainActivity) getActivity()).mUnityPlayer.requestFocus();
            // Sets the arrow visibility for the current shot number right away, before any shot
            // data is loaded.
            arrowClick();
        }catch(Exception e){
            Log.e("SimulationFragment", "onCreateView " + e.getMessage());
            // The Unity player view may still be attached elsewhere; detach and re-add it here
            ViewParent viewParent = mainActivity.mUnityPlayer.getParent();
            if (viewParent!= null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(mainActivity.mUnityPlayer);
                unityLayout.removeView(((MainActivity) getActivity()).mUnityPlayer.getView());
                unityRemovedCheck = true;
            }
            try {
                if (unityRemovedCheck) {
                    unityLayout.addView(((MainActivity)
                                            getActivity()).mUnityPlayer.getView(),
                                        0);
                }
            } catch(Exception ex){
                Log.e("SimulationFragment", "onCreateView catch " + ex.getMessage());
            }
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            try {
                Log.i("SIMU_FRAG userVisible", "just visible: "+firstTimeStart);
                if(firstTimeStart == 2) {
                    // The shot is loaded only if the Unity player accepts focus.
                    // windowFocusChanged(true) then tells the player it has window focus.
                    if (((MainActivity) getActivity()).mUnityPlayer.requestFocus()) {
                        ((MainActivity) getActivity()).mUnityPlayer.windowFocusChanged(true);

                        // The session id and the shared shot number pick the shot, so the page
                        // shows whichever shot sessionShotsFragment points at when it appears.
                        swingDataSimulation = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                        Log.i("SIMU_FRAG userVisible", "onVisible true of SimulationFragment, javaData is: " + swingDataSimulation.getSimulationData());
                        tv_unity_val_max_speed.setText(swingDataSimulation.getMaxSpeed() + "");
                        tv_unity_val_impact_speed.setText(swingDataSimulation.getImpactSpeed() + "");
                        tv_unity_shot_num.setText(swingDataSimulation.getShotNum() + "");
                        // Impact time is divided by 1000.0 and shown with two decimals, so 1234
                        // becomes "1.23". String.format uses the default locale, so the decimal
                        // separator can be a comma.
                        String impactTime= String.format("%.2f",swingDataSimulation.getImpactTime()/ 1000.0);
                        tv_unity_val_impact_time.setText(impactTime);
                        // Simulation data that is null, or 30 characters or shorter, counts as no
                        // 3D data. In that case the "not available" panel replaces the 3D view and
                        // nothing is sent to Unity.
                        if(swingDataSimulation.getSimulationData() !=null && swingDataSimulation.getSimulationData().length()>30) {
                            // UnitySendMessage calls the method initSimulation on the Unity game
                            // object BatController, passing the data string as its argument.
                            UnityPlayer.UnitySendMessage("BatController", "initSimulation", swingDataSimulation.getSimulationData());
                            rl_3d_notavail.setVisibility(View.GONE);
                            cl_3d_view.setVisibility(View.VISIBLE);
                        }else{
                            rl_3d_notavail.setVisibility(View.VISIBLE);
                            cl_3d_view.setVisibility(View.GONE);
                        }
                        arrowClick();
                    }
                }else{
                    Log.i("SIMU_FRAG userVisible", "onVisible true of SimulationFragment, firstTimeStart is : "+firstTimeStart);
                }
            }catch(Exception e){
                // Any failure here, including a null shot, leaves the "not available" panel
                // showing.
                Log.e("simulationFragment", "error in userVisibilityHint, firstTimeStart="+firstTimeStart+" and error: "+e.getMessage());
                rl_3d_notavail.setVisibility(View.VISIBLE);
                cl_3d_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Handler posts to the main thread, and the task runs about 1000 ms later, after
        // onCreateView has added the Unity view.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Set before the load is tried, so later visibility changes still load shots even
                // if this first attempt throws.
                firstTimeStart =2;
                try {
                    if (((MainActivity) getActivity()).mUnityPlayer.requestFocus()) {
                        ((MainActivity) getActivity()).mUnityPlayer.windowFocusChanged(true);

                        swingDataSimulation = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);

                        Log.i("SIMU_FRAG VIEWCreated", "viewCreated of SimulationFragment, javaData is: " + swingDataSimulation.getSimulationData());
                        tv_unity_val_max_speed.setText(swingDataSimulation.getMaxSpeed() + "");
                        tv_unity_val_impact_speed.setText(swingDataSimulation.getImpactSpeed() + "");
                        tv_unity_shot_num.setText(swingDataSimulation.getShotNum() + "");
                        String impactTime= String.format("%.2f",swingDataSimulation.getImpactTime()/ 1000.0);
                        tv_unity_val_impact_time.setText(impactTime);
                        if(swingDataSimulation.getSimulationData() !=null && swingDataSimulation.getSimulationData().length()>30) {
                            UnityPlayer.UnitySendMessage("BatController", "initSimulation", swingDataSimulation.getSimulationData());
                            rl_3d_notavail.setVisibility(View.GONE);
                            cl_3d_view.setVisibility(View.VISIBLE);
                        }else{
                            rl_3d_notavail.setVisibility(View.VISIBLE);
                            cl_3d_view.setVisibility(View.GONE);
                        }
                       arrowClick();
                    }
                }catch (Exception e){
                    rl_3d_notavail.setVisibility(View.VISIBLE);
                    cl_3d_view.setVisibility(View.GONE);
                    Log.e("SimulationFragment", "error in view created: "+e.getMessage());
                }
            }
        },1000 );

    }

    @Override
    public void onDestroy() {
        try {
            firstTimeStart = 1;
            // Detaching lets the player be added to a later layout. Resetting firstTimeStart means
            // a new view's delayed setup must run before shots load again.
            unityLayout.removeView(((MainActivity) getActivity()).mUnityPlayer.getView());
            Log.i("SIMU_FRAG DESTROY", "Simulation fragment destroyed");
        } catch (Exception e){
            Log.e("SimulationFrag", "onDestroy " + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores readiness only if the fragment was ready at the last pause. pausedStart starts
        // at 1, so a resume before any pause leaves firstTimeStart unchanged.
        if (pausedStart == 2) firstTimeStart = 2;
        try {
            ((MainActivity) getActivity()).mUnityPlayer.resume();
            // If the player is still inside some ViewGroup, it is removed from there. The view is
            // then added to unityLayout at index 0 whenever unityRemovedCheck is true, whether it
            // was set now or in an earlier call.
            ViewParent viewParent = mainActivity.mUnityPlayer.getParent();
            if (viewParent!= null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(mainActivity.mUnityPlayer);
                unityLayout.removeView(((MainActivity) getActivity()).mUnityPlayer.getView());
                unityRemovedCheck = true;
            }
            try {
                if (unityRemovedCheck) {
                    unityLayout.addView(((MainActivity)
                                            getActivity()).mUnityPlayer.getView(),
                                        0);
                }
            } catch(Exception ex){
                Log.e("SimulationFragment", "onCreateView catch " + ex.getMessage());
            }
        } catch (Exception e){
            Log.e("SimulationFrag", "onResume " + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ((MainActivity) getActivity()).mUnityPlayer.pause();
            // Resetting to 1 stops setUserVisibleHint from loading a shot while paused. onResume
            // sets it back to 2 if it was 2 here.
            pausedStart = firstTimeStart;
            firstTimeStart = 1;
            // The Unity view leaves this layout while the fragment is in the background, and
            // onResume adds it back.
            unityLayout.removeView(((MainActivity) getActivity()).mUnityPlayer.getView());
            Log.i("SIMU_FRAG PAUSE", "Simulation fragment paused");
        }catch (Exception e){
            Log.e("SimulationFrag", "onPause " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == imgb_unity_left_arrow) {
                if (mainActivity.sessionShotsFragment.shotNum > 1) {
                    try {
                        // The shot number changes before loading, so if loading throws, the new
                        // number is kept and the "not available" panel shows.
                        mainActivity.sessionShotsFragment.shotNum -= 1;
                        swingDataSimulation = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                        tv_unity_val_max_speed.setText(swingDataSimulation.getMaxSpeed() + "");
                        tv_unity_val_impact_speed.setText(swingDataSimulation.getImpactSpeed() + "");
                        tv_unity_shot_num.setText(swingDataSimulation.getShotNum() + "");
                        String impactTime= String.format("%.2f",swingDataSimulation.getImpactTime()/ 1000.0);
                        tv_unity_val_impact_time.setText(impactTime);
                        Log.i("SIMU_FRAG LEFT", "onLeftArrow click of SimulationFragment, javaData is: " + swingDataSimulation.getSimulationData());
                        if(swingDataSimulation.getSimulationData() !=null && swingDataSimulation.getSimulationData().length()>30) {
                            UnityPlayer.UnitySendMessage("BatController", "initSimulation", swingDataSimulation.getSimulationData());
                            rl_3d_notavail.setVisibility(View.GONE);
                            cl_3d_view.setVisibility(View.VISIBLE);
                        }else{
                            rl_3d_notavail.setVisibility(View.VISIBLE);
                            cl_3d_view.setVisibility(View.GONE);
                        }
                        arrowClick();
                    } catch (Exception e){
                        rl_3d_notavail.setVisibility(View.VISIBLE);
                        cl_3d_view.setVisibility(View.GONE);
                        Log.e("SimulationFrag", "onClick : imgb_unity_left_arrow " + e.getMessage());
                    }
                }
            } else if (view == imgb_unity_right_arrow) {
                // This branch has no inner try like the left arrow's. Failures go to the outer
                // catch, which also shows the "not available" panel.
                if (mainActivity.sessionShotsFragment.shotNum < mainActivity.sessionShotsFragment.totalShot) {
                    mainActivity.sessionShotsFragment.shotNum += 1;
                    swingDataSimulation = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                    tv_unity_val_max_speed.setText(swingDataSimulation.getMaxSpeed() + "");
                    tv_unity_val_impact_speed.setText(swingDataSimulation.getImpactSpeed() + "");
                    tv_unity_shot_num.setText(swingDataSimulation.getShotNum() + "");
                    String impactTime= String.format("%.2f",swingDataSimulation.getImpactTime()/ 1000.0);
                    tv_unity_val_impact_time.setText(impactTime);
                    Log.i("SIMU_FRAG RIGHT", "onRightArrow click of SimulationFragment, javaData is: " + swingDataSimulation.getSimulationData());
                    if(swingDataSimulation.getSimulationData() !=null && swingDataSimulation.getSimulationData().length()>30) {
                        UnityPlayer.UnitySendMessage("BatController", "initSimulation", swingDataSimulation.getSimulationData());
                        rl_3d_notavail.setVisibility(View.GONE);
                        cl_3d_view.setVisibility(View.VISIBLE);
                    }else{
                        rl_3d_notavail.setVisibility(View.VISIBLE);
                        cl_3d_view.setVisibility(View.GONE);
                    }
                    arrowClick();
                }
            }else if (view == fab_unity_player_visibility) {
                // Sends an empty message argument, and nothing on the Android side changes.
                UnityPlayer.UnitySendMessage("BatController", "TogglePlayerVisibility", "");

            } else if (view == fab_unity_simulation_play) {
                // Replays the last loaded shot. If no shot was loaded yet, swingDataSimulation is
                // null and the outer catch shows the "not available" panel.
                UnityPlayer.UnitySendMessage("BatController", "initSimulation", swingDataSimulation.getSimulationData());

            }
        }catch(Exception e){
            rl_3d_notavail.setVisibility(View.VISIBLE);
            cl_3d_view.setVisibility(View.GONE);
            Log.e("SimulationFrag", "onClick" + e.getMessage());
        }
    }

    /**
     * Shows or hides the arrows for the current shotNum. When totalShot is 1, the first branch
     * wins and hides both.
     */
    public void arrowClick(){
        try {
            if (mainActivity.sessionShotsFragment.shotNum < 2) {
                ll_ib_left_arrow.setVisibility(View.GONE);
                ll_ib_right_arrow.setVisibility(mainActivity.sessionShotsFragment.shotNum < mainActivity.sessionShotsFragment.totalShot ? View.VISIBLE : View.GONE);
            } else if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot) {
                ll_ib_right_arrow.setVisibility(View.GONE);
                ll_ib_left_arrow.setVisibility(View.VISIBLE);
            } else {
                ll_ib_left_arrow.setVisibility(View.VISIBLE);
                ll_ib_right_arrow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            Log.e("SimulationFrag", "arrowClick" + e.getMessage());
        }
    }


}
