/*
 * Shows the recorded video of one swing with its max speed, impact speed, shot number and impact
 * time, and lets the user step to the previous or next shot. The current shot lives in
 * mainActivity.sessionShotsFragment.shotNum, which is shared with that fragment; the arrows change
 * it, and every display path reads it. In "live-video" mode the VideoInfo table is asked for a
 * stored path. If that gives nothing usable, CheckForVideo looks for the file in external storage
 * and records it, or starts a VideoFromServer download whose listener reports back.
 * previewForAvailability then either plays the file or shows a not-available or no-network
 * message, and arrowClick hides the arrows at the ends of the shot range.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import dravevex.quicklogi.com.cricketApp.Services.VideoFromServer;
import dravevex.quicklogi.com.cricketApp.Services.VideoParams;
import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;

public class VideoViewFragment extends Fragment implements View.OnClickListener{

    MainActivity mainActivity;
    VideoView videoView;
    public int shotNum;
    ImageButton imgb_video_left_arrow,imgb_video_right_arrow;
    RobotoBoldTextView tv_video_shot_num;
    AntonTextView tv_video_val_max_speed,tv_video_val_impact_speed,tv_video_val_impact_time;
    ProgressBar prg_video_loader;
    private static final String TAG = "VideoViewFragment";
    /**
     * Static, so every instance shares one handle; onCreateView opens it only when it is null or
     * has been closed.
     */
    public static SQLiteDatabase dBase;
    SessionShotsFragment sessionShotsFragment;
    SwingData swingData;
    ShotDetailFragment shotDetailFragment = new ShotDetailFragment();
    /**
     * Gate for loading on visibility: 1 until one second after onViewCreated, then 2.
     * setUserVisibleHint loads a shot only at 2, and onDestroyView sets it back to 1.
     */
    public int firstTimeStart = 1;
    LinearLayout ll_ib_left_arrow,ll_ib_right_arrow;
    RelativeLayout rl_no_video;
    RobotoBoldTextView tv_availabilityText;
    ImageView iv_3d_notavail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_view, container, false);
        // The host is assumed to be MainActivity; the cast sits outside the try, so any other host
        // throws here.
        mainActivity = (MainActivity) getActivity();
        try {
            videoView = (VideoView) view.findViewById(R.id.videoView);

            imgb_video_left_arrow = (ImageButton) view.findViewById(R.id.imgb_video_left_arrow);
            imgb_video_right_arrow = (ImageButton) view.findViewById(R.id.imgb_video_right_arrow);
            ll_ib_left_arrow = (LinearLayout) view.findViewById(R.id.ll_ib_left_arrow);
            ll_ib_right_arrow = (LinearLayout) view.findViewById(R.id.ll_ib_right_arrow);

            tv_video_val_impact_speed = (AntonTextView) view.findViewById(R.id.tv_video_val_impact_speed);
            tv_video_val_impact_time = (AntonTextView) view.findViewById(R.id.tv_video_val_impact_time);
            tv_video_val_max_speed = (AntonTextView) view.findViewById(R.id.tv_video_val_max_speed);
            tv_video_shot_num = (RobotoBoldTextView) view.findViewById(R.id.tv_video_shot_num);
            rl_no_video = (RelativeLayout) view.findViewById(R.id.rl_no_video);
            iv_3d_notavail = (ImageView) view.findViewById(R.id.iv_3d_notavail);
            prg_video_loader = (ProgressBar) view.findViewById(R.id.prg_video_loader);
            tv_availabilityText = (RobotoBoldTextView) view.findViewById(R.id.tv_availabilityText);


            // Reopens the shared database only when needed, so a handle opened by an earlier
            // instance is reused.
            if (dBase == null || !dBase.isOpen()) {
                dBase = new DataBaseClass(getContext()).getWritableDatabase();
            }

            imgb_video_left_arrow.setOnClickListener(this);
            imgb_video_right_arrow.setOnClickListener(this);

            // The media controller belongs to sessionShotsFragment and is shared; anchoring it to
            // this VideoView places its controls over this player. If sessionShotsFragment is not
            // ready, the exception is logged and the view is still returned.
            mainActivity.sessionShotsFragment.mediaController.setAnchorView(videoView);
            //attach video view to media controller
            videoView.setMediaController(mainActivity.sessionShotsFragment.mediaController);

        }
        catch (Exception e){
            Log.e(TAG, "onCreateView  " + e.getMessage());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated called");

        // After one second the flag becomes 2, and from then on becoming visible loads the current
        // shot.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstTimeStart =2;
            }
        },1000);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The load runs 1.5 s later, after the 1 s timer in onViewCreated, so a view created about
        // now has already flipped firstTimeStart to 2. isVisibleToUser is the value captured at
        // the time of the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    Log.i("SIMU_FRAG userVisible","just visible: "+firstTimeStart);
                    if (firstTimeStart==2) {
                        try {
                            // requestFocus returns false if the view cannot take focus, and then
                            // nothing is loaded.
                            if(videoView.requestFocus()) {
                                swingData = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                                tv_video_val_max_speed.setText("" + swingData.getMaxSpeed());
                                tv_video_val_impact_speed.setText("" + swingData.getImpactSpeed());
                                tv_video_shot_num.setText("" + swingData.getShotNum());
                                // Impact time is stored in milliseconds and shown in seconds with
                                // two decimals, e.g. 1234 becomes "1.23"; the default locale sets
                                // the decimal separator.
                                String impactTimeSec = String.format("%.2f", (swingData.getImpactTime() / 1000.0));
                                tv_video_val_impact_time.setText(impactTimeSec);


                                // Only "live-video" mode looks for a video; every other mode goes
                                // straight to the "not available" message.
                                if(mainActivity.getsMode().equals("live-video")){
                                    // One VideoInfo row per player, session start epoch and swing
                                    // number; column 0 is the stored path or a marker.
                                    Cursor cursor = dBase.rawQuery("SELECT video FROM VideoInfo WHERE playerId = ? AND sessionStartEpoch = ? AND swingNum = ?", new String[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(mainActivity.getSessionStartEpoch()), String.valueOf(mainActivity.sessionShotsFragment.shotNum)});
                                    if(cursor.getCount()>0){
                                        cursor.moveToFirst();
                                        String videPath =  cursor.getString(0);
                                        File videoFile = new File(videPath);
                                        if (videoFile.exists()) {
                                            // A stored "FileNotFoundInServer" marker shows the
                                            // not-available text instead of trying playback.
                                            if(videPath.equals("FileNotFoundInServer")) {
                                                previewForAvailability(false,null,true);
                                            }else {
                                                previewForAvailability(true, videPath,true);
                                            }
                                        } else {
                                            //download from server
                                            CheckForVideo();
                                        }
                                    }
                                    else{
                                        //download from server
                                        CheckForVideo();
                                    }
                                    cursor.close();
                                }else{
                                    // preview "Video not Available"
                                    previewForAvailability(false,null,true);
                                }

                                // Refreshes arrow visibility for the shot that was just loaded.
                                arrowClick();
                            }
                        } catch (Exception e) {
                            Log.e("simulationFragment", "error in userVisibilityHint, firstTimeStart=" + firstTimeStart + " and error: " + e.getMessage());

                        }
                    }
                    else {
                        Log.i("SIMU_FRAG userVisible", "onVisible true of SimulationFragment, firstTimeStart is : " + firstTimeStart);
                    }
                }
            }
        },1500);
    }

    // plays the locally stored swing video if present, otherwise downloads it
    private void CheckForVideo(){
        try {
            // Expected local copy, e.g. shot 7 is
            // ".../DraveVex/SwingVideo/<sessionStartEpoch>/7.mp4".
            String videPath = Environment.getExternalStorageDirectory() + "/DraveVex/SwingVideo/"+mainActivity.getSessionStartEpoch()+"/"+mainActivity.sessionShotsFragment.shotNum+".mp4";
            // Reuse comes first: an existing local file avoids a network download.
            File file = new File(videPath);
            if(file.exists()) {
                try {
                    // Playback is posted to the UI thread first; the row update below runs even if
                    // playback later fails.
                    previewForAvailability(true, file.getAbsolutePath(), true);
                    // Deleting before inserting keeps a single VideoInfo row for this player,
                    // session and swing, now pointing at the local file with isSynced 1.
                    dBase.execSQL("DELETE FROM VideoInfo WHERE playerId = ? AND sessionStartEpoch = ? AND swingNum = ?", new Object[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(mainActivity.getSessionStartEpoch()), String.valueOf(mainActivity.sessionShotsFragment.shotNum)});
                    dBase.execSQL("INSERT INTO VideoInfo(userId,playerId,sessionStartEpoch,swingNum,video,isSynced) VALUES (?,?,?,?,?,1)", new Object[]{String.valueOf(MainActivity.cr_userId), String.valueOf(MainActivity.cr_playerId), String.valueOf(mainActivity.getSessionStartEpoch()), String.valueOf(mainActivity.sessionShotsFragment.shotNum), file.getAbsolutePath()});
                }catch (Exception e){
                    Log.e(TAG, "CheckForVideo "+e.getMessage() );
                }
            }
            else {
                // download the video from the server

                if (DraveVexUtilities.isNetworkAvailable(mainActivity)){
                  // The blob and SAS URLs come from MainActivity statics; the result arrives in
                  // videoFromServerResponseListener, not here.
                  VideoParams vp = new VideoParams("",MainActivity.downloadSasUrl, MainActivity.downloadBlobUrl, mainActivity.getSessionStartEpoch(), mainActivity.sessionShotsFragment.shotNum);
                    new VideoFromServer(getContext(),videoFromServerResponseListener).execute(vp);
                }else {
                    previewForAvailability(false,null,false);
                    Log.e(TAG, "internet not available");
                }
            }
        }
        catch (Exception e){
            Log.e(TAG, "CheckForVideo "+e.getMessage() );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes a recreated view wait one more second before visibility
        // triggers a load.
        firstTimeStart = 1;
        Log.i("SIMU_FRAG DESTROY", "Simulation fragment destroyed");
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Playback starts as soon as the player is prepared, with no extra tap.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.e("video", "setOnErrorListener ");
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own and the failure is only logged.
                    return true;
                }
            });
        }
        catch (Exception e){
            Log.e(TAG, "onResume "+e.getMessage() );
        }

    }

    @Override
    public void onClick(View v) {

        try {
            if (v == imgb_video_left_arrow) {
                // Left arrow acts only above shot 1, so shotNum never drops below 1.
                if (mainActivity.sessionShotsFragment.shotNum > 1) {
                    // Shows the overlay and spinner while the new shot loads;
                    // previewForAvailability later hides the overlay to play, or hides the spinner
                    // and shows text.
                    rl_no_video.setVisibility(View.VISIBLE);
                    prg_video_loader.setVisibility(View.VISIBLE);
                    // The shared index is moved before the details and video lookups so that all
                    // of them use the new shot.
                    mainActivity.sessionShotsFragment.shotNum--;
                    swingData = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                    tv_video_val_max_speed.setText("" + swingData.getMaxSpeed());
                    tv_video_val_impact_speed.setText("" + swingData.getImpactSpeed());
                    tv_video_shot_num.setText("" + swingData.getShotNum());
                    String impactTimeSec = String.format("%.2f", (swingData.getImpactTime() / 1000.0));
                    tv_video_val_impact_time.setText(impactTimeSec);


                    // Same video lookup as in setUserVisibleHint, now for the shot just selected.
                    if(mainActivity.getsMode().equals("live-video")){
                        Cursor cursor = dBase.rawQuery("SELECT video FROM VideoInfo WHERE playerId = ? AND sessionStartEpoch = ? AND swingNum = ?", new String[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(mainActivity.getSessionStartEpoch()), String.valueOf(mainActivity.sessionShotsFragment.shotNum)});
                        if(cursor.getCount()>0){
                            cursor.moveToFirst();
                            String videPath =  cursor.getString(0);
                            File videoFile = new File(videPath);
                            if (videoFile.exists()) {
                                if(videPath.equals("FileNotFoundInServer")) {
                                    previewForAvailability(false,null,true);
                                }else {
                                    previewForAvailability(true, videPath, true);
                                }
                            } else {
                                //download from server
                                CheckForVideo();
                            }
                        }
                        else{
                            //download from server
                            CheckForVideo();
                        }
                        cursor.close();
                    } else{
                        // preview "Video not Available"
                        previewForAvailability(false,null,true);
                    }

                    arrowClick();
                }
            } else if (v == imgb_video_right_arrow) {
                // Right arrow acts only below totalShot; e.g. with totalShot 5 and shotNum 5 a tap
                // does nothing.
                if (mainActivity.sessionShotsFragment.shotNum < mainActivity.sessionShotsFragment.totalShot) {
                    rl_no_video.setVisibility(View.VISIBLE);
                    prg_video_loader.setVisibility(View.VISIBLE);
                    // Advances the shared index before any lookup so the details, video row and
                    // arrows all match the new shot.
                    mainActivity.sessionShotsFragment.shotNum++;
                    swingData = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId, mainActivity.sessionShotsFragment.shotNum);
                    tv_video_val_max_speed.setText("" + swingData.getMaxSpeed());
                    tv_video_val_impact_speed.setText("" + swingData.getImpactSpeed());
                    tv_video_shot_num.setText("" + swingData.getShotNum());
                    String impactTimeSec = String.format("%.2f", (swingData.getImpactTime() / 1000.0));
                    tv_video_val_impact_time.setText(impactTimeSec);

                    // Video lookup for the new shot: a stored row and existing file play directly,
                    // otherwise CheckForVideo searches locally or downloads.
                    if(mainActivity.getsMode().equals("live-video")){
                        Cursor cursor = dBase.rawQuery("SELECT video FROM VideoInfo WHERE playerId = ? AND sessionStartEpoch = ? AND swingNum = ?", new String[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(mainActivity.getSessionStartEpoch()), String.valueOf(mainActivity.sessionShotsFragment.shotNum)});
                        if(cursor.getCount()>0){
                            cursor.moveToFirst();
                            String videPath =  cursor.getString(0);
                            File videoFile = new File(videPath);
                            if (videoFile.exists()) {
                                if(videPath.equals("FileNotFoundInServer")) {
                                    previewForAvailability(false,null,true);
                                }else {
                                    previewForAvailability(true, videPath, true);
                                }
                            } else {
                                //download from server
                                CheckForVideo();
                            }
                        }
                        else{
                            //download from server
                            CheckForVideo();
                        }
                        cursor.close();
                    } else{
                        // preview "Video not Available"
                        previewForAvailability(false,null,true);
                    }

                    arrowClick();
                }
            }
        }
        catch (Exception e){
            Log.i("VideoViewFrag", "onClick " + e.getMessage());
        }
    }
      /**
       * Receives VideoFromServer results; every branch ends in previewForAvailability, which moves
       * the view work onto the UI thread.
       */
      VideoUploadResponseListener videoFromServerResponseListener = new VideoUploadResponseListener() {

        @Override
        public void onResponse(Object response) {
            try {
                JSONObject OBJ = new JSONObject(response.toString());
                // The response is JSON with "swing" and "video"; it plays only if "swing" still
                // matches the current shot. E.g. if a download for shot 3 finishes after the user
                // moved to shot 4, nothing is played.
                if(OBJ.getInt("swing")==mainActivity.sessionShotsFragment.shotNum)
                    previewForAvailability(true, OBJ.getString("video"),true);
                Log.i("Video Downloaded : ", "Hurreeyyyy");
            } catch (Exception e) {
                // Unparseable responses show the no-network text.
                previewForAvailability(false,null,false);
                Log.e("VideoView", "videoFromServerResponseListener : " + e.getMessage());
            }
        }

        @Override
        public void onError(String response) {
            Log.e("onError videoObject", response);
            try {
                // A plain "Exception" sets the video condition to "download" and calls
                // callAsyncAuthSessionStorage on the activity, then shows the no-network text.
                if (response.equals("Exception")) {
                    mainActivity.setVideoCondition("download");
                    mainActivity.callAsyncAuthSessionStorage();
                    previewForAvailability(false,null,false);
                } else if (response.equals("FileNotFoundException")) {
                    // The server had no file for this swing, so the not-available text is shown.
                    previewForAvailability(false,null,true);
                } else if (response.split("-")[0].equals("IOException")) {
                    if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                        previewForAvailability(false,null,false);
                       new VideoFromServer(getContext(),videoFromServerResponseListener).execute(new VideoParams("",MainActivity.downloadSasUrl, MainActivity.downloadBlobUrl, mainActivity.getSessionStartEpoch(), Integer.parseInt(response.split("-")[1])));
                    } else {
                        previewForAvailability(false,null,false);
                        Log.e(TAG, "internet not available");
                    }
                }
            } catch (Exception e) {
                previewForAvailability(false,null,false);
                Log.e(TAG, e.getMessage());
            }
        }

    };

    /**
     * All view changes are posted to the UI thread, because download callbacks may come from
     * elsewhere. If the fragment is detached, requireNonNull throws, the error is logged, and
     * nothing is shown.
     */
    private void previewForAvailability(boolean available, final String videoPath, final boolean videoNotFound) {
        try {
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                // Playback needs both the flag and a non-null path; any other combination falls to
                // the message branch.
                if (available && videoPath != null) {
                    rl_no_video.setVisibility(View.INVISIBLE);
                    try {
                        // The listeners are set again here, so this path starts playback once the
                        // player is prepared, even before onResume has run.
                        videoView.setVideoURI(Uri.parse(videoPath));
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                videoView.start();
                            }
                        });

                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                Log.e("video", "setOnErrorListener ");
                                return true;
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "preview: error: " + e.getMessage());
                    }
                } else {
                    rl_no_video.setVisibility(View.VISIBLE);
                    prg_video_loader.setVisibility(View.GONE);
                    tv_availabilityText.setVisibility(View.VISIBLE);
                    // videoNotFound picks the text: true shows videoNotAvailable, false shows
                    // noNetworkForVideo.
                    if (videoNotFound) {
                        tv_availabilityText.setText(R.string.videoNotAvailable);
                    } else {
                        tv_availabilityText.setText(R.string.noNetworkForVideo);
                    }

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "previewForAvailability: error: " + e.getMessage());
        }
    }
  /**
   * Arrow visibility follows shotNum and totalShot: 1 of 1 hides both, 1 of 5 shows only right, 5
   * of 5 only left, 3 of 5 both.
   */
  public void arrowClick(){
    try{
            if (mainActivity.sessionShotsFragment.shotNum < 2) {
                ll_ib_left_arrow.setVisibility(View.GONE);
                ll_ib_right_arrow.setVisibility(mainActivity.sessionShotsFragment.shotNum < mainActivity.sessionShotsFragment.totalShot ? View.VISIBLE : View.GONE);
            } else {
                if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot) {
                    ll_ib_right_arrow.setVisibility(View.GONE);
                    ll_ib_left_arrow.setVisibility(View.VISIBLE);
                } else {
                    ll_ib_left_arrow.setVisibility(View.VISIBLE);
                    ll_ib_right_arrow.setVisibility(View.VISIBLE);
                }
            }
        }
     catch (Exception e){
            Log.i("SimulationFrag", "arrowClick" + e.getMessage());
        }
    }

}
