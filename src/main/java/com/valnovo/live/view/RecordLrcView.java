/*
 * Shows karaoke-style lyrics and playback controls for a song played through a V2TXLivePusher's
 * audio effect manager. setTXLivePusher starts playback under music id 10 and registers this view
 * as its observer. Progress callbacks are posted to mHandler, which advances the two-line lyric
 * display through seekLrcToTime and updates the progress bar and time text. A delayed message 2
 * hides the controller three seconds after playback starts or after the last touch, and touches
 * cancel it. Control taps and play-state changes go to the LrcControllerListener, and onComplete
 * resets the display.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.LrcRow;
import com.valnovo.live.entity.MusicPlayProgress;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.live2.V2TXLivePusher;

import java.util.List;

public class RecordLrcView extends TranslationLayout
        implements TXAudioEffectManager.TXMusicPlayObserver {
    /**
     * Set true by onStart and false by onComplete, and settable through isPlaying; touch handling
     * schedules or cancels the auto-hide only while this is true.
     */
    private boolean mIsPlaying;
    /**
     * 进度消息
     */
    private static final int PROGRESS_INFO = 1;

    @BindView(R.id.r_song_again)
    RelativeLayout mRSongAgain;


    @BindView(R.id.r_song_end)
    RelativeLayout mRSoundEnd;
    @BindView(R.id.r_song_lrc_error)
    RelativeLayout mRSongLrcError;
    @BindView(R.id.r_sound_effect)
    RelativeLayout mRSoundEffect;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_lrc_first)
    AppCompatTextView mLtvLrcFirst;
    @BindView(R.id.tv_lrc_second)
    AppCompatTextView mLtvLrcSecond;
    @BindView(R.id.pb_music)
    ProgressBar mPbMusic;
    @BindView(R.id.lottie_playing)
    LottieAnimationView mLottiePlaying;
    @BindView(R.id.ll_root_lrc)
    LinearLayout mLlRootLrc;
    @BindView(R.id.l_lrc_controller)
    LinearLayout mLLrcController;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.l_lrc)
    LinearLayout mLLrc;
    /**
     * False while a finger is down or moving; message 2 hides the controller only when this is
     * true, so a pending hide is dropped during a touch.
     */
    private boolean mBoolean = true;

    /**
     * Stops whatever was playing under id 10, registers this view as the observer for the same id,
     * then starts the new URL under that id.
     */
    public void setTXLivePusher(V2TXLivePusher pusher, String musiUrl) {
        this.mTXLivePusher = pusher;
        mTXLivePusher.getAudioEffectManager().stopPlayMusic(10);
        //开始播放音乐
        mTXLivePusher.getAudioEffectManager().setMusicObserver(10, this);
        this.mMusicLink = musiUrl;
        mTXLivePusher.getAudioEffectManager().startPlayMusic(
                new TXAudioEffectManager.AudioMusicParam(10, musiUrl));
        // Restores the controller and its background only when it is GONE; a controller made
        // INVISIBLE by the auto-hide is left as it is here.
        if (mLLrcController.getVisibility() == GONE) {
            mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
            mLLrcController.setVisibility(VISIBLE);
        }

        // The empty-message view is hidden here only after setTvEmpty has stored a non-empty
        // message.
        if (!TextUtils.isEmpty(mLrcInfo)) {
            if (mTvEmpty.getVisibility() == VISIBLE) {
                mTvEmpty.setVisibility(GONE);
            }
        }
    }

    private V2TXLivePusher mTXLivePusher;

    private List<LrcRow> mLrcRows = null;
    private MusicPlayProgress mPlayProgress = null;

    private int mFirst = 0;
    private String mMusicLink;
    private LrcControllerListener mListener;

    /**
     * Empties the previous list object in place before storing the new one, which is kept by
     * reference. Rows should be ordered by startTime, because seekLrcToTime compares each row with
     * its successor.
     */
    public void setLrcRows(List<LrcRow> lrcRows) {
        if (mLrcRows != null) {
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mLrcRows.clear();
        }
        this.mLrcRows = lrcRows;
        if (mTvEmpty.getVisibility() == VISIBLE) {
            mTvEmpty.setVisibility(GONE);
        }
    }

    public void setListener(LrcControllerListener listener) {
        this.mListener = listener;
    }

    /**
     * The message text is set only when the empty view was hidden. Clearing the list makes
     * seekLrcToTime return early, and the stored message later lets setTXLivePusher hide the empty
     * view again.
     */
    public void setTvEmpty(String info) {
        if (mTvEmpty.getVisibility() == GONE) {
            mTvEmpty.setVisibility(VISIBLE);
            mTvEmpty.setText(info);
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
        }
        if (mLrcRows != null) {
            mLrcRows.clear();
        }
        this.mLrcInfo = info;
    }

    public RecordLrcView(Context context) {
        this(context, null);
    }

    public RecordLrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //当前显示的第一行与第二行的歌词
    private String mLrcFirst;
    private String mLrcSecond;
    /**
     * 歌词信息
     */
    private String mLrcInfo;

    /**
     * Inflating with attachToRoot true returns this view itself, so the fields are bound against
     * its own children; the Lottie asset loaded here is played in onStart.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_record_lrc, this, true);
        ButterKnife.bind(this, view);
        mLottiePlaying.setAnimation("record_playing.json");
    }

    /**
     * Scans linearly for the row whose span from its startTime up to the next row's startTime
     * contains the time; the last row matches only strictly after its start. Example with starts
     * 0, 5000 and 9000 and time 6000: row 0 fails because 6000 is not below 5000, and row 1
     * matches with next at 9000. Times before the first start, or exactly at the last start,
     * change nothing.
     */
    public void seekLrcToTime(long millisecond) {
        if (mLrcRows == null || mLrcRows.size() == 0)
            return;
        for (int i = 0; i < mLrcRows.size(); ) {
            LrcRow current = mLrcRows.get(i);
            i++;
            //下一句
            LrcRow next = i == mLrcRows.size() ? null : mLrcRows.get(i);
            if (next != null && millisecond >= current.startTime
                    && millisecond < next.startTime || ((millisecond > current.startTime && next == null))) {
                Object firstTag = mLtvLrcFirst.getTag();
                Object secondTag = mLtvLrcSecond.getTag();
                String lrcString = current.content;
                // The first match only tags the first view as holding the current line and sets no
                // text; because mLrcFirst is still null, the next progress update fills both
                // views.
                if (firstTag == null && secondTag == null) {
                    mLtvLrcFirst.setTag(1);
                    mLtvLrcSecond.setTag(0);
                    LogUtils.wTag("显示歌词===", current.content);
                    return;
                }
                Integer first = (Integer) firstTag;
                Integer second = (Integer) secondTag;

                // The two views take turns holding the current line. When the first view held it
                // and the line changed, the second view shows the current line, the first shows
                // the upcoming one, and the tags swap. The else-branch does the reverse when the
                // second view held it and the upcoming line differs from mLrcSecond; setSelected
                // marks the view holding the current line.
                if (first != null && first == 1 && !TextUtils.equals(mLrcFirst, lrcString)) {
                    mLtvLrcFirst.setTag(0);
                    mLtvLrcSecond.setTag(1);
                    mLtvLrcFirst.setSelected(false);
                    mLtvLrcSecond.setText(current.content);
                    if (next != null) {
                        mLtvLrcFirst.setText(next.content);
                        mLtvLrcSecond.setSelected(true);
                    }
                } else if (next != null && !TextUtils.equals(mLrcSecond, next.content) && second != null && second == 1) {
                    mLtvLrcFirst.setTag(1);
                    mLtvLrcSecond.setTag(0);
                    mLtvLrcFirst.setSelected(true);
                    mLtvLrcFirst.setText(current.content);
                    mLtvLrcSecond.setText(next.content);
                    mLtvLrcSecond.setSelected(false);
                }
                // The branches above compare against these cached strings, so later ticks within
                // the same row leave both views untouched.
                if (!TextUtils.equals(mLrcFirst, lrcString)) {
                    mLrcFirst = lrcString;
                }
                if (next != null && !TextUtils.equals(mLrcSecond, next.content)) {
                    mLrcSecond = next.content;
                }
                return;
            }
        }
    }

    /**
     * Each control tap is forwarded to the listener and ignored when no listener is set.
     */
    @OnClick({R.id.r_song_lrc_error, R.id.r_sound_effect, R.id.r_song_again, R.id.r_song_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.r_song_lrc_error:
                //错误歌
                if (mListener != null) {
                    mListener.onClickLrcError();
                }
                break;
            case R.id.r_sound_effect:
                //音效
                if (mListener != null) {
                    mListener.onClickSoundEffect();
                }
                break;
            case R.id.r_song_again:
                if (mListener != null) {
                    mListener.onClickSongAgain();
                }
                //重唱
                break;
            case R.id.r_song_end:
                //结束演唱
                if (mListener != null) {
                    mListener.onClickSongEnd();
                }
                break;
        }
    }

    /**
     * Down and move clear mBoolean in every state. While playing, down and move also cancel a
     * pending hide, down brings back a hidden controller, and up re-arms the hide for 3000 ms. The
     * event is still passed to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mBoolean = false;
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                    if (mLLrcController.getVisibility() == INVISIBLE) {
                        mLLrcController.setVisibility(VISIBLE);
                        mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mBoolean = false;
                if (mIsPlaying) {
                    mHandler.removeMessages(2);

                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                    mBoolean = true;
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Formats milliseconds as mm:ss, rounded to the nearest second. Example: 125600 is 2 minutes
     * plus 5600 ms, which rounds to 6, giving "02:06"; 59700 rounds to 60 seconds, which carries
     * over to "01:00". Minutes are not capped, so 100 minutes gives "100:00".
     */
    public String timeParse(long duration) {
        String time;
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            time = "0" + minute + ":";
        } else {
            time = minute + ":";
        }
        if (second < 10) {
            time += "0" + second;
        } else {
            time += second;
        }
        return time;
    }

    public interface LrcControllerListener {
        /**
         * 错误歌词
         */
        void onClickLrcError();

        /**
         * 完成播放
         */
        void playFinish();


        /**
         * 音效
         */
        void onClickSoundEffect();

        /**
         * 再唱一首
         */
        void onClickSongAgain();

        /**
         * 结束演唱
         */
        void onClickSongEnd();

        /**
         * Called from isPlaying, onStart and onComplete with the current play state.
         */
        void isPlaying(boolean isPlaying);
    }

    /**
     * Lets the host set the play flag that gates the touch-driven auto-hide, and passes the state
     * on to the listener.
     */
    public void isPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        if (mListener != null) {
            mListener.isPlaying(isPlaying);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the view, so progress updates reach the
     * views on that thread and not on the thread that reports them.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case PROGRESS_INFO:
                MusicPlayProgress progress = (MusicPlayProgress) msg.obj;
                long currentPosition = progress.getProgress();
                long totalDuration = progress.getDuration();
                seekLrcToTime(currentPosition);
                // Percent of the track played; for example 45000 of 180000 ms gives 25.
                mPbMusic.setProgress((int) (currentPosition * 100f / totalDuration));

                String playTime = timeParse(progress.getProgress());
                String totalTime = timeParse(progress.getDuration());
                mTvPlayTime.setText(playTime + "/" + totalTime);
                break;

            // Auto-hide: hides the controller and switches to the plain background unless a touch
            // is in progress.
            case 2:
                if (mBoolean) {
                    mLLrcController.setVisibility(INVISIBLE);
                    mLlRootLrc.setBackgroundResource(R.drawable.bg_no_live_lrc);
                } else {
                    RecordLrcView.this.mHandler.removeMessages(2);
                }
                break;
        }

        return false;
    });


    /**
     * Arms the first auto-hide three seconds after playback begins.
     */
    @Override
    public void onStart(int errorCode, int id) {
        mHandler.sendEmptyMessageDelayed(2, 3000);
        mLottiePlaying.playAnimation();
        mIsPlaying = true;
        if (mListener != null) {
            mListener.isPlaying(true);
        }
    }

    @Override
    public void onPlayProgress(int id, long curPtsMS, long durationMS) {
        // A new progress object is created on each tick, so a queued message keeps its own values
        // even when later ticks arrive first.
        MusicPlayProgress progress = new MusicPlayProgress(curPtsMS, durationMS);
        mPlayProgress = progress;
        Message message = Message.obtain();
        // The value 1 is PROGRESS_INFO.
        message.what = 1;
        message.obj = mPlayProgress;
        mHandler.sendMessage(message);
    }

    @Override
    public void onComplete(int errorCode, int id) {
        // Error code 0 resets the display to empty lines, zero progress and "00:00/00:00"; any
        // other code only shows a toast and leaves the last lyrics on screen.
        if (errorCode == 0) {
            mLottiePlaying.cancelAnimation();
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mPbMusic.setProgress(0);
            String totalTime = timeParse(0);
            mTvPlayTime.setText("00:00/" + totalTime);
        } else {
            MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.playback_error));
        }
        // Both paths then clear the play state, cancel the auto-hide so the controller stays
        // visible, show the completion message unless the empty view already shows one, and report
        // playFinish last.
        mIsPlaying = false;
        if (mListener != null) {
            mListener.isPlaying(false);
        }
        mHandler.removeMessages(2);
        mLLrcController.setVisibility(VISIBLE);
        if (mTvEmpty.getVisibility() == GONE) {
            mTvEmpty.setText(StringUtils.getString(R.string.playback_complete));
            mTvEmpty.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.playFinish();
        }
    }
}
