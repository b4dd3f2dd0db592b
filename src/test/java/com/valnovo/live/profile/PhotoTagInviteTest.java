package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static com.valnovo.live.profile.Accounts.startAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.Gallery;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MyPhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 17, 19 and 23: the photo wall, personality tags, the invite page and my code card, each reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoTagInviteTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    private static AppDriver editProfile(JsonObject u) {
        AppDriver app = startAs(u);
        app.step("tap:tv_mine");
        app.step("tap:img_edit_data");
        return app;
    }

    @Test
    public void aPhotoOpenedFromTheWallIsDeletedThere() {
        JsonObject a = create("Pia");
        List<String> ids = new ArrayList<>();
        synchronized (server.store) { // two photos added earlier (adding one goes through the gallery picker)
            for (String image : new String[]{"a.jpg", "b.jpg"}) {
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(server.store.nextId()));
                p.addProperty("image", server.store.base + image);
                p.addProperty("thumb", server.store.base + image);
                server.store.albums.computeIfAbsent(id(a), k -> new ArrayList<>()).add(p);
                ids.add(p.get("id").getAsString());
            }
        }
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_photo_wall");
        app.step("tap:cl_user_photo_wall");
        assertEquals(app.screen(), MyPhotoActivity.class, app.current().getClass());
        RecyclerView grid = app.current().findViewById(R.id.recyclerView_myPhoto);
        app.step("row:recyclerView_myPhoto=1");
        assertEquals(app.screen(), "2/2", ((TextView) app.view("title_txt")).getText().toString());
        app.step("tap:iv_title_right");
        app.step("tap:text_delete");
        assertEquals(app.screen(), MyPhotoActivity.class, app.current().getClass());
        assertEquals(1, grid.getAdapter().getItemCount() - 1); // the add cell follows the photos
        synchronized (server.store) {
            assertEquals(1, server.store.albums.get(id(a)).size());
            assertEquals(ids.get(0), server.store.albums.get(id(a)).get(0).get("id").getAsString());
        }
    }

    @Test
    public void chosenPersonalityTagsAreSavedAndASeventhIsRefused() {
        JsonObject a = create("Quin");
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_similar_tags");
        app.step("tap:cl_user_similar_tags");
        for (String tag : new String[]{"Sunny", "Funny", "Gentle", "Sporty", "Foodie", "Gamer", "Bookworm"}) app.step("tap:" + tag);
        assertEquals(app.current().getString(R.string.maximum_number_tags_selected), Accounts.toast());
        app.step("tap:img_right");
        synchronized (server.store) {
            assertEquals(Arrays.asList("1", "2", "3", "4", "5", "7"), new ArrayList<>(server.store.userTags.get(id(a))));
        }
    }

    @Test
    public void tagsSavedOnTheTagScreenShowInTheEditorOnReturn() {
        JsonObject a = create("Tess");
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_similar_tags");
        TextView label = app.current().findViewById(R.id.tv_user_similar_tags);
        assertEquals(app.current().getString(R.string.home_my_infor_add_tag), label.getText().toString());
        app.step("tap:cl_user_similar_tags");
        app.step("tap:Sunny");
        app.step("tap:img_right");
        app.step("back");
        assertTrue(app.screen(), Gallery.until(app, () -> app.current().getString(R.string.home_my_infor_modfy_tag).equals(label.getText().toString())));
    }

    @Test
    public void savingAPosterOfAnAccountWithoutAnInviteCodeSaysTheSaveFailed() {
        JsonObject a = create("Sol");
        synchronized (server.store) { // an account that has no invite code: its posters have no picture
            a.addProperty("invite_code", "");
        }
        AppDriver app = startAs(a);
        app.step("tap:tv_mine");
        app.step("tap:tv_invite_friends");
        app.step("tap:img_share_poster");
        app.step("tap:" + app.current().getString(R.string.save));
        assertTrue(app.screen(), Gallery.until(app, () -> app.current().getString(R.string.save_failed).equals(Accounts.toast())));
    }

    @Test
    public void savingMyCodeCardWithoutAnInviteCodeSaysTheSaveFailed() {
        JsonObject a = create("Uma");
        synchronized (server.store) { // an account that has no invite code: its card has no QR picture
            a.addProperty("invite_code", "");
        }
        AppDriver app = startAs(a);
        app.step("tap:tv_mine");
        app.step("tap:tv_follow");
        app.step("tap:好友");
        app.step("tap:text_findFriend");
        app.step("tap:qrcode_img");
        app.step("allow");
        app.step("tap:" + app.current().getString(R.string.invitation_code));
        assertEquals(app.screen(), "Uma", ((TextView) app.view("tv_nick_name")).getText().toString());
        app.step("tap:tv_save");
        assertTrue(app.screen(), Gallery.until(app, () -> app.current().getString(R.string.save_failed).equals(Accounts.toast())));
    }

    @Test
    public void theInvitePageCopiesMyLinkAndSharesAPosterAndTheScannerShowsMyCodeCard() throws Exception {
        JsonObject a = create("Ray");
        String code = a.get("invite_code").getAsString();
        AppDriver app = startAs(a);
        app.step("tap:tv_mine");
        app.step("tap:tv_invite_friends");
        assertEquals(app.screen(), code, ((TextView) app.view("tv_invitation_code_num")).getText().toString());
        app.step("tap:img_copy_link");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("invite_code=" + code));
        // the posters: pictures of my code, one shared from the share sheet
        app.step("tap:img_share_poster");
        assertTrue(app.screen(), app.shows("微信")); // the sheet's WeChat choice (its row of pictures)
        java.net.HttpURLConnection poster = (java.net.HttpURLConnection) new java.net.URL(server.store.base + "poster/0/" + code + ".png").openConnection();
        assertEquals(200, poster.getResponseCode());
        assertEquals(540, javax.imageio.ImageIO.read(poster.getInputStream()).getWidth());
        app.step("back");

        app.step("back");
        app.step("tap:tv_follow");
        app.step("tap:好友");
        app.step("tap:text_findFriend");
        app.step("tap:qrcode_img");
        app.step("allow");
        app.step("tap:" + app.current().getString(R.string.invitation_code));
        assertEquals(app.screen(), "Ray", ((TextView) app.view("tv_nick_name")).getText().toString());
        assertTrue(app.screen(), ((TextView) app.view("tv_bugu_num")).getText().toString().endsWith("ID：" + id(a)));
    }
}
