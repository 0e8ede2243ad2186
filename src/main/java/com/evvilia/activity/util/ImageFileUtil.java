package com.evvilia.activity.util;

import java.io.File;

import bitmap.BitmapUtil;
import config.AppConfig;
import imaging.ImageUtil;

/**
 * Image files made ready for upload.
 */
public class ImageFileUtil {

    /**
     * A JPEG copy (at most 1080x1920, quality 80) of the image at path in the image cache; path
     * itself when the image cannot be read or written.
     */
    public static String getCompressedPath(String path) {
        File out = new File(AppConfig.IMAGE_CACHE_PATH, "upload_" + new File(path).getName() + ".jpg");
        String saved = ImageUtil.saveBitmap(BitmapUtil.decodeSampledBitmap(path, 1080, 1920), out, 80, true);
        return saved == null ? path : saved;
    }
}
