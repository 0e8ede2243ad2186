package download;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;

import hashing.HashUtil;

/**
 * Downloads a url into the app's cache ("download" folder, named by the url's hash and keeping
 * its extension) through DownloadManager.
 */
public final class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, DownloadListener listener) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        name = query >= 0 ? name.substring(0, query) : name;
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        File dir = new File(LoginStateUtil.getContext().getCacheDir(), "download");
        DownloadManager.instance.download(url, new File(dir, HashUtil.hash(url) + extension).getPath(), listener);
    }
}
