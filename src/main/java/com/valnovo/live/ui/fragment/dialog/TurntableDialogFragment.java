/*
 * Runs a bottom-sheet lottery dialog with three wheels, new, high and luck, switched by tabs built
 * from the server's turntable types. onCreate requests the types. onCreateDialog binds the views
 * and seeds details and bitmaps from singleton caches. Each detail loader either reuses a cache
 * whose bitmap count equals its gift count or fetches the detail and downloads images on a worker
 * thread. turnType holds the shown wheel's id and routes every draw, count refresh and click. Free
 * draws call getReward directly; paid draws pass a balance check, a confirm dialog and buyLottery,
 * and the wheel then rotates to the won gift.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.king.view.arcseekbar.ArcSeekBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.dialog.TurntableDialog;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.ui.live.entity.DrawsNumBean;
import com.valnovo.live.ui.live.entity.LotteryLogBean;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.TurntableDetailHigh;
import com.valnovo.live.utils.TurntableDetailLuck;
import com.valnovo.live.utils.TurntableDetailNew;
import com.valnovo.live.view.MyHighTurntable;
import com.valnovo.live.view.MyLuckTurntable;
import com.valnovo.live.view.MyTurntable;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TurntableDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Free-draw button of the new wheel. Its text is built from draw_count and then from
     * hasLeftChanges, and a tap while freeTimes is 0 shows a toast instead of drawing.
     */
    @BindView(R.id.tex_btn)
    TextView tex_btn;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.my_MTV)
    MyTurntable myTurntableView;
    @BindView(R.id.my_MHTV)
    MyHighTurntable myHighTurntable;
    @BindView(R.id.my_MLTV)
    MyLuckTurntable myLuckTurntable;
    @BindView(R.id.turntable_type)
    LinearLayout turntable_type;
    /**
     * Shows the single line of winners built by getLotteryLog; initView marks it selected once the
     * views are bound.
     */
    @BindView(R.id.my_test)
    TextView my_test;
    /**
     * Balance text; hasLeftChanges writes the same getBean value here and into diamondNum.
     */
    @BindView(R.id.diamond_num)
    TextView diamond_num;
    /**
     * Prices of one and ten paid draws, taken from draw_money entries 0 and 1 of the high or luck
     * detail. onViewClicked parses the same strings for its balance check.
     */
    @BindView(R.id.tex_one_num)
    TextView tex_one_num;
    @BindView(R.id.tex_ten_num)
    TextView tex_ten_num;
    @BindView(R.id.go_recharge)
    TextView go_recharge;
    /**
     * Free-draw count line shown only with the new wheel, carrying the same number as tex_btn.
     */
    @BindView(R.id.today_login)
    TextView today_login;
    @BindView(R.id.luck_name)
    TextView luck_name;
    @BindView(R.id.diamond_data)
    LinearLayout diamond_data;
    @BindView(R.id.ll_btn_dc)
    LinearLayout ll_btn_dc;
    @BindView(R.id.ll_btn_lc)
    LinearLayout ll_btn_lc;
    /**
     * Arc for the lucky value. The cached paths set it from the detail's lucky string and colour;
     * the network paths and getReward set it through getLuckyValue.
     */
    @BindView(R.id.asb)
    ArcSeekBar asb;
    /**
     * Tap targets drawn over the new, high and luck wheels, each visible only with its own wheel.
     * onViewClicked treats the first as a free draw and the other two as one paid draw.
     */
    @BindView(R.id.my_touch)
    ImageView  my_touch;
    @BindView(R.id.my_hit_touch)
    ImageView  my_hit_touch;
    @BindView(R.id.my_lucky_touch)
    ImageView  my_lucky_touch;
    @BindView(R.id.new_lp)
    FrameLayout newmyTurntable;
    private com.valnovo.live.dialog.CustomDialog customDialog;
    private TurntablePayDialog turntablePayDialog;
    /**
     * Gameplay text dialog, built on first use and then reused with its first text.
     */
    private TurntableDialog GIcustomDialog;
    Unbinder unbinder;
    private boolean isRunning=false;
    private Dialog dialog;
    /**
     * Free draws left on the new wheel; 0 blocks both free-draw taps with a toast.
     */
    private int freeTimes;
    /**
     * Remaining counts that hasLeftChanges reports for the luck and high wheels.
     */
    private int luckLotteryNum;
    private int highLotteryNum;
    /**
     * Balance from hasLeftChanges, compared with the parsed draw_money price before a paid draw
     * can start.
     */
    private int diamondNum;
    /**
     * Id of the wheel on screen, set by each detail loader from its detail's id. getReward and
     * onViewClicked compare it with the three details' ids, so it must equal one of them for a
     * draw to turn a wheel.
     */
    private int turnType=0;
    /**
     * Description of the detail loaded last, whichever wheel it belongs to. It stays null until a
     * detail arrives, which keeps the gameplay dialog closed.
     */
    private String GameplayIntroductionMsg;
    /**
     * Per-wheel details: empty instances from onCreateDialog until a cached or fetched detail
     * replaces them. Their ids decide which wheel a turnType value or a hasLeftChanges reply
     * belongs to.
     */
    private TurntableDetail mItemStrsNew;
    private TurntableDetail mItemStrshigh;
    private TurntableDetail mItemStrsluck;
    private showLotteryDialogListener setShowLotteryDialogListener;
    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;

    private List<TurntableType> newdata=new ArrayList<>();
    /**
     * Per-wheel images, with image i belonging to gift i. A list is used only when its size equals
     * the gift count, because the wheels take images by position. onCreateDialog makes them
     * synchronized because worker threads append while the main thread reads their size;
     * initGetShartPre may swap in the cached lists.
     */
    private List<Bitmap> newBitmaps;
    private List<Bitmap> highBitmaps;
    private List<Bitmap> luckBitmaps;


    /**
     * Stores the receiver that getReward's rotate callbacks call once a wheel stops.
     */
    public void setDialogListener(showLotteryDialogListener lotteryDialogListener){
        this.setShowLotteryDialogListener=lotteryDialogListener;
    }

    /**
     * showOneDialog receives the won gift's image url and the wheel's end message; showTenDialog
     * receives the whole gift list of a multi-draw.
     */
    public interface showLotteryDialogListener{
        void showOneDialog(String url,String Name);
        void showTenDialog(List<TurntableDetail.LotteryGiftBean> gift);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Empty details and fresh lists are set first, because initGetShartPre and the detail
        // loaders read their gift lists and sizes during initView below.
        mItemStrsNew=new TurntableDetail();
        mItemStrshigh=new TurntableDetail();
        mItemStrsluck=new TurntableDetail();
        newBitmaps=Collections.synchronizedList(new ArrayList<>());
        highBitmaps=Collections.synchronizedList(new ArrayList<>());
        luckBitmaps=Collections.synchronizedList(new ArrayList<>());
        // Inflated without a parent; the window attributes below decide its size.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_turntable, null);
        dialog= new Dialog(getActivity(),R.style.BottomViewTheme_Transparent);
        // Binding must happen before initView, which writes to the bound views.
        unbinder=ButterKnife.bind(this,view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Anchors the window to the bottom at full width, with a fixed height of 506dp converted
        // to pixels.
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.gravity= Gravity.BOTTOM;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        DimensUtil.getInsatance();
        lp.height= DimensUtil.dp2px(getActivity(),506f);
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Starts the winners request, then shows whatever the singleton caches hold for the new
        // wheel.
        getLotteryLog();
        my_test.setSelected(true);
        try {

            // Any exception from the cache path is printed and swallowed, so onCreateDialog still
            // returns the dialog.
            initGetShartPre();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTurntableType();
    }


    /**
     * Adopts each singleton's cached detail and bitmaps only when the cache is complete. With 8
     * gifts and 8 bitmaps the cache is adopted. With 7 bitmaps the empty detail and fresh list
     * stay, and that wheel's loader fetches again later. It then opens the new wheel and asks for
     * counts with the cached high id.
     */
    private void initGetShartPre() throws Exception{
        TurntableDetail newDetail=TurntableDetailNew.getInstance().getTurntableDetail();
        // These locals shadow the fields; only the this. assignments below change the fields.
        List<Bitmap> newBitmaps= TurntableDetailNew.getInstance().getNewBitmaps();

        TurntableDetail highDetail=TurntableDetailHigh.getInstance().getTurntableDetail();
        List<Bitmap> highBitmaps=TurntableDetailHigh.getInstance().getNewBitmaps();

        TurntableDetail lckDetail=TurntableDetailLuck.getInstance().getTurntableDetail();
        List<Bitmap> luckBitmaps= TurntableDetailLuck.getInstance().getNewBitmaps();

        if (newDetail.getLottery_gift()!=null&&newBitmaps.size()==newDetail.getLottery_gift().size()){
            mItemStrsNew=newDetail;
            this.newBitmaps=newBitmaps;
        }

        if (highDetail.getLottery_gift()!=null&&highBitmaps.size()==highDetail.getLottery_gift().size()){
            mItemStrshigh=highDetail;
            this.highBitmaps=highBitmaps;
        }

        if (lckDetail.getLottery_gift()!=null&&luckBitmaps.size()==lckDetail.getLottery_gift().size()){
            mItemStrsluck=lckDetail;
            this.luckBitmaps=luckBitmaps;
        }

        getnewDetail();
        // The reply always refreshes the balance; highLotteryNum changes only if mItemStrshigh
        // carries this same id.
        hasLeftChanges(highDetail.getId());

    }


    /**
     * Loads the turntable types and hands them to iniTurnView. On error nothing happens, so no
     * tabs and no wheel data appear.
     */
    private void getTurntableType(){
        AppApiService.getInstance().getTurntableYype(null,new NetObserver<BaseResponse<List<TurntableType>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base class's composite, as every request in
                // this class does.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> entity) {


                List<TurntableType> data=entity.getData();
                iniTurnView(data);
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Runs on a worker thread started by getnewDetail. Each gift image is fetched with a blocking
     * HTTP request, decoded and appended to newBitmaps in gift order. A failed request adds
     * nothing, so the list stays shorter than the gift list and the wheel keeps drawing without
     * images. The wheel is not refreshed here; the images are used the next time getnewDetail
     * finds the counts equal.
     */
    private void getNewPicture(List<TurntableDetail.LotteryGiftBean> lottery_gift){
        for (int i=0;i<lottery_gift.size();i++){
            HttpURLConnection conn = null;
            try {
                // A malformed url throws here and is caught below, so only that gift is skipped.
                URL myFileUrl = new URL(lottery_gift.get(i).getImage());
                conn = (HttpURLConnection) myFileUrl.openConnection();
                // Returns -1 when the server sends no length header.
                int contentLength = conn.getContentLength();
                conn.connect();// 连接
                InputStream is = conn.getInputStream();
                // the server may not send a content length
                BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                try {
                    // decodeStream returns null for data it cannot decode, and that null is still
                    // added, so positions stay aligned with the gifts.
                    Bitmap bm = BitmapFactory.decodeStream(bis);// 将图片转换为Bitmap
                    newBitmaps.add(bm);
                } finally {
                    // Streams are closed even when decoding throws; the outer finally releases the
                    // connection.
                    bis.close();
                    is.close();
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

    }

    /**
     * Same steps as getNewPicture, filling highBitmaps for getHighDetail.
     */
    private void getHighPicture(List<TurntableDetail.LotteryGiftBean> lottery_gift){
        for (int i=0;i<lottery_gift.size();i++){
            HttpURLConnection conn = null;
            try {
                URL myFileUrl = new URL(lottery_gift.get(i).getImage());
                conn = (HttpURLConnection) myFileUrl.openConnection();
                int contentLength = conn.getContentLength();
                conn.connect();// 连接
                InputStream is = conn.getInputStream();
                // the server may not send a content length
                BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                try {
                    Bitmap bm = BitmapFactory.decodeStream(bis);// 将图片转换为Bitmap
                    // Appends in gift order, so a failed fetch leaves highBitmaps short of the
                    // gift count.
                    highBitmaps.add(bm);
                } finally {
                    bis.close();
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Same steps as getNewPicture, filling luckBitmaps for getLuckDetail.
     */
    private void getLuckPicture(List<TurntableDetail.LotteryGiftBean> lottery_gift){
        for (int i=0;i<lottery_gift.size();i++){
            HttpURLConnection conn = null;
            try {
                URL myFileUrl = new URL(lottery_gift.get(i).getImage());
                conn = (HttpURLConnection) myFileUrl.openConnection();
                int contentLength = conn.getContentLength();
                conn.connect();// 连接
                InputStream is = conn.getInputStream();
                // the server may not send a content length
                BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                try {
                    Bitmap bm = BitmapFactory.decodeStream(bis);// 将图片转换为Bitmap
                    luckBitmaps.add(bm);
                } finally {
                    bis.close();
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Shows the new wheel. If the detail already has gifts and one bitmap per gift, it is drawn
     * from memory, and the free count comes from draw_count entry 0 until hasLeftChanges replies.
     * Otherwise the detail is fetched with lottery_type "1" and drawn with or without images. Its
     * images are then downloaded on a worker thread when none are held.
     */
    private void getnewDetail() throws Exception{
        if (mItemStrsNew!=null&&mItemStrsNew.getLottery_gift()!=null){
            if (newBitmaps!=null&&newBitmaps.size()==mItemStrsNew.getLottery_gift().size()){
                GameplayIntroductionMsg=mItemStrsNew.getDescription();
                myTurntableView.setDatas(mItemStrsNew,newBitmaps);
                turnType=mItemStrsNew.getId();

                hasLeftChanges(turnType);
                today_login.setText(StringUtils.getString(R.string.free_lucky_login)+ mItemStrsNew.getDraw_count().get(0)+StringUtils.getString(R.string.times));
                tex_btn.setText(StringUtils.getString(R.string.free) + mItemStrsNew.getDraw_count().get(0)+StringUtils.getString(R.string.times));
                // draw_count holds strings. Entry 0 must parse as an integer; a parse failure
                // propagates to the caller's catch.
                freeTimes= Integer.valueOf(mItemStrsNew.getDraw_count().get(0));
                // Skips the network request when the cache served the wheel.
                return;
            }
        }
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_type","1");
        AppApiService.getInstance().getTurntableDetail(map,new NetObserver<BaseResponse<TurntableDetail>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                Log.e("TurntableType","///"+d.toString());
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<TurntableDetail> entity) {
                List<TurntableDetail.LotteryGiftBean> lottery_gift=entity.getData().getLottery_gift();
                Log.e("TurntableDetail","///"+lottery_gift.size());
                mItemStrsNew=entity.getData();
                GameplayIntroductionMsg=entity.getData().getDescription();
                // With a short or missing list the wheel gets null and draws without images; for
                // example, 5 of 8 images loaded gives null.
                if (newBitmaps == null || newBitmaps.size() != lottery_gift.size()) {

                    myTurntableView.setDatas(entity.getData(),null);
                }else {

                    myTurntableView.setDatas(entity.getData(),newBitmaps);
                }

                // turnType is set here so that later draw taps target this wheel; hasLeftChanges
                // matches on its own argument.
                turnType=entity.getData().getId();
                hasLeftChanges(turnType);
                tex_btn.setText(StringUtils.getString(R.string.free) + entity.getData().getDraw_count().get(0)+StringUtils.getString(R.string.times));
                // Provisional count from draw_count; the hasLeftChanges reply started above
                // overwrites freeTimes when it arrives.
                freeTimes= Integer.valueOf(mItemStrsNew.getDraw_count().get(0));
                // Downloads start only when the list is empty; a partly filled list is left as it
                // is.
                if (newBitmaps.size()==0){
                    // The HTTP fetches block, and Android forbids network calls on the main
                    // thread, so they run on a plain thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getNewPicture(lottery_gift);

                        }
                    }).start();
                }

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * Shows the high wheel in the same two ways as getnewDetail, with lottery_type "2". The cached
     * path sets the arc from the detail's own lucky string and colour; the network path asks
     * getLuckyValue instead. Both paths fill the one-draw and ten-draw prices from draw_money
     * entries 0 and 1.
     */
    private void getHighDetail() throws Exception{
        if (mItemStrshigh!=null&&mItemStrshigh.getLottery_gift()!=null){
            if (highBitmaps!=null&&highBitmaps.size()==mItemStrshigh.getLottery_gift().size()){

                GameplayIntroductionMsg=mItemStrshigh.getDescription();
                myHighTurntable.setDatas(mItemStrshigh,highBitmaps);
                turnType=mItemStrshigh.getId();

                hasLeftChanges(turnType);
                // lucky is a decimal string truncated toward zero, so "37.8" gives progress 37.
                // lucky_color must be a colour string that Color.parseColor accepts, such as
                // "#FF8800".
                asb.setProgress(Double.valueOf(mItemStrshigh.getLucky()).intValue());
                asb.setProgressColor(Color.parseColor(mItemStrshigh.getLucky_color()));
                tex_one_num.setText(mItemStrshigh.getDraw_money().get(0));
                tex_ten_num.setText(mItemStrshigh.getDraw_money().get(1));
                return;
            }
        }
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_type","2");
        AppApiService.getInstance().getTurntableDetail(map,new NetObserver<BaseResponse<TurntableDetail>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                Log.e("TurntableType","///"+d.toString());
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<TurntableDetail> entity) {
                List<TurntableDetail.LotteryGiftBean> lottery_gift=entity.getData().getLottery_gift();
                Log.e("TurntableDetail","///"+lottery_gift.size());
                mItemStrshigh=entity.getData();
                GameplayIntroductionMsg=entity.getData().getDescription();

                if (highBitmaps == null || highBitmaps.size() != lottery_gift.size()) {

                    myHighTurntable.setDatas(entity.getData(),null);
                }else {
                    myHighTurntable.setDatas(entity.getData(),highBitmaps);
                }

                turnType=entity.getData().getId();
                hasLeftChanges(turnType);
                // Here the arc value comes from its own request rather than from the detail's
                // lucky field.
                getLuckyValue(turnType);
                tex_one_num.setText(entity.getData().getDraw_money().get(0));
                tex_ten_num.setText(entity.getData().getDraw_money().get(1));

                if (highBitmaps.size()==0){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getHighPicture(lottery_gift);

                        }
                    }).start();
                }

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * Joins each entry as nickname, the obtain string and gift name, followed by three spaces,
     * into one line. Two entries give "A obtain X   B obtain Y   ". An empty list yields empty
     * text, and every tab switch reloads it.
     */
    private void getLotteryLog(){
        AppApiService.getInstance().getLotteryLog(null,new NetObserver<BaseResponse<List<LotteryLogBean>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LotteryLogBean>> entity) {
                List<LotteryLogBean> data=entity.getData();
                StringBuffer buffer=new StringBuffer();

                for (int i=0;i<data.size();i++){
                    buffer.append(data.get(i).getNike_name()+StringUtils.getString(R.string.obtain)+data.get(i).getName()+"   ");
                }
                String log=buffer.toString();
                my_test.setText(log);

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Same flow as getHighDetail with lottery_type "3" and the luck views.
     */
    private void getLuckDetail() throws Exception{

        if (mItemStrsluck!=null&&mItemStrsluck.getLottery_gift()!=null){
            if (luckBitmaps!=null&&luckBitmaps.size()==mItemStrsluck.getLottery_gift().size()){
                GameplayIntroductionMsg=mItemStrsluck.getDescription();

                myLuckTurntable.setDatas(mItemStrsluck,luckBitmaps);

                turnType=mItemStrsluck.getId();
                hasLeftChanges(turnType);
                // Same truncation and colour parsing as the high wheel's cached path.
                asb.setProgress(Double.valueOf(mItemStrsluck.getLucky()).intValue());
                asb.setProgressColor(Color.parseColor(mItemStrsluck.getLucky_color()));
                tex_one_num.setText(mItemStrsluck.getDraw_money().get(0));
                tex_ten_num.setText(mItemStrsluck.getDraw_money().get(1));
                return;
            }
        }
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_type","3");
        AppApiService.getInstance().getTurntableDetail(map,new NetObserver<BaseResponse<TurntableDetail>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                Log.e("TurntableType","///"+d.toString());
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<TurntableDetail> entity) {
                List<TurntableDetail.LotteryGiftBean> lottery_gift=entity.getData().getLottery_gift();
                Log.e("TurntableDetail","///"+lottery_gift.size());
                mItemStrsluck=entity.getData();
                GameplayIntroductionMsg=entity.getData().getDescription();
                if (luckBitmaps == null || luckBitmaps.size() != lottery_gift.size()) {

                    myLuckTurntable.setDatas(entity.getData(),null);
                }else {
                    myLuckTurntable.setDatas(entity.getData(),luckBitmaps);
                }


                turnType=entity.getData().getId();
                hasLeftChanges(turnType);
                getLuckyValue(turnType);
                tex_one_num.setText(entity.getData().getDraw_money().get(0));
                tex_ten_num.setText(entity.getData().getDraw_money().get(1));

                if (luckBitmaps.size()==0){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getLuckPicture(lottery_gift);

                        }
                    }).start();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * Asks how many draws remain on lottery_id type. The three id checks run separately, so the
     * count is stored for every detail whose id equals type. The balance from getBean is stored on
     * every reply.
     */
    private void hasLeftChanges(int type){
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_id",type);
        AppApiService.getInstance().hasLeftChanges(map,new NetObserver<BaseResponse<DrawsNumBean>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<DrawsNumBean> entity) {
                Log.e("TurntableDetail","///"+entity.getData().getHasTotal());
                int hasTotal=entity.getData().getHasTotal();
                // For the new wheel the count also becomes freeTimes and the text of both
                // free-draw labels.
                if (type==mItemStrsNew.getId()){
                    freeTimes=hasTotal;
                    tex_btn.setText(StringUtils.getString(R.string.free)+hasTotal+StringUtils.getString(R.string.times));
                    today_login.setText(StringUtils.getString(R.string.free_lucky_login)+hasTotal+StringUtils.getString(R.string.times));
                }
                if (type==mItemStrshigh.getId()){
                    highLotteryNum=hasTotal;
                }
                if (type==mItemStrsluck.getId()){
                    luckLotteryNum=hasTotal;
                }
                // diamondNum feeds the price checks in onViewClicked.
                diamondNum=entity.getData().getBean();
                diamond_num.setText(String.valueOf(entity.getData().getBean()));
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * A reply with exactly one gift is treated as a single draw on any turntable. Any larger size
     * goes to the multi-draw branch, which handles only the high and luck turntables, so no wheel
     * turns for such a reply while the new turntable is shown.
     */
    private void getReward(int num,int type){
        // num is the number of draws: 1 for free and single draws, 10 for the ten-draw button.
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_id",type);
        map.put("num",num);
        AppApiService.getInstance().getReward(map,new NetObserver<BaseResponse<List<TurntableDetail.LotteryGiftBean>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableDetail.LotteryGiftBean>> entity) {
                // Logs only when the reply holds at least one gift, so an empty list cannot throw
                // here.
                if (entity.getData()!=null&&!entity.getData().isEmpty()){
                    Log.e("TurntableDetail","///"+entity.getData().size());
                    Log.e("turntableError","/////"+entity.getData().get(0).getId()+"......"+entity.getData().size());
                }
                if (entity.getData()!=null&&entity.getData().size()==1){
                    if (turnType ==mItemStrsNew.getId()){
                        // Finds each slot whose gift id equals the won id and rotates to it. If
                        // won id 12 sits in slot 3, the wheel turns to index 3; an id found in no
                        // slot turns nothing.
                        for (int i=0;i<mItemStrsNew.getLottery_gift().size();i++){
                            int id=entity.getData().get(0).getId();
                            int id_luck = mItemStrsNew.getLottery_gift().get(i).getId();
                            if (id==id_luck){
                                myTurntableView.rotate(i);
                            }
                        }

                        // Fires when the rotation ends. A non-empty message opens the single-prize
                        // view with the won image and that message.
                        myTurntableView.setListener(new MyTurntable.RotateListener() {
                            @Override
                            public void value(String msg) {
                                Log.e("onAnimationEnd","/////"+msg);
                                if (!TextUtils.isEmpty(msg)&&setShowLotteryDialogListener!=null)
                                    setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(),msg);
                            }
                        });

                    }else if (turnType ==mItemStrshigh.getId()){
                        Log.e("turntableError","/////"+entity.getData().get(0).getId());
                        for (int i=0;i<mItemStrshigh.getLottery_gift().size();i++){
                            int id=entity.getData().get(0).getId();
                            int hight_id = mItemStrshigh.getLottery_gift().get(i).getId();
                            if (id==hight_id){
                                myHighTurntable.rotate(i);
                            }
                        }
                        myHighTurntable.setListener(new MyHighTurntable.RotateListener() {
                            @Override
                            public void value(String msg) {
                                Log.e("onAnimationEnd","/////"+msg);
                                if (!TextUtils.isEmpty(msg)&&setShowLotteryDialogListener!=null)
                                    setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(),msg);
                            }
                        });
                    }else if (turnType==mItemStrsluck.getId()){
                        for (int i=0;i<mItemStrsluck.getLottery_gift().size();i++){
                            int id=entity.getData().get(0).getId();
                            int luck_id=mItemStrsluck.getLottery_gift().get(i).getId();
                            if (id==luck_id){
                                myLuckTurntable.rotate(i);
                            }
                        }
                        myLuckTurntable.setListener(new MyLuckTurntable.RotateListener() {
                            @Override
                            public void value(String msg) {
                                Log.e("onAnimationEnd","/////"+msg);
                                if (!TextUtils.isEmpty(msg))
                                    setShowLotteryDialogListener.showOneDialog(entity.getData().get(0).getImage(),msg);
                            }
                        });
                    }
                }else if (entity.getData()!=null&&!entity.getData().isEmpty()){
                        if (turnType ==mItemStrshigh.getId()){
                            for (int i=0;i<mItemStrshigh.getLottery_gift().size();i++){
                                int id=entity.getData().get(0).getId();
                                int hight_id = mItemStrshigh.getLottery_gift().get(i).getId();
                                if (id==hight_id){
                                    myHighTurntable.rotate(i);
                                }
                            }

                            myHighTurntable.setListener(new MyHighTurntable.RotateListener() {
                                @Override
                                public void value(String msg) {

                                if (!TextUtils.isEmpty(msg))
                                    setShowLotteryDialogListener.showTenDialog(entity.getData());
                                }
                            });

                        }  else if (turnType==mItemStrsluck.getId()){
                            for (int i=0;i<mItemStrsluck.getLottery_gift().size();i++){
                                int id=entity.getData().get(0).getId();
                                int luck_id=mItemStrsluck.getLottery_gift().get(i).getId();
                                if (id==luck_id){
                                    myLuckTurntable.rotate(i);
                                }
                            }
                            myLuckTurntable.setListener(new MyLuckTurntable.RotateListener() {
                                @Override
                                public void value(String msg) {
                                    if (!TextUtils.isEmpty(msg))
                                        setShowLotteryDialogListener.showTenDialog(entity.getData());
                                }
                            });
                        }

                }

                // Counts and lucky value are refreshed after every successful reply, using
                // turnType as it is when the reply arrives.
                hasLeftChanges(turnType);
                getLuckyValue(turnType);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * Pays for num draws on type. Only on success does it request the draw itself and refresh the
     * counts. getReward gets the field turnType read at reply time, while hasLeftChanges gets the
     * type that was paid for.
     */
    private void buyLottery(int num,int type){
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_id",type);
        map.put("num",num);
        AppApiService.getInstance().buyLottery(map,new NetObserver<BaseResponse<Object>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                getReward(num,turnType);
                hasLeftChanges(type);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }

    /**
     * Sets the arc from the lottery's current lucky value. The reply data must be a Double and is
     * truncated, so 42.9 shows as 42.
     */
    private void getLuckyValue(int type){
        Map<String,Object> map=new HashMap<>();
        map.put("lottery_id",type);
        AppApiService.getInstance().getLuckyValue(map,new NetObserver<BaseResponse<Object>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                Log.e("onError","///"+d.toString());
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                Double data= (Double) entity.getData();
                asb.setProgress(Double.valueOf(data).intValue());
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("onError","///"+msg);
            }
        });

    }


    /**
     * newdata keeps the server order because it is filled before sorting. data is then sorted by
     * numeric id, so every id must parse as an integer. Entry 0 after sorting decides which
     * turntable opens: "1" opens new, "2" opens high, and anything else opens luck. Only the first
     * pass of the loop opens a panel.
     */
    private void iniTurnView(List<TurntableType> data){

        newdata.addAll(data);
        Collections.sort(data, new Comparator<TurntableType>() {

            @Override
            public int compare(TurntableType o1, TurntableType o2) {
                return Integer.valueOf(o1.getId()) > Integer.valueOf(o2.getId())?1:-1;
            }
        });

        Log.e("TurntableType","///"+data.size());
        for (int i=0;i<data.size();i++){
            // Every type gets a tab; only the pass with index 0 also opens a wheel and loads its
            // data.
            TextView tex_type=new TextView(getContext());
            if (i==0&&data.get(0).getId().equals("1")){
                myTurntableView.setVisibility(View.VISIBLE);
                myHighTurntable.setVisibility(View.GONE);
                myLuckTurntable.setVisibility(View.GONE);
                diamond_data.setVisibility(View.GONE);
                tex_btn.setVisibility(View.VISIBLE);
                ll_btn_dc.setVisibility(View.GONE);
                ll_btn_lc.setVisibility(View.GONE);
                asb.setVisibility(View.GONE);
                luck_name.setVisibility(View.GONE);
                my_touch.setVisibility(View.VISIBLE);
                my_hit_touch.setVisibility(View.GONE);
                my_lucky_touch.setVisibility(View.GONE);
                today_login.setVisibility(View.VISIBLE);
                getLotteryLog();
                try {
                    getnewDetail();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (i==0&&data.get(0).getId().equals("2")){
                myTurntableView.setVisibility(View.GONE);
                myHighTurntable.setVisibility(View.VISIBLE);
                myLuckTurntable.setVisibility(View.GONE);
                diamond_data.setVisibility(View.VISIBLE);
                tex_btn.setVisibility(View.GONE);
                ll_btn_dc.setVisibility(View.VISIBLE);
                ll_btn_lc.setVisibility(View.VISIBLE);
                asb.setVisibility(View.VISIBLE);
                luck_name.setVisibility(View.VISIBLE);
                my_touch.setVisibility(View.GONE);
                my_hit_touch.setVisibility(View.VISIBLE);
                my_lucky_touch.setVisibility(View.GONE);
                today_login.setVisibility(View.GONE);
                getLotteryLog();
                try {
                    getHighDetail();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (i==0){
                myTurntableView.setVisibility(View.GONE);
                myHighTurntable.setVisibility(View.GONE);
                myLuckTurntable.setVisibility(View.VISIBLE);
                diamond_data.setVisibility(View.VISIBLE);
                tex_btn.setVisibility(View.GONE);
                ll_btn_dc.setVisibility(View.VISIBLE);
                ll_btn_lc.setVisibility(View.VISIBLE);
                asb.setVisibility(View.VISIBLE);
                luck_name.setVisibility(View.VISIBLE);
                my_touch.setVisibility(View.GONE);
                my_hit_touch.setVisibility(View.GONE);
                my_lucky_touch.setVisibility(View.VISIBLE);
                today_login.setVisibility(View.GONE);
                getLotteryLog();
                try {
                    getLuckDetail();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The first tab gets the selected style, 16sp light, and the rest 14sp grey, the same
            // pair onClick uses.
            if (i==0){
                tex_type.setTextColor(Color.parseColor("#EDF2F4"));
                tex_type.setTextSize(16);
            }else {
                tex_type.setTextColor(Color.parseColor("#8C8C8C"));
                tex_type.setTextSize(14);
            }

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these gaps are not scaled for screen density.
            params.setMargins(26,15,0,0);

            // onClick picks a wheel by comparing this name with three string resources, so a tab
            // switches wheels only if the server name equals one of them.
            tex_type.setText(data.get(i).getName());
            tex_type.setOnClickListener(this);
            turntable_type.addView(tex_type,params);
        }

    }

    /**
     * Toggles the single-prize view. It is created once, shown with url and name arguments when
     * not attached, and dismissed when already attached.
     */
    private void showOneLDialogFragment(String url,String Name) {
        if (null == oneLDialogFragment) {
            oneLDialogFragment = new OneLDialogFragment();
        }
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            bundle.putString("name",Name);
            oneLDialogFragment.setArguments(bundle);
            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    /**
     * Same toggle for the multi-prize view. Arguments are set again before each show, so the
     * latest gift list is passed.
     */
    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> lotteryGift) {
        if (null == tenLDialogFragment) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) lotteryGift);
            tenLDialogFragment.setArguments(bundle);
        }
        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) lotteryGift);
            tenLDialogFragment.setArguments(bundle);
            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }

    /**
     * Routes taps on the bound views. Free taps draw once when freeTimes is not 0. Paid taps parse
     * the shown wheel's draw_money price. They then open the confirm dialog or, when diamondNum
     * falls short, show a toast and post the same "fromGift" event as the recharge button.
     */
    @OnClick({2131364454, 2131364475, 2131365469, 2131364014, 2131364015, 2131365726, 2131363451, 2131362990,
            2131364451, 2131364452})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tex_btn:
                if (freeTimes==0){
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.today_free_used_up));
                }else {
                    getReward(1,turnType);
                }


                break;
            case R.id.my_touch:
                if (freeTimes==0){
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.today_free_used_up));
                }else {
                    getReward(1,turnType);
                }

                break;
            case R.id.introduction:
                showGameplayIntroductionDialog();
                break;
            case R.id.ll_btn_dc:
            case R.id.my_hit_touch:
            case R.id.my_lucky_touch:
                // The high and luck checks are separate ifs keyed on turnType. With draw_money
                // ["20","180"] and a balance of 150, one draw proceeds and ten draws hit the
                // toast.
                if (turnType==mItemStrshigh.getId()){
                    if (diamondNum>=Integer.valueOf(mItemStrshigh.getDraw_money().get(0))){
                        showCustomDialog(1,turnType);
                    }else {
                        MyToast.INSTANCE.show(getActivity(), AppInitDataUtil.Companion.getInstant().getCurrencyName()+StringUtils.getString(R.string.insufficient_balance));
                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }

                }
                if (turnType==mItemStrsluck.getId()){
                    if (diamondNum>=Integer.valueOf(mItemStrsluck.getDraw_money().get(0))){
                        showCustomDialog(1,turnType);
                    }else {
                        MyToast.INSTANCE.show(getActivity(), AppInitDataUtil.Companion.getInstant().getCurrencyName()+StringUtils.getString(R.string.insufficient_balance));
                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }

                }
                break;
            case R.id.ll_btn_lc:
                if (turnType==mItemStrshigh.getId()){
                    if (diamondNum>=Integer.valueOf(mItemStrshigh.getDraw_money().get(1))){
                        showCustomDialog(10,turnType);
                    }else {
                        MyToast.INSTANCE.show(getActivity(), AppInitDataUtil.Companion.getInstant().getCurrencyName()+":"+StringUtils.getString(R.string.insufficient_balance));
                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }
                }
                if (turnType==mItemStrsluck.getId()){
                    if (diamondNum>=Integer.valueOf(mItemStrsluck.getDraw_money().get(1))){
                        showCustomDialog(10,turnType);
                    }else {
                        MyToast.INSTANCE.show(getActivity(), AppInitDataUtil.Companion.getInstant().getCurrencyName()+StringUtils.getString(R.string.insufficient_balance));
                        EventBus.getDefault().post(new MessageEvent("fromGift"));
                    }

                }
                break;
            case R.id.go_recharge:
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                break;
        }
    }

    /**
     * Builds a fresh confirm dialog on each call. Only confirming starts buyLottery with this num
     * and type; cancel does nothing.
     */
    private void showCustomDialog(int num,int type) {
        turntablePayDialog=new TurntablePayDialog((AppCompatActivity)getActivity(), StringUtils.getString(R.string.confirm_use) + AppInitDataUtil.Companion.getInstant().getCurrencyName()+ StringUtils.getString(R.string.payment_against) + "？");
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                buyLottery(num,type);
            }
            @Override
            public void onCancelListener() {
            }
        });
        turntablePayDialog.show();
    }

    /**
     * Html.fromHtml parses the description, and String.valueOf keeps only its plain characters.
     * The dialog is built on the first tap, so later wheels still show the first description.
     */
    private void showGameplayIntroductionDialog() {
        if (GameplayIntroductionMsg == null) {
            return;
        }
        if (null == GIcustomDialog) {

            GIcustomDialog = new TurntableDialog((AppCompatActivity) getActivity(), StringUtils.getString(R.string.play_describe), String.valueOf(Html.fromHtml(GameplayIntroductionMsg)), StringUtils.getString(R.string.i_known));
        }
        GIcustomDialog.show();
    }

    /**
     * Handles tab taps. The tapped tab gets the selected style and every other tab the plain one;
     * the tapped text then picks the wheel, its controls and its data loader. A name matching none
     * of the three strings only changes the styles.
     */
    @Override
    public void onClick(View v) {
        for (int i=0;i<turntable_type.getChildCount();i++){
            TextView textView=(TextView) turntable_type.getChildAt(i);
            if (v==textView){
                textView.setTextColor(Color.parseColor("#EDF2F4"));

                textView.setTextSize(16);
                if (textView.getText().toString().equals(StringUtils.getString(R.string.novice_area))){
                    myTurntableView.setVisibility(View.VISIBLE);
                    myHighTurntable.setVisibility(View.GONE);
                    myLuckTurntable.setVisibility(View.GONE);
                    diamond_data.setVisibility(View.GONE);
                    // Winners text and detail reload on each switch; a complete cached detail
                    // keeps the switch local apart from the count request.
                    getLotteryLog();
                    try {
                        getnewDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.VISIBLE);
                    ll_btn_dc.setVisibility(View.GONE);
                    ll_btn_lc.setVisibility(View.GONE);
                    asb.setVisibility(View.GONE);
                    luck_name.setVisibility(View.GONE);
                    my_touch.setVisibility(View.VISIBLE);
                    my_hit_touch.setVisibility(View.GONE);
                    my_lucky_touch.setVisibility(View.GONE);
                    today_login.setVisibility(View.VISIBLE);
                    Log.e("TurntableType","///"+"新手");
                }else if (textView.getText().toString().equals(StringUtils.getString(R.string.advanced_area))){
                    myTurntableView.setVisibility(View.GONE);
                    myHighTurntable.setVisibility(View.VISIBLE);
                    myLuckTurntable.setVisibility(View.GONE);
                    diamond_data.setVisibility(View.VISIBLE);
                    getLotteryLog();
                    try {
                        getHighDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.GONE);
                    ll_btn_dc.setVisibility(View.VISIBLE);
                    ll_btn_lc.setVisibility(View.VISIBLE);
                    asb.setVisibility(View.VISIBLE);
                    luck_name.setVisibility(View.VISIBLE);
                    my_touch.setVisibility(View.GONE);
                    my_hit_touch.setVisibility(View.VISIBLE);
                    my_lucky_touch.setVisibility(View.GONE);
                    today_login.setVisibility(View.GONE);
                    Log.e("TurntableType","///"+"高手");
                }else if (textView.getText().toString().equals(StringUtils.getString(R.string.lucky_zone))){
                    myTurntableView.setVisibility(View.GONE);
                    myHighTurntable.setVisibility(View.GONE);
                    myLuckTurntable.setVisibility(View.VISIBLE);
                    diamond_data.setVisibility(View.VISIBLE);
                    getLotteryLog();
                    try {
                        getLuckDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tex_btn.setVisibility(View.GONE);
                    ll_btn_dc.setVisibility(View.VISIBLE);
                    ll_btn_lc.setVisibility(View.VISIBLE);
                    asb.setVisibility(View.VISIBLE);
                    luck_name.setVisibility(View.VISIBLE);
                    my_touch.setVisibility(View.GONE);
                    my_hit_touch.setVisibility(View.GONE);
                    my_lucky_touch.setVisibility(View.VISIBLE);
                    today_login.setVisibility(View.GONE);
                    Log.e("TurntableType","///"+"幸运");
                }
            }else {
                textView.setTextColor(Color.parseColor("#8C8C8C"));
                textView.setTextSize(14);
            }
        }
    }
}
