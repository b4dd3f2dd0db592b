// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker.filter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images or videos from the MediaStore (newest first) off the main thread
 * and hands them back on it, grouped into one Directory a folder.
 */
public final class FileFilter {
    private FileFilter() {
    }

    public static void getImages(Context context, FilterResultCallback<ImageFile> callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, callback);
    }

    public static void getVideos(Context context, FilterResultCallback<VideoFile> callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, callback);
    }

    private static <T extends BaseFile> void load(Context context, final Uri uri, final boolean video,
                                                  final FilterResultCallback<T> callback) {
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Directory<T>> result = query(resolver, uri, video);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "FileFilter").start();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseFile> List<Directory<T>> query(ContentResolver resolver, Uri uri, boolean video) {
        Map<String, Directory<T>> folders = new LinkedHashMap<>();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, "bucket_id", "bucket_display_name", MediaStore.MediaColumns.DATE_ADDED, "duration"}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, "bucket_id", "bucket_display_name", MediaStore.MediaColumns.DATE_ADDED, "orientation"};
        try (Cursor c = resolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                BaseFile file;
                if (video) {
                    VideoFile v = new VideoFile();
                    v.setDuration(c.getLong(7));
                    v.setThumbnail(c.getString(2));
                    file = v;
                } else {
                    ImageFile i = new ImageFile();
                    i.setOrientation(c.getInt(7));
                    file = i;
                }
                file.setId(c.getLong(0));
                file.setName(c.getString(1));
                file.setPath(c.getString(2));
                file.setSize(c.getLong(3));
                file.setBucketId(c.getString(4));
                file.setBucketName(c.getString(5));
                file.setDate(c.getLong(6));
                if (file.getPath() == null) {
                    continue;
                }
                String folderPath = new File(file.getPath()).getParent();
                Directory<T> directory = folders.get(folderPath);
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setId(file.getBucketId());
                    directory.setName(file.getBucketName());
                    directory.setPath(folderPath);
                    folders.put(folderPath, directory);
                }
                directory.addFile((T) file);
            }
        } catch (RuntimeException e) {
            // no permission or no media store: no folders
        }
        return new ArrayList<>(folders.values());
    }
}
