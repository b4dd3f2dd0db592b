/*
 * Turns a Retrofit response body into the target type in two passes. The body text is first read
 * as a BaseResponse envelope to inspect its code. When the code is -1, data is cleared and the
 * text rewritten before the second pass parses it as the requested type. A missing envelope
 * becomes a DataResultException.
 */
package com.star.baselibrary.net.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Both the Gson instance and the target type are supplied from outside and kept unchanged.
     */
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() reads and consumes the whole body, so the text is kept in res and reused for
        // both parses.
        String res = value.string();
        if (Log.isLoggable("dslive", Log.DEBUG)) {
            Log.e("原始数据====",res);
        }
        try {
            // Parsing as the raw envelope first lets the code be checked without knowing T. Gson
            // returns null for empty input, which leads to the exception below.
            BaseResponse bd = gson.fromJson(res, BaseResponse.class);
            if (bd != null && bd.getCode() == -1) {
                // 出错时丢弃 data，避免按目标类型解析失败
                bd.setData(null);
                // res now holds the rewritten envelope, so the final parse reads it instead of the
                // original payload.
                res = gson.toJson(bd);
            }
            if (bd == null) {
                Log.e("------------->", "数据异常");
                throw new DataResultException("data_error", -1);
            } else {
                Log.e("------------->", "");
                return gson.fromJson(res, type);
            }
        } catch (DataResultException e) {
            // Rethrown so that the general catch below does not swallow it and fall back to
            // parsing.
            throw e;
        } catch (Exception e) {
            // For any other failure, res is parsed straight into the target type. If that parse
            // also fails, its exception leaves convert.
            Log.e("tag", e.getMessage());
            return gson.fromJson(res, type);
        }
    }
}
