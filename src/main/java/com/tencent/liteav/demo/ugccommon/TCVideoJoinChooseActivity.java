package com.tencent.liteav.demo.ugccommon;

import com.valnovo.live.thr.activity.UpdateNewActivity;

/**
 * "Shoot video - choose to upload": picks videos or photos from the device for a new short video;
 * the page is UpdateNewActivity's picker.
 */
public class TCVideoJoinChooseActivity extends UpdateNewActivity {
}
