package album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import callback.ResultCallback;

import com.evvilia.activity.activity.photo.NewCropImageActivity;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.util.ArrayList;
import java.util.List;

import media.MediaConfig;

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
     * Options of the next pick: the most files, whether videos may be picked, -1 when the camera
     * may take new ones (0 not), whether the camera entry shows, whether photos come first, and
     * what the pick is for.
     */
    public int maxCount = 9;
    public boolean videoEnabled = true;
    public int cameraMode = -1;
    public boolean showCamera = true;
    public boolean photoFirst;
    public MediaConfig.Select.Source source;
    public MediaConfig.Select.Style style;
    public MediaConfig.Select.Mode mode;

    public AlbumSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public AlbumSelector setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        return this;
    }

    public AlbumSelector setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public AlbumSelector setSelectType(int selectType) {
        return setCameraMode(selectType);
    }

    public AlbumSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public AlbumSelector setShowTakePhoto(boolean showTakePhoto) {
        return setShowCamera(showTakePhoto);
    }

    public AlbumSelector setPhotoFirst(boolean photoFirst) {
        this.photoFirst = photoFirst;
        return this;
    }

    public AlbumSelector setCrop(boolean crop) {
        cropEnabled = crop;
        return this;
    }

    public AlbumSelector setSource(MediaConfig.Select.Source source) {
        this.source = source;
        return this;
    }

    public AlbumSelector setStyle(MediaConfig.Select.Style style) {
        this.style = style;
        return this;
    }

    public AlbumSelector setMode(MediaConfig.Select.Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Opens the picker (NewPhotoActivity) from the screen on top; callback gets the picked files
     * on complete.
     */
    public void start(ResultCallback<List<FileEntity>> callback) {
        selectedFiles.clear();
        resultCallback = callback;
        Context context = LoginStateUtil.getCurrentContext();
        Intent intent = new Intent(context, NewPhotoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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
