package com.tencent.liteav.demo.videorecord;

import com.valnovo.live.thr.activity.TakeShortVideoNewActivity;

/**
 * Records a short video (opened from a topic page); the recorder is TakeShortVideoNewActivity's.
 */
public class TCVideoRecordActivity extends TakeShortVideoNewActivity {
}
