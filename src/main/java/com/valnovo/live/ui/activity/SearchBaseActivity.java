/*
 * Bare BaseActivity subclass whose layout id is 0.
 */
package com.valnovo.live.ui.activity;

import com.valnovo.live.base.BaseActivity;

public class SearchBaseActivity extends BaseActivity {



    @Override
    protected int getInflaterLayout() {
        return 0;
    }
}
