package com.valnovo.live.ui.activity;

import com.valnovo.live.thr.activity.TakeShortVideoNewActivity;

/**
 * 拍短视频，同 TakeShortVideoNewActivity；拍完发布到哪里由 PrefsHelper 记下的方向决定
 */
public class TakeShortVideoActivity extends TakeShortVideoNewActivity {
}
