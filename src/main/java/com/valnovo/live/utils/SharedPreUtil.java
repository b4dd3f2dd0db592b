/*
 * Stores and reads app settings in a private SharedPreferences file named "SP_CACHE" through a
 * single lazily created instance. The typed getters and setters all open that same file from the
 * Context they are given. Writes use commit, so they finish before the method returns. A String
 * array is stored as one string joined with ":" and split again on reading. A SoftUpdate object is
 * kept as Java-serialised bytes in Base64 text under the UPDATE_SOFT key.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

/**
 * sharedpreferences工具类
 */
public class SharedPreUtil {

    //文件名称
    public final String FILLNAME = "SP_CACHE";

    public final String UPDATE_SOFT = "UPDATE_SOFT";

    public final String IGNORE_UPDATE = "IGNORE_UPDATE";


    /**
     * 静态内部类，持有SharedPreUtil的唯一实例
     */
    private static class SingletonHolder {
        /**
         * The JVM creates this instance the first time getInsatance touches SingletonHolder, so
         * creation is lazy and happens only once.
         */
        private static final SharedPreUtil instance = new SharedPreUtil();

    }

    private SharedPreUtil() {

    }

    /**
     * 得到SharedPreferenceUtil的实例，保证SharedPreferenceUtil在程序运行期间只被创建一次
     *
     * @return
     */
    public static final SharedPreUtil getInsatance() {
        return SingletonHolder.instance;
    }


    /**
     * 得到SharedPreferences对象 SharedPreferenceUtil
     *
     * @param context
     * @return
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
    }

    /**
     * 得到SharedPreferenceUtil.Editor对象
     *
     * @param context
     * @return
     */
    private SharedPreferences.Editor getEdit(Context context) {
        return getSharedPreferences(context).edit();
    }


    /**
     * 从SharedPreferences文件中获取值, defObject为各种数据类型
     *
     * @param context
     * @param key
     * @param defValue 数据类型
     * @return
     */
    public Object get(Context context, String key, Object defValue) {
        // The type to read is chosen from the runtime type of defValue. For example, a default of
        // 0 reads an int and a default of "" reads a String. A null default, or any type not
        // listed, returns null without reading.
        SharedPreferences sp = context.getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        return null;
    }

    /**
     * 把值放入到SharedPreferences文件中, defObject为各种数据类型
     *
     * @param context
     * @param key
     * @param object  设置类型
     */
    public void put(Context context, String key, Object object) {
        // The type of object chooses the put call. Unsupported types and null write nothing, but
        // the commit still runs.
        SharedPreferences sp = context.getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String[]) {
            // Joins the elements with ":". For example, {"a","b","c"} is stored as "a:b:c". An
            // element that contains ":" will come back as more than one element from
            // getStringArray.
            StringBuilder builder = new StringBuilder();
            String arr[] = (String[]) object;
            for (int i = 0; i < arr.length; i++) {
                if (i != 0) {
                    builder.append(":");
                }
                builder.append(arr[i]);
            }
            editor.putString(key, builder.toString());
        }
        editor.commit();
    }


    /**
     * 获取String类型的值
     *
     * @param context
     * @param key
     * @param defaultObject 默认值
     * @return
     */
    public String getString(Context context, String key, String defaultObject) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        return sharedPreferences.getString(key, defaultObject);
    }

    /**
     * 获取String类型的值，默认值为 ""
     *
     * @param context
     * @param key     键
     * @return 返回string值
     */
    public String getString(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    /**
     * 获取int类型的值
     *
     * @param context
     * @param key
     * @return
     */
    public int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // A missing key reads as 0.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * 获取boolean types
     *
     * @param context context
     * @param key     key
     * @return
     */
    public boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // A missing key reads as true, not false.
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * 获取boolean types
     *
     * @param context context
     * @param key     key
     * @return
     */
    public boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 获取Float的值
     *
     * @param context
     * @param key
     * @return
     */
    public float getFloat(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getFloat(key, 0);
    }

    /**
     * 获取Long的值
     *
     * @param context
     * @param key
     * @return
     */
    public long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong(key, 0);
    }


    /**
     * 获得存入到 SharedPreferenceUtil的值 String
     *
     * @param context context
     * @param key     key值名称
     * @return
     */
    public String[] getStringArray(Context context, String key) {
        // A missing key yields "", and splitting "" gives a one-element array holding "". Trailing
        // empty elements are dropped by String.split.
        String str = getString(context, key);
        return str.split(":");
    }

    /**
     * 移除某一Key值对于的值
     *
     * @param context
     * @param key
     */
    public void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEdit(context);
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有内容
     *
     * @param context
     */
    public void clear(Context context) {
        SharedPreferences.Editor editor = getEdit(context);
        editor.clear();
        editor.commit();
    }


    /**
     * 查询某个key是否存在
     *
     * @param context
     * @param key
     * @return
     */
    public boolean contains(Context context, String key) {
        SharedPreferences SharedPreferences = getSharedPreferences(context);
        return SharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context
     * @return
     */
    public Map<String, ?> getAll(Context context) {
        SharedPreferences SharedPreferences = getSharedPreferences(context);
        return SharedPreferences.getAll();
    }

    /**
     * 获取保存的更新信息
     * @param mContext
     * @return
     */
    public com.valnovo.live.entity.response.bean.SoftUpdate getUpdateSoft(Context mContext) {
        com.valnovo.live.entity.response.bean.SoftUpdate update = null;
        String base64 = (String) SharedPreUtil.getInsatance().get(mContext, UPDATE_SOFT, "");
        // A missing key decodes to an empty byte array.
        byte[] postTitle = Base64.decode(base64.getBytes(), Base64.NO_WRAP);

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(postTitle);
        ObjectInputStream objectInputStream = null;
        try {
            // An empty or broken byte stream makes this throw, and the catch blocks below leave
            // update null, so callers must handle a null result.
            objectInputStream = new ObjectInputStream(byteArrayInputStream);

            try {
                update = (com.valnovo.live.entity.response.bean.SoftUpdate) objectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * 保存更新信息
     * @param context
     * @param softUpdate
     */
    public void setUpdateSoft(Context context,com.valnovo.live.entity.response.bean.SoftUpdate softUpdate) {
        // softUpdate must be Serializable. Otherwise writeObject throws an IOException, which is
        // caught, and nothing is stored.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(softUpdate);
            // NO_WRAP keeps the Base64 text on one line, and getUpdateSoft decodes it with the
            // same flag.
            String serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                    Base64.NO_WRAP));
            SharedPreUtil.getInsatance().put(context, UPDATE_SOFT, serStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
