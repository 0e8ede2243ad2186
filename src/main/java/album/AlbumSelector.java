package album;

import android.app.Activity;

import callback.ResultCallback;

import com.evvilia.activity.activity.photo.NewCropImageActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker's state, one for the app: the files picked so far, whether a single picture
 * is cropped, and who gets the result. complete hands the picked files over and closes the
 * picker's screens.
 */
public class AlbumSelector {

    private static final AlbumSelector INSTANCE = new AlbumSelector();

    /**
     * The picked files, in the order they were picked.
     */
    public final List<FileEntity> selectedFiles = new ArrayList<>();

    /**
     * A single picked picture goes through the crop screen before complete.
     */
    public boolean cropEnabled;

    /**
     * Gets the picked files on complete.
     */
    public ResultCallback<List<FileEntity>> resultCallback;

    public static AlbumSelector getInstance() {
        return INSTANCE;
    }

    /**
     * Hands a copy of the picked files to resultCallback (once) and finishes the open
     * screens of the picker (those of activity.photo.refactor, and the crop screen).
     */
    public void complete() {
        List<FileEntity> result = new ArrayList<>(selectedFiles);
        ResultCallback<List<FileEntity>> callback = resultCallback;
        resultCallback = null;
        synchronized (LoginStateUtil.activities) {
            for (Activity activity : LoginStateUtil.activities) {
                if (activity.getClass().getName().startsWith("com.evvilia.activity.activity.photo.refactor.")
                        || activity instanceof NewCropImageActivity) {
                    activity.finish();
                }
            }
        }
        if (callback != null) {
            callback.getData(result);
        }
    }
}
