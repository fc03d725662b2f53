/*
 * A history section item that reports the FOOTER type and has an empty title.
 */
package dravevex.quicklogi.com.cricketApp;

public class HistoryFooterClass implements HistorySectionItem {

    @Override
    public itemType getType() {
        return itemType.FOOTER;
    }

    @Override
    public String title() {
        return "";
    }
}
