/*
 * Callback contract that passes a chosen pitch or bat position to its implementer.
 */
package dravevex.quicklogi.com.cricketApp;

public interface BatPitchNameChangeInterface {

    void setPitchPosition(int position);

    void setBatPosition(int position);

}
