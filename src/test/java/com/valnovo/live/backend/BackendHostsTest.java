package com.valnovo.live.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.valnovo.live.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import stubs.server.BackendServer;

/** The backend replacement as the app reaches it: initApp's token, the shop host through RetrofitFactory, pages and music. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendHostsTest {

    /** Two shop calls as Api declares them, on the shop host. */
    interface ShopCalls {
        @FormUrlEncoded
        @POST("https://shop.example/coupon/api/Coupon/getCouponPageLists")
        Call<BaseResponse<Map<String, List<Map<String, Object>>>>> getLiveCoupon(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("https://shop.example/coupon/api/Coupon/receiveCoupon")
        Call<BaseResponse<Object>> getCoupons(@FieldMap Map<String, Object> params);
    }

    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;

    @Before
    public void backend() throws IOException {
        server = AppDriver.server();
    }

    private String token(long userId) {
        synchronized (server.store) {
            return server.store.newToken(userId);
        }
    }

    private long newUser() {
        synchronized (server.store) {
            return server.store.newUser("13800000000").get("user_id").getAsLong();
        }
    }

    private Response get(String path) throws IOException {
        return http.newCall(new Request.Builder().url(server.getBaseUrl() + path).build()).execute();
    }

    private String appInitToken(String token) throws IOException {
        Request request = new Request.Builder().url(server.getBaseUrl() + "api.php/?s=Common.appInit")
                .post(new FormBody.Builder().add("access_token", token).build()).build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.getAsJsonObject("data").get("access_token").getAsString();
        }
    }

    @Test
    public void appInitKeepsALoggedInUsersTokenAndGivesAGuestANewOne() throws IOException {
        String user = token(newUser());
        String guest = token(0);
        assertEquals(user, appInitToken(user));
        assertNotEquals(guest, appInitToken(guest));
    }

    @Test
    public void shopHostCallsReachTheReplacementThroughRetrofitFactory() throws IOException {
        long anchor = newUser();
        synchronized (server.store) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("coupon_type_id", 77);
            coupon.addProperty("site_id", anchor);
            coupon.addProperty("money", "5.00");
            server.store.coupons.add(coupon);
        }
        ShopCalls shop = RetrofitFactory.getInstance().create(ShopCalls.class);
        String viewer = token(newUser());
        BaseResponse<Object> guestTry = shop.getCoupons(Map.of("access_token", token(0), "coupon_type_id", 77)).execute().body();
        assertEquals(1003, guestTry.getCode());
        assertNull(guestTry.getData());

        BaseResponse<Object> received = shop.getCoupons(Map.of("access_token", viewer, "coupon_type_id", 77)).execute().body();
        assertEquals(0, received.getCode());
        assertEquals(1.0, received.getData());
        Map<String, Object> listed = shop.getLiveCoupon(Map.of("access_token", viewer, "anchor_id", anchor,
                "page", 1)).execute().body().getData().get("list").get(0);
        assertEquals("5.00", listed.get("money"));
        assertEquals(1.0, listed.get("fetched"));
    }

    @Test
    public void h5PagesAndTheCataloguesMusicAreServed() throws IOException {
        try (Response page = get("h5/H5/myLabourUnion.html")) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("<title>H5/myLabourUnion</title>"));
        }
        String link;
        synchronized (server.store) {
            link = server.store.music.get(0).get("link").getAsString();
        }
        try (Response music = get(link.substring(server.getBaseUrl().length()))) {
            byte[] mp3 = music.body().bytes();
            assertEquals("audio/mpeg", music.header("Content-Type"));
            assertEquals(0xFF, mp3[0] & 0xFF);
            assertEquals(0xFB, mp3[1] & 0xFF);
        }
        try (Response unknown = get("media/music/1.mp3")) {
            assertEquals(404, unknown.code());
        }
    }
}
