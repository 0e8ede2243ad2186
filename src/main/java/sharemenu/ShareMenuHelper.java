package sharemenu;

/**
 * Which entries a web page's share menu leaves out: the share entries and "open in browser".
 */
public class ShareMenuHelper {

    public boolean shareHidden;
    public boolean outOpenHidden;

    public void setShareHidden(boolean hidden) {
        shareHidden = hidden;
    }

    public void setOutOpenHidden(boolean hidden) {
        outOpenHidden = hidden;
    }
}
