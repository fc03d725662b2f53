package dravevex.quicklogi.com.cricketApp;

/**
 * One onboarding page: an image and its title.
 */
public class OnBoardItem {
    private final int imageID;
    private final String title;

    public OnBoardItem(int imageID, String title) {
        this.imageID = imageID;
        this.title = title;
    }

    public int getImageID() {
        return imageID;
    }

    public String getTitle() {
        return title;
    }
}
