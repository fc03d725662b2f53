package dravevex.quicklogi.com.cricketApp;

/**
 * this interface is used as a model type, so that a list can be a combination
 * of heading and items
 */
public interface HistorySectionItem {


    /**
     * Decides which layout HistoryPageAdapter uses for each list entry.
     */
    public enum itemType {HEADING, ITEM, FOOTER};

    public itemType getType();

    String title();
}
