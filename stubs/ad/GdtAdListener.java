// Stand-in for the app's listener of Tencent GDT ads (the ad SDK is not served).
package ad;

/** Told how an ad load went. */
public interface GdtAdListener {
    void onShow();

    void onClick();

    void onClose();

    void loadFail();
}
