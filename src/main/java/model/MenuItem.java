package model;

/**
 * One row of the main menu: an icon resource and a title.
 */
public class MenuItem {

    private final int imageResource;
    private final String title;

    public MenuItem(int imageResource, String title) {
        this.imageResource = imageResource;
        this.title = title;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }
}
