// Stand-in for Unity's com.unity3d.player.UnityPlayer: a plain view in place of the 3D engine. It shows the last
// message sent to the scene through UnitySendMessage (gameObject.method(message)).
package com.unity3d.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class UnityPlayer extends FrameLayout {
    private static String lastMessage;
    private static WeakReference<UnityPlayer> current = new WeakReference<>(null);

    private final TextView messageView;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A new player is a new engine: it has had no messages yet.
        lastMessage = null;
        current = new WeakReference<>(this);
        show();
    }

    /** Calls the method of the scene's game object with the message; here the message is kept and shown. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        lastMessage = gameObject + "." + methodName + "(" + message + ")";
        UnityPlayer player = current.get();
        if (player != null) player.show();
    }

    /** The last message sent, as gameObject.method(message), or null before the first. */
    public static String getLastMessage() {
        return lastMessage;
    }

    public View getView() {
        return this;
    }

    /** There is no engine to tell; the view stays as it is. */
    public void windowFocusChanged(boolean hasFocus) {
    }

    /** There is no engine to resume; the view stays as it is. */
    public void resume() {
    }

    /** There is no engine to pause; the view stays as it is. */
    public void pause() {
    }

    private void show() {
        messageView.setText(lastMessage != null ? lastMessage : "");
    }
}
