/*
 * Loads images into ImageViews through Glide, each public method pairing one fixed set of request
 * options (centre crop, circle crop, rounded corners, blur, WebP frame handling) with its own
 * placeholder and error drawables. One shared instance comes from a lazy holder, and it keeps no
 * fields, so calls are independent and their order does not matter. Each public method that
 * reaches Glide first passes its context to isValidContextForGlide and does nothing when that
 * returns false. Most loads go straight into the ImageView. The fade-in and blur methods instead
 * use a RequestListener or a SimpleTarget and set the drawable themselves, and some of those bind
 * to the application context rather than to the Activity.
 */
package com.valnovo.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.valnovo.live.R;
import com.valnovo.live.view.GlideCircleWithBorder;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {


    /**
     * The constructor is private, so instances come only from the holder and every caller shares
     * one GlideUtil; with no fields, sharing carries no state from one call to the next.
     */
    private GlideUtil() {
    }

    /**
     * The holder class is initialised by the JVM on its first access here, so the instance is
     * created lazily and only once, even when several threads call this at the same moment.
     */
    public static GlideUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * Initialization-on-demand holder: its static field is built only when getInstance first reads
     * it, not when GlideUtil itself is loaded.
     */
    private static class ImageUtilsHolder {
        private static GlideUtil instance = new GlideUtil();
    }

    /**
     * 停止加载图片
     */
    public void pauseRequests(Context context) {
        // Pauses the RequestManager that Glide picks for this context: an Activity's own manager,
        // or the application-wide one for other contexts. Loads queued there stay pending until
        // resumeRequests is called with a context that maps to the same manager.
        if (isValidContextForGlide(context))
            Glide.with(context).pauseRequests();
    }

    /**
     * 继续加载图片
     */
    public void resumeRequests(Context context) {
        // Resumes only the manager this context resolves to, so pausing with an Activity and then
        // resuming with the application context leaves the Activity's loads paused.
        if (isValidContextForGlide(context))
            Glide.with(context).resumeRequests();
    }

    /**
     * 预加载图片
     */
    public void preload(Context context, String url) {
        if (isValidContextForGlide(context)) {
            // preload decodes into Glide's caches with no view and no transformations; since the
            // cache key includes size and transformations, a later load with different options,
            // such as a circle crop, decodes again.
            Glide.with(context)
                    .load(url)
                    .preload();
        }
    }

    /**
     * 加载本地图片
     *
     * @param context 上下文
     * @param path    图片本地路径
     * @param img     显示图片的ImageView
     */
    public void loadLocalImage(Context context, String path, ImageView img, int errorImage) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load("file://" + path)
                    .apply(new RequestOptions().centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.default_mine)
                            .error(errorImage))
                    .into(img);
        }
    }

    public void loadLocalImagesource(Context context, String path, ImageView img, int errorImage) {
        if (isValidContextForGlide(context)) {
            // No transformation is set, so Glide picks one from the ImageView's scale type when it
            // loads into the view; default_mine is shown if the file cannot be decoded.
            Glide.with(context)
                    .load("file://" + path)
                    .apply(new RequestOptions().error(R.mipmap.default_mine))
                    .into(img);
        }
    }

    /**
     * 本地圆形图片（默认）
     * 加载本地图片
     *
     * @param context 上下文
     * @param path    图片本地路径
     * @param img     显示图片的ImageView
     */
    public void loadNativeRoundPath(Context context, String path, ImageView img) {
        // The path string goes to Glide unchanged, and Glide accepts file paths, URIs or URLs in
        // that form. circleCrop cuts a centred circle, and default_mine covers both the loading
        // and the failed state.
        if (isValidContextForGlide(context))
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine)
                            .circleCrop())
                    .into(img);
    }

    /**
     * Glide加载本地资源
     *
     * @param context 上下文
     * @param res     本地资源id
     * @param img     使用本地资源的ImageView
     */
    public void loadNativeResource(Context context, int res, ImageView img) {

        if (isValidContextForGlide(context)) {
            // res is a drawable or mipmap id; centerCrop scales it to fill the view and trims what
            // overflows, and dontAnimate shows it with no crossfade.
            Glide.with(context)
                    .load(res)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine)
                            .centerCrop()
                            .dontAnimate())
                    .into(img);
        }

    }

    /**
     * 加载本地图片资源（转换为圆形）
     *
     * @param context 上下文
     * @param uri     图片uri
     * @param img     显示图片的ImageView
     */
    public void loadNativeRoundUri(Context context, Uri uri, ImageView img) {

        if (isValidContextForGlide(context)) {
            // Uri form of loadNativeRoundPath, with the same circle crop and default_mine
            // drawables.
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine)
                            .circleCrop())
                    .into(img);
        }
    }

    /**
     * Glide加载网络图（转换为圆形）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRound(Context context, String url, ImageView img) {
        // A null view ends the call before any Glide work, because into requires a non-null view.
        if (img == null) {
            return;
        }

        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine)
                            .circleCrop())
                    .into(img);
        }
    }

    /**
     * Glide加载网络图（转换为圆形,默认边框宽度1,白色）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRoundDefaultBorder(Context context, String url, ImageView img) {

        if (isValidContextForGlide(context)) {
            // GlideCircleWithBorder receives width 1 and "#ffffff", which parses to opaque white;
            // how the border is drawn is defined in that class.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine).circleCrop()
                            .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff"))))
                    .into(img);
        }
    }

    /**
     * Glide加载网络图（转换为正方形 圆角5dp）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadSquareDefaultCorner(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // CenterCrop runs before RoundedCorners, so the bitmap is first cropped to the view's
            // size and the corners are then cut on that result; in the reverse order the crop
            // would trim the rounded corners away. RoundedCorners takes a pixel radius, so the 5
            // passes through SizeUtils.dp2px.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_square)
                            .error(R.mipmap.default_square)).into(img);
        }
    }


    /**
     * Glide加载网络图（转换为正方形 使用传入的圆角）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadSquareDefaultCornerByCornerTransform(Context context, String url, ImageView img, RoundedCorners cornerTransform) {
        if (isValidContextForGlide(context)) {
            // bitmapTransform makes the caller's RoundedCorners the only transformation, so no
            // centre crop happens here; its radius is already in pixels.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions
                            .bitmapTransform(cornerTransform)
                            .placeholder(R.mipmap.default_square)
                            .error(R.mipmap.default_square)).into(img);
        }
    }


    /**
     * Glide加载网络图（转换为正方形 ）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadSquareCustomCorner(Context context, String url, ImageView img, float cornerDp) {

        if (isValidContextForGlide(context)) {
            // The cast binds before the comparison: (int) cornerDp == 0 holds for every value
            // between -1 and 1 exclusive, so 0 and 0.6 both become 1, while 2.5 passes through
            // unchanged as a float. This keeps a zero radius away from RoundedCorners, whose
            // constructor rejects radii that are not positive.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .placeholder(R.mipmap.default_square)
                            .error(R.mipmap.default_square)).into(img);

        }
    }


    /**
     * Glide加载网络图（转换为正方形 自定义圆角dp）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRoundImage(Context context, String url, ImageView img, float cornerDp) {

        if (isValidContextForGlide(context)) {
            // Same chain, zero guard and default_square drawables as loadSquareCustomCorner.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .placeholder(R.mipmap.default_square)
                            .error(R.mipmap.default_square)).into(img);

        }
    }

    /**
     * 根据尺寸设置圆角
     *
     * @param context        上下文
     * @param url            图片网址
     * @param img            显示图片的ImageView
     * @param placeholderImg 占位图
     * @param cornerDp       圆角dp
     */
    public void loadCustomizeRoundImage(Context context, String url, ImageView img, int placeholderImg, float cornerDp) {

        if (isValidContextForGlide(context)) {

            // Here the radius is converted with DensityUtil.dip2px instead of SizeUtils.dp2px, and
            // it goes to RoundedCornersTransform, which takes per-corner flags.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, DensityUtil.dip2px(context, cornerDp));
            // The four booleans choose which corners RoundedCornersTransform rounds; their order
            // is defined by that class.
            roundedCornersTransform.setNeedCorner(false, false, true, true);

            // These options carry the corner transform and the placeholder; they are merged into
            // the request below.
            RequestOptions requestOptions = new RequestOptions().placeholder(placeholderImg).transform(roundedCornersTransform);


            // apply merges requestOptions on top of the CenterCrop options, and values set in
            // requestOptions take precedence; placeholderImg also serves as the error drawable.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop()).apply(requestOptions).placeholder(placeholderImg).error(placeholderImg))
                    .into(img);

        }
    }


    /**
     * Glide加载网络图（转换为长方形 圆角5dp）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRectangleWHDefaultCorner(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // Wide-rectangle variant: centre crop followed by a fixed 5dp corner radius, with
            // default_rectangle_wh shown while loading and on failure.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_rectangle_wh)
                            .error(R.mipmap.default_rectangle_wh)).into(img);
        }
    }

    /**
     * Glide加载网络图      (转换为长方形, 允许设置圆角dp)
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRectangleWHCustomCorner(Context context, String url, ImageView img, float cornerDp) {

        if (isValidContextForGlide(context)) {
            // Same zero guard as loadSquareCustomCorner; only the placeholder and error drawables
            // differ.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .placeholder(R.mipmap.default_rectangle_wh)
                            .error(R.mipmap.default_rectangle_wh)).into(img);

        }
    }


    /**
     * Glide加载网络图      (转换为长方形, 圆角5dp)
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRectangleHWDefaultCorner(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // Fixed 5dp corners after a centre crop, with default_livr_mine as placeholder and
            // error.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_livr_mine)
                            .error(R.mipmap.default_livr_mine)).into(img);

        }
    }


    /**
     * Glide加载网络图（转换为长方形, 自定义圆角）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRectangleHWByCornerTransform(Context context, String url, ImageView img, RoundedCorners roundedCorners) {

        if (isValidContextForGlide(context)) {
            // The caller's RoundedCorners runs after CenterCrop; it must be non-null and its
            // radius is already in pixels.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .error(R.mipmap.default_rectangle_hw)).into(img);

        }
    }


    /**
     * Glide加载网络图（转换为长方形, 允许设置圆角dp）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRectangleHWCustomCorner(Context context, String url, ImageView img, float cornerDp) {

        if (isValidContextForGlide(context)) {
            // Same as loadRectangleWHCustomCorner, including the zero guard, but with the
            // default_rectangle_hw drawables.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .error(R.mipmap.default_rectangle_hw)).into(img);

        }
    }


    /**
     * 直播，加载完成后渐显
     *
     * @param errorImg 错误图，占位图
     */
    public void loadLiveRectangleHWCustomCorner(Context context, String url, final ImageView img, float cornerDp, int errorImg) {

        if (isValidContextForGlide(context)) {

            // Appending "" turns a null url into the text "null", so Log.d always receives a
            // message.
            Log.d("图片Url====", url + "");
            // With the application context, the request follows the app's lifecycle instead of an
            // Activity's, so it is not paused when the Activity stops or cleared when it is
            // destroyed; isValidContextForGlide has still checked the passed context.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .placeholder(errorImg).dontAnimate().error(errorImg))
                    .listener(new RequestListener<Drawable>() {
                        // errorImg is also the placeholder; dontAnimate above turns off Glide's
                        // transition, so the fade set in onResourceReady is the only one.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and show errorImg in the view.
                            Log.d("glide加载图片失败====", e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation aa = new AlphaAnimation(0, 1); //图片由全透明到不透明
                            aa.setDuration(600); //设置透明度渐变时长
                            img.setAnimation(aa);
                            img.setImageDrawable(resource);
                            // Returning true tells Glide the listener has displayed the resource,
                            // so Glide does not pass it to the target. setImageDrawable above is
                            // what shows it, and the animation set with setAnimation runs from the
                            // view's next draw.
                            return true;
                        }
                    })
                    .into(img);

        }
    }


    /**
     * 四个角都是自定义圆角
     *
     * @param topLeft     左上圆角
     * @param topRight    右上圆角
     * @param bottomRight 右下圆角
     * @param bottomLeft  左下圆角
     */
    public void loadLiveRectangleCorners4(Context context, String url, ImageView img, float topLeft, float topRight, float bottomRight, float bottomLeft, int errorImg) {

        if (isValidContextForGlide(context)) {
            // density is pixels per dp, so each corner value times density gives pixels: at
            // density 3, a 4dp corner becomes 12px.
            float scale = context.getResources().getDisplayMetrics().density;

            // MultiTransformation runs its members in order, first cropping to the view's size and
            // then cutting the corners; the pixel values go in the order top-left, top-right,
            // bottom-right, bottom-left.
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), new GlideCorner4Transform(topLeft * scale, topRight * scale, bottomRight * scale, bottomLeft * scale));
            // Bound to the application context, so this request is not tied to the Activity's
            // lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(multi)
                            .placeholder(errorImg)
                            .error(errorImg)
                            .dontAnimate()
                    )
                    .into(img);

        }
    }


    /**
     * 模糊效果
     */
    public void loadBlurry(final Context context, final Object url, final int imageRadius, final int imageBlur, final ImageView img) {
        // The blurred bitmap is written to img later and asynchronously, so a null view ends the
        // call at once.
        if (img == null) {
            return;
        }

        if (isValidContextForGlide(context)) {
            // asBitmap makes Glide decode to a Bitmap, the input Blurry needs; url is an Object,
            // so any model Glide accepts, such as a String, Uri, File or resource id, can be
            // passed.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(new SimpleTarget<Bitmap>() {

                        // The target is a SimpleTarget, not img, so Glide sets nothing on the
                        // view; only Blurry's output reaches it.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // async makes Blurry blur in the background and set the result on
                                // img when it is done; radius sets the blur strength and sampling
                                // sets the downscale factor applied before blurring.
                                Blurry.with(context)
                                        .radius(imageRadius)
                                        .sampling(imageBlur)
                                        .async()
                                        .from(resource)
                                        .into(img);
                            }
                        }
                    });
        }
    }

    /**
     * 模糊效果
     */
    public void loadBlurry(final Context context, final Object url, final ImageView img, int errorImage) {
        // Blurs with fixed settings and fades the result in itself, instead of handing the bitmap
        // to Blurry.
        if (isValidContextForGlide(context)) {

            int imageRadius = 25; //模糊程度, 值越大越模糊
            int imageBlur = 1; //取样 1：以全尺寸来进行模糊。2：原图的一半
            // The blur runs before RoundedCorners, so it cannot smear pixels back into the
            // transparent corners; the 10 is a pixel radius and is not converted from dp.
            MultiTransformation multi = new MultiTransformation(new BlurTransformation(imageRadius, imageBlur), new RoundedCorners(10));  //图片模糊

            RequestOptions options = new RequestOptions().fitCenter();
            // blurOptions only sets the placeholder; the error image comes from the options
            // applied to this request below.
            RequestOptions blurOptions = RequestOptions.bitmapTransform(multi).placeholder(errorImage);

            // asDrawable keeps the result a Drawable for setImageDrawable; since the target is a
            // SimpleTarget, the fade below is the only path by which the image reaches img.
            Glide.with(context)
                    .asDrawable()
                    .apply(new RequestOptions()
                            .error(errorImage)
                            .placeholder(errorImage))
                    .apply(blurOptions)
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            // Each successful load puts a fresh 600 ms fade on img.
                            AlphaAnimation aa = new AlphaAnimation(0, 1); //图片由全透明到不透明
                            aa.setDuration(600); //设置透明度渐变时长
                            img.setAnimation(aa);
                            img.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * 模糊效果
     */
    public void loadBlurry(final Context context, final int url, final int imageRadius, final int imageBlur, final ImageView img) {

        // Same steps as the Object overload, with a drawable resource id as the model.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                Blurry.with(context)
                                        .radius(imageRadius)
                                        .sampling(imageBlur)
                                        .async()
                                        .from(resource)
                                        .into(img);
                            }
                        }
                    });
        }
    }


    // 添加上下文有效性验证
    public boolean isValidContextForGlide(final Context context) {
        // A null context yields false, so each load method ends without touching Glide.
        if (context == null) {
            return false;
        }
        // A finishing or destroyed Activity is rejected because Glide.with throws for a destroyed
        // Activity. Any other context, including an Application, a Service or a ContextWrapper
        // around an Activity, is accepted as it is.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public void loadFilletErrorImage(ImageView imageView, String url, int errorIamge, int roundingRadius, GlideRoundedCornersTransform.CornerType cornerType) {
        // imageView must be non-null, because its context is read both for this check and for the
        // corner transform.
        if (isValidContextForGlide(imageView.getContext())) {
            // Crops to the view's size first, then rounds with roundingRadius on the corners that
            // cornerType selects in GlideRoundedCornersTransform.
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), new GlideRoundedCornersTransform(imageView.getContext(), roundingRadius, cornerType));

            RequestOptions options = new RequestOptions().fitCenter();
            // cornerOptions carries the crop-and-round chain and is merged after the placeholder
            // and error options below, with errorIamge used for both states.
            RequestOptions cornerOptions = RequestOptions.bitmapTransform(multi).placeholder(errorIamge);

            // Placeholder and error apply to this request only.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(RequestOptions.placeholderOf(errorIamge)
                            .error(errorIamge))
                    .apply(cornerOptions)
                    .into(imageView);

        }
    }

    /**
     * 圆形图（默认）
     * 加载网络图（转换为圆形）
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRoundforhailiao(Context context, String url, ImageView img) {
        // A null view ends the call before any Glide work.
        if (img == null) {
            L.INSTANCE.e("loadRoundforhailiao");
            return;
        }

        if (isValidContextForGlide(context)) {
            // Only a placeholder is set, so when the load fails Glide falls back to showing
            // image_log_avatar.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.image_log_avatar)
                            .circleCrop())
                    .into(img);
        }
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRoundUrl(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // dontTransform stops Glide from adding the transformation it would otherwise pick
            // from the ImageView's scale type, so the bitmap is decoded as is and the scale type
            // alone lays it out.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().dontTransform())
                    .into(img);
        }
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param url     图片网址
     * @param img     显示图片的ImageView
     */
    public void loadRoundUrl(Context context, String url, ImageView img, int round) {
        if (isValidContextForGlide(context)) {
            // transforms after dontTransform turns transformation back on with RoundedCorners
            // alone, so the corners are cut on the uncropped image; round passes through
            // SizeUtils.dp2px before reaching RoundedCorners.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().dontTransform()
                            .transforms(new RoundedCorners(SizeUtils.dp2px(round))))
                    .into(img);
        }
    }

    /**
     * Glide加载网络图片，没有默认的图片背景
     */
    public void loadUrlNoDefaultImg(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // With no placeholder, Glide clears the view when the load starts, and with no error
            // drawable it stays empty if the load fails.
            Glide.with(context)
                    .load(url)
                    .apply(
                            new RequestOptions().centerCrop()
                    )
                    .into(img);
        }
    }

    public void loadUrlNoDefaultImg(Context context, String url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // Placeholder and error apply to this request only.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerCrop()
                    )
                    .into(img);
        }
    }

    public void loadLiveUrlNoDefaultImg(Context context, String url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // Same options as the four-argument loadUrlNoDefaultImg, with a listener that adds a
            // fade.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerCrop()
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show defaultImage after a failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation aa = new AlphaAnimation(0, 1); //图片由全透明到不透明
                            aa.setDuration(400); //设置透明度渐变时长
                            img.setAnimation(aa);
                            img.setImageDrawable(resource);
                            // Returning false lets Glide also hand the drawable to the ImageView
                            // target after the listener has set it and started the 400 ms fade.
                            return false;
                        }
                    })
                    .into(img);
        }
    }

    /**
     * Glide加载图片，圆形，使用传入的占位图
     */
    public void loadRoundUrlNoDefaultImg(Context context, String url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // The placeholder, the error image and circleCrop apply to this request only.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .circleCrop()
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerCrop().circleCrop()
                    )
                    .into(img);
        }
    }

    /**
     * 圆形,没有默认的图片背景
     */
    public void loadRoundUrlNoDefaultImg(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {
            // No placeholder or error drawable, so the view is emptied when the load starts and
            // stays empty on failure.
            Glide.with(context)
                    .load(url)
                    .apply(
                            new RequestOptions().centerCrop().circleCrop()
                    )
                    .into(img);
        }
    }


    /**
     * 圆形，加载完成后渐显（去除默认图片）
     */
    public void loadRoundUrlAnimate(Context context, String url, ImageView img) {
        if (isValidContextForGlide(context)) {

            // Logs and loads through the application context like loadLiveRectangleHWCustomCorner,
            // but sets no placeholder or error drawable.
            Log.d("图片Url====", url + "");
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions().centerCrop().circleCrop().dontAnimate()
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("glide加载图片失败====", e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation aa = new AlphaAnimation(0, 1); //图片由全透明到不透明
                            aa.setDuration(300); //设置透明度渐变时长
                            img.setAnimation(aa);
                            img.setImageDrawable(resource);
                            // The listener has shown the drawable with a 300 ms fade, so returning
                            // true keeps Glide from setting it again.
                            return true;
                        }
                    })
                    .into(img);

        }
    }

    /**
     * 圆形，加载完成后渐显（去除默认图片）
     */
    public void loadRoundUrlAnimate(Context context, int url, ImageView img) {
        if (isValidContextForGlide(context)) {

            // url is a resource id in this overload, so the log shows its number.
            Log.d("图片Url====", url + "");
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions().centerCrop().circleCrop().dontAnimate()
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("glide加载图片失败====", e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AlphaAnimation aa = new AlphaAnimation(0, 1); //图片由全透明到不透明
                            aa.setDuration(300); //设置透明度渐变时长
                            img.setAnimation(aa);
                            img.setImageDrawable(resource);
                            return true;
                        }
                    })
                    .into(img);

        }
    }

    /**
     * 圆形,有默认的图片背景
     */
    public void loadRoundUrlNoDefaultImg(Context context, int url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // Resource-id form of the four-argument loadRoundUrlNoDefaultImg, with defaultImage
            // shown while loading and on failure.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .circleCrop()
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerCrop().circleCrop()
                    )
                    .into(img);
        }
    }

    /**
     * Glide加载网络图片
     */
    public void loadUrlDefaultImg(Context context, String url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // centerCrop fills the whole view and trims what overflows; defaultImage covers the
            // loading and failed states.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerCrop()
                    )
                    .into(img);
        }
    }

    /**
     * Glide加载网络图片(保持原图比例加载图片)
     */
    public void loadUrlDefaultXImg(Context context, String url, ImageView img, int defaultImage) {
        if (isValidContextForGlide(context)) {
            // centerInside keeps the aspect ratio and only scales down: a source smaller than the
            // view keeps its size, and a larger one shrinks until it fits entirely.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImage)
                            .error(defaultImage))
                    .apply(
                            new RequestOptions().centerInside()
                    )
                    .into(img);
        }
    }


    /**
     * 加载 webp
     *
     * @param context  上下文
     * @param webpurl  图片网址
     * @param imageivw 显示图片的ImageView
     */
    public void loadWebp(Context context, String webpurl, ImageView imageivw) {
        if (isValidContextForGlide(context)) {
            // One CenterCrop serves both cases: optionalCenterCrop handles static images, and the
            // WebpDrawableTransformation wrapper applies the same crop to each frame of an
            // animated WebP. Optional transformations pass resource types that have none
            // registered through unchanged instead of failing the load.
            CenterCrop centerCrop = new CenterCrop();
            Glide.with(context)
                    .load(webpurl)
                    .apply(new RequestOptions()
                            .optionalCenterCrop()
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageivw);
        }
    }

    public void loadWebpCustomCorner(Context context, String webpurl, ImageView imageivw, float cornerDp) {
        CenterCrop centerCrop = new CenterCrop();
        if (isValidContextForGlide(context)) {
            // transforms registers the crop and rounded corners for static images; the
            // WebpDrawable entry wraps only a CenterCrop, so animated WebP frames get that crop.
            Glide.with(context)
                    .load(webpurl)

                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageivw);
        }
    }


    /**
     * 加载网络图（带边框, 支持 webp）
     *
     * @param context  上下文
     * @param url      图片网址
     * @param imageivw 显示图片的ImageView
     */
    public void loadRoundDefaultBorder(Context context, String url, ImageView imageivw, String color, float cornerDp) {

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example "ffffff" without the leading '#', and it does so before the load starts.
        if (isValidContextForGlide(context)) {

            CenterCrop centerCrop = new CenterCrop();
            // The transforms list runs centre crop, rounded corners (with the same zero guard as
            // loadSquareCustomCorner) and then the bordered circle, in that order; WebP frames go
            // through the wrapped CenterCrop.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine).circleCrop()
                            .transform(new GlideCircleWithBorder(context, 1, Color.parseColor(color)))
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(SizeUtils.dp2px((int) cornerDp == 0 ? 1 : cornerDp)),
                                    new GlideCircleWithBorder(context, 1, Color.parseColor(color)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageivw);

        }
    }


    /**
     * 加载 webp（圆角5dp）
     *
     * @param context  上下文
     * @param webpurl  图片网址
     * @param imageivw 显示图片的ImageView
     */
    public void loadWebpDefaultCorner(Context context, String webpurl, ImageView imageivw) {
        if (isValidContextForGlide(context)) {

            CenterCrop centerCrop = new CenterCrop();
            // Static images get a centre crop and 5dp corners; animated WebP frames go through the
            // wrapped CenterCrop.
            Glide.with(context)
                    .load(webpurl)

                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageivw);

        }
    }

    /**
     * 加载 webp
     *
     * @param defaultImage 默认图
     */
    public void loadWebpDefaultCornerDefaultImg(Context context, String webpurl, ImageView imageivw, int defaultImage) {
        if (isValidContextForGlide(context)) {

            // Same transformations as loadWebpDefaultCorner, with defaultImage shown while loading
            // and on failure.
            CenterCrop centerCrop = new CenterCrop();

            // The error and placeholder images apply to this request only.
            Glide.with(context)
                    .load(webpurl)
                    .apply(new RequestOptions()
                            .error(defaultImage)
                            .placeholder(defaultImage))

                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop)))
                    .into(imageivw);

        }
    }
}
