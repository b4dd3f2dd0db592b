package com.valnovo.live.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.request.ContactsRequest;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络、第三方客户端、通讯录等杂项工具
 */
public class Util {

    private static Util util;

    public static Util getInsatance() {
        if (util == null) {
            util = new Util();
        }
        return util;
    }

    /** 字符串的 SHA-1，小写十六进制 */
    public String getSha1(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 是否有可用网络 */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 手机号长度大于 5 位才可发送 */
    public static boolean minLength(String phone) {
        return phone != null && phone.trim().length() > 5;
    }

    /** 是否安装了微信 */
    public static boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    /** 是否安装了 QQ */
    public static boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq") || isInstalled("com.tencent.tim");
    }

    private static boolean isInstalled(String packageName) {
        PackageManager packageManager = MyApplication.getInstance().getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 交换列表中两个位置的元素 */
    public static <T> void swap(List<T> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /**
     * 读取通讯录：每个联系人一项，含姓名与他的全部号码；结果放入 list(先清空)并返回
     */
    public static ArrayList<ContactsRequest> getContactData(Context context, ArrayList<ContactsRequest> list) {
        list.clear();
        ContentResolver resolver = context.getContentResolver();
        Map<String, ContactsRequest> contacts = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    if (number == null) {
                        continue;
                    }
                    number = number.replace(" ", "").replace("-", "");
                    ContactsRequest contact = contacts.get(id);
                    if (contact == null) {
                        contact = new ContactsRequest();
                        contact.setName(name);
                        contact.setNumberList(new ArrayList<String>());
                        contacts.put(id, contact);
                    }
                    if (!contact.getNumberList().contains(number)) {
                        contact.getNumberList().add(number);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        list.addAll(contacts.values());
        return list;
    }
}
