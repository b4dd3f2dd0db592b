// Stand-in for BigImageViewPager (not served): the members this app calls.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

/** Shows a list of images full screen, one a page, starting at index (ImagePreviewActivity). */
public final class ImagePreview {
    /** How pictures load; the stand-in always loads the given URL. */
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    /** Gets the custom layout's view to set it up. */
    public interface OnActivityLayoutCallback {
        void onLayout(Context context, View view);
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> imageList = new ArrayList<>();
    private int index;
    private boolean showCloseButton;
    private int closeIconResId;
    private boolean showIndicator = true;
    private int indicatorShapeResId;
    private int customLayoutId;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private OnActivityLayoutCallback layoutCallback;
    private OnBigImagePageChangeListener bigImagePageChangeListener;

    private ImagePreview() {
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** The background of the "2/5" page indicator. */
    public ImagePreview setIndicatorShapeResId(int indicatorShapeResId) {
        this.indicatorShapeResId = indicatorShapeResId;
        return this;
    }

    /** A layout shown over the pictures. */
    public ImagePreview setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
        return this;
    }

    public ImagePreview setActivityLayoutView(OnActivityLayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener bigImagePageChangeListener) {
        this.bigImagePageChangeListener = bigImagePageChangeListener;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIndex() {
        return Math.max(0, Math.min(index, imageList.size() - 1));
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public int getIndicatorShapeResId() {
        return indicatorShapeResId;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    public OnActivityLayoutCallback getLayoutCallback() {
        return layoutCallback;
    }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() {
        return bigImagePageChangeListener;
    }
}
