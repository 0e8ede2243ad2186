/*
 * Covers chat picture rows and the PhotoSeeAndSaveChatActivity preview they open. pages finds the
 * pager inside the preview's content root, and width reads the size of the bitmap a page shows.
 * open builds a preview for one PhotoPreviewEntity and waits until it shows, photo makes an entity
 * whose src is a1.png with an optional original, and bar reads the original-image bar. The rule's
 * server serves the images, and their widths tell them apart: a1.png is 600 wide, a2.png 400, and
 * a thumbnail 200. The last test sends a picked picture as one account and opens it as the other.
 */
package com.evvilia.activity.chat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfan.qfim.core.QfImClient;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import album.AlbumSelector;
import androidx.appcompat.widget.Toolbar;

import static com.evvilia.activity.chat.ChatListTest.idle;
import static com.evvilia.activity.chat.ChatListTest.image;
import static com.evvilia.activity.chat.ChatListTest.row;
import static com.evvilia.activity.chat.ChatListTest.text;
import static com.evvilia.activity.chat.ChatListTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: a chat photo opens in the preview, which shows and saves it and fetches a photo's original on request; a
 * picture picked in a chat is uploaded and sent, and its peer sees its thumbnail and fetches its original.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPhotoTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void clearStore() {
        // Clears the shared IM client so messages do not carry over between tests.
        QfImClient.INSTANCE.conversations.clear();
    }

    /** The preview's pages. */
    static List<View> pages(PhotoSeeAndSaveChatActivity preview) {
        // The pager is taken as the first child of the content root's first child, so a change to
        // that layout order breaks this lookup.
        ViewGroup pager = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        return pages;
    }

    /** The width of the photo a page shows (0: none yet). */
    static int width(View page) {
        BitmapDrawable shown = (BitmapDrawable) ((android.widget.ImageView) page.findViewById(R.id.image)).getDrawable();
        // Returns 0 while nothing is shown, which lets until wait for a value above 0.
        return shown == null || shown.getBitmap() == null ? 0 : shown.getBitmap().getWidth();
    }

    @Test
    public void aTappedChatPhotoOpensInThePreviewWhichShowsAndSavesIt() throws Exception {
        ChatActivity chat = ChatListTest.open(false, image(0, "a1.png"), image(0, "a2.png"));
        row(chat, 1, R.id.iv_receive_Picture).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Tapping row 1 must pass position 1 so the preview opens on that photo.
        assertEquals(1, intent.getIntExtra("position", -1));

        PhotoSeeAndSaveChatActivity preview = Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class, intent).setup().get();
        until(() -> pages(preview).stream().allMatch(p -> width(p) > 0));
        // a1.png is 600 wide (checked later in this file), so the page 400 wide is the tapped
        // a2.png.
        View tapped = pages(preview).stream().filter(p -> width(p) == 400).findFirst().get().findViewById(R.id.image);
        tapped.performLongClick();
        // A long press opens an AlertDialog whose first item saves the photo.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a2.png").exists());
        // A single tap on the image closes the preview.
        tapped.performClick();
        idle();
        assertTrue(preview.isFinishing());
    }

    /** Opens the preview of one photo (src) with an original (big_src); returns its page once it shows. */
    View open(PhotoPreviewEntity photo) throws InterruptedException {
        // The photo is put in an ArrayList so the extra is Serializable.
        View page = pages(Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class,
                new Intent().putExtra("photo_list", new ArrayList<>(Arrays.asList(photo)))).setup().get()).get(0);
        rule.settle();
        until(() -> width(page) > 0);
        return page;
    }

    static PhotoPreviewEntity photo(String original) {
        PhotoPreviewEntity photo = new PhotoPreviewEntity(HostManager.HOST + "img/a1.png");
        // A null original leaves big_src null, which the first check expects to hide the bar.
        photo.big_src = original == null ? null : HostManager.HOST + "img/" + original;
        return photo;
    }

    /** The original-image bar's text, "" when hidden. */
    static String bar(View page) {
        // Returns "" when the bar is hidden, otherwise tv_state's text.
        return page.findViewById(R.id.rl_orignal).getVisibility() == View.VISIBLE ? text(page.findViewById(R.id.tv_state)) : "";
    }

    @Test
    public void theOriginalBarOffersADistinctOriginalWithItsSizeAndFetchesItOnce() throws Exception {
        // No original, or an original equal to src, shows no bar.
        assertEquals("", bar(open(photo(null))));
        assertEquals("", bar(open(photo("a1.png"))));
        PhotoPreviewEntity missing = photo("none.png");
        // An original the server lacks still shows the bar. Clicking shows "0%", then the failed
        // fetch returns state to 0 and the bar to its first label.
        View failed = open(missing);
        assertEquals("查看原图", bar(failed));
        failed.findViewById(R.id.rl_orignal).performClick();
        assertEquals("0%", bar(failed));
        until(() -> missing.state == 0); // the failed download may be tried again
        assertEquals("查看原图", bar(failed));

        PhotoPreviewEntity photo = photo("a2.png");
        View page = open(photo);
        // The src, a1.png, shows 600 wide, and the bar adds the original's size in parentheses.
        // After the fetch, state is 2 and the page shows a2.png 400 wide, the bar reads "已完成" and
        // then hides.
        assertEquals(600, width(page));
        assertTrue(bar(page).matches("查看原图\\(.+\\)"));
        page.findViewById(R.id.rl_orignal).performClick();
        until(() -> photo.state == 2);
        assertEquals("已完成", bar(page));
        assertEquals(400, width(page));
        until(() -> bar(page).isEmpty());
        assertEquals(photo.big_src, photo.getDownLoadPic());

        // Reopening the same original shows it 400 wide with no bar and no extra request to the
        // server, since served does not change.
        int served = rule.server.served();
        View again = open(photo("a2.png"));
        assertEquals("", bar(again));
        assertEquals(400, width(again));
        assertEquals(served, rule.server.served());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPicturePickedInAChatReachesThePeerAsThumbnailWithItsOriginal() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().setData(android.net.Uri.parse("shequ://chat?uid=2"))).setup().get();
        rule.settle();
        assertEquals("小明", ((Toolbar) chat.findViewById(R.id.tool_bar)).getTitle());
        FileEntity picked = new FileEntity();
        picked.setPath(new File(chat.getFilesDir(), "p.png").getPath());
        // Writes a 600 by 400 PNG as the picked file.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", new File(picked.getPath()));
        chat.findViewById(R.id.btn_picture).performClick();
        // The pick is added after the picture button is clicked, and complete() then hands it to
        // the chat, which uploads and sends it.
        AlbumSelector.getInstance().selectedFiles.add(picked);
        AlbumSelector.getInstance().complete();
        rule.settle();

        // Logs in as the second account and opens the chat with user 1 to see the picture that was
        // sent.
        ImChatTest.imLogin(rule, "13800000002");
        ChatActivity got = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "1")).setup().get();
        rule.settle();
        row(got, 0, R.id.iv_receive_Picture).performClick();
        PhotoPreviewEntity photo = ((List<PhotoPreviewEntity>) shadowOf(got).getNextStartedActivity().getSerializableExtra("photo_list")).get(0);
        // src is big_src plus a resize suffix. The page shows the 200-wide thumbnail first and the
        // 600-wide original only after the bar is clicked.
        assertEquals(photo.big_src + "?imageView2/2/w/200", photo.src);
        View page = open(photo);
        assertEquals(200, width(page));
        page.findViewById(R.id.rl_orignal).performClick();
        until(() -> width(page) == 600);
    }
}
