/*
 * Shows a recorded video in a full-screen, transparent dialog, where it plays muted, and lets the
 * user discard it, add it to the device's media store or pass it on to a publish screen.
 * onCreateDialog inflates and binds the layout, builds the dialog window and then calls initView.
 * initView reads the recording's details from the fragment arguments, extracts a frame as the
 * cover and starts the preview player. The path fields filled there are shared by the back-key
 * listener and the click handler. The path is deleted on cancel or back, and it is sent on for
 * saving or publishing.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.gsyvideoplayer.video.LandLayoutVideo;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.thr.activity.PublishNewActivity;
import com.valnovo.live.ui.activity.PublishActivity;
import com.valnovo.live.utils.DownLoadVideoUtil;
import com.valnovo.live.utils.FileUtils;
import com.valnovo.live.utils.ImageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.PrefsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RecordVideoDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    @BindView(R.id.tv_savelocation)
    TextView tvSavelocation;
    @BindView(R.id.tv_pulish)
    TextView tvPulish;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;
    /**
     * Created in onCreateDialog and released in onDestroyView; it stays null if the dialog was
     * never built.
     */
    Unbinder unbinder;
    private float screen_width, screen_height, mWidth, mHeight;
    ValueAnimator objectAnimator;
    /**
     * These fields are filled from the arguments in initView; VIDEO_RECORD_COVERPATH can later be
     * replaced by the frame saved in getVideoThumbnail.
     */
    int VIDEO_RECORD_TYPE;
    int VIDEO_RECORD_RESULT;
    long VIDEO_RECORD_DURATION;
    String VIDEO_RECORD_DESCMSG;
    String VIDEO_RECORD_VIDEPATH;
    String VIDEO_RECORD_COVERPATH;
    private DialogListener listener;
    private Context mContext;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the dialog becomes the view's container through
        // setContentView below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_recordvideo, null);
        // Binding has to happen before initView, which uses landRecordVideo.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        final Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // With outside touches ignored, the dialog closes only through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key discards the recorded file; the dialog still handles the key itself
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Checking ACTION_UP runs the delete once per back press instead of on both
                    // key down and key up.
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width and height MATCH_PARENT with centred gravity make the transparent dialog cover the
        // whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // getInt and getLong return 0 and getString returns null for missing keys, so a missing
        // "path" leaves every later use of VIDEO_RECORD_VIDEPATH with null.
        VIDEO_RECORD_TYPE = getArguments().getInt("type");
        VIDEO_RECORD_RESULT = getArguments().getInt("result");
        VIDEO_RECORD_DURATION = getArguments().getLong("duration", 0);
        VIDEO_RECORD_DESCMSG = getArguments().getString("descmsg");
        VIDEO_RECORD_VIDEPATH = getArguments().getString("path");
        VIDEO_RECORD_COVERPATH = getArguments().getString("coverpath");
        // This runs before player setup, so the cover path passed on below is the freshly saved
        // frame when extraction succeeds, or the "coverpath" argument otherwise.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);
        initVideoInfo(VIDEO_RECORD_VIDEPATH, "", VIDEO_RECORD_COVERPATH);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_cancle, R.id.tv_pulish, R.id.tv_savelocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                dismiss();
                break;
            case R.id.tv_savelocation:
                // Unlike cancel, saving keeps the file and inserts a media-store row built from
                // it, stamped with the current time in milliseconds; a null path would make this
                // File constructor throw NullPointerException.
                File video = new File(VIDEO_RECORD_VIDEPATH);
                ContentResolver resolver = mContext.getContentResolver();

                ContentValues values = DownLoadVideoUtil.getVideoContentValues(mContext, video, System.currentTimeMillis());
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                dismiss();

                break;
            case R.id.tv_pulish:
                PrefsHelper prefsHelper = new PrefsHelper(getActivity());
                // A stored value of 0 opens PublishActivity and any other value opens
                // PublishNewActivity; both receive the same three extras and the recorded file is
                // left in place for them.
                if (prefsHelper.getVideoPushDir() == 0) {
                    Intent intent = new Intent(getContext(), PublishActivity.class);
                    intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                    intent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                    // The duration is put as a long, so the receiving screen has to read it as a
                    // long extra to get the value.
                    intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                    startActivity(intent);
                    dismiss();
                } else {
                    Intent intent = new Intent(getContext(), PublishNewActivity.class);
                    intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                    intent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                    intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                    startActivity(intent);
                    dismiss();
                }


                break;
        }
    }

    /**
     * Hides the player's title and back button and its fullscreen button, enables touch gestures
     * and starts playback right away.
     */
    private void initVideoInfo(String XVideoPath, String videoName, String mThumb) {
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setUp(XVideoPath, true, videoName);
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setAutoFullWithSize(true);

        landRecordVideo.setIsTouchWiget(true);
        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        // Muting is set on the shared GSYVideoManager instance, not on this view, so it applies to
        // whatever that manager plays.
        GSYVideoManager.instance().setNeedMute(true);
        landRecordVideo.startPlayLogic();
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever, or null when the path cannot be opened or
     * decoded; errors are printed, not thrown.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Releasing in finally frees the retriever whether or not a frame was taken;
                // release is declared to throw IOException on newer platform levels, so that case
                // is wrapped.
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        if (bitmap != null) {
            try {
                // On FileNotFoundException the earlier cover path is kept.
                VIDEO_RECORD_COVERPATH = ImageUtils.saveBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound fields and removes click listeners once the dialog's views
            // are gone.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the shared video manager is playing once this fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
