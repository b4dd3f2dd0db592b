package com.valnovo.live.widget.floating;

import java.util.List;

/**
 * 标签的选中项变化：当前选中的全部位置
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
