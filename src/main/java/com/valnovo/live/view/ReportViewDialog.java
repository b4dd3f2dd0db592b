/*
 * Shows a bottom popup that lists report reasons and sends the chosen one to the server. Each
 * constructor inflates the same layout, records the target and type, and then either shows the
 * supplied reasons at once or fetches them. setUI puts an adapter over reportLists, and tapping a
 * row calls report or, in plant-grass mode, reportShopPlantGrass. Three constructors dim the host
 * Activity window, and every dismissal restores full opacity. Requests whose Disposable is
 * registered in the shared CompositeDisposable are cancelled by dismiss.
 */
package com.valnovo.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.ShopGrassBean;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportViewDialog extends PopupWindow  {

    public static final int MY_UPLOADVIDEO = 1;
    public static final int VIDEODETAIL = 2;
    public static final int VIDEOLIST = 3;
    public static final int NOCALLBACK = 4;

    /**
     * Cast to Activity by setBackgroundAlpha, reportList and report, so callers must pass an
     * Activity context.
     */
    private Context mContext;
    /**
     * The item being reported: the video id, or the id passed to the constructor. report sends it
     * as target_id, and reportShopPlantGrass uses it as the default report_msg_id.
     */
    private String targetId = "";
    /**
     * Sent unchanged as target_type by report.
     */
    private String type;
    /**
     * Chooses both where the reasons come from and which request a tap sends, so it must be set
     * before the constructor's fetch branch runs.
     */
    private boolean isShopPlantGrass = false;
    /**
     * Sent as report_type. A value of 1 with a videoInfo present switches report_msg_id to the
     * video id.
     */
    private int reportType = 0;

    /**
     * Starts as the caller's list, which may be null or empty. The general fetch replaces it, and
     * the plant-grass fetch clears and refills it before setUI rebuilds the adapter.
     */
    private List<ReportList> reportLists;
    private ReportAdapter adapter;
    /**
     * Set only by the two VideoInfo constructors and null otherwise, which reportShopPlantGrass
     * checks.
     */
    private VideoInfo videoInfo;
    /**
     * Owner of the reported item: the video's user id or the targetID argument. It stays empty for
     * the two comment constructors.
     */
    private String to_uid = "";
    /**
     * Root of the inflated layout. It is also the popup content and supplies the context the
     * adapter inflates rows with.
     */
    private View view;
    private LinearLayout ll_report;
    private TextView btn_reportcancle;
    private ListView listView;
    private LinearLayout pop_layout;


    /**
     * Reports a video. targetId and to_uid come from videoInfo, so it must be non-null. Unlike the
     * id-based constructors, this one does not dim the window.
     */
    public ReportViewDialog(Context context, VideoInfo videoInfo, List<ReportList> listdata, String type) {
        this.reportLists = listdata;
        this.videoInfo = videoInfo;
        this.type = type;
        this.view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = (ListView) view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);

        // A non-empty supplied list is shown at once; a null or empty one falls back to fetching
        // from the server.
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }


        targetId = videoInfo.getId();
        to_uid = videoInfo.getUser_id();

        setTouchable(true);
        setOutsideTouchable(true);

        // A touch released above the top of pop_layout closes the popup. For example, with
        // pop_layout at top 400, a release at y 120 dismisses it and one at y 500 does not.
        // Returning true consumes every touch that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                int i = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // A click that lands on pop_layout itself, outside any row or button, also closes the
        // popup.
        pop_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置布局内容
        setContentView(view);
        // 设置弹出窗体的高和宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.uploadvideo_anim);

        // PopupWindow needs a background drawable to react to outside touches and the back key;
        // alpha 0 keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Restores full window opacity whatever closed the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Same as the first constructor plus plant-grass mode and report type. Both are assigned
     * before the fetch branch because reportList reads isShopPlantGrass.
     */
    public ReportViewDialog(Context mContext, VideoInfo info, List<ReportList> reportLists, String type, boolean isShopPlantGrass, int reportType) {
        this.reportLists = reportLists;
        this.videoInfo = info;
        this.reportType = reportType;
        this.type = type;
        this.isShopPlantGrass = isShopPlantGrass;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_report, null);
        this.mContext = mContext;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = (ListView) view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);

        if (this.reportLists != null) {
            if (this.reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }


        targetId = videoInfo.getId();
        to_uid = videoInfo.getUser_id();

        setTouchable(true);
        setOutsideTouchable(true);

        view.setOnTouchListener((v, event) -> {
            int top = view.findViewById(R.id.pop_layout).getTop();
            int i = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (i < top) {
                    dismiss();
                }
            }
            return true;
        });

        pop_layout.setOnClickListener(v -> dismiss());

        // 设置布局内容
        setContentView(view);
        // 设置弹出窗体的高和宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.uploadvideo_anim);

        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Reports by target id, using the same id as both to_uid and targetId.
     */
    public ReportViewDialog(Context context, String targetID, List<ReportList> listdata, String type) {
        to_uid = targetID;
        this.reportLists = listdata;
        this.type = type;
        this.view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = (ListView) view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);

        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }

        this.targetId = targetID;

        // Dims the host window at construction rather than on show; the dismiss listener below
        // resets alpha to 1.
        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                int i = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        pop_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置布局内容
        setContentView(view);
        // 设置弹出窗体的高和宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * @param isShopPlantGrass 是否为播种举报
     */
    public ReportViewDialog(Context mContext, List<ReportList> reportLists,
                            String commentId, String type, boolean isShopPlantGrass,
                            int reportType) {
        // Comment variant with plant-grass support. commentId becomes targetId, to_uid stays
        // empty, and the mode flag is assigned before the fetch branch so the right endpoint is
        // chosen.
        this.reportLists = reportLists;
        this.reportType = reportType;
        this.type = type;
        this.isShopPlantGrass = isShopPlantGrass;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_report, null);
        this.mContext = mContext;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = (ListView) view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);

        if (this.reportLists != null) {
            if (this.reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }

        this.targetId = commentId;

        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                int i = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        pop_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置布局内容
        setContentView(view);
        // 设置弹出窗体的高和宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Comment variant without plant-grass support. commentID becomes targetId, to_uid stays empty
     * and reportType stays 0.
     */
    public ReportViewDialog(Context context, List<ReportList> listdata, final String commentID, String type) {
        this.reportLists = listdata;
        this.type = type;
        this.view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = (ListView) view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);

        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }

        this.targetId = commentID;

        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                int i = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        pop_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置布局内容
        setContentView(view);
        // 设置弹出窗体的高和宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds a fresh adapter over the current reportLists. It is called again after a fetch, and
     * the cancel button is wired here, or by a failed general-list fetch.
     */
    private void setUI() {
        // A new adapter on each call makes the ListView reread reportLists after a fetch has
        // replaced or refilled it.
        adapter = new ReportAdapter();
        listView.setAdapter(adapter);
        btn_reportcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Changes the opacity of the whole host window, not just the popup. The popup passes 0.8 to
     * dim and 1 to restore, and the cast fails if mContext is not an Activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    /**
     * Plant-grass reasons come from their own endpoint and are converted, so that path returns
     * early. On a general-list error the message is shown and the cancel button is wired.
     */
    public void reportList() {
        // 如果是播种接口另外处理
        if (isShopPlantGrass) {
            getShopPlantGrassReportList();
            return;
        }

        // The Disposable is registered so that dismissing the popup cancels a fetch still in
        // progress.
        AppApiService.getInstance().reportList(null, new NetObserver<BaseResponse<List<ReportList>>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                // The server list replaces whatever list the constructor received.
                reportLists = entity.getData();
                setUI();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
                btn_reportcancle.setOnClickListener(v -> dismiss());
            }
        });
    }

    /**
     * 获取播种举报的原因
     */
    private void getShopPlantGrassReportList() {
        AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>> ((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ShopGrassBean>> entity) {
                // Creates the list when the constructor got null, so the adapter has a list to
                // read after this callback.
                if (reportLists == null) {
                    reportLists = new ArrayList<>();
                }
                // A null response or null data leaves the list as it was, and setUI still runs.
                if (null != entity && null != entity.getData()) {
                    int size = entity.getData().size();
                    // Drops any reasons supplied earlier, so only the server's entries remain, in
                    // server order.
                    reportLists.clear();
                    for (int i = 0; i < size; i++) {
                        ReportList list = new ReportList();
                        // Each ShopGrassBean becomes a ReportList: report_id turned into a string
                        // is the id (7 becomes "7"), and entry_name is the name. That id later
                        // goes out as the type field.
                        list.setId("" + entity.getData().get(i).getReport_id());
                        list.setName(entity.getData().get(i).getEntry_name());
                        reportLists.add(list);
                    }
                }
                setUI();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

    /**
     * 举报播种
     * @param id 被举报的类型ID
     */
    private void reportShopPlantGrass(final String id) {
        // report_msg_id is targetId unless a videoInfo exists and reportType is 1. The comment
        // constructors have no videoInfo, so they always send their comment id.
        String reportMsgId = targetId;
        if (videoInfo != null) {
            if (reportType == 1) {
                reportMsgId = videoInfo.getId();
            }
        }

        // The body carries the message id, the numeric report type and the chosen reason id under
        // the key type.
        Map<String, Object> map = new HashMap<>();
        map.put("report_msg_id", reportMsgId);
        map.put("report_type", reportType);
        map.put("type", id);
        // Success shows the localized success string. Both success and error close the popup.
        AppApiService.getInstance().shopPlantGrassReport(map, new NetObserver<BaseResponse<Object>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                MyToast.INSTANCE.show(context, StringUtils.getString(R.string.reportsuccess));
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
                dismiss();
            }
        });
    }

    /**
     * Sends a general report keyed by reason id, owner id, target id and target type. The request
     * is registered so dismiss cancels it, success shows the server's own message, and the popup
     * closes on either outcome.
     */
    public void report(String id, String to_uid, String target_id, String target_type,
                       String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("to_uid", to_uid);
        map.put("target_id", target_id);
        map.put("target_type", target_type);
        map.put("content", "");

        AppApiService.getInstance().report(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                MyToast.INSTANCE.show(mContext, entity.getMsg());
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
                dismiss();
            }
        });
    }

    /**
     * Reads the enclosing reportLists field on every call instead of holding its own copy. The
     * ListView learns of changes only because setUI installs a new adapter.
     */
    public class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reportLists.size();
        }

        @Override
        public Object getItem(int position) {
            return reportLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler identifies a reason through
            // ReportList.getId instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ReportViewDialog.this.view.getContext()).inflate(R.layout.item_text, null);
            ((TextView) view.findViewById(cn.tillusory.tiui.R.id.tv_title)).setText(reportLists.get(position).getName());
            // position is captured when the row is built, so a tap resolves to the reason drawn in
            // that row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plant-grass mode sends only the reason id. Otherwise the report also carries
                    // to_uid, targetId and type from the constructor.
                    if (isShopPlantGrass) {
                        reportShopPlantGrass(reportLists.get(position).getId());
                    } else {
                        report(reportLists.get(position).getId(), to_uid, targetId, type, "");
                    }
                }
            });
            return view;
        }
    }

    /**
     * super.dismiss fires the listener that restores window opacity. Registered requests are then
     * cancelled, so their callbacks deliver nothing after the popup closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelCompositeDisposable();
    }

    /**
     * Created on the first add and discarded on cancel, so a request started after a dismiss gets
     * a new container.
     */
    private CompositeDisposable mDisposables;
    protected void addCompositeDisposable(Disposable mDisposable) {
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(mDisposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added later, which is why the field
            // is nulled and recreated by the next add.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
