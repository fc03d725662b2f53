/*
 * Callback interface that hands one boolean result to its implementer.
 */
package dravevex.quicklogi.com.cricketApp;

public interface VersionCheck {
    void onGetResponse(boolean context);
}
