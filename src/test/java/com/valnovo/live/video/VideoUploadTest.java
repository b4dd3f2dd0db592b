package com.valnovo.live.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovo.videoupload.TXUGCPublish;
import com.valnovo.videoupload.TXUGCPublishTypeDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** The upload of a short video and its cover with the signature the app's server gave. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    /** Runs a publish to its end; the listener's progress (last value) and result. */
    private static TXUGCPublishTypeDef.TXPublishResult publish(String sign, File video, File cover, long[] progress) throws Exception {
        final List<TXUGCPublishTypeDef.TXPublishResult> results = new ArrayList<>();
        TXUGCPublish publish = new TXUGCPublish(RuntimeEnvironment.getApplication());
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                progress[0] = uploadBytes;
                progress[1] = totalBytes;
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                results.add(result);
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign;
        param.videoPath = video.getPath();
        param.coverPath = cover.getPath();
        assertEquals(0, publish.publishVideo(param));
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return results.get(0);
    }

    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 7 + name.length());
        }
        return Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), bytes).toFile();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void uploadStoresTheFilesAndAnswersTheVideosIdAndUrls() throws Exception {
        VideoBackend backend = new VideoBackend();
        String token = VideoBackend.token(backend.account("13551000031"));
        String sign = VideoBackend.data(backend.call(token, "Common.getQcludSign")).get("sign").getAsString();
        File video = file("clip.mp4", 150 * 1024);
        File cover = file("cover.jpg", 3000);

        long[] progress = new long[2];
        TXUGCPublishTypeDef.TXPublishResult result = publish(sign, video, cover, progress);
        assertEquals(result.toString(), TXUGCPublishTypeDef.PUBLISH_RESULT_OK, result.retCode);
        Store st = backend.server.store;
        synchronized (st) {
            assertEquals(String.valueOf(st.vodUploads.get(sign)), result.videoId);
        }
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(result.videoURL));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), fetch(result.coverURL));
        assertEquals(video.length() + cover.length(), progress[0]);
        assertEquals(progress[0], progress[1]);
        int kept;
        synchronized (st) {
            kept = st.vodFiles.size();
        }

        // A signature the app's server did not give is refused: the publish fails and nothing is kept.
        result = publish("forged", video, cover, progress);
        assertEquals(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, result.retCode);
        synchronized (st) {
            assertEquals(kept, st.vodFiles.size());
        }
    }
}
