package com.valnovo.live.viewModel;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地生成调试用的 userSig：用户、应用、签发时间与有效期，加上它们以 SECRETKEY 做的 HMAC-SHA256。
 * 正式环境的 userSig 由服务端签发
 */
public class GenerateTestUserSig {

    /** 签名有效期(秒)：7 天 */
    public static final int EXPIRETIME = 604800;

    /** 调试用的签名密钥；为空时签出的 userSig 只有持同一密钥的服务端认可 */
    public static final String SECRETKEY = "";

    public static String genTestUserSig(String userId, int sdkAppId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "identifier:" + userId + "\nsdkappid:" + sdkAppId + "\ntime:" + time + "\nexpire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = SECRETKEY.isEmpty() ? new byte[1] : SECRETKEY.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("identifier", userId);
            json.put("sdkappid", sdkAppId);
            json.put("time", time);
            json.put("expire", EXPIRETIME);
            json.put("sig", sig);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }
}
