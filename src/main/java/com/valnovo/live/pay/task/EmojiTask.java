package com.valnovo.live.pay.task;

import com.shuyu.textutillib.EmojiLayout;
import com.star.baselibrary.launcher.Task;

/**
 * Finds which emojis the system font can draw, so the first emoji panel opens at once.
 */
public class EmojiTask extends Task {
    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        EmojiLayout.availableEmojis();
    }
}
