/*
 * Shows a bottom dialog whose confirm button counts down 3, 2, 1, 0 seconds and then closes the
 * dialog; a tap on the button also closes it. onCreateDialog binds the layout, starts the RxJava
 * countdown and then makes confirm dismiss. The subscription handle kept in mDisposable is
 * disposed both on dismiss and on destroy, so no tick updates the text view after either event.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SongLrcFeekBackDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private View mRootView;//布局
    private Context mContext;

    /**
     * Assigned synchronously in onSubscribe, before the first tick arrives. It stays null only if
     * the countdown was never started.
     */
    private Disposable mDisposable;


    /**
     * Stored by setAgainListener; the countdown and the confirm button in this class do not call
     * it.
     */
    private SongCountDownListener mSongCountDownListener;

    public void setAgainListener(SongCountDownListener songCountDownListener) {
        this.mSongCountDownListener = songCountDownListener;
    }

    public interface SongCountDownListener {
        void onConfirmCountDown();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        //屏幕宽度
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView(); // 获取dialog布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_lrc_feek_back, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Width is 355/375 of the screen width in integer math, so a 720 px screen gives 720 * 355
        // / 375 = 681 px.
        window.setLayout(screenWidth * 355 / 375, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        // The countdown must start after binding, because its first tick writes to mTvConfirm.
        onViewClicked();
        initData();
        return dialog;
    }

    private void initData() {
        mTvConfirm.setOnClickListener(v -> {
            dismiss();
        });
    }


    @Override
    public void dismiss() {
        // super.dismiss runs first, then the subscription is disposed so that no later tick
        // reaches the closed dialog.
        super.dismiss();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    // 3 秒倒计时，结束后自动关闭
    private void onViewClicked() {

        // interval emits right away and then once per second. take(4) keeps ticks 0 to 3, and the
        // map turns them into 3 - n, so the button reads 3, 2, 1, 0 at 0 s, 1 s, 2 s and 3 s.
        // onComplete follows the fourth item, and observeOn delivers everything on the main thread
        // so setText runs there.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4L)
                .map(aLong -> 3L - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long num) {
                        // Appends the remaining seconds and "S" to the sure string, so a tick of 2
                        // shows the sure text followed by "2S".
                        mTvConfirm.setText(StringUtils.getString(R.string.sure) + num + "S");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Closing here also disposes mDisposable, through the overridden dismiss.
                        dismiss();
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposes again on destroy so the countdown cannot outlive the fragment even when dismiss
        // was never called.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
