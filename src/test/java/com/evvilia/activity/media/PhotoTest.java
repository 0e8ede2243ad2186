/*
 * Robolectric tests with native graphics that write real PNG files into the app's files directory
 * and check what the photo screens show, record and save. The first test feeds one list of photos
 * to three adapters and records their tap callbacks in taps. The others drive EditPicActivity,
 * whose saved path arrives through the PicEditHelper callback in saved, and
 * NewEditPicListActivity, which reads AlbumSelector's selectedFiles and hands its results to
 * picked. AlbumSelector is a singleton, so tearDown clears its list and crop flag.
 */
package com.evvilia.activity.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.NewCropImageActivity;
import com.evvilia.activity.activity.photo.adapter.PreviewPhotoAdapter;
import com.evvilia.activity.activity.photo.adapter.PreviewPhoto_RecyclerView_Adapter;
import com.evvilia.activity.activity.photo.adapter.SelectPhotoAdapter;
import com.evvilia.activity.activity.photo.editpic.EditCollectView;
import com.evvilia.activity.activity.photo.editpic.EditPicActivity;
import com.evvilia.activity.activity.photo.refactor.NewEditPicListActivity;
import com.evvilia.activity.databinding.ActivityEditPicBinding;
import com.evvilia.activity.entity.photo.SelectImageEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import album.AlbumSelector;
import picedit.PicEditHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 and 25: the photo pagers, and picture editing of one picture (EditPicActivity) and of the picked ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
    private final List<Integer> taps = new ArrayList<>();
    /**
     * A one-element array, so the save callback lambda can assign the path that save() then polls.
     */
    private final String[] saved = new String[1];
    private final List<FileEntity> picked = new ArrayList<>();

    @After
    public void tearDown() {
        AlbumSelector.getInstance().selectedFiles.clear();
        AlbumSelector.getInstance().setCrop(false);
    }

    /** Photo i, 40 + i pixels wide. */
    private String photo(int i) throws Exception {
        // Widths 40, 41 and 42 tell the photos apart, so a page's drawable width shows which photo
        // it holds.
        return Media.png(dir, "p" + i + ".png", 40 + i, 30, 0x336699 * (i + 1));
    }

    private ViewPager pager(android.app.Activity activity, PagerAdapter adapter) {
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Every pager opens on item 1 without animation, and idling lays the pages out before they
        // are read.
        pager.setCurrentItem(1, false);
        Media.idle();
        return pager;
    }

    /** Taps the page on screen; returns its photo's width. */
    private static int tapShownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; a page
            // that is only laid out beside it is skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return ((ImageView) pager.getChildAt(i)).getDrawable().getIntrinsicWidth();
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void pagersShowThePhotosTheStripMarksTheShownOneAndTapsFollowListChanges() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<SelectImageEntity> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            photos.add(new SelectImageEntity());
            photos.get(i).path = photo(i);
            photos.get(i).choose = i != 1;
        }
        PreviewPhotoAdapter preview = new PreviewPhotoAdapter(activity, activity, photos);
        preview.setListener(taps::add);
        // Item 1 is shown, so the tapped page holds photo 1, 41 pixels wide.
        assertEquals(41, tapShownPage(pager(activity, preview)));

        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        PreviewPhoto_RecyclerView_Adapter thumbs = new PreviewPhoto_RecyclerView_Adapter(activity, photos);
        thumbs.setListener(taps::add);
        strip.setAdapter(thumbs);
        activity.setContentView(strip);
        // Only the selected position 1 should show its border and top views; clicking each
        // thumbnail records positions 0, 1 and 2.
        thumbs.setSelectedPosition(1);
        Media.idle();
        for (int i = 0; i < 3; i++) {
            PreviewPhoto_RecyclerView_Adapter.ItemViewHolder h = (PreviewPhoto_RecyclerView_Adapter.ItemViewHolder) strip.findViewHolderForAdapterPosition(i);
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, h.borderView.getVisibility());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, h.topView.getVisibility());
            h.imageView.performClick();
        }

        List<String> paths = new ArrayList<>(Arrays.asList(photo(0), photo(1), photo(2)));
        SelectPhotoAdapter pick = new SelectPhotoAdapter(activity, activity, paths);
        ViewPager pager = pager(activity, pick);
        // This tap comes before setListener, so it records nothing.
        tapShownPage(pager);
        pick.setListener(taps::add);
        // Dropping the first path and notifying leaves page 1 on what was photo 2, so the next tap
        // reads width 42.
        paths.remove(0);
        pick.notifyDataSetChanged();
        Media.idle();
        assertEquals(42, tapShownPage(pager));
        // 1 from the preview pager, 0 to 2 from the strip, and 1 from the pick pager after the
        // list changed.
        assertEquals(Arrays.asList(1, 0, 1, 2, 1), taps);
    }

    private String red(String name) throws Exception {
        return Media.png(dir, name, 200, 100, 0xCC2222);
    }

    /**
     * Each channel must exceed 220; the red test picture's red is 0xCC, that is 204, so none of
     * its pixels pass.
     */
    private static boolean white(int pixel) {
        return Color.red(pixel) > 220 && Color.green(pixel) > 220 && Color.blue(pixel) > 220;
    }

    private EditPicActivity edit(String path) {
        PicEditHelper.EditPicCallbackHolder.INSTANCE.setCallback(p -> saved[0] = p);
        // The callback is set before the activity is built, and the picture's path goes in the
        // "path" extra.
        return Robolectric.buildActivity(EditPicActivity.class, new Intent().putExtra("path", path)).setup().get();
    }

    private Bitmap save(EditPicActivity activity) throws Exception {
        // The finish button saves asynchronously, so the saved path is polled; the screen must
        // finish and write a JPEG, which is decoded for pixel checks.
        activity.findViewById(R.id.tv_last_finish).performClick();
        Media.waitFor(() -> saved[0] != null);
        assertTrue(activity.isFinishing());
        assertTrue(saved[0].endsWith(".jpg"));
        return BitmapFactory.decodeFile(saved[0]);
    }

    @Test
    public void doodleIsSavedAsJpegAndHandedBack() throws Exception {
        EditPicActivity activity = edit(red("a.png"));
        ActivityEditPicBinding b = activity.getGetBinding();
        b.tvDoodle.performClick();
        assertEquals(View.VISIBLE, b.doodleLayout.getVisibility());
        Media.stroke(b.imgView);
        // Undo of the only stroke leaves the view unedited; the second stroke then turns the undo
        // button's image to its enabled resource.
        b.btnUndo.performClick();
        assertFalse(b.imgView.isEdited());
        Media.stroke(b.imgView);
        assertEquals(R.mipmap.edip_pic_cancel_enable, shadowOf(b.btnUndo.getDrawable()).getCreatedFromResId());
        Bitmap result = save(activity);
        assertEquals(200, result.getWidth());
        // The stroke runs through the middle, from 40px left to 80px right of centre, so the
        // centre pixel (100, 50) is white while the corner keeps the red.
        assertTrue(white(result.getPixel(100, 50)));
        assertFalse(white(result.getPixel(5, 5)));
    }

    @Test
    public void clipTurnsOnFinishAndCancelKeepsThePicture() throws Exception {
        EditPicActivity activity = edit(red("c.png"));
        ActivityEditPicBinding b = activity.getGetBinding();
        // Cancel runs first, then finish: both hide the clip panel, but only finish keeps the
        // rotation, so the 200 x 100 picture becomes 100 wide.
        for (int end : new int[]{R.id.iv_club_cancel, R.id.iv_club_finish}) {
            b.tvClip.performClick();
            assertEquals(View.GONE, b.bottomLayout.getVisibility());
            activity.findViewById(R.id.iv_rotate).performClick();
            activity.findViewById(end).performClick();
            assertEquals(View.GONE, b.clipLayout.getVisibility());
            assertEquals(end == R.id.iv_club_cancel ? 200 : 100, b.imgView.getResultBitmap().getWidth());
        }
        // The finished rotation survives saving: the file is 200 high.
        assertEquals(200, save(activity).getHeight());
    }

    /** The picked pictures' editor, on its first page. */
    private EditCollectView editList(String... paths) {
        for (String path : paths) {
            AlbumSelector.getInstance().selectedFiles.add(new FileEntity());
            // Each path becomes a new FileEntity appended to the selector's list, which the edit
            // list screen reads when built.
            AlbumSelector.getInstance().selectedFiles.get(AlbumSelector.getInstance().selectedFiles.size() - 1).setPath(path);
        }
        AlbumSelector.getInstance().resultCallback = picked::addAll;
        // The screen's first page is returned as an EditCollectView.
        return (EditCollectView) Robolectric.buildActivity(NewEditPicListActivity.class).setup().get().adapter.views.get(0);
    }

    private static NewEditPicListActivity screen(View page) {
        return (NewEditPicListActivity) page.getContext();
    }

    @Test
    public void editedPicksAreSavedAndThePickCompletes() throws Exception {
        String b = red("p2.png");
        EditCollectView page = editList(red("p1.png"), b);
        page.findViewById(R.id.edit_doodle).performClick();
        // While doodling, the screen's pager may not scroll, so a stroke cannot swipe pages.
        assertFalse(screen(page).viewPager.scrollable);
        Media.stroke(page.editor);
        screen(page).commitButton.performClick();
        assertTrue(picked.get(0).isHasEdited());
        // The edited pick is handed back flagged as edited and pointing at a new file whose middle
        // is white; the untouched pick keeps its original path.
        assertTrue(white(BitmapFactory.decodeFile(picked.get(0).getPath()).getPixel(100, 50)));
        assertEquals(b, picked.get(1).getPath());
        assertTrue(screen(page).isFinishing());
    }

    @Test
    public void unfinishedClipIsDroppedAndAnUneditedSinglePickGoesToCrop() throws Exception {
        String a = red("s.png");
        // With crop on and one pick, an unfinished clip is dropped without a dialog: the path
        // stays the same, paging is allowed again, the crop screen starts and nothing reaches the
        // result callback.
        AlbumSelector.getInstance().setCrop(true);
        EditCollectView page = editList(a);
        page.findViewById(R.id.edit_clip).performClick();
        page.findViewById(R.id.edit_rotate).performClick();
        screen(page).commitButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(a, AlbumSelector.getInstance().selectedFiles.get(0).getPath());
        assertTrue(screen(page).viewPager.scrollable);
        assertEquals(NewCropImageActivity.class.getName(), shadowOf(screen(page)).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picked.isEmpty());
    }
}
