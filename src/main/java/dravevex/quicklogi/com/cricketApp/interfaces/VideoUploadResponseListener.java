/*
 * Callback for a video upload: a result object, or an error message.
 */
package dravevex.quicklogi.com.cricketApp.interfaces;

public interface VideoUploadResponseListener {
    void onResponse(Object res);
    void onError(String error);
}
