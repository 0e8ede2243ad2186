package com.evvilia.activity;

import android.os.Looper;

import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.base.retrofit.ServerCallsTest;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;

import org.junit.rules.ExternalResource;

import api.UserLoginApi;
import network.ApiClient;
import server.StandInServer;
import settings.AppSettings;
import user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test's server stand-in, with the app pointed at it; settle() runs the main looper until the app has the
 * answers to what it asked (no request answered for 150 ms: a request takes a while to set off).
 */
public class ServerRule extends ExternalResource {

    public final StandInServer server = new StandInServer();

    @Override
    protected void before() throws Throwable {
        HostManager.updateHost(server.start());
        // The double-tap guard is static and the test clock starts over each test: forget the last test's tap.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -ClickUtils.MIN_INTERVAL);
        // The site's settings, too, are static: the app loads them from this server when it needs them.
        AppSettings.getInstance().reset();
    }

    @Override
    protected void after() {
        // Runs what the test left queued (ButterKnife turns its clicks back on this way), then gives the next test
        // a new app bus, so screens this test left open hear nothing of it.
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.bus = null;
        server.stop();
    }

    public void settle() throws InterruptedException {
        int served;
        int quiet = 0;
        do {
            served = server.served();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = served == server.served() ? quiet + 1 : 0;
        } while (quiet < 3);
    }

    /** Logs a seed user in (password 123456) as the app does after a login answer. */
    public UserDataEntity login(String phone) throws InterruptedException {
        BaseEntity<UserDataEntity> answer = ServerCallsTest.await(ApiClient.getInstance().create(UserLoginApi.class)
                .login(ServerCallsTest.params("username", phone, "password", "MTIzNDU2", "encode", 1))).answer;
        assertEquals(0, answer.getRet());
        UserSession.getInstance().login(answer.getData());
        return answer.getData();
    }
}
