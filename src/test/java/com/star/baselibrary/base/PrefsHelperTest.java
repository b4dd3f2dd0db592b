package com.star.baselibrary.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsHelperTest {

    @Test
    public void roomInfoIsReadBackUnderTheKeysItWasSavedUnder() throws Exception {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        assertEquals("true", prefs.getPreferences().get("type"));

        prefs.save("<p>room</p>", "bx://room/7", false, "#ff0000");

        Map<String, String> saved = new PrefsHelper(RuntimeEnvironment.getApplication()).getPreferences();
        assertEquals("<p>room</p>", saved.get("json"));
        assertEquals("bx://room/7", saved.get("jump"));
        assertEquals("false", saved.get("type"));
        assertEquals("#ff0000", saved.get("isFirst"));
    }
}
