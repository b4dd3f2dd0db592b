package com.valnovo.live.widget.slidemenu;

/**
 * 侧滑菜单打开或关闭
 */
public interface OnSlideChangedListener {
    void onSlideChanged(SlideMenuLayout slideMenu, boolean isLeftViewOpened, boolean isRightViewOpened);
}
