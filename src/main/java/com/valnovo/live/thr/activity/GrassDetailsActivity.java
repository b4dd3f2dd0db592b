/*
 * Shows one post's detail screen. It reads a GetMsg.ListBean from the launching intent and fills
 * the author header at once. It then loads the full post by id through msgDetail and builds three
 * views from it: a ViewPager of pictures with tag markers, a horizontal thumbnail strip kept in
 * step with the current page, and a goods strip. Comment-list actions arrive through
 * ObserverManager as integer flags in observerUpData, which routes them to like, delete, reply and
 * navigation calls. Typed input goes out as a new comment, as a reply chosen by the
 * sendAMessageType/bean/bean1 state, or as a comment posted after its pictures are uploaded; every
 * successful write ends in updateSpeak.
 */
package com.valnovo.live.thr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.adapter.CommentGoodsDetailAdapter;
import com.valnovo.live.thr.adapter.GoodsListAdapter;
import com.valnovo.live.thr.adapter.ImageListPickShowAdapter;
import com.valnovo.live.thr.entity.FollowBean;
import com.valnovo.live.thr.entity.GrassComment;
import com.valnovo.live.thr.entity.GrassMessage;
import com.valnovo.live.thr.entity.MsgDetail;
import com.valnovo.live.thr.entity.UploadImgVideoBean;
import com.valnovo.live.thr.view.GrassDialog;
import com.valnovo.live.thr.view.PictureTagLayout;
import com.valnovo.live.thr.view.WirthRecyclerView;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.StringUtil;
import com.valnovo.live.view.InputView;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GrassDetailsActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener, ObserverListener {
    private String TAG = "GrassDetailsActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @BindView(R.id.title_info)
    RelativeLayout title_info;

    @BindView(R.id.relative_bar)
    RelativeLayout relative_bar;

    @BindView(R.id.ll_respond)
    ConstraintLayout ll_respond;

    @BindView(R.id.comment_number)
    TextView comment_number;

    @BindView(R.id.focus_on)
    RelativeLayout focus_on;

    @BindView(R.id.focus_on_text)
    TextView focus_on_text;

    @BindView(R.id.to_replay)
    RelativeLayout to_replay;

    @BindView(R.id.store_name)
    TextView store_name;

    @BindView(R.id.store_address)
    TextView store_address;

    @BindView(R.id.publish_time)
    TextView publish_time;

    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;

    @BindView(R.id.show_image)
    ViewPager show_image;

    @BindView(R.id.img_tv_grass_tag)
    ImageView img_tv_grass_tag;

    @BindView(R.id.tv_grass_tag)
    TextView tv_grass_tag;

    @BindView(R.id.post_type)
    RelativeLayout post_type;

    @BindView(R.id.post_type_more)
    ImageView post_type_more;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.info_head_image)
    ImageView info_head_image;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.goods_view)
    RecyclerView goods_view;

    @BindView(R.id.comments_recycler_view)
    WirthRecyclerView comments_recycler_view;

    @BindView(R.id.relative_comments)
    RelativeLayout relative_comments;

    @BindView(R.id.cl_bottom)
            ConstraintLayout cl_bottom;
    //底部布局

    @BindView(R.id.img_image)
    ImageView img_image;
    //图片

    @BindView(R.id.img_image_click)
    ImageView img_image_click;
    //图片点击

    @BindView(R.id.img_expression)
    ImageView img_expression;
    //表情

    @BindView(R.id.img_expression_click)
    ImageView img_expression_click;
    //表情点击

    @BindView(R.id.edit_publish_content)
            RichEditText edit_publish_content;
    //评论内容

    @BindView(R.id.img_send)
            ImageView img_send;
    //发表
    @BindView(R.id.el_layout)
    EmojiLayout el_layout;
    //表情布局
    @BindView(R.id.cl_edit)
            ConstraintLayout cl_edit;
    //编辑布局

    @BindView(R.id.rc_image)
    RecyclerView rc_image;
//图片列表布局

    @BindView(R.id.iv_input)
    InputView iv_input;
    //输入框

    private ImageListPickShowAdapter HorizontalAdapter;
    private CommentGoodsDetailAdapter commentDetailAdapter;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Reassigned for every page inflated in viewPageAdapter. During that loop it refers to the
     * current page's tag layout, so showTag draws on that page; afterwards it refers to the last
     * page's layout.
     */
    private PictureTagLayout  picture_tag_layout;
    private PagerAdapter mPagerAdapter;
    private ArrayList<View> pageView;
    private PrefsHelper oPrefsHelper;
    /**
     * Null until detailInfo succeeds. onFocus, unFocus, jumpTopic and goodsListAdapter read it
     * without a null check, so they must only run after the detail has loaded.
     */
    private MsgDetail msg;
    /**
     * Reply mode: "" for none, "1" for a reply to a top-level comment (bean), "2" and "3" for
     * replies under a comment (bean1). It is set in sendAMessage and reset to "" in updateSpeak.
     */
    private String sendAMessageType = "";
    /**
     * Index of the pager page currently shown. It is handed to the thumbnail and goods adapters
     * and used as the thumbnail strip's scroll target.
     */
    private volatile int show_list_position = 0;
    /**
     * Post id as text. It is sent as fcmid for new comments and parsed back to int for
     * initSpeakData, so it must hold a decimal integer.
     */
    private String result;
    /**
     * Overwritten in initData by the serializable intent extra under key "100002".
     */
    private GetMsg.ListBean GLbean = new GetMsg.ListBean();
/**
 * Upload results, appended in the order responses arrive. sendCommentTo clears it before each
 * batch, and UploadImg compares its size with the batch size to decide when the comment is posted.
 */
private List<UploadImgVideoBean> uploadImgVideoBeanList = new ArrayList<>();

    /**
     * Picture URLs with CR/LF removed, shared by the pager and the thumbnail adapter. Only
     * dealWith appends to it, and nothing in this class clears it.
     */
    private ArrayList<String> lists = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Registers for the flags handled in observerUpData. onDestroy removes the registration,
        // and the two must stay paired so notifications stop reaching a finished activity.
        ObserverManager.getInstance().add(this);
        oPrefsHelper = new PrefsHelper(this);
        oPrefsHelper.setGrassTagType(2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        focus_on.setOnClickListener(this);
        focus_on_text.setOnClickListener(this);
        to_replay.setOnClickListener(this);
        iv_input.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        post_type.setOnClickListener(this);

        // Each page change rebuilds the thumbnail strip around the new index. Flag 1012 in
        // observerUpData drives the pager from the other direction.
        show_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateImageList(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getInflaterLayout() {
        systemUpdateBarColor(R.color.white,true);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the layout
        // is fitted into the space above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_grass_detail;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the input view. The null check covers a result arriving when
        // the view was never bound.
        if(iv_input != null){
            iv_input.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Receives the final text and picture paths from the input view. Text alone goes to
        // sendComments or evaluateMsg; any picture goes through the upload path instead.
        iv_input.setInputTextResult(new InputView.InputTextResult() {
            @Override
            public void result(String text,List<String> pic) {
                if(pic.size() == 0){
                    // Both targets null means no reply was chosen, so the text becomes a new
                    // top-level comment on post result, with no images and an empty private id.
                    if (bean == null && bean1 == null) {
                        sendComments(result,text,"","");
                    } else {
                        // "1" replies to comment bean with an empty touid. "2" replies to bean1
                        // and addresses its author (userdetail). "3" replies to bean1 but
                        // addresses its touid user. Any other value sends nothing.
                        switch (sendAMessageType) {
                            case "1":
                                //回复评论
                                evaluateMsg("" + bean.getId(),text,"");
                                break;
                            case "2":
                                //回复消息
                                evaluateMsg("" + bean1.getCommentid(),text, bean1.getUserdetail().getUser_id());
                                break;
                            case "3":
                                //回复评论内容消息   转发
                                evaluateMsg("" + bean1.getCommentid(),text, bean1.getTouid().getUser_id());
                                break;
                        }
                    }
                }else{
                    // Removes empty paths in place, stepping i back after each removal so the
                    // element that shifts into slot i is also checked. Example: ["a","","b"]
                    // removes index 1, i drops to 0 and then rises to 1, and "b" is checked,
                    // leaving ["a","b"].
                    for(int i = 0 ; i<pic.size() ;i++){
                        if(pic.get(i).equals("")){
                            pic.remove(i);
                            i--;
                        }
                    }
                    // The reply target is not consulted here: pictured input always becomes a new
                    // comment. If every path was empty and removed, the list is empty and no
                    // upload starts.
                    sendCommentTo(text,pic);
                }
            }

            @Override
            public void keyBoardHide() {
                System.out.println("122");
            }
        });

        Intent intent = getIntent();
        // The launcher must put a GetMsg.ListBean under "100002". If the extra is absent,
        // getSerializableExtra returns null and the getId call below throws a
        // NullPointerException.
        GLbean = (GetMsg.ListBean) getIntent().getSerializableExtra("100002");
        result = GLbean.getId() + "";
        // Stops before any network call when the id text is empty, leaving the screen with only
        // its static layout.
        if (result.equals("")) {
            Log.w(TAG, "data is null!");
            return;
        }

        // Header fields come from the intent bean, so they show before the detail request below
        // returns.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, GLbean.getUser().getAvatar(), info_head_image, R.mipmap.image_log_avatar);
        store_name.setText(GLbean.getUser().getNickname());
        store_address.setText(GLbean.getAddress());
        // detailInfo is asynchronous. The pager, thumbnails and goods strip are only built later,
        // in dealWith, when the response arrives.
        detailInfo(result);
        // parseInt throws NumberFormatException unless result is a plain decimal integer.
        initSpeakData(Integer.parseInt(result));
        recycler_view.setVisibility(View.VISIBLE);
        initViewStatus();
    }

    // null means no reply target: the text is sent as a new comment
    private GrassComment.ListBean bean = null;
    private GrassComment.ListBean.EvaluateBean bean1 = null;



    /**
     * Records which reply the next text send targets, casting dataObject to the bean type the mode
     * needs. It prefixes the hint with the target's nickname and opens the keyboard. Cases "2" and
     * "3" both fill bean1; only the later switch in initData tells them apart. An unknown type
     * casts nothing but still opens the input.
     */
    private void sendAMessage(String sendAMessageType, Object dataObject) {
        this.sendAMessageType = sendAMessageType;
        switch (sendAMessageType) {
            case "1":
                //评论
                bean = (GrassComment.ListBean) dataObject;
                iv_input.setHintTextContent("@"+bean.getUserdetail().getNickname());
                //回复评论
                break;
            case "2":
                //消息评论
                bean1 = (GrassComment.ListBean.EvaluateBean) dataObject;
                iv_input.setHintTextContent("@"+bean1.getUserdetail().getNickname());
                //回复消息
                break;
            case "3":
                //消息评论回复
                bean1 = (GrassComment.ListBean.EvaluateBean) dataObject;
                iv_input.setHintTextContent("@"+bean1.getUserdetail().getNickname());
                break;
        }
        showInput(iv_input);
    }

    /*
     * 弹出输入法窗口
     */
    public void showInput(final InputView et){
        // Focus comes first because the input method shows the keyboard for the focused view.
        // SHOW_IMPLICIT lets the system decline when the request was not explicit user input.
        et.requestFocus();

        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Clears the shared result list, then starts one upload per path without waiting for earlier
     * ones, so responses may arrive in any order. Example: for 3 paths, the comment is posted from
     * the callback that brings the list to size 3, with paths joined in arrival order.
     */
    private void sendCommentTo(String text, List<String> pic){
        uploadImgVideoBeanList.clear();
        for(int i = 0 ; i<pic.size() ; i++){
            UploadImg(pic.get(i),i,text,pic.size());
        }
    }
    /**
     * Same loop as sendCommentTo, but over UploadImgMsg, and it does not clear
     * uploadImgVideoBeanList first.
     */
    private void sendMessageTo(String text, List<String> pic){
        for(int i = 0 ; i<pic.size() ; i++){
            UploadImgMsg(pic.get(i),i,text,pic.size());
        }
    }
    /**
     * Turns the post body editor into display-only text: no focus by key or touch and no cursor.
     */
    private void initViewStatus(){
        edit_publishContent.setFocusable(false);
        edit_publishContent.setCursorVisible(false);
        edit_publishContent.setFocusableInTouchMode(false);
        edit_publishContent.requestFocus();
    }
    /**
     * Fills the screen from a loaded post. It sets the time, body, topic and follow styling, then
     * the picture URLs, then builds the three strips.
     */
    private void dealWith(MsgDetail msg){
        // Must be stored before viewPageAdapter runs, because the pager reads the tag groups from
        // msgs, not from the msg field.
        this.msgs = msg;
        publish_time.setText(getResources().getString(R.string.id_publish_time)+ msg.getDifftime());
        edit_publishContent.setText(msg.getContent());
        // With no topic, post_type is hidden, which also keeps jumpTopic from reading title index
        // 0 on an empty list.
        if(msg.getTitle().size()>0){
            post_type.setVisibility(View.VISIBLE);
            tv_grass_tag.setText(msg.getTitle().get(0).getTopic_name());
        }else{
            post_type.setVisibility(View.GONE);
        }

        // 1 means the viewer already follows the author: grey "followed" styling. Any other value
        // shows the follow button. onClick later decides the action from this label text.
        if(msg.getExtend_followed() == 1 ){
            focus_on.setBackground(getResources().getDrawable(R.drawable.bg_btn_select_image_nor));
            focus_on_text.setText(getResources().getString(R.string.have_follow));
            focus_on_text.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
        }else{
            focus_on.setBackground(getResources().getDrawable(R.drawable.bg_btn_select_image_pre));
            focus_on_text.setText(getResources().getString(R.string.follow_A));
            focus_on_text.setTextColor(getResources().getColor(R.color.white));
        }
        // Newlines inside a URL would break loading, so CR and LF are removed from each entry
        // before it is added.
        for(int i = 0 ; i < msg.getPicture().size() ; i++ ){
            String srt = msg.getPicture().get(i).replaceAll("\r|\n","");
            lists.add(srt);
        }
        // Order matters: the pager needs lists and msgs, the thumbnail strip needs lists, and the
        // goods strip needs msg.
        viewPageAdapter();
        imageList();
        goodsListAdapter();
    }

    /**
     * Empty instance until dealWith replaces it with the loaded detail.
     */
    private MsgDetail msgs = new MsgDetail();



    /**
     * Shows the comment count and then rebuilds the comment list adapter. Zero shows the dedicated
     * no-comment text; otherwise the count sits between two resource strings, so 5 gives prefix +
     * "5" + suffix.
     */
    private void textSet(int comments) {
        if (comments == 0) {
            comment_number.setText(R.string.comment_data_no_comment);
        } else {
            comment_number.setText(getResources().getString(R.string.total_of_comments_1) + comments + getResources().getString(R.string.total_of_comments_2));
        }
        commentList();

    }




    /**
     * On each finger-down, closes the keyboard if an EditText holds focus and the touch falls
     * outside it. The event is always passed on, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                KeyboardUtils.hideSoftInput(edit_publishContent);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Tests the touch against the focused EditText's window bounds using strict comparisons, so a
     * touch exactly on an edge counts as outside. Example: a view at left 0, top 100, size 300x50
     * gives false for (150,120) and true for (150,200). Returns false when nothing is focused or
     * the view is not an EditText.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //初始化对话列表
    private void commentList() {
        // A new adapter is created over conmentDataList on every call, replacing the previous one.
        comments_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentDetailAdapter = new CommentGoodsDetailAdapter(this, conmentDataList);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        comments_recycler_view.setHasFixedSize(true);
        comments_recycler_view.setNestedScrollingEnabled(false);
        comments_recycler_view.setAdapter(commentDetailAdapter);
    }
    private void goodsListAdapter() {
        goods_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Reads msg.getShowgoods(), so this must run after detailInfo has set msg.
        goodsListAdapter = new GoodsListAdapter(this, (ArrayList) msg.getShowgoods(), true, 9, show_list_position);
        goods_view.setAdapter(goodsListAdapter);
    }
    private void imageList() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Built with show_list_position at the moment of the call, which is 0 on first load;
        // updateImageList rebuilds it for later pages.
        HorizontalAdapter = new ImageListPickShowAdapter(this, lists, false, 9, show_list_position);
        recycler_view.setAdapter(HorizontalAdapter);

    }

    /**
     * Inflates one page view per picture up front, loads the image into it and places tag markers
     * from the matching tag group. The adapter below then serves these stored views.
     */
    private void viewPageAdapter(){
        //添加界面
        pageView = new ArrayList<View>();
        LayoutInflater layInf = LayoutInflater.from(this);
        for (int i = 0; i < lists.size(); i++) {
            // Inflated with a null parent because the ViewPager attaches the view itself in
            // instantiateItem.
            View view = layInf.inflate(R.layout.activity_image_view_pager_item, null);
            picture_tag_layout = view.findViewById(R.id.picture_tag_layout);
            ImageView imv =(ImageView)view.findViewById(R.id.item_image);
            RequestOptions options = new RequestOptions();
            Glide.with(this)
                    .load(lists.get(i))
                    .apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imv);
            pageView.add(view);

            // Same as i < group count, so picture i only gets tags when group i exists. Example: 3
            // pictures and 2 groups tag pages 0 and 1, and page 2 gets none.
            if(i+1 <= msgs.getSystemplus().size()){

                for(int j=0;j<msgs.getSystemplus().get(i).size();j++){
                    SearchShopBean.ListBean bean = new SearchShopBean.ListBean();
                    bean.setGoods_id(msgs.getSystemplus().get(i).get(j).getGoods_id());
                    bean.setSite_id(msgs.getSystemplus().get(i).get(j).getGoods_id());
                    bean.setSite_name(msgs.getSystemplus().get(i).get(j).getGoodsmsg().getGoods_name());//商品名
                    bean.setSku_name(msgs.getSystemplus().get(i).get(j).getGoodsmsg().getShopname());//商家名
                    bean.setSku_image(msgs.getSystemplus().get(i).get(j).getGoodsmsg().getShoplogo());
                    //坐标处理拿到正常数据
                    String[] s = StringUtil.trimFirstAndLastChar(StringUtil.trimFirstAndLastChar(msgs.getSystemplus().get(i).get(j).getPosition()+"","{"),"}").toString().trim().split(",");
                    List<String> strs = new ArrayList<>();
                    for (String str : s) {
                        System.out.println(str);
                        strs.add(str);
                    }
                    String  startxstr = strs.get(0).toString().trim();//x
                    String  endxstr = strs.get(1).toString().trim();
                    // Only the literal text "0" skips the tag. A value such as "0.0" still passes
                    // and is parsed.
                    if(!startxstr.equals("0")){
                        float startx = Float.parseFloat(startxstr);
                        float endx = Float.parseFloat(endxstr);
                        // Both coordinates are truncated toward zero, so "12.7" becomes 12.
                        picture_tag_layout.showTag((int)startx, (int)endx, false);
                        // Broadcasts the tag's goods bean to every registered observer. This
                        // activity's observerUpData has no 1003 branch, so the broadcast changes
                        // nothing here.
                        ObserverManager.getInstance().notifyObserver(1003,"null",bean);
                    }
                }
            }
        }

        //填充ViewPager的数据适配器
        mPagerAdapter = new PagerAdapter() {

            // Each page's key object is the page view itself, so identity comparison is enough.
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pageView.size();
            }

            // Removes the stored view without discarding it, so instantiateItem can attach the
            // same view again.
            @Override
            public void destroyItem(View container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(pageView.get(position));

            }

            // Attaches the pre-built view for the position and returns it as the page's key.
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageView.get(position));
                return pageView.get(position);
            }
        };
        show_image.setAdapter(mPagerAdapter);
    }

    /**
     * Both PoiSearch callbacks do nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }
    /**
     * Routes taps: both back controls finish the screen, both follow controls toggle following,
     * and the topic row opens the topic page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                back() ;
                break;
            case R.id.focus_on_text:
            case R.id.focus_on:
                // The action follows the button's current label: the "follow" text triggers a
                // follow call, any other text triggers an unfollow.
                if(focus_on_text.getText().toString().equals(getResources().getString(R.string.follow_A))){
                    onFocus();
                }else{
                    unFocus();
                }
                break;
            case R.id.post_type:
                jumpTopic();
        }
    }
    /**
     * Opens the first topic of the post in TipsCircleDetailActivity with circleType 0. The topic
     * id must parse as an int, and the title list must be non-empty, which dealWith ensures by
     * hiding post_type otherwise.
     */
    private void jumpTopic() {

        int topicId = Integer.parseInt(msg.getTitle().get(0).getTopic_id());
        Intent intent = new Intent(this, TipsCircleDetailActivity.class);
        Bundle bundleFive = new Bundle();
        bundleFive.putInt("circleType",0);
        bundleFive.putInt("topicId",topicId);
        intent.putExtras(bundleFive);
        // Starts a single activity through the array form of the call.
        startActivities(new Intent[]{intent});
    }
    /**
     * Opens the goods detail page. The id text must parse as an int, and it is passed as an int
     * extra under "sku_id".
     */
    private void jumpShopDetail(String s){
        int sku_id = Integer.parseInt(s);
        Intent intent = new Intent(this, MainGoodsDetailActivity.class);
        intent.putExtra("sku_id", sku_id);
        startActivity(intent);
    }
    private void back(){
        finish();
    }
     //点击图片，滑动更新照片列表对应位置
    private void updateImageList(int position){
        // Stored first, because the new adapter reads it.
        show_list_position = position ;
        // Clears the current child views before attaching a fresh adapter built with the new
        // index.
        recycler_view.removeAllViews();
        HorizontalAdapter = new ImageListPickShowAdapter(this, lists, false, 9, show_list_position);
        recycler_view.setAdapter(HorizontalAdapter);
        // Scrolls so the thumbnail for the selected page is in view.
        recycler_view.scrollToPosition(show_list_position);
    }



    //举报提示

    private void onToast() {
        // Builds a two-button dialog: the positive button closes it and shows a toast, and the
        // negative button only closes it.
        GrassDialog.Builder builder = new GrassDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.to_report), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtils.showLong("举报成功");
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.to_cannel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }






    /**
     * Dispatches ObserverManager notifications by flag. 1012 selects a pager page, 1013 and 1014
     * like comments and messages, 1017 opens a reply, 1018 and 1019 delete, and 1025 opens goods
     * detail. Other flags, such as 1003, are ignored.
     */
    @Override
    public void observerUpData(int flag, String id,Object objects) {
        if (flag == 1012) {
            // For 1012, id carries the page index as text; a non-numeric id throws
            // NumberFormatException.
            show_image.setCurrentItem(Integer.parseInt(id));
        } else if (flag == 1013) {
            //点赞
            thumbUpComments(id);
        } else if (flag == 1014) {
            //点赞消息
            evaluateLive(id);
        } else if (flag == 1015) {
            ToastUtils.showLong("跳转");
        } else if (flag == 1017) {
            //回复评论/回复评论内容
            sendAMessage(id, objects);
        }else if(flag == 1018){
            // The object must be a GrassComment.ListBean for the cast inside deleteComments.
            deleteComments(objects);
        }else if(flag == 1019){
            // The object must be an EvaluateBean for the cast inside deleteMessage.
            deleteMessage(objects);
        }else if(flag == 1025){
            //跳转到详情页
            jumpShopDetail(id);
        }
    }
    private void UploadImgMsg(String path,int position,String text,int size){
        // Uploads one picture as an image/jpg part, using the same part key scheme as UploadImg.
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(path);
        /*
        ** 实例化创建多媒体格式的RequestBody类**/
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        /*
        ** 创建params集合存入这个requestBody对象*/
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        /*
        * 接口方法*/
        AppApiService.getInstance().evaluateimg(params,new NetObserver<BaseResponse<UploadImgVideoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> entity) {
                // Code 0 is the success code; other codes are dropped without feedback.
                if (entity.getCode()==0){
                    uploadImgVideoBeanList.add(entity.getData());
                    // Compares the index this call was started with against the batch size, so the
                    // join runs in the callback for the last-started path.
                    if(position == size-1){
                        String paths = "";
                        for(int i = 0 ; i<uploadImgVideoBeanList.size() ;i++){

                            if(i == 0){
                                paths = uploadImgVideoBeanList.get(i).getPic_path();
                            }else{
                                paths = paths + ","+ uploadImgVideoBeanList.get(i).getPic_path();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("evaluateimg", "onError" + msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }
    private void UploadImg(String path, int position,String text,int size) {
        /**
         * 创建params集合用来存入RequestBody对应的参数
         */
        Map<String, RequestBody> params = new HashMap<>();
        /*
        ** 创建文件
        */
        File file = new File(path);
        /*
        ** 实例化创建多媒体格式的RequestBody类*/
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        /*
        ** 创建params集合存入这个requestBody对象*/
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        /*
         * 接口方法*/
        AppApiService.getInstance().evaluateimg(params,new NetObserver<BaseResponse<UploadImgVideoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> entity) {
                // Code 0 is the success code; a non-zero code neither adds a result nor shows an
                // error.
                if (entity.getCode()==0){
                    uploadImgVideoBeanList.add(entity.getData());
                    // The comment is posted once all size uploads have succeeded. If any upload
                    // fails, onError shows the error and nothing is posted.
                    if(uploadImgVideoBeanList.size() == size){
                        // Joins the uploaded paths with commas and no trailing comma. Example: p1,
                        // p2, p3 give "p1,p2,p3"; a single path is used unchanged.
                        String paths = "";
                        for(int i = 0 ; i<uploadImgVideoBeanList.size() ;i++){
                            if(i == 0){
                                paths = uploadImgVideoBeanList.get(i).getPic_path();
                            }else{
                                paths = paths + ","+ uploadImgVideoBeanList.get(i).getPic_path();
                            }
                        }
                            // Posted as a new comment on post result with an empty private id.
                            sendComments(result,text,paths,"");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("evaluateimg", "onError" + msg);
                // The server message is shown to the user, and the batch stays short of size, so
                // no comment is sent.
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });


    }
    /**
     * Unfollows the post's author. The button switches back to the follow styling only after a
     * non-null response; errors are ignored, and the label, which onClick reads, stays as it was.
     */
    private void unFocus() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", msg.getUsermsg().getUser_id());
        AppApiService.getInstance().unFollow(map, new NetObserver<BaseResponse<FollowBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<FollowBean> entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                focus_on.setBackground(getResources().getDrawable(R.drawable.bg_btn_select_image_pre));
                focus_on_text.setText(getResources().getString(R.string.follow_A));
                focus_on_text.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * Follows the post's author. The button switches to the grey "followed" styling only after a
     * non-null response, so a failed call leaves the follow label in place.
     */
    private void onFocus() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", msg.getUsermsg().getUser_id());
        AppApiService.getInstance().follow(map, new NetObserver<BaseResponse<FollowBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<FollowBean> entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                focus_on.setBackground(getResources().getDrawable(R.drawable.bg_btn_select_image_nor));
                focus_on_text.setText(getResources().getString(R.string.have_follow));
                focus_on_text.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
            }

            @Override
            public void onError(int code, String msg) {
             }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * Deletes a message under a comment, but only when its author matches the signed-in user id.
     * Any other message returns silently with no request.
     */
    private void deleteMessage(Object objects) {
        GrassComment.ListBean.EvaluateBean bean = new GrassComment.ListBean.EvaluateBean();
        bean = (GrassComment.ListBean.EvaluateBean) objects;
        // String equality on the user ids; a null id on the message side would throw here.
        if(!bean.getUserdetail().getUser_id().equals(MyApplication.getInstance().getUserId_2())){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("evalid", bean.getId() + "");
        AppApiService.getInstance().evaluateDels(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                ToastUtils.showLong(getResources().getString(R.string.delete_message_success));
                updateSpeak();

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }
    /**
     * Deletes a top-level comment under the same owner-only rule as deleteMessage, sending the
     * comment id as "commentid".
     */
    private void deleteComments(Object objects) {
        GrassComment.ListBean bean = new GrassComment.ListBean();
        bean = (GrassComment.ListBean) objects;
        if(!bean.getUserdetail().getUser_id().equals(MyApplication.getInstance().getUserId_2())){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("commentid", bean.getId() + "");
        AppApiService.getInstance().deleteComments(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                ToastUtils.showLong(getResources().getString(R.string.delete_comment_success));
               updateSpeak();

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }
            /**
             * Toggles a like on a comment. The server's data field "1" means the like is now on;
             * anything else means it was removed. The comment state is then refreshed through
             * updateSpeak.
             */
            private void thumbUpComments(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentid", id + "");
        AppApiService.getInstance().onClickLike(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                if(entity.getData().equals("1")){
                    ToastUtils.showLong(getResources().getString(R.string.give_a_like_ok));
                }else{
                    ToastUtils.showLong(getResources().getString(R.string.give_a_like_canner));
                }
                updateSpeak();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }
    /**
     * Toggles a like on a message under a comment, sent as "commentmsgid". It uses the same
     * "1"/other reading of the response as thumbUpComments and, unlike it, shows a toast when the
     * call fails.
     */
    private void evaluateLive(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentmsgid", id + "");
        AppApiService.getInstance().evaluateLive(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                if(entity.getData().equals("1")){
                    ToastUtils.showLong(getResources().getString(R.string.give_a_like_ok));
                }else{
                    ToastUtils.showLong(getResources().getString(R.string.give_a_like_canner));
                }
                updateSpeak();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(getResources().getString(R.string.give_a_like_click_canner));
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }
    //刷新对话消息
    private void updateSpeak() {
        // Clears the reply target and mode so the next text send is a new comment, then empties
        // the input. Every successful like, delete or post calls this.
        bean = null;
        bean1 = null;
        sendAMessageType = "";
        iv_input.clearText();
        // Re-runs initSpeakData for the post, which first empties conmentDataList.
        initSpeakData(Integer.parseInt(result));
        if (commentDetailAdapter != null) {
            commentDetailAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posts a comment. The parameters go out as "fcmid" (post id), "content", "imgs" (comma-joined
     * paths or "") and "privateid". Every caller in this class passes "" as the private id.
     */
    private void sendComments(String fcmid, String content, String image,String commentid) {
        Map<String, Object> map = new HashMap<>();
        // Concatenating with "" turns a null argument into the text "null" rather than omitting
        // the field.
        map.put("fcmid", fcmid + "");
        map.put("content", content + "");
        map.put("imgs", image + "");
        map.put("privateid", commentid + "");
        AppApiService.getInstance().sendComments(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                ToastUtils.showLong(getResources().getString(R.string.add_comment_success));

                updateSpeak();

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }


    /**
     * Backing list handed to the comment adapter in commentList.
     */
    private ArrayList<GrassComment.ListBean> conmentDataList = new ArrayList<>();

    /**
     * Empties the comment list and builds page-1 parameters (size 19) for the post id.
     */
    private void initSpeakData(int id) {
        conmentDataList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", id+"");
        map.put("page_index", "1");
        map.put("page_size", "19");
    }


    /**
     * Collects one GrassMessage per comment, tagged with its parent comment id, in the order
     * responses arrive.
     */
    private ArrayList<GrassMessage> GrassMessageList = new ArrayList<>();

    /**
     * Requests the first 20 messages of every comment in conmentDataList, one request per comment.
     * The responses may arrive in any order, so GrassMessageList order need not match the comment
     * order.
     */
    private void giveMessage() {
        for (int i = 0; i < conmentDataList.size(); i++) {
            int finalId = conmentDataList.get(i).getId();
            Map<String, Object> map = new HashMap<>();
            map.put("page_index", "1");
            map.put("page_size", "20");
            map.put("commentid", finalId + "");
            // Copies of the loop values are needed because the anonymous observer can only capture
            // effectively final locals.
            int position = i;
            AppApiService.getInstance().grassMessageList(map, new NetObserver<BaseResponse<GrassMessage>>(GrassDetailsActivity.this, false) {
                @Override
                public void onSuccess(BaseResponse<GrassMessage> grassMessageBaseResponse) {
                    if (grassMessageBaseResponse == null) {
                        Log.d(TAG, "result info is null!");
                        return;
                    }
                    GrassMessage grassMessage = new GrassMessage();
                    grassMessage = grassMessageBaseResponse.getData();
                    // Tags the page with its comment id so it can be matched back to the comment
                    // regardless of arrival order.
                    grassMessage.setParent(finalId);
                    GrassMessageList.add(grassMessage);

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        }

    }


    /**
     * Loads the post detail for the id and passes it to dealWith. A null response is logged and
     * ignored, and errors are dropped, leaving msg null.
     */
    private void detailInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("msg_id", id);
        AppApiService.getInstance().msgDetail(map, new NetObserver<BaseResponse<MsgDetail>>(GrassDetailsActivity.this, false) {

            @Override
            public void onSuccess(BaseResponse<MsgDetail> msgDetailBaseResponse) {
                if (msgDetailBaseResponse == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // The fresh instance is replaced at once by the response data, which becomes the
                // msg every later handler reads.
                msg =new MsgDetail();
                msg = msgDetailBaseResponse.getData();
                dealWith(msg);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }
    /**
     * Posts a reply under a comment. "commentid" names the parent comment and "touid" the user
     * addressed; an empty touid is sent when replying to the comment itself.
     */
    private void evaluateMsg(String commentid, String content, String touid) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentid", commentid + "");
        map.put("content", content + "");
        map.put("touid", touid + "");
        AppApiService.getInstance().evaluateMsg(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                ToastUtils.showLong(getResources().getString(R.string.add_message_success));
                updateSpeak();

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }
}
