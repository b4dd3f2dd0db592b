package com.valnovo.live.ui.activity;

/**
 * The "my cars" page under the name the menus open; the page itself is MyHonorabbleCarActivity.
 */
public class HonorableCarActivity extends MyHonorabbleCarActivity {
}
