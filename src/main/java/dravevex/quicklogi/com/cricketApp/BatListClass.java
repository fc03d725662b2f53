/*
 * Data holder for one bat: id, name, willow type, height, weight, default and selected flags, and
 * an image resource id. After construction only the id, the default flag and the selected flag can
 * change. BatListAdapter flips the selected flag to keep a single chosen bat.
 */
package dravevex.quicklogi.com.cricketApp;

public class BatListClass {
    String batId, batName, willowType;
    /**
     * Shown by the adapter with a "cms" unit label.
     */
    int batHeight;
    /**
     * Shown by the adapter with a "Kgs" unit label.
     */
    double batWeight;
    boolean isSelected, isDefault;
    int batImageId;


    /**
     * isDefault comes before isSelected; both are boolean, so swapping them compiles without
     * error.
     */
    public BatListClass(String batId, String batName, String willowType, int batHeight, double batWeight, boolean isDefault, boolean isSelected, int batImageId) {
        this.batId = batId;
        this.batName = batName;
        this.willowType = willowType;
        this.batHeight = batHeight;
        this.batWeight = batWeight;
        this.isDefault = isDefault;
        this.isSelected = isSelected;
        this.batImageId = batImageId;
    }

    public String getBatId() {
        return batId;
    }

    public String getBatName() {
        return batName;
    }

    public String getWillowType() {
        return willowType;
    }

    public int getBatHeight() {
        return batHeight;
    }

    public double getBatWeight() {
        return batWeight;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getBatImageId() {
        return batImageId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBatId(String batId) {
        this.batId = batId;
    }
}
