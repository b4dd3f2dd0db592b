package com.valnovo.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The phone's camera app (the start registers it for MediaStore.ACTION_IMAGE_CAPTURE): it takes what it
 * sees (Gallery.view: the -Dcamera picture, else the gallery's newest) as a JPEG into the EXTRA_OUTPUT
 * the app gives, or hands it back as the "data" picture; cancels when it sees nothing.
 */
public class Camera extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap seen = Gallery.view();
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (seen == null) {
            setResult(RESULT_CANCELED);
        } else if (output == null) {
            setResult(RESULT_OK, new Intent().putExtra("data", seen));
        } else {
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                seen.compress(Bitmap.CompressFormat.JPEG, 95, out);
                setResult(RESULT_OK, new Intent().setData(output));
            } catch (IOException | RuntimeException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
