/*
 * Robolectric tests that run the app's upload code against the server behind ServerRule. The first
 * test uploads a generated PNG through UpLoadService, reads the picture's format and size back
 * from the served URL, and posts a log. The second sets a server setting and logs into IM, then
 * expects a stored log and an empty log directory. The third checks failed uploads and 404
 * answers. upload() registers the test object on the app bus around the service call and returns
 * the newest EmojiEvent that onEvent collected; tearDown unregisters it again and clears the
 * session.
 */
package com.evvilia.activity.media;

import android.content.Intent;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.entity.QiNiuImageInfo;
import com.evvilia.activity.entity.UploadLogEntity;
import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;
import com.evvilia.activity.event.publish.EmojiEvent;
import com.evvilia.activity.service.UpLoadService;
import com.evvilia.activity.util.log.LogManager;
import com.wangjing.dbhelper.model.AddImgTextEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.QiNiuImageApi;
import api.UploadLogApi;
import network.ApiClient;
import retrofit2.HttpException;
import retrofit2.Response;
import user.UserSession;

import static org.junit.Assert.*;

/**
 * Job 28: a picture is uploaded and its info read back (QiNiuImageApi); a log is uploaded (UploadLogApi), and the
 * app's log files are when the server asks at the IM login (LogUploadManager).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Files directory of the Robolectric application, where Media.png writes the test pictures and
     * the text file is written.
     */
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
    /**
     * One-entry body map that both uploadLog calls send.
     */
    private final Map<String, Object> log = Collections.singletonMap("content", "崩溃日志");
    /**
     * heard is never cleared, so it keeps the events of every upload call in the current test,
     * oldest first.
     */
    public final List<EmojiEvent> heard = new ArrayList<>();

    /** What UpLoadService tells the bus. */
    public void onEvent(EmojiEvent event) {
        // Appends each delivered event. upload reads only the last element.
        heard.add(event);
    }

    @After
    public void tearDown() {
        // Unregisters here as well, because upload skips its own unregister when Media.ask throws.
        // Clearing the session keeps one test's login out of the next test.
        MyApplication.getBus().unregister(this);
        UserSession.getInstance().clear();
    }

    /** Uploads the file as the one picture of a reply (UpLoadService); returns what the bus heard. */
    private EmojiEvent upload(String path) throws Exception {
        // Registers just before the service starts so its events land in heard.
        MyApplication.getBus().register(this);
        AddImgTextEntity block = new AddImgTextEntity();
        ForumQiNiuKeyEntity image = new ForumQiNiuKeyEntity();
        image.setUrl("file://" + path);
        block.setImagePath(Collections.singletonList(image));
        // The forum list is app-wide. Clearing it keeps a block from an earlier upload call in the
        // same test from being sent again.
        MyApplication.getForumPTList().clear();
        MyApplication.getForumPTList().add(block);
        UpLoadService service = Robolectric.buildService(UpLoadService.class).get();
        // onStartCommand is given flags 0 and start id 1. Its "type" extra selects the request the
        // service handles.
        Media.ask(rule, () -> service.onStartCommand(new Intent().putExtra("type", 11), 0, 1));
        MyApplication.getBus().unregister(this);
        // Throws IndexOutOfBoundsException if no event has ever arrived. Otherwise it returns the
        // newest event heard so far in this test.
        return heard.get(heard.size() - 1);
    }

    private static Response<QiNiuImageInfo> info(String url) throws Exception {
        // Calls execute() synchronously and returns the Response, so a 404 can be read through
        // code() instead of surfacing as an exception.
        return ApiClient.getInstance().create(QiNiuImageApi.class).getImageInfo(url + "?imageInfo").execute();
    }

    @Test
    public void uploadedPictureIsServedWithItsInfoAndALogIsTaken() throws Exception {
        rule.login("13800000001");
        // A 64×48 picture, so the width and height asserted below trace back to these arguments.
        String png = Media.png(dir, "up.png", 64, 48, 0x22AA44);
        EmojiEvent uploaded = upload(png);
        // The key "qiniu_image_key" marks a successful upload, and the event's entity holds the
        // served URL.
        assertEquals("qiniu_image_key", uploaded.getKey());
        QiNiuImageInfo info = info(uploaded.getEntity().getUrl()).body();
        assertEquals("png", info.format);
        assertEquals(64, info.width);
        assertEquals(48, info.height);
        // blockingFirst waits for the first emission. A code of 0 is the success answer.
        UploadLogEntity answer = ApiClient.getInstance().create(UploadLogApi.class).uploadLog("log/upload", log).blockingFirst();
        assertEquals(0, answer.code);
    }

    @Test
    public void theServersUploadlogCommandSendsTheLogFilesAndDropsThem() throws Exception {
        // Puts the uid 1 into the server's "upload_log_uid" setting, which makes the server ask
        // for the logs during the IM login.
        rule.server.store.settings.put("upload_log_uid", 1);
        ((MyApplication) RuntimeEnvironment.getApplication()).initImSdk();
        LoginActivity.getImAccount(false, rule.login("13800000001").getUser_id());
        // Lets the asynchronous IM login and log upload finish before the store and the log
        // directory are checked.
        rule.settle();
        assertTrue(rule.server.store.logs.get(0).toString().contains("登录成功"));
        // The uploaded log files are deleted afterwards, so the log directory lists nothing.
        assertEquals(0, LogManager.dir(RuntimeEnvironment.getApplication()).list().length);
    }

    @Test
    public void uploadsWithoutLoginOrPictureFailAndMissingPicturesAndWrongLogAddressesAre404() throws Exception {
        // No one is logged in yet, so even a valid 8×8 picture yields comment_image_fail.
        assertEquals("comment_image_fail", upload(Media.png(dir, "x.png", 8, 8, 0)).getKey());
        rule.login("13800000001");
        File text = new File(dir, "note.txt");
        // A UTF-8 text file that the upload path must refuse as a picture.
        Files.write(text.toPath(), "不是图片".getBytes("UTF-8"));
        assertEquals("comment_image_fail", upload(text.getPath()).getKey());
        // Info for a path the server never stored comes back as a 404 Response.
        assertEquals(404, info(HostManager.HOST + "img/nothing.png").code());
        try {
            // For an error status, the Rx call throws HttpException from blockingFirst. fail() is
            // reached only if an answer arrives.
            ApiClient.getInstance().create(UploadLogApi.class).uploadLog("log/nowhere", log).blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }
}
