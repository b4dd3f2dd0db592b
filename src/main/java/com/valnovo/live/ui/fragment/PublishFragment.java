/*
 * Only supplies the fragment_publish layout; initView and initEvent are empty, so no views are set
 * up and no listeners are attached here.
 */
package com.valnovo.live.ui.fragment;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseFragment;

public class PublishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

}
