/*
 * Checks the camera-mode session and the review pages for a shot's video and 3D swing against a
 * local video-storage endpoint and the Parse server. blob() asks the endpoint for a SAS (shared
 * access signature) for the logged-in user and opens the blob URL with it. send() performs one
 * HTTP exchange. openSession() seeds a server session and opens its summary, and openShot() goes
 * from there to one swing's tab. Tests that log in rely on logOut() to clear the process-wide user
 * and selected mode.
 */
package dravevex.quicklogi.com.cricketApp;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.parse.ParseUser;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.host.AppHost;
import stubs.host.StandInSensor;

import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera mode, and the shot's video and 3D pages, with Azurite behind the video-storage endpoint. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * The condition ("upload" or "download") is appended to this path, and the reply carries the
     * blob URL and SAS.
     */
    static final String ENDPOINT = "http://127.0.0.1:3001/sas/";

    @After
    public void logOut() {
        ParseUser.logOut();
        // The chosen mode lives in the app's process, which the host keeps from test to test.
        MainActivity.modeSelected = 1;
    }

    /**
     * Fails the test on any status of 300 or above, then returns the whole response body. Pass a
     * null body for a GET.
     */
    static byte[] send(HttpURLConnection c, String method, byte[] body) throws Exception {
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            // Declares the exact length, so the body streams with a Content-Length instead of
            // being buffered.
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        assertTrue(c.getResponseCode() < 300);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            // read() returns -1 at the end; with an 8192-byte buffer it never returns 0 on a live
            // stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    /** A blob's connection, with the SAS the endpoint gives the logged-in user for that condition. */
    static HttpURLConnection blob(String condition, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ENDPOINT + condition).openConnection();
        c.setRequestProperty("Content-Type", "application/json");
        // Needs a logged-in Parse user, since the endpoint is sent that user's session token and
        // id.
        JSONObject user = new JSONObject().put("sessionToken", ParseUser.getCurrentUser().getSessionToken()).put("objectId", MainActivity.cr_userId);
        JSONObject sas = new JSONObject(new String(send(c, "POST", user.toString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        // The blob's address is blobUrl, then "/" and the blob name, with the SAS as the query
        // string.
        return (HttpURLConnection) new URL(sas.getString("blobUrl") + "/" + name + "?" + sas.getString("sas")).openConnection();
    }

    /** Logs in and opens a session that another install of this player saved on the server, in that mode, with that 3D data per swing. */
    static MainActivity openSession(String name, String mode, String... simulation) throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Rohit Nair");
        MainActivity main = AccountJobsTest.logIn(email);
        String id = ReviewJobsTest.serverSession(ReviewJobsTest.playerOf(userId), name, new Date(System.currentTimeMillis() - ReviewJobsTest.DAY));
        // The mode is set on the server copy before the app fetches it, so the app reads it as
        // stored.
        Backend.rest("PUT", "/classes/SessionInfo/" + id, new JSONObject().put("sessionMode", mode));
        // Swing n gets simulation[n - 1]. Swings past the array keep their seeded data, and an
        // empty array changes none.
        for (int n = 1; n <= simulation.length; n++) {
            JSONObject swing = Backend.find("SwingInfo", new JSONObject().put("sessionId", id).put("swingNum", n)).getJSONObject(0);
            Backend.rest("PUT", "/classes/SwingInfo/" + swing.getString("objectId"), new JSONObject().put("simulationData", simulation[n - 1]));
        }
        main.findViewById(R.id.navigation_session).performClick();
        AppHost.run(300);
        ReviewJobsTest.fetchFromServer(main, name);
        ReviewJobsTest.row(main, name).findViewById(R.id.ll_hist_list_fg).performClick();
        // Passes only once the summary fragment exists and is resumed, not merely created.
        assertTrue(AppHost.waitFor(() -> main.sessionSummaryFragment != null && main.sessionSummaryFragment.isResumed(), 5000));
        return main;
    }

    /** From the summary: the swing list, then that swing's page of that tab. */
    static void openShot(MainActivity main, int swingNum, int tab) {
        ListView list = ReviewJobsTest.openSwingList(main);
        // Position count - swingNum assumes the list shows the highest swing number first; with 6
        // rows, swing 2 sits at position 4.
        list.performItemClick(null, list.getAdapter().getCount() - swingNum, 0);
        assertTrue(AppHost.waitFor(() -> main.sessionShotsFragment != null && main.sessionShotsFragment.isResumed(), 5000));
        ((TabLayout) main.findViewById(R.id.tl_session_shots)).getTabAt(tab).select();
    }

    @Test
    public void videoPageDownloadsTheSessionsVideosPlaysOneOnThePhoneAndSaysWhenThereIsNone() throws Exception {
        MainActivity main = openSession("Camera nets", "live-video");
        // The session's start epoch names both the local video folder and the blob prefix.
        String epoch = main.getSessionStartEpoch();
        byte[] stored = "swing 2 as stored".getBytes(StandardCharsets.UTF_8);
        HttpURLConnection put = blob("upload", epoch + "/2.mp4");
        // Blob storage rejects a PUT without this blob-type header.
        put.setRequestProperty("x-ms-blob-type", "BlockBlob");
        send(put, "PUT", stored);

        // Tab index 2, counted from zero, is the video page.
        openShot(main, 2, 2);
        assertTrue(AppHost.dialogText().contains("Do you want to download all swings of this session?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the download-all prompt is declined, the shown swing's video is still fetched into
        // this folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "DraveVex/SwingVideo/" + epoch);
        File downloaded = new File(folder, "2.mp4");
        VideoView video = main.findViewById(R.id.videoView);
        assertTrue(AppHost.waitFor(() -> downloaded.getPath().equals(shadowOf(video).getVideoURIString()), 10000));
        assertArrayEquals(stored, Files.readAllBytes(downloaded.toPath()));
        // The download also writes one VideoInfo row for the epoch, marked as synced.
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM VideoInfo WHERE sessionStartEpoch=? AND isSynced=1", epoch));

        File onPhone = new File(folder, "1.mp4");
        // Written straight to the phone, so swing 1 plays from the folder without a download.
        Files.write(onPhone.toPath(), "swing 1".getBytes(StandardCharsets.UTF_8));
        main.findViewById(R.id.imgb_video_left_arrow).performClick();
        assertEquals(onPhone.getPath(), shadowOf(video).getVideoURIString());
        // Two steps right reach swing 3, which has a file neither on the phone nor in storage.
        main.findViewById(R.id.imgb_video_right_arrow).performClick();
        main.findViewById(R.id.imgb_video_right_arrow).performClick();
        View message = main.findViewById(R.id.tv_availabilityText);
        assertTrue(AppHost.waitFor(() -> message.isShown() && AppHost.screenText(main).contains("Video not available"), 10000));
    }

    @Test
    public void threeDPageSendsTheShotsSwingToTheSceneStepsThroughShotsAndSaysWhenAShotHasNone() throws Exception {
        // The third swing has empty 3D data, to check the no-data case.
        String[] swings = {"0.00,0.10,0.25,0.45,0.70,1.00|12.5,30.1,55.0,80.2", "0.00,0.12,0.30,0.52,0.77,1.00|10.0,28.4,51.9,77.3", ""};
        MainActivity main = openSession("Pull shots", "live", swings);
        // Tab index 1 is the 3D page.
        openShot(main, 1, 1);
        // The scene receives the swing's data unchanged, wrapped in a BatController.initSimulation
        // call.
        assertTrue(AppHost.waitFor(() -> ("BatController.initSimulation(" + swings[0] + ")").equals(UnityPlayer.getLastMessage()), 5000));
        assertEquals("1", ReviewJobsTest.shown(main, R.id.tv_unity_shot_num));
        assertEquals("71", ReviewJobsTest.shown(main, R.id.tv_unity_val_max_speed));
        main.findViewById(R.id.imgb_unity_right_arrow).performClick();
        assertEquals("BatController.initSimulation(" + swings[1] + ")", UnityPlayer.getLastMessage());
        assertEquals("2", ReviewJobsTest.shown(main, R.id.tv_unity_shot_num));
        assertTrue(main.findViewById(R.id.cl_3d_view).isShown());
        main.findViewById(R.id.imgb_unity_right_arrow).performClick();
        assertEquals("3", ReviewJobsTest.shown(main, R.id.tv_unity_shot_num));
        // A swing with empty data shows the not-available panel and hides the 3D view.
        assertTrue(main.findViewById(R.id.rl_3d_notavail).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.cl_3d_view).getVisibility());
        // No message goes to the scene for the empty swing, so the last one is still swing 2's.
        assertEquals("BatController.initSimulation(" + swings[1] + ")", UnityPlayer.getLastMessage());
    }

    @Test
    public void cameraModeFilmsEachSwingThenUploadsTheVideosAndTrimsOldFolders() throws Exception {
        StandInSensor sensor = SensorJobsTest.sensorInRange("held-still");
        // Camera and microphone are granted up front, so camera mode starts without a permission
        // prompt.
        AppHost.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Dev Patel");
        String playerId = BatPitchJobsTest.player(userId, email);
        BatPitchJobsTest.serverObject("BatInfo", BatPitchJobsTest.bat(userId, playerId, "match bat"));
        BatPitchJobsTest.serverObject("PitchInfo", BatPitchJobsTest.pitch(userId, playerId, "nets"));
        SensorJobsTest.calibrationOnServer(userId);
        MainActivity main = AccountJobsTest.logIn(email);
        File root = new File(Environment.getExternalStorageDirectory(), "DraveVex/SwingVideo");
        File[] old = new File[6];
        for (int i = 0; i < old.length; i++) {
            // Folder names are epoch seconds, one day (86400 s) apart.
            old[i] = new File(root, String.valueOf(1600000000 + i * 86400));
            assertTrue(old[i].mkdirs() && new File(old[i], "1.mp4").createNewFile());
            // Only the first old folder's row is left unsynced (0); the other five are marked
            // synced.
            MainActivity.dBase.execSQL("INSERT INTO VideoInfo VALUES (?,?,?,1,?,?)", new Object[]{MainActivity.cr_userId,
                    MainActivity.cr_playerId, old[i].getName(), old[i] + "/1.mp4", i == 0 ? 0 : 1});
            // Modification times run from 10 hours ago (old[0]) to 5 hours ago (old[5]), so old[0]
            // is the oldest and old[1] the oldest synced.
            old[i].setLastModified(System.currentTimeMillis() - (10 - i) * 3600000L);
        }
        SessionJobsTest.connectAndShow(main, R.string.frontScreen_hero_txt_startSession);
        main.findViewById(R.id.ll_camera_mode_selection).performClick();
        main.findViewById(R.id.button_start_sess).performClick();
        assertTrue(SensorJobsTest.screen(main) instanceof CameraPlacingFragment);
        // The "got it" button brings up the don't-show-again box, which is ticked before starting.
        main.findViewById(R.id.btn_got_it_cam).performClick();
        assertTrue(main.findViewById(R.id.chkbx_cam_dont_show_again).isShown());
        main.findViewById(R.id.chkbx_cam_dont_show_again).performClick();
        main.findViewById(R.id.btn_cam_start).performClick();
        assertTrue(AppHost.waitFor(() -> SensorJobsTest.screen(main) instanceof LiveSessionFragment, 10000));
        String id = SessionJobsTest.column("SELECT sessionId FROM SessionInfo WHERE sessionMode='live-video'").get(0);
        String start = SessionJobsTest.column("SELECT startDate FROM SessionInfo WHERE sessionId=?", id).get(0);
        // The start date is parsed to milliseconds and divided by 1000 to give the same seconds
        // form as the folder names.
        String epoch = String.valueOf(DraveVexUtilities.dateTimeStringFormat.parse(start).getTime() / 1000);
        sensor.play("session-6-swings");
        AppHost.advance(23000);
        List<String> swings = Arrays.asList("1", "2", "3", "4", "5", "6");
        // SQLite's || builds the expected path, folder + "/" + swingNum + ".mp4", so each row must
        // point at its own swing's file.
        String videos = "SELECT swingNum FROM VideoInfo WHERE sessionStartEpoch=? AND isSynced=? AND video=? || '/' || swingNum || '.mp4' ORDER BY swingNum";
        File folder = new File(root, epoch);
        // During the session each of the six swings is recorded with an unsynced row.
        assertEquals(swings, SessionJobsTest.column(videos, epoch, "0", folder.getPath()));

        main.findViewById(R.id.btn_end_session).performClick();
        // Waits both for all six rows to be marked synced and for the trim of old folders.
        assertTrue(AppHost.waitFor(() -> SessionJobsTest.column(videos, epoch, "1", folder.getPath()).size() == 6 && !old[1].exists(), 20000));
        assertEquals(Arrays.asList("1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4", "6.mp4"), Arrays.asList(sorted(folder.list())));
        // Swing 6 downloaded from storage must match the local file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(folder, "6.mp4").toPath()), send(blob("download", epoch + "/6.mp4"), "GET", null));
        // Only old[1] goes: the older old[0] is kept while its row is unsynced, and the newer four
        // stay.
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            assertTrue(old[i].exists());
        }
        // Trimming a folder also removes its VideoInfo rows.
        assertEquals(0, count(MainActivity.dBase, "SELECT 1 FROM VideoInfo WHERE sessionStartEpoch=?", old[1].getName()));

        main.findViewById(R.id.navigation_play).performClick();
        AppHost.run(500);
        // With the box ticked earlier, start goes straight to the live session, skipping the
        // camera-placing screen.
        main.findViewById(R.id.button_start_sess).performClick();
        assertTrue(AppHost.waitFor(() -> SensorJobsTest.screen(main) instanceof LiveSessionFragment, 10000));
        main.findViewById(R.id.btn_end_session).performClick();
        // A session ended with no swings still opens its summary at once.
        assertTrue(SensorJobsTest.screen(main) instanceof SessionSummaryFragment);
    }

    static String[] sorted(String[] names) {
        // Sorts in place and returns the same array, since File.list() gives no set order.
        Arrays.sort(names);
        return names;
    }
}
