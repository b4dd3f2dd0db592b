/*
 * Loads an image from a content URI and lets the user crop it at a fixed aspect ratio in portrait
 * or landscape order. The crop is saved as a JPEG under the app's external DCIM folder. initView
 * decodes the image and starts at 9:16 portrait. The ratio buttons set clickBtn, the orientation
 * buttons set VerticalScreen, and each change calls showImage, which combines the two into the
 * ratio given to the crop view. Saving writes the file, then, depending on the "where" extra,
 * either returns it to the caller as a result with ratio numbers or passes the path to
 * ObserverManager, and closes the screen.
 */
package com.valnovo.live.thr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.view.cj.cropwindow.handle.CropImageView;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GrassTailoringActivity extends BaseActivity implements View.OnClickListener{

  /**
   * Holds the decoded bitmap, draws the fixed-ratio crop frame and produces the cropped bitmap
   * when saving.
   */
  private CropImageView grass_crop_imagr_view;
  private ImageView imageView;
  private LinearLayout lay;//裁剪比例


  private TextView tv_11, tv_23, tv_34, tv_916, grass_jt_sp, grass_jt_hp, grass_jt_back;

  private String filePath;


  /**
   * The selected ratio button. initView sets it to 4 before the first showImage, and playTakePhone
   * reads it again on save to report the ratio.
   */
  private int clickBtn = 0;//1是1:1 2是2:3 3是3:4 4是9:16
  private Bitmap bitmap;
  /**
   * When true, ratios keep their labelled order, e.g. 9:16. When false, each non-square ratio is
   * swapped, e.g. 16:9.
   */
  private boolean VerticalScreen = true;//false是横屏 true是竖屏
  /**
   * The caller tag from the intent. onSaveCJ compares it with "TakeShortImageNewActivity" to
   * choose between returning a result and notifying observers.
   */
  private String where;
  private ImageView grass_jt_cannel;

  @Override
  protected void initView() {
    // "uri" must parse as a Uri the content resolver can open. "where" is only read here and is
    // used later, on save.
    Bundle extras = getIntent().getExtras();
    String uri = extras.getString("uri");
    where = extras.getString("where");

    grass_crop_imagr_view = (CropImageView) findViewById(R.id.grass_crop_imagr_view);
    imageView = (ImageView) findViewById(R.id.imageView);
    lay = (LinearLayout) findViewById(R.id.lay);
    tv_11 = (TextView) findViewById(R.id.tv_11);
    tv_11.setOnClickListener(this);
    tv_23 = (TextView) findViewById(R.id.tv_23);
    tv_23.setOnClickListener(this);
    tv_34 = (TextView) findViewById(R.id.tv_34);
    tv_34.setOnClickListener(this);
    tv_916 = (TextView) findViewById(R.id.tv_916);
    tv_916.setOnClickListener(this);
    grass_jt_sp = (TextView) findViewById(R.id.grass_jt_sp);
    grass_jt_sp.setOnClickListener(this);
    grass_jt_hp = (TextView) findViewById(R.id.grass_jt_hp);
    grass_jt_hp.setOnClickListener(this);
    grass_jt_cannel = (ImageView) findViewById(R.id.grass_jt_cannel);
    grass_jt_cannel.setOnClickListener(this);
    grass_jt_back = (TextView) findViewById(R.id.grass_jt_back);
    grass_jt_back.setOnClickListener(this);
    //获取传过来的图片
    filePath = uri;
    // If the stream cannot be opened, the exception is printed and the screen closes.
    InputStream inputStream = null;
    // BitmapFactory.decodeStream returns null for data it cannot decode. In that case bitmap stays
    // null and that null is what reaches the crop view.
    try {
      inputStream = getContentResolver().openInputStream(Uri
          .parse(filePath));
      bitmap = BitmapFactory.decodeStream(inputStream);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      finish();
      return;
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Starts on 9:16 with its button highlighted. Because VerticalScreen starts true, the first
    // crop frame is 9:16 portrait.
    clickBtn = 4;
    tv_916.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
    tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
    tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
    tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));

    showImage(clickBtn);
  }

  //图片展示
  private void showImage(int clickBtn) {
    // Every branch sets the bitmap again and fixes the frame ratio. For cases 2 to 4,
    // VerticalScreen picks the order: clickBtn 3 gives 3:4 when vertical and 4:3 when not. Case 1
    // is square, so orientation has no effect on it.
    switch (clickBtn) {
      case 1://显示1：1
        grass_crop_imagr_view.setImageBitmap(bitmap);
        grass_crop_imagr_view.setFixedAspectRatio(true);
        grass_crop_imagr_view.setAspectRatio(1, 1);
        break;
      case 2://显示2：3
        if (!VerticalScreen) {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(3, 2);
        } else {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(2, 3);
        }
        break;
      case 3://显示3：4
        if (!VerticalScreen) {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(4, 3);
        } else {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(3, 4);
        }
        break;
      case 4://显示9：16
        if (!VerticalScreen) {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(16, 9);
        } else {
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(9, 16);
        }
        break;
      // Any clickBtn value outside 1 to 4 falls back to 9:16 or 16:9. This branch also repaints
      // the two orientation buttons to match VerticalScreen.
      default:
        if (!VerticalScreen) {
          grass_jt_hp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
          grass_jt_sp.setTextColor(getResources().getColor(R.color.ampm_text_color));
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(16, 9);
        } else {
          grass_jt_hp.setTextColor(getResources().getColor(R.color.ampm_text_color));
          grass_jt_sp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
          grass_crop_imagr_view.setImageBitmap(bitmap);
          grass_crop_imagr_view.setFixedAspectRatio(true);
          grass_crop_imagr_view.setAspectRatio(9, 16);
        }
        break;
    }
  }

  @Override
  protected int getInflaterLayout() {
    return R.layout.grass_tailoring_activity;
  }

  /**
   * Decodes a drawable resource and scales it by one factor on both axes, keeping its proportions.
   * Scaling happens only when the image is narrower than the display; otherwise the factor stays
   * 1. For example, a 400-pixel-wide image on a 1080-pixel display gives 1080 / 400 = 2 in int
   * arithmetic, so it comes back 800 pixels wide.
   */
  public Bitmap getBitmap(int resid) {
    WindowManager wm = (WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    int mScreenWidth = display.getWidth();
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid);
    int bmpWidth = bitmap.getWidth();
    float scaleWidth = 1f, scaleHeight = 1f;
    if (bmpWidth < mScreenWidth) {
      scaleWidth = mScreenWidth / bitmap.getWidth();
      scaleHeight = scaleWidth;
    }
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  @Override
  public void onClick(View v) {
    // Ratio buttons change only clickBtn and the highlight. Orientation buttons change
    // VerticalScreen and relabel the ratio buttons. Both then call showImage, so the crop frame
    // updates at once.
    switch (v.getId()) {
      case R.id.tv_11:
        clickBtn = 1;
        tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_11.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        showImage(clickBtn);
        break;
      case R.id.tv_23:
        clickBtn = 2;
        tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_23.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
        showImage(clickBtn);
        break;
      case R.id.tv_34:
        clickBtn = 3;
        tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_34.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
        showImage(clickBtn);
        break;
      case R.id.tv_916:
        clickBtn = 4;
        tv_916.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
        showImage(clickBtn);
        break;
      case R.id.grass_jt_sp:
        VerticalScreen = true;
        tv_916.setText(getResources().getString(R.string.grass_jt_916));
        tv_34.setText(getResources().getString(R.string.grass_jt_34));
        tv_23.setText(getResources().getString(R.string.grass_jt_23));
        tv_11.setText(getResources().getString(R.string.grass_jt_11));
        grass_jt_hp.setTextColor(getResources().getColor(R.color.ampm_text_color));
        grass_jt_sp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        showImage(clickBtn);
        break;
      // Relabels the ratio buttons in landscape order (16:9, 4:3, 3:2) but keeps clickBtn, so the
      // same button now yields the swapped ratio.
      case R.id.grass_jt_hp:
        VerticalScreen = false;
        tv_916.setText(getResources().getString(R.string.grass_jt_169));
        tv_34.setText(getResources().getString(R.string.grass_jt_43));
        tv_23.setText(getResources().getString(R.string.grass_jt_32));
        tv_11.setText(getResources().getString(R.string.grass_jt_11));
        grass_jt_hp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        grass_jt_sp.setTextColor(getResources().getColor(R.color.ampm_text_color));
        showImage(clickBtn);
        break;
      case R.id.grass_jt_cannel:
        finish();
        break;
      // grass_jt_back runs the save path, while grass_jt_cannel closes without saving.
      case R.id.grass_jt_back:
        onSaveCJ();
        break;
    }
  }

  private void onSaveCJ() {
    Bitmap croppedBitmap = grass_crop_imagr_view.getCroppedImage();
    String photGraphPath = this.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
    File photGraphDir = new File(photGraphPath);
    if (!photGraphDir.exists()) {
      photGraphDir.mkdirs();
    }
    // One timestamp feeds both strings so the file name and the id agree. filedata gives
    // IMG_yyyyMMdd_HHmmss.jpg, and name is a 14-digit yyyyMMddHHmmss string small enough to parse
    // into a long for setId.
    long dateTaken = System.currentTimeMillis();
    String filedata = new SimpleDateFormat("yyyyMMdd_HHmmss",
        Locale.CHINA).format(new Date(dateTaken));
    String name = new SimpleDateFormat("yyyyMMddHHmmss",
        Locale.CHINA).format(new Date(dateTaken));

    String filp_name = "IMG_" + filedata + ".jpg";
    File photGraphFile = new File(photGraphPath, "IMG_" + filedata + ".jpg");

    String photoPath = String.valueOf(photGraphFile);
    // Two saves within the same second produce the same name, so any earlier file with that name
    // is deleted and replaced.
    if (photGraphFile.exists()) {
      photGraphFile.delete();
    }
    FileOutputStream fileOutputStream;
    try {
      fileOutputStream = new FileOutputStream(photGraphFile);
      // Writes JPEG at quality 50. flush and close run only if compress does not throw; an
      // IOException is printed and the screen stays open.
      croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      // Wraps the saved file in a one-item ImageFile list with date and orientation set to 0. This
      // list is what playTakePhone hands back to the caller.
      ArrayList<ImageFile> imgLists = new ArrayList<>();
      ImageFile takPhonImg = new ImageFile();
      takPhonImg.setPath(photoPath);
      takPhonImg.setSelected(false);
      takPhonImg.setName(filp_name); //图片名
      takPhonImg.setBucketId(name);
      takPhonImg.setDate(0L);
      takPhonImg.setId(Long.parseLong(name));
      takPhonImg.setBucketName(filp_name);//文件夹名
      takPhonImg.setOrientation(0);
      imgLists.add(takPhonImg);

      // Only this exact tag sends the list back as an activity result. Any other value publishes
      // the path through observers instead.
      if (where.equals("TakeShortImageNewActivity")) {
        playTakePhone(imgLists);
      } else {
        toPublish(photoPath);
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void toPublish(String photoPath) {
    // Sends code 1035 with an empty string, then 1036 with the saved path, in that order, before
    // closing.
    ObserverManager.getInstance().notifyObserver(1035, "", null);
    ObserverManager.getInstance().notifyObserver(1036, photoPath, null);
    finish();
  }

  private void playTakePhone(ArrayList<ImageFile> lists) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("grass_jt", lists);
    int wh = 1;
    int hights = 1;
    // Maps clickBtn and orientation to width and height numbers. clickBtn 1, or any unlisted
    // value, leaves both at 1. For example, clickBtn 2 in landscape gives width 3 and higth 2.
    switch (clickBtn) {
      case 4:
        boolean vertical = VerticalScreen;
        wh = vertical ? 9 : 16;
        hights = vertical ? 16 : 9;
        break;
      case 3:
        boolean vertical1 = VerticalScreen;
        wh = vertical1 ? 3 : 4;
        hights = vertical1 ? 4 : 3;
        break;
      case 2:
        boolean vertical2 = VerticalScreen;
        wh = vertical2 ? 2 : 3;
        hights = vertical2 ? 3 : 2;
        break;
    }
    // The keys "width" and "higth" are written exactly as the receiving side must read them.
    bundle.putInt("width", wh);
    bundle.putInt("higth", hights);
    intent.putExtras(bundle);
    // Returns result code 1002 with the bundle, where "grass_jt" holds the one-image list, then
    // closes the screen.
    setResult(1002, intent);
    finish();
  }


}
