/*
 * Holds one finished session's details for the history list and marks itself as an ordinary item,
 * not a section header, through HistorySectionItem. All fields are set in the constructor; only
 * isSynced has a setter, so it is the one value that can change after creation.
 */
package dravevex.quicklogi.com.cricketApp;

import java.util.Date;

/*
    contains the data of one session for a session list
    implements interface HistorySectionItem so that we can have section and item types

*/

public class SessionListClass implements HistorySectionItem{
    String sessionId, sessionName, sessionMode;
    Date completionDate;
    int totalShots, playedShot, isSynced;
    public SessionListClass(String sessionId, String sessionName, String sessionMode, Date completionDate,
                     int totalShots, int playedShot, int isSynced) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.sessionMode = sessionMode;
        this.completionDate = completionDate;
        this.totalShots = totalShots;
        this.playedShot = playedShot;
        this.isSynced = isSynced;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSessionMode() {
        return sessionMode;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public int getTotalShots() {
        return totalShots;
    }

    public int getPlayedShot() {
        return playedShot;
    }

    public int getIsSynced() {
        return isSynced;
    }

    /**
     * Always returns ITEM, which tells the history list that this entry is a session row.
     */
    @Override
    public itemType getType() {
        return itemType.ITEM;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Returns an empty string because a session row carries no section title.
     */
    @Override
    public String title() {
        return "";
    }


}
