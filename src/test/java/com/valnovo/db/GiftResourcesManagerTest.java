package com.valnovo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftResourcesManagerTest {

    @Test
    public void giftCacheStoresFindsFinishesAndForgetsGifts() {
        Context context = RuntimeEnvironment.getApplication();
        GiftResourcesManager cache = GiftResourcesManager.getInstance();
        cache.deleteAllGiftResources(context);

        cache.addGiftResources(context, new GiftResources(null, "7", "/gifts/7.svga", "1024", 1));
        cache.addGiftResources(context, new GiftResources(null, "9", "/gifts/9.svga", "2048", 2));

        GiftResources seven = cache.unique(context, "7");
        assertEquals("/gifts/7.svga", seven.getFile());
        assertNull(cache.unique(context, "8"));

        seven.setStatus(2);
        cache.updateGiftResources(context, seven);
        List<GiftResources> finished = cache.queryGiftResourcesFinish(context);
        assertEquals(2, finished.size());
        assertEquals("9", finished.get(0).getGift_id());

        cache.deleteGiftResources(context, seven);
        List<GiftResources> all = cache.queryGiftResourcesAll(context);
        assertEquals(1, all.size());
        assertEquals("2048", all.get(0).getSize());
    }
}
