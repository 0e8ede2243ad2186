package photogesture;

import android.widget.ImageView;

/** Told when the area around a photo (not the photo) is tapped. */
public interface OutsideTapListener {
    void onOutsideTap(ImageView view);
}
