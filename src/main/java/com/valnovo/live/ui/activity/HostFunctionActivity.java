package com.valnovo.live.ui.activity;

/**
 * The anchor's management menu as opened from "my live"; the settings menu opens the same page
 * as LiveManagerActivity.
 */
public class HostFunctionActivity extends LiveManagerActivity {
}
