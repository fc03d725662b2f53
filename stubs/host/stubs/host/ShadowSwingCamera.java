// Stand-in for the phone's camera as android.media.MediaRecorder films it: a Robolectric shadow of MediaRecorder
// (registered in src/test/resources/robolectric.properties). Robolectric's own shadow keeps the recorder's settings
// and states; this one also leaves the recording when it stops: a small MP4 file (its file-type box and the time
// filmed) at the output path the app set.
package stubs.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class ShadowSwingCamera extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        startedAt = SystemClock.uptimeMillis();
        super.start();
    }

    @Implementation
    @Override
    protected void stop() {
        if (getState() != STATE_RECORDING) {
            throw new IllegalStateException("stop called while not recording");
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getOutputPath()))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeLong(SystemClock.uptimeMillis() - startedAt);
        } catch (IOException e) {
            throw new RuntimeException("stop: " + e.getMessage(), e);
        }
        super.stop();
    }
}
