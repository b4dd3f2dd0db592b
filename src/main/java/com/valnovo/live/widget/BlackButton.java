/*
 * A Button subclass that adds no behavior: each of its three constructors passes its arguments
 * straight to Button, so it draws and acts like a plain Button.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BlackButton extends Button {

    public BlackButton(Context context){
        super(context);
    }

    public BlackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
