/*
 * Shows the picked images one per ViewPager page, lets goods tags be placed and dragged on each
 * image, and passes the images and tag positions on. Paths arrive as a comma-separated extra and
 * fill imageList; for each path setImageList inflates a page and adds a TwoArraysBean, so
 * imageList, pageView, pic_view and twoList share one index per page. A tag is added when the
 * search screen returns a goods bean (result code 120 or event 1004), removed when dropped on the
 * delete area, and turned into coordinates by formationLocation when Next is pressed. Cropping
 * replaces the path at the field position, and event 1028 resizes and reloads the current page.
 * Events go through ObserverManager, which the activity joins in onCreate and leaves in onDestroy.
 */
package com.valnovo.live.thr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.AddPictureBean;
import com.valnovo.live.thr.entity.TwoArrays;
import com.valnovo.live.thr.entity.TwoArraysBean;
import com.valnovo.live.thr.utils.Utils;
import com.valnovo.live.thr.view.PictureTagLayout;
import com.valnovo.live.thr.view.PictureTagView;
import com.valnovo.live.utils.BarHeightUtil;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.BeautyControl2View;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TakeShortImageNewActivity extends FragmentActivity implements View.OnClickListener, ObserverListener {
    private LinearLayout ll_tags;
    private ViewPager view_page;
    private LinearLayout ll_record_cover;
    private RelativeLayout delete_relative;
    private ImageView iv_previewBack;
    private TextView text_next_step;
    private BeautyControl2View video_beauty_control;
    private LinearLayout grass_tags;
    private ImageView grass_tags_image;
    private TextView grass_tags_text;
    private LinearLayout ll_record_effects;
    //视图构造
    PagerAdapter mPagerAdapter;
    ImmersionBar immersionBar;
    private View viewIndex;
    /**
     * Read from the "MaxNumber" extra (default 9) and only forwarded to PublishNewActivity.
     */
    private int maxNumber;
    private TextView tvDeleteTag;
    public static final int DEFAULT_MAX_NUMBER = 9;
    /**
     * Tag layout of each page, at the same index as its page in pageView.
     */
    private ArrayList<PictureTagLayout> pic_view = new ArrayList<>();
    private ArrayList<View> V_view = new ArrayList<>();
    /**
     * Backing list for the pager adapter; index i shows imageList[i] and its tags live in
     * twoList[i].
     */
    private ArrayList<View> pageView;
    private PrefsHelper prefsHelper;
    /**
     * Image paths in page order; a crop result overwrites the entry at position rather than adding
     * one.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * One TwoArraysBean per page, appended alongside each page in setImageList so indexes stay
     * aligned with pageView.
     */
    private List<TwoArraysBean> twoList = new ArrayList<>();
    /**
     * Request code for the search screen; onActivityResult expects result code 120 with a "goods"
     * extra for it.
     */
    private int REQUEST_CODE = 1909;
    /**
     * Null when the "publish_add_new_image" extra is absent; any non-null value, even empty, makes
     * jumpPush post events and finish instead of opening PublishNewActivity.
     */
    private String GRASS_ADD_NEW_PICTURE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        setContentView(R.layout.activity_take_short_image_new);
        Utils.getAndroiodScreenProperty(this);
        //注册标签添加监听
        ObserverManager.getInstance().add(this);
        prefsHelper = new PrefsHelper(this);
        // The same value is written again in onDestroy.
        prefsHelper.haveNullTag(0);
        prefsHelper.setGrassTagType(1);
        // initData must run first: initView builds one page per imageList entry, so reversing the
        // calls would leave the pager empty. finish() inside initData does not stop onCreate, so
        // initView still runs on an empty list.
        initData();
        initView();
    }

    /**
     * Index of the page sent for cropping; set on the ll_tags click and read when the crop result
     * comes back to know which path to replace.
     */
    private int position = 0;

    private void initView() {
        ll_tags = (LinearLayout) findViewById(R.id.ll_tags);

        view_page = findViewById(R.id.view_page);
        ll_record_cover = (LinearLayout) findViewById(R.id.ll_record_cover);
        delete_relative = (RelativeLayout) findViewById(R.id.delete_relative);
        iv_previewBack = (ImageView) findViewById(R.id.iv_previewBack);
        text_next_step = (TextView) findViewById(R.id.text_next_step);
        tvDeleteTag = (TextView) findViewById(R.id.tv_delete_tag);
        grass_tags = (LinearLayout) findViewById(R.id.grass_tags);
        grass_tags_image = (ImageView) findViewById(R.id.grass_tags_image);
        grass_tags_text = (TextView) findViewById(R.id.grass_tags_text);
        ll_record_effects = (LinearLayout) findViewById(R.id.ll_record_effects);
        video_beauty_control = (BeautyControl2View) findViewById(R.id.video_beauty_control);
        viewIndex = findViewById(R.id.viewIndex);
        grass_tags_text.setOnClickListener(this);
        grass_tags_image.setOnClickListener(this);
        grass_tags.setOnClickListener(this);
        iv_previewBack.setOnClickListener(this);
        text_next_step.setOnClickListener(this);
        ll_record_cover.setOnClickListener(this);
        ll_tags.setOnClickListener(this);
        ll_record_effects.setOnClickListener(this);
        video_beauty_control.setOnClickListener(this);

        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);

        //初始化viewPager
        pageView = new ArrayList<>();
        // Pages are built before the adapter exists, since getCount reads pageView directly.
        setImageList(imageList);
        mPagerAdapter = new PagerAdapter() {
            //这个方法用来返回要显示的个数
            @Override
            public int getCount() {
                return pageView.size();
            }

            // Pages stay in pageView after removal, so a page scrolled back into view reuses the
            // same View with its tags instead of inflating a new one.
            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager) container).removeView(pageView.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager) container).addView(pageView.get(position));
                // The page View itself is the key object, which isViewFromObject compares by
                // identity.
                return pageView.get(position);
            }

            //这个方法来判断要显示的View是否是同一个，直接返回判断条件即可
            @Override
            public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
                return arg0 == arg1;
            }
        };
        view_page.setAdapter(mPagerAdapter);
        // Sized to the image count at setup; ViewPager raises values below 1 to 1, so an empty
        // list still yields a limit of 1.
        view_page.setOffscreenPageLimit(imageList.size());

    }

    /**
     * Appends, never clears: onNewIntent passes only the new paths, and their pages follow the
     * existing ones in the same order imageList.addAll gave them.
     */
    private void setImageList(List<String> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.activity_take_shore_image_view_pager_item, null);
            PictureTagLayout picture_tag_layout = page.findViewById(R.id.picture_tag_layout);
            ImageView item_image = page.findViewById(R.id.item_image);
            RequestOptions requestOptions = new RequestOptions();
            TwoArraysBean twoArrays = new TwoArraysBean();
            twoArrays.setList(new ArrayList<>());
            twoList.add(twoArrays);
            Glide.with(this)
                    .load(imageList.get(i))
                    .apply(requestOptions.centerInside())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image);

            // The listener indexes twoList by the pager's current item rather than by i, since a
            // dragged tag is always on the visible page.
            picture_tag_layout.setOnMoveViewListener((state, direction, isDelete, tagName) -> {
                // 标签移动时回调
                if (video_beauty_control.getVisibility() == View.VISIBLE) {
                    video_beauty_control.setVisibility(View.GONE);
                }
                tvDeleteTag.setText(tagName);
                // The delete area is shown only while the move callback reports the tag over it,
                // and it shows that tag's name. A tag dropped there loses its entry as well.
                delete_relative.setVisibility(isDelete && state == PictureTagLayout.STATE_MOVE ? View.VISIBLE : View.GONE);
                // Only the first entry whose sku_name text matches is removed; with tags [A, B,
                // A], dropping A leaves [B, A]. A null sku_name compares as the text "null".
                if (isDelete && state == PictureTagLayout.STATE_UP) {
                    List<TwoArrays> tags = twoList.get(view_page.getCurrentItem()).getList();
                    for (int k = 0; k < tags.size(); k++) {
                        if (tagName.equals(String.valueOf(tags.get(k).getSku_name()))) {
                            tags.remove(k);
                            break;
                        }
                    }
                }
            });
            pic_view.add(picture_tag_layout);
            pageView.add(page);
            V_view.add(page);
        }
    }

    private void initData() {
        String resultPick = getIntent().getStringExtra("ResultPickImage");
        // Missing "MaxNumber" falls back to 9.
        maxNumber = getIntent().getIntExtra("MaxNumber", DEFAULT_MAX_NUMBER);
        GRASS_ADD_NEW_PICTURE = getIntent().getExtras().getString("publish_add_new_image");
        if (TextUtils.isEmpty(resultPick)) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.select_picture_first));
            finish();
            return;
        }
        // String.split drops trailing empty parts but keeps leading ones: "a.jpg,b.jpg," gives two
        // paths, while ",a.jpg" gives an empty first path.
        String[] resultPicArr = resultPick.split(",");
        imageList.addAll(Arrays.asList(resultPicArr));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        tagList.clear();
        tagList = null;
        prefsHelper.haveNullTag(0);
        // Leaving ObserverManager here stops events reaching the activity after it is destroyed.
        ObserverManager.getInstance().remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Independent of the switch below: every result is checked here and then again by request
        // code.
        if (requestCode == REQUEST_CODE && resultCode == 120) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Object object = bundle.getSerializable("goods");
                setGoodsId(object);
            }
        }
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    SearchShopBean.ListBean shopBean = new SearchShopBean.ListBean();
                    Bundle bundle = data.getExtras();
                    shopBean = (SearchShopBean.ListBean) bundle.getSerializable("object");
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showLong(getResources().getString(R.string.cut_out_error));
                    break;
                }
                // On success the path of the page saved in position is replaced by the cropped
                // file's path and event 1028 is posted without a Bundle.
                try {
                    Uri resultUri = UCrop.getOutput(data);
                    imageList.set(position, resultUri.getPath());
                    ToastUtils.showLong(getResources().getString(R.string.cut_out_successful));
                    ObserverManager.getInstance().notifyObserver(1028, "", null);
                } catch (Exception e) {
                    System.out.println("裁剪报错" + e);
                }
                break;
            case UCrop.RESULT_ERROR:
                ToastUtils.showLong(getResources().getString(R.string.cut_out_error));
                break;
            // Result of GrassTailoringActivity started by toJT; the first file in "grass_jt"
            // replaces the current image, and the same extras go out with event 1028, whose
            // handler reads "width" and "higth" from them.
            case 1001:
                if (resultCode == 1002) {
                    Bundle extras = data.getExtras();
                    List<ImageFile> grass_jt = extras.getParcelableArrayList("grass_jt");
                    imageList.set(position, grass_jt.get(0).getPath());
                    showToast(this, getResources().getString(R.string.tailoring_success));
                    ObserverManager.getInstance().notifyObserver(1028, "", extras);
                }
                break;
        }
        // Return from PublishNewActivity; the local position shadows the field, so the saved crop
        // index is not changed.
        if (requestCode == 1095 && 1095 == resultCode) {
            int position = data.getIntExtra("position", 0);
            try {
                view_page.setCurrentItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showToast(Context context, String toast) {
        // Short toast centred on screen instead of at the default bottom offset.
        Toast mToast = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previewBack:
                back();
                break;
            case R.id.text_next_step:
                jumpPush();
                break;
            case R.id.ll_record_cover:
                ObserverManager.getInstance().notifyObserver(1003, "阿迪达斯", null);
                break;
            case R.id.grass_tags:
            case R.id.grass_tags_image:
            case R.id.grass_tags_text:
                // Event 1006 is posted only when Utils.isFastClick() returns true; observerUpData
                // answers 1006 by opening the search screen.
                if (Utils.isFastClick()) {
                    ObserverManager.getInstance().notifyObserver(1006, "", null);
                }
                break;
            case R.id.ll_tags:
                if (imageList.size() > 0) {
                    // The current page is remembered before launching the crop screen, because
                    // onActivityResult needs it to know which path to overwrite.
                    position = view_page.getCurrentItem();
                    File file = new File(imageList.get(position));
                    Uri uri = Uri.fromFile(file);
                    toJT(uri);
                }
                break;
        }
    }

    /**
     * Passes the file Uri as text and a "where" marker; request 1001 is what onActivityResult
     * matches for the result.
     */
    private void toJT(Uri fileUri) {
        String res = String.valueOf(fileUri);
        Intent intent_tags = new Intent(this, GrassTailoringActivity.class);
        Bundle bundle_tags = new Bundle();
        bundle_tags.putString("uri", res);
        bundle_tags.putString("where", "TakeShortImageNewActivity");
        intent_tags.putExtras(bundle_tags);
        startActivityForResult(intent_tags, 1001);
    }

    private void jumpPush() {
        // Must run before the data leaves, so twoList carries coordinates and entries without a
        // placed tag are dropped.
        formationLocation();
        if (GRASS_ADD_NEW_PICTURE != null) {
            ObserverManager.getInstance().notifyObserver(1032, "", null);
            AddPictureBean addPictureBean = new AddPictureBean();
            addPictureBean.setLists(imageList);
            addPictureBean.setTwoList(twoList);
            // Event 1033 carries imageList and twoList themselves in an AddPictureBean, after 1032
            // is posted with no payload.
            ObserverManager.getInstance().notifyObserver(1033, "", addPictureBean);
            finish();
        } else {
            Intent intent = new Intent(this, PublishNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MaxNumber", this.maxNumber);
            intent.putExtras(bundle);
            // Tag data goes as Gson JSON under the key "100001", the image paths as a string list;
            // request 1095 lets the returned "position" pick a page.
            intent.putExtra("100001", GsonUtils.getInsatance().beanToJson(twoList));
            intent.putStringArrayListExtra("ResultPickImage", imageList);
            startActivityForResult(intent, 1095);
        }
    }

    /**
     * Precondition: the j-th child of a page's tag layout matches the j-th entry of that page's
     * list, which holds as long as tags are added to the layout and to the list in the same order,
     * as setGoodsId does.
     */
    private void formationLocation() {
        for (int i = 0; i < pageView.size(); i++) {
            View view = pageView.get(i);
            twoList.get(i).setPosition(i);
            twoList.get(i).setImagePath(imageList.get(i));
            View item_image = pageView.get(i).findViewById(R.id.item_image);
            PictureTagLayout picture_tag_layout = view.findViewById(R.id.picture_tag_layout);
            for (int j = 0; j < picture_tag_layout.getChildCount(); j++) {
                View childAt = picture_tag_layout.getChildAt(j);
                if (childAt instanceof PictureTagView) {
                    TwoArrays twoArrays = twoList.get(i).getList().get(j);
                    PictureTagView child = (PictureTagView) childAt;
                    // Tag coordinates are stored relative to the image view: child x 420 and image
                    // x 20 give relX 400 px, then converted to dp for x.
                    int abX = (int) item_image.getX();
                    int abY = (int) item_image.getY();
                    int relX = (int) (child.getX() - abX);
                    int relY = (int) (child.getY() - abY);
                    int direction = child.getDirection();
                    // Only the first tag of the first page supplies the bean's tag id.
                    if (0 == i && 0 == j) {
                        twoList.get(i).setTagId(twoArrays.getTag_id() + "");
                    }
                    twoArrays.setX(DensityUtils.INSTANCE.px2dip(this, relX) + "");
                    twoArrays.setActualX((int) child.getX());
                    twoArrays.setActualY((int) child.getY());
                    twoArrays.setY(DensityUtils.INSTANCE.px2dip(this, relY) + "");
                    twoArrays.setScreen_height(DensityUtils.INSTANCE.getHeightInDp(this));
                    twoArrays.setScreen_width(DensityUtils.INSTANCE.getWidthInDp(this));
                    twoArrays.setDirection(direction);
                    twoArrays.setPosition("{" + twoArrays.getX() + "," + twoArrays.getY() + "}");
                }
            }
        }
        // Entries with both x and y empty never matched a tag view here or in an earlier call, so
        // they are removed; the iterator allows removal while walking.
        for (TwoArraysBean twoArraysBean : twoList) {
            Iterator<TwoArrays> twoArraysIterator = twoArraysBean.getList().iterator();
            while (twoArraysIterator.hasNext()) {
                TwoArrays twoArrays = twoArraysIterator.next();
                if (TextUtils.isEmpty(twoArrays.getX()) && TextUtils.isEmpty(twoArrays.getY())) {
                    twoArraysIterator.remove();
                }
            }
        }
    }

    private void back() {
        // Not cancelable, so only the two buttons can close the confirmation; returning clears
        // imageList before finishing.
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips))
                .setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        imageList.clear();
                        finish();
                    }
                }).setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void observerUpData(int event, String name, Object object) {
        if (event == 1002) {
            // Only an empty name opens the search screen; a non-empty one is ignored.
            if (name.isEmpty()) {
                Intent intent = new Intent(this, SearchInterfaceActivity.class);
                intent.putExtra("type", "picture_tag");
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (event == 1004) {//setGoodsId
            setGoodsId(object);
        } else if (event == 1006) {
            Intent intent = new Intent(this, SearchInterfaceActivity.class);
            intent.putExtra("type", "picture_tag");
            startActivityForResult(intent, REQUEST_CODE);
        } else if (event == 1027) {
            this.finish();
        } else if (event == 1031) {
            this.finish();
        } else if (event == 1028) {
            // Expects a Bundle; "width" and "higth" default to 1 each, giving a square image when
            // absent.
            Bundle bundle = (Bundle) object;
            int width = bundle.getInt("width", 1);
            int higth = bundle.getInt("higth", 1);
            ImageView item_image = pageView.get(view_page.getCurrentItem()).findViewById(R.id.item_image);
            ViewGroup.LayoutParams layoutParams = item_image.getLayoutParams();
            layoutParams.width = (int) DensityUtils.INSTANCE.getWidthInPx(this);
            // Multiplying before dividing keeps precision: screen width 1080, width 3 and higth 4
            // give 1080 * 4 / 3 = 1440, whereas 4 / 3 first would give 1080.
            layoutParams.height = layoutParams.width * higth / width;
            item_image.setLayoutParams(layoutParams);
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(this)
                    .load(imageList.get(view_page.getCurrentItem()))
                    .apply(requestOptions.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image);
        }
    }

    private void setGoodsId(Object object) {
        SearchShopBean.ListBean bean = new SearchShopBean.ListBean();
        bean = (SearchShopBean.ListBean) object;
        int currentItem = view_page.getCurrentItem();
        PictureTagLayout pictureTagLayout = pic_view.get(currentItem);
        // The current page's image view bounds where the new tag may be shown.
        pictureTagLayout.setDisplayRangeView(getVpChildImageView());
        int xInPx = (int) DensityUtils.INSTANCE.getWidthInPx(this) / 2;
        int heightInPx = (int) DensityUtils.INSTANCE.getHeightInPx(this) / 2;
        // The new tag starts at half the screen width and half the screen height in pixels.
        pictureTagLayout.addTag(pageView.get(currentItem).getContext(), xInPx, heightInPx, bean);
        TwoArrays twoArrays = new TwoArrays();
        twoArrays.setGoods_id(bean.getGoods_id());
        twoArrays.setSite_id(bean.getSite_id());
        twoArrays.setSku_id(bean.getSku_id());
        twoArrays.setSite_name(bean.getSite_name());
        twoArrays.setSku_image(bean.getSku_image());
        twoArrays.setSku_name(bean.getSku_name());
        // Appended after addTag, keeping list order equal to the tag child order that
        // formationLocation relies on.
        twoList.get(view_page.getCurrentItem()).getList().add(twoArrays);
    }

    /**
     * Drains the iterator into a new ArrayList in iteration order; the iterator is exhausted
     * afterwards.
     */
    public static <T> List<T> copyIterator(Iterator<T> iter) {
        List<T> copy = new ArrayList<T>();
        while (iter.hasNext())
            copy.add(iter.next());
        return copy;
    }

    /**
     * 提供用于显示标签的可见范围
     */
    private ImageView getVpChildImageView() {
        // Looks up the image view of the current page.
        View pager = pageView.get(view_page.getCurrentItem());
        return pager.findViewById(R.id.item_image);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String resultPick = intent.getStringExtra("ResultPickImage");
        if (TextUtils.isEmpty(resultPick)) {
            return;
        }
        String[] resultPicArr = resultPick.split(",");
        List<String> list = Arrays.asList(resultPicArr);
        // With three images and "d.jpg,e.jpg" passed in, imageList grows to five and pages 3 and 4
        // are built for the new paths only.
        imageList.addAll(list);
        setImageList(list);
        mPagerAdapter.notifyDataSetChanged();
        // Jumps to the last page, the last new image; an empty extra returned earlier, so the list
        // is never empty here.
        view_page.setCurrentItem(imageList.size() - 1);
    }
}
