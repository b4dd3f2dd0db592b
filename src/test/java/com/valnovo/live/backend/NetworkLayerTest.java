package com.valnovo.live.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.star.baselibrary.entity.BaseResponse;
import com.valnovo.live.AppDriver;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import stubs.server.BackendServer;

/** A request through AppApiService to the backend replacement, and its answer through NetObserver. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private BackendServer server;

    /** What reached the observer: the answer, or the error code. */
    private final class Seen extends NetObserver<BaseResponse<User>> {
        BaseResponse<User> answer;
        Integer error;

        Seen() {
            super(MyApplication.getInstance(), false, false);
        }

        @Override
        public void disposable(Disposable d) {
        }

        @Override
        public void onSuccess(BaseResponse<User> value) {
            answer = value;
        }

        @Override
        public void onError(int errCode, String message) {
            error = errCode;
        }

        Seen await() throws InterruptedException {
            for (int i = 0; i < 400 && answer == null && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            return this;
        }
    }

    @Before
    public void backend() throws IOException {
        server = AppDriver.server();
    }

    /** Logs this device in as a new account with the nickname, as the login screens store one. */
    private void loggedInAs(String nickname) {
        JsonObject login;
        synchronized (server.store) {
            login = server.store.newUser("1360000" + (System.nanoTime() % 10000)).deepCopy();
            login.addProperty("nickname", nickname);
            server.store.users.get(login.get("user_id").getAsLong()).addProperty("nickname", nickname);
            login.addProperty("access_token", server.store.newToken(login.get("user_id").getAsLong()));
        }
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(login, User.class));
    }

    @Test
    public void theUsersOwnInfoReachesOnSuccessAsTheScreensReadIt() throws InterruptedException {
        loggedInAs("Mira");
        Seen seen = new Seen();
        AppApiService.getInstance().getUserInfo(new HashMap<>(), seen);
        seen.await();
        assertNotNull("no answer; error " + seen.error, seen.answer);
        assertEquals("Mira", seen.answer.getData().getNickname());
        assertEquals("0", seen.answer.getData().getFans_num());
    }

    @Test
    public void aGuestsCallThatNeedsALoginIsRoutedToTheLoginScreen() throws InterruptedException {
        JsonObject guest = new JsonObject();
        synchronized (server.store) {
            guest.addProperty("access_token", server.store.newToken(0));
        }
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(guest, User.class));
        Seen seen = new Seen();
        AppApiService.getInstance().getUserInfo(new HashMap<>(), seen);
        seen.await();
        assertEquals(Integer.valueOf(1003), seen.error);
        Intent opened;
        do {
            opened = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        } while (opened != null && !LoginActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull("the login screen was not opened", opened);
    }
}
