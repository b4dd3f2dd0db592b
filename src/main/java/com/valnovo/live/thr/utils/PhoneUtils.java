/*
 * Camera capture helper. takePhoto fires a JPEG capture on the held Camera, stores the bytes and
 * freezes the preview. savePhoto writes those bytes into the DCIM/Camera folder, reorients and
 * re-saves the image, reports its path or a failure as the activity result, and finishes the
 * activity. mCamera must be set and previewing before takePhoto, and imageData must hold a capture
 * before savePhoto.
 */
package com.valnovo.live.thr.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述:  调用手机拍照
 */
public class PhoneUtils {

    public enum MongolianLayerType {
        //护照人身页
        PASSPORT_PERSON_INFO,

        //护照出入境页
        PASSPORT_ENTRY_AND_EXIT,

        // 身份证正面
        IDCARD_POSITIVE,

        // 身份证反面
        IDCARD_NEGATIVE,

        // 港澳台通行证，正面
        HK_MACAO_TAIWAN_PASSES_POSITIVE,

        // 港澳台通行证，反面
        HK_MACAO_TAIWAN_PASSES_NEGATIVE,

        BANK_CARD
    }

    /**
     *拍照
     */
    public void takePhoto(){
        isTakePhoto=true;
        // Only the JPEG callback, the last argument, is given; the shutter, raw and postview
        // callbacks are null, so data holds compressed JPEG bytes.
        mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, final Camera camera) {
                imageData=data;
                mCamera.stopPreview();//拍照停顿预览
            }
        });
    }

    private boolean isTakePhoto;


    /**
     * Intent extra key under which savePhoto returns the saved file path.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";
    private boolean isFlashing;
    private RelativeLayout rlCameraTip;
    private ImageView mMaskImage;//遮罩图片
    private ImageView mPassportEntryAndExitImage;



    private boolean isFoucing;
    private byte[] imageData;
    private Camera mCamera;
    private void savePhoto(Activity context) {
        FileOutputStream fos = null;
        // Set only after the bytes are written, so a failed write, whose exception is only
        // printed, can be turned into an IOException after the stream is closed.
        boolean written = false;
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator
                + "Camera";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Names have second precision, so two saves in the same second share a name and the later
        // one overwrites the earlier file.
        String nowTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String path1=folder.getAbsolutePath() + File.separator + "IMG_" + nowTime + ".jpg";
        File file = new File(path1);
        try {
            try {
                fos = new FileOutputStream(file);
                fos.write(imageData);
                written = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if(fos!=null){
                    try{
                        fos.close();
                        if (!written) {
                            throw new IOException("Image data was not written");
                        }
                        // The file is decoded again and passed with angle 0 through the
                        // orientation helper, then written back to the same path.
                        Bitmap bitmap= BitmapUtils.setTakePicktrueOrientation(0, BitmapFactory.decodeFile(path1));
                        BitmapUtils.saveBitmap(bitmap,path1);
                        Intent intent = new Intent();
                        intent.putExtra(KEY_IMAGE_PATH, path1);
                        context.setResult(Activity.RESULT_OK, intent);
                    }catch(IOException e){
                        // If writing, closing or re-saving fails, the result is
                        // RESULT_FIRST_USER instead of RESULT_OK.
                        context.setResult(Activity.RESULT_FIRST_USER);
                        e.printStackTrace();
                    }
                }
            }


        } finally {
            // Runs whatever happened above, so the activity always closes, even when no result was
            // set because the stream never opened.
            context.finish();
        }
    }
}
