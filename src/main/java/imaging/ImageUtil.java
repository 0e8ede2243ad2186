package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import download.DownloadListener;
import download.Downloader;

/**
 * Writes bitmaps to image files, and fetches an image a screen needs whole.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Writes the bitmap to the file as a JPEG of the given quality (0-100), making its folder, and
     * recycles the bitmap afterwards when asked. Returns the file's path, or null if nothing could
     * be written.
     */
    public static String saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Downloads the image at url (Downloader), shows it in view and then runs onLoaded, on the main
     * thread; a failed download leaves the view as it is. For images a screen uses as data (a QR
     * code it saves), where a placeholder won't do.
     */
    public static void loadInto(final ImageView view, String url, final Runnable onLoaded) {
        Downloader.getInstance().download(url, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    onLoaded.run();
                }
            }
        });
    }
}
