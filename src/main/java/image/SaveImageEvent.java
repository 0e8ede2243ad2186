package image;

/**
 * Posted on the app bus when a page asks to save a picture to the album. jsTag is the page.
 */
public class SaveImageEvent {

    private String jsTag;
    private String imageUrl;

    public SaveImageEvent(String jsTag, String imageUrl) {
        this.jsTag = jsTag;
        this.imageUrl = imageUrl;
    }

    public String getJsTag() {
        return jsTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
