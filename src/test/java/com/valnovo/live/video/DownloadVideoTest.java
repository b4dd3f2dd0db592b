package com.valnovo.live.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Store;

/** A video saved to the phone from its share sheet. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_massage)).getText().toString();
    }

    /** The files of the phone's Movies folder whose names end so. */
    private static File[] saved(File movies, String end) {
        return movies.listFiles((dir, name) -> name.endsWith(end));
    }

    /** B saves A's video: its bytes land in the Movies folder. Once A turns downloads off, B is told it can't be. */
    @Test
    public void aDownloadSavesTheVideoUnlessItsAuthorForbidsIt() throws Exception {
        VideoBackend backend = new VideoBackend();
        JsonObject a = backend.account("13552000002");
        byte[] clip = new byte[5000];
        for (int i = 0; i < clip.length; i++) clip[i] = (byte) (i * 31);
        Store st = backend.server.store;
        synchronized (st) {
            st.vodFiles.put("dl/harbour_ferry.mp4", clip);
        }
        VideoBackend.data(backend.call(VideoBackend.token(a), "Video.publish",
                "video_url", backend.server.getBaseUrl() + "vod/dl/harbour_ferry.mp4", "describe", "Harbour ferry ride"));
        backend.signIn("13552000003");
        // The phone's Movies folder, as a phone has it.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_share");
        app.step("scroll:ibtn_download");
        app.step("tap:ibtn_download");
        for (int i = 0; i < 50 && saved(movies, "harbour_ferry.mp4").length == 0; i++) app.settle(100, false);
        app.settle(500, false);
        File[] files = saved(movies, "harbour_ferry.mp4");
        assertEquals(app.screen(), 1, files.length);
        assertArrayEquals(clip, Files.readAllBytes(files[0].toPath()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_download_finish), toast());

        synchronized (st) {
            st.user(a.get("user_id").getAsLong()).addProperty("download_switch", 0);
        }
        app.step("tap:iv_share");
        app.step("scroll:ibtn_download");
        app.step("tap:ibtn_download");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_supported_download), toast());
        assertEquals(app.screen(), 1, saved(movies, "harbour_ferry.mp4").length);
    }
}
