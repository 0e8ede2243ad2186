/*
 * Checks that calls made through ApiClient reach the StandInServer at the host set by
 * HostManager.updateHost, and that HttpCallback runs on the main thread. setUp starts a fresh
 * server for each test and tearDown stops it. Outcome records what the callback got, await
 * enqueues a call and pumps the main looper until it ends, and params builds request maps. await
 * and params are static, and NetErrorHandlerTest reuses them.
 */
package com.evvilia.activity.base.retrofit;

import android.os.Looper;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.UserLoginApi;
import api.WalletApi;
import callback.HttpCallback;
import network.ApiClient;
import preference.PreferenceManager;
import retrofit2.Call;
import server.StandInServer;
import user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: calls through ApiClient reach the server's stand-in at HostManager's host, and the answers reach the
 * callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    public final StandInServer server = new StandInServer();

    /** What a call's HttpCallback got. */
    public static class Outcome<T extends BaseEntity<?>> extends HttpCallback<T> {
        /**
         * ret stays -1 until onSuc sets it to 0 or onOtherRet sets it to the server's code. onFail
         * records nothing, so a failed call keeps -1.
         */
        public T answer;
        public int ret = -1;
        public boolean onMainThread;
        public boolean done;

        @Override
        public void onSuc(T response) {
            answer = response;
            ret = 0;
        }

        @Override
        public void onFail(Call<T> call, Throwable t, int httpCode) {
        }

        @Override
        public void onOtherRet(T response, int ret) {
            answer = response;
            this.ret = ret;
        }

        @Override
        public void onAfter() {
            // Compares the looper of the thread running onAfter with the main looper.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    /** Enqueues the call and runs the main looper until its callback is done. */
    public static <T extends BaseEntity<?>> Outcome<T> await(Call<T> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        // Polls up to 1000 times at 10 ms each, about 10 seconds. Each round idles the main
        // looper, because callbacks posted there only run when it is idled.
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" when onAfter never ran within the wait.
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    /**
     * Takes keys and values in pairs: params("phone", "139", "type", 0) gives {phone=139, type=0}.
     * A repeated key keeps its last value, an odd count throws ArrayIndexOutOfBoundsException, and
     * a non-String key throws ClassCastException.
     */
    public static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Before
    public void setUp() throws IOException {
        HostManager.updateHost(server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAnswerReachesOnSucOnTheMainThreadAndItsTokenLaterCalls() throws Exception {
        Outcome<BaseEntity<UserDataEntity>> login = await(ApiClient.getInstance().create(UserLoginApi.class)
                .login(params("username", "13800000001", "password", "MTIzNDU2", "encode", 1)));
        assertEquals(0, login.ret);
        assertTrue(login.onMainThread);
        assertEquals("管理员", login.answer.getData().getUsername());
        assertNotNull(login.answer.getData().getToken());

        // Storing the login in UserSession makes the wallet call carry its token. After clear, the
        // same call gets ret 401.
        UserSession.getInstance().login(login.answer.getData());
        Outcome<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> wallet = await(ApiClient.getInstance().create(WalletApi.class).getWalletDetail());
        assertEquals(0, wallet.ret);
        assertEquals("100", wallet.answer.getData().getBalance());
        UserSession.getInstance().clear();
        assertEquals(401, await(ApiClient.getInstance().create(WalletApi.class).getWalletDetail()).ret);
    }

    @Test
    public void updateHostMovesLaterCallsAndIsStored() throws Exception {
        // The api object is made before the host changes, which shows that the host is read for
        // each call, not fixed when the api is created.
        UserLoginApi api = ApiClient.getInstance().create(UserLoginApi.class);
        StandInServer other = new StandInServer();
        String otherUrl = other.start();
        try {
            HostManager.updateHost(otherUrl);
            assertEquals(0, await(api.sendVerifyCode(params("phone", "13900000000", "type", 0))).ret);
            // Exactly one verify code lands in the new server's outbox and none in the first
            // server's. updateHost also stores the url under "local_host".
            assertEquals(1, other.store.outbox.size());
            assertTrue(server.store.outbox.isEmpty());
            assertEquals(otherUrl, PreferenceManager.getInstance().getString("local_host", ""));
        } finally {
            other.stop();
        }
    }
}
