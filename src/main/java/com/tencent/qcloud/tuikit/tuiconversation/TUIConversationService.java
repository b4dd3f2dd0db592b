package com.tencent.qcloud.tuikit.tuiconversation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

/**
 * The conversation part's start-up provider (MyApplication creates it when the third-party SDKs
 * start): from then on, incoming messages are gathered into the conversation list. It serves no data.
 */
public class TUIConversationService extends ContentProvider {
    @Override
    public boolean onCreate() {
        TUIConversationFragment.listen();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
