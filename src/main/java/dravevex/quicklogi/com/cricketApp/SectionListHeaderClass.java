/*
 * A heading row in the history list: getType returns HEADING, and getTitle and title both return
 * the constructor's string.
 */
package dravevex.quicklogi.com.cricketApp;

/**
 * Month header entry for the history list.
 */
public class SectionListHeaderClass implements HistorySectionItem {
    private final String title;

    public SectionListHeaderClass(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public itemType getType() {
        return itemType.HEADING;
    }

    @Override
    public String title() {
        return title;
    }
}
