package com.valnovo.live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.TakeShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 32: recording a short video from the main screen's add button, up to the video SDK's licence check (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** Holding the shutter starts a recording; the recorder refuses it for want of a licence, and the screen says so and stays. */
    @Test
    public void holdingTheShutterRecordsUpToTheLicenceRefusal() throws Exception {
        new VideoBackend().signIn("13552000001");
        // A phone with shared storage, and what its user grants when asked (camera, microphone, files).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");
        AppDriver app = VideoBackend.openApp();

        ViewGroup add = (ViewGroup) app.view("fb_btn_video");
        add.getChildAt(add.getChildCount() - 1).performClick();
        app.settle(600, false);
        for (int i = 0; i < add.getChildCount() - 1; i++) {
            ImageView item = (ImageView) add.getChildAt(i);
            if (shadowOf(item.getDrawable()).getCreatedFromResId() == R.mipmap.tab_icon_video) item.performClick();
        }
        app.settle(20_000, true);
        assertEquals(app.screen(), TakeShortVideoActivity.class, app.current().getClass());

        app.step("hold:compose_record_btn=1000");
        assertEquals(app.screen(), "licence" + RuntimeEnvironment.getApplication().getString(R.string.verification_failed),
                ShadowToast.getTextOfLatestToast());
        assertEquals(app.screen(), TakeShortVideoActivity.class, app.current().getClass());
        assertFalse(app.current().isFinishing());
    }
}
