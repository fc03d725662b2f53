package stubs.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dravevex.quicklogi.com.cricketApp.ActivitySplash;

/**
 * The start command: launches the app's launcher activity, ActivitySplash, in Robolectric (the
 * host), follows each activity the app starts, and prints what each screen shows. Run with
 * `mvn -q test -Dtest=LaunchApp` (optionally -Dlaunch.seconds=N) while the local servers run. The
 * phone's Bluetooth is on and the stand-in sensor is in range (-Dsensor.script=NAME picks its swing script).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 8);
        AppHost.bluetooth(true);
        StandInSensor.install();
        Activity screen = AppHost.start(ActivitySplash.class);
        show(screen);
        while (System.currentTimeMillis() < end) {
            Activity next = AppHost.followNext(screen, Math.max(1, end - System.currentTimeMillis()));
            if (next != null) {
                screen = next;
                show(screen);
            }
        }
    }

    private static void show(Activity screen) {
        AppHost.run(300);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String line : AppHost.screenText(screen)) {
            System.out.println("   " + line);
        }
    }
}
