/*
 * Panel of five icon buttons (emoji, picture, voice, gift, quick words) for the chat input area,
 * forwarding each tap to one MoreViewClickListener method. Every constructor runs initView, which
 * inflates the layout into this frame and makes this view the click handler for all five buttons.
 * initView also hides the voice button unless an app config flag allows it. onClick maps the
 * tapped view's id to the matching callback.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.star.baselibrary.util.AppConfig;
import com.tencent.qcloud.tuikit.tuichat.R;

public class MoreView extends FrameLayout implements View.OnClickListener {
    private ImageView ivEmoji, ivPicture, ivVoice, ivGift, ivFastWord;
    private MoreViewClickListener moreViewClickListener;

    /**
     * Can be set or replaced at any time; taps that arrive while no listener is set are ignored.
     */
    public void setMoreViewClickListener(MoreViewClickListener moreViewClickListener) {
        this.moreViewClickListener = moreViewClickListener;
    }

    public MoreView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_input_more, this);
        ivEmoji = findViewById(R.id.ivEmoji);
        ivPicture = findViewById(R.id.ivPicture);
        ivVoice = findViewById(R.id.ivVoice);
        ivGift = findViewById(R.id.ivGift);
        ivFastWord = findViewById(R.id.ivFastWord);

        ivEmoji.setOnClickListener(this);
        ivPicture.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivFastWord.setOnClickListener(this);

        // Only the exact value "1" shows the voice button. A missing (null) value, an empty string
        // or any other value hides it, because calling equals on the literal is null-safe.
        String isOpen = AppConfig.getAppConfig().get(getContext(), "oneforone_is_open");
        ivVoice.setVisibility("1".equals(isOpen) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each callback gets the tapped view cast to ImageView; the cast holds because this
        // handler is attached only to the five ImageViews.
        int id = v.getId();
        if (id == R.id.ivEmoji) {
            if (moreViewClickListener != null) {
                moreViewClickListener.clickEmoji(((ImageView) v));
            }
        } else if (id == R.id.ivPicture) {
            if (moreViewClickListener != null) {
                moreViewClickListener.clickPicture(((ImageView) v));
            }
        } else if (id == R.id.ivVoice) {
            if (moreViewClickListener != null) {
                moreViewClickListener.clickVoice(((ImageView) v));
            }
        } else if (id == R.id.ivGift) {
            if (moreViewClickListener != null) {
                moreViewClickListener.clickGift(((ImageView) v));
            }
        } else if (id == R.id.ivFastWord) {
            if (moreViewClickListener != null) {
                moreViewClickListener.clickFastWord(((ImageView) v));
            }
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the buttons it cares
     * about.
     */
    public interface MoreViewClickListener {
        default void clickEmoji(ImageView tv) {

        }

        default void clickPicture(ImageView tv) {

        }

        default void clickVoice(ImageView tv) {

        }

        default void clickGift(ImageView tv) {

        }

        default void clickFastWord(ImageView tv) {

        }
    }
}
