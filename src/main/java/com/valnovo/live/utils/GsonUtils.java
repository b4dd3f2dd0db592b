package com.valnovo.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valnovo.live.ui.live.entity.Good;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的对象与 json 互转
 */
public class GsonUtils {

    private static GsonUtils gsonUtils;

    private final Gson gson = new Gson();

    public static GsonUtils getInsatance() {
        if (gsonUtils == null) {
            gsonUtils = new GsonUtils();
        }
        return gsonUtils;
    }

    public String beanToJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T jsonTobean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    /**
     * json 数组转成列表；空串或 null 得到空列表
     */
    public <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) {
            return list;
        }
        for (JsonElement item : element.getAsJsonArray()) {
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }

    /**
     * The goods list that the live and video screens keep as json (goodsListJson and the goods
     * pushed over the socket).
     */
    public List<Good> jsonToList(String json) {
        return jsonToList(json, Good.class);
    }

    /**
     * 保存下来的接口返回是否成功({"code":0,...})
     */
    public boolean checkIsObjSuccess(String json, Context context) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.has("code") && jsonObject.optInt("code", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
