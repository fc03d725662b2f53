// Stand-in for the native part of android-gif-drawable (libpl_droidsonroids_gif.so, built for Android devices only):
// a Robolectric shadow of pl.droidsonroids.gif.GifInfoHandle. It skips loading the library, opens a GIF from its
// file descriptor by reading the header (size from the logical screen descriptor; anything that is not a GIF is
// refused as the library refuses it, so GifImageView falls back to a plain image), and renders no frames.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifIOException;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final int OPEN_FAILED = 101;
    private static final int NOT_GIF_FILE = 103;

    /** Open handles: fake pointer -> {width, height}. */
    private static final Map<Long, int[]> handles = new HashMap<>();
    private static long nextPointer = 1;

    @Implementation
    protected static void __staticInitializer__() {
        // The real class loads the native library here.
    }

    @Implementation
    protected static synchronized long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws GifIOException {
        ByteBuffer header = ByteBuffer.allocate(10);
        try {
            FileInputStream in = new FileInputStream(fd);
            in.getChannel().read(header, offset);
        } catch (Exception e) {
            throw gifIOException(OPEN_FAILED, e.getMessage());
        }
        byte[] b = header.array();
        if (header.position() < 10 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') throw gifIOException(NOT_GIF_FILE, null);
        int width = (b[6] & 0xff) | (b[7] & 0xff) << 8;
        int height = (b[8] & 0xff) | (b[9] & 0xff) << 8;
        long pointer = nextPointer++;
        handles.put(pointer, new int[]{Math.max(1, width), Math.max(1, height)});
        return pointer;
    }

    @Implementation
    protected static synchronized int getWidth(long pointer) {
        int[] size = handles.get(pointer);
        return size != null ? size[0] : 0;
    }

    @Implementation
    protected static synchronized int getHeight(long pointer) {
        int[] size = handles.get(pointer);
        return size != null ? size[1] : 0;
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return 1;
    }

    /** No frame is decoded; -1 tells the drawable there is no next frame to schedule. */
    @Implementation
    protected static long renderFrame(long pointer, android.graphics.Bitmap frameBuffer) {
        return -1;
    }

    @Implementation
    protected static synchronized void free(long pointer) {
        handles.remove(pointer);
    }

    private static GifIOException gifIOException(int errorCode, String message) {
        try {
            Constructor<GifIOException> c = GifIOException.class.getDeclaredConstructor(int.class, String.class);
            c.setAccessible(true);
            return c.newInstance(errorCode, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
