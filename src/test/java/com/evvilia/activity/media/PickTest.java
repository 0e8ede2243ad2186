/*
 * Robolectric tests that walk the app's picture flows from screen to screen, using three PNGs
 * written into the public DCIM/Camera folder. next() takes the intent the app started last and
 * builds that activity from it, so each screen gets exactly what the previous one sent. cell()
 * idles the looper before looking up a list row, so rows bound by earlier clicks exist.
 * UserSession, AlbumSelector's selectedFiles and MyApplication's list of selected images are
 * shared across screens, and tearDown empties all three.
 */
package com.evvilia.activity.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.activity.photo.PhotoActivity;
import com.evvilia.activity.activity.photo.SeeSelectedPhotoActivity;
import com.evvilia.activity.activity.photo.adapter.PreviewPhoto_RecyclerView_Adapter;
import com.evvilia.activity.activity.photo.editpic.EditPicActivity;
import com.evvilia.activity.activity.photo.refactor.NewEditPicListActivity;
import com.evvilia.activity.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import album.AlbumSelector;
import database.UserDataStore;
import app.router.UrlRouter;
import user.UserSession;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 and 25 as the app joins them: the picker lists the camera's pictures, its preview pages them, the editor's copy comes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void tearDown() {
        UserSession.getInstance().clear();
        AlbumSelector.getInstance().selectedFiles.clear();
        MyApplication.removemSeletedImg();
    }

    /** Three 200 x 100 camera pictures; returns them newest first. */
    private static List<String> camera() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String path = Media.png(dir, "IMG_" + i + ".png", 200, 100, 0x3366CC);
            // Modification times of 1, 2 and 3 million ms make IMG_2 the newest; prepending each
            // path gives [IMG_2, IMG_1, IMG_0], the newest-first order the picker's rows are
            // checked against.
            new File(path).setLastModified(1_000_000L * (i + 1));
            paths.add(0, path);
        }
        return paths;
    }

    /** Builds the screen the app started last, which must be a type. */
    private static <T extends Activity> T next(Class<T> type) {
        // The application's shadow is read instead of an activity's, since the screens are started
        // from different contexts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View cell(RecyclerView list, int position) {
        Media.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void twoPicksArePreviewedOneIsEditedAndThePickGoesOnWithTheEditedCopy() throws Exception {
        List<String> pictures = camera();
        UserSession.getInstance().login(new UserDataEntity());
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing the publish link returns null and starts the picker instead, which next() then
        // builds.
        assertNull(UrlRouter.INSTANCE.route(main, "shequ://paipublish", null));
        NewPhotoActivity picker = next(NewPhotoActivity.class);
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());
        // Rows 0 and 2 pick pictures.get(0) and pictures.get(2), so the second pick is the one
        // edited below.
        cell(picker.recyclerView, 0).performClick();
        cell(picker.recyclerView, 2).performClick();
        picker.previewButton.performClick();

        NewFilePhotoSeeSelectedActivity preview = next(NewFilePhotoSeeSelectedActivity.class);
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        RecyclerView strip = preview.findViewById(R.id.rv_strip);
        // Tapping thumbnail 1 in the strip moves the pager to item 1, and the title shows position
        // over count.
        cell(strip, 1).findViewById(R.id.simpleDraweeView).performClick();
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.tv_edit).performClick();

        EditPicActivity edit = next(EditPicActivity.class);
        assertEquals(pictures.get(2), edit.getOriginPath());
        edit.getGetBinding().tvDoodle.performClick();
        Media.stroke(edit.getGetBinding().imgView);
        // Doodling and then a finished clip with rotation turn the 200 x 100 picture into a
        // 100-wide copy.
        edit.getGetBinding().tvClip.performClick();
        edit.findViewById(R.id.iv_rotate).performClick();
        edit.findViewById(R.id.iv_club_finish).performClick();
        edit.findViewById(R.id.tv_last_finish).performClick();
        // The preview swaps its second entry's path for the saved JPEG asynchronously, so its path
        // is polled.
        Media.waitFor(() -> preview.entities.get(1).path.endsWith(".jpg"));
        String edited = preview.entities.get(1).path;
        Bitmap copy = BitmapFactory.decodeFile(edited);
        assertEquals(100, copy.getWidth());
        // The picture's green is 0x66, so a green above 220 at (50, 100) can only come from the
        // doodle stroke after rotation.
        assertTrue(Color.green(copy.getPixel(50, 100)) > 220);
        preview.findViewById(R.id.btn_commit).performClick();
        assertTrue(preview.isFinishing());

        // The picker's commit goes through the edit list screen, whose commit starts the publish
        // screen with the picks in the BEFORESELECTLIST extra: the first original, then the edited
        // copy.
        picker.commitButton.performClick();
        next(NewEditPicListActivity.class).commitButton.performClick();
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        List<?> picked = (List<?>) publish.getSerializableExtra("BEFORESELECTLIST");
        assertEquals(pictures.get(0), ((FileEntity) picked.get(0)).getPath());
        assertEquals(edited, ((FileEntity) picked.get(1)).getPath());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theOldPickerKeepsToTheCallersCountAndAnswersWithItsPosition() throws Exception {
        List<String> pictures = camera();
        // A picture chosen earlier sits in the shared list before the picker opens, and it counts
        // toward the caller's limit of 2.
        MyApplication.getmSeletedImg().add("/earlier.jpg");
        Intent asked = new Intent().putExtra("PHOTO_NUM", 2).putExtra("BACK_POSITION", 3);
        PhotoActivity dropped = Robolectric.buildActivity(PhotoActivity.class, asked).setup().get();
        cell(dropped.recyclerView, 0).performClick();
        // Back drops the new pick, leaving the shared list as it was.
        dropped.onBackPressed();
        assertEquals(Arrays.asList("/earlier.jpg"), MyApplication.getmSeletedImg());

        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, asked).setup().get();
        cell(picker.recyclerView, 0).performClick();
        cell(picker.recyclerView, 1).performClick();
        // The earlier picture plus one pick reach the limit, so a second pick is refused with a
        // toast.
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        // Unpicking row 0 and picking row 1 gives that row the check number 2, after the earlier
        // picture.
        cell(picker.recyclerView, 0).performClick();
        cell(picker.recyclerView, 1).performClick();
        assertEquals("2", ((TextView) cell(picker.recyclerView, 1).findViewById(R.id.tv_check)).getText().toString());
        picker.commitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result echoes the caller's BACK_POSITION, and the shared list gains only
        // pictures.get(1).
        assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra("BACK_POSITION", -1));
        assertEquals(Arrays.asList("/earlier.jpg", pictures.get(1)), MyApplication.getmSeletedImg());
    }

    @Test
    public void aPreviewedPickTakenOffStaysGreyedAndIsDroppedOnDone() throws Exception {
        List<String> pictures = camera();
        MyApplication.getmSeletedImg().addAll(pictures.subList(0, 2));
        SeeSelectedPhotoActivity preview = Robolectric.buildActivity(SeeSelectedPhotoActivity.class).setup().get();
        // Taking off the shown pick relabels the button as choose and greys its strip thumbnail,
        // but the shared list keeps both pictures until done drops it.
        preview.findViewById(R.id.tv_choose).performClick();
        assertEquals("选择", ((TextView) preview.findViewById(R.id.tv_choose)).getText().toString());
        RecyclerView strip = preview.findViewById(R.id.rv_strip);
        cell(strip, 0);
        assertEquals(View.VISIBLE, ((PreviewPhoto_RecyclerView_Adapter.ItemViewHolder) strip.findViewHolderForAdapterPosition(0)).topView.getVisibility());
        assertEquals(2, MyApplication.getmSeletedImg().size());
        preview.findViewById(R.id.btn_commit).performClick();
        assertEquals(Arrays.asList(pictures.get(1)), MyApplication.getmSeletedImg());
    }

    @Test
    public void droppingTheShownLastPickAsItsSlideEndsKeepsThePagerWhole() throws Exception {
        List<String> pictures = camera();
        MyApplication.getmSeletedImg().addAll(pictures.subList(0, 2));
        SeeSelectedPhotoActivity preview = Robolectric.buildActivity(SeeSelectedPhotoActivity.class).setup().get();
        // Drawing the whole window into a bitmap runs one frame, which advances the pager's slide.
        Runnable frame = () -> preview.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        preview.viewPager.setCurrentItem(1); // the screen's frames slide to page 2; the slide's end comes after 完成
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frame.run();
        // Page 2's pick is taken off between frames while the slide is still running, and done is
        // pressed before it ends.
        preview.findViewById(R.id.tv_choose).performClick();
        frame.run();
        preview.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first picture remains, and the looper ran for a second after done without the
        // test failing.
        assertEquals(Arrays.asList(pictures.get(0)), MyApplication.getmSeletedImg());
    }

    @Test
    public void thePostEditorsPicturesJoinItsTextAndItsDraft() throws Exception {
        String picture = camera().get(0);
        rule.login("13800000001");
        NewForumPublishActivity.navToActivityWithFid(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        NewForumPublishActivity editor = next(NewForumPublishActivity.class);
        // The editor's opening requests must be answered before its picture button is used.
        rule.settle();
        editor.findViewById(R.id.iv_pic).performClick();
        NewPhotoActivity picker = next(NewPhotoActivity.class);
        cell(picker.recyclerView, 0).performClick();
        picker.commitButton.performClick();
        next(NewEditPicListActivity.class).commitButton.performClick();
        // Row 1 of the editor's list is the text block that receives the picked picture.
        View block = cell(editor.findViewById(R.id.recyclerView), 1);
        assertEquals(1, ((ViewGroup) ((ViewGroup) block).getChildAt(1)).getChildCount()); // the picture shows under the text
        ((EditText) block.findViewById(R.id.et_content)).setText("山顶见");
        // Back with text and a picture asks first; OK leaves a draft whose thumb is the picked
        // picture's path.
        editor.onBackPressed();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        assertEquals(picture, UserDataStore.getNewDraftDao().all().get(0).thumb);
    }
}
