package com.valnovo.live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;


import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.TakeShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recording a short video from the main screen's add button, up to the video SDK's licence check. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** The main screen's add button, its video tab and the camera allowed: the recorder. */
    static AppDriver openRecorder() throws Exception {
        new VideoBackend().signIn("13552000001");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:ic_input_add");
        app.step("tap:tab_icon_video");
        app.step("allow");
        assertEquals(app.screen(), TakeShortVideoActivity.class, app.current().getClass());
        return app;
    }

    /** Holding the shutter starts a recording; the recorder refuses it for want of a licence, and the screen says so and stays. */
    @Test
    public void holdingTheShutterRecordsUpToTheLicenceRefusal() throws Exception {
        AppDriver app = openRecorder();

        app.step("hold:compose_record_btn=1000");
        assertEquals(app.screen(), "licence" + RuntimeEnvironment.getApplication().getString(R.string.verification_failed),
                ShadowToast.getTextOfLatestToast());
        assertEquals(app.screen(), TakeShortVideoActivity.class, app.current().getClass());
        assertFalse(app.current().isFinishing());
    }

    /** The aspect button steps from full screen to the next ratio on the first tap, and its icon shows that ratio. */
    @Test
    public void theAspectButtonStepsToTheNextRatio() throws Exception {
        AppDriver app = openRecorder();

        app.step("tap:gl_iv_scale");
        ImageView scale = (ImageView) app.view("gl_iv_scale");
        assertEquals(app.screen(), R.drawable.new_grass_size_43, shadowOf(scale.getDrawable()).getCreatedFromResId());
    }
}
