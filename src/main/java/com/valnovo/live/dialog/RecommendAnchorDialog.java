/*
 * Dialog that suggests hosts to greet, shown as a three-column grid of avatars and nicknames.
 * onCreate starts two requests: get_say_user fills the host list and say fills the list of
 * greeting phrases. The greeting button sends each listed host a one-to-one text message through
 * the Tencent IM SDK with a randomly picked phrase, then closes the dialog. The change button
 * empties the grid and fetches a new set of hosts.
 */
package com.valnovo.live.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.GreetingAnchorBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.commrecycleviewadpter.CommonRecycleViewAdapter;
import com.valnovo.live.utils.commrecycleviewadpter.ViewHolderHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RecommendAnchorDialog extends AlertDialog {

    /**
     * Constructor context, reused for the grid layout, image loading and network observers.
     */
    private Context context;
    private RecyclerView rvAnchor;
    private LinearLayout llGreeting;
    private TextView tvChange;
    private ImageView ivClose;
    /**
     * Backing list of the adapter; it is changed in place so the adapter sees each change after
     * notifyDataSetChanged.
     */
    private List<GreetingAnchorBean> list;
    private CommonRecycleViewAdapter<GreetingAnchorBean> adapter;
    /**
     * Greeting phrases; filled by say, which runs once per onCreate, and read only by the greeting
     * button.
     */
    private List<String> helloWords;

    public RecommendAnchorDialog(Context context) {
        super(context, R.style.custom_dialog2);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_anchor);
        rvAnchor = findViewById(R.id.rv_anchor);
        llGreeting = findViewById(R.id.ll_greeting);
        tvChange = findViewById(R.id.tv_change);
        ivClose = findViewById(R.id.iv_close);
        list = new ArrayList<>();
        helloWords = new ArrayList<>();
        rvAnchor.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new CommonRecycleViewAdapter<GreetingAnchorBean>(context, R.layout.item_greeting_anchor, list) {
            @Override
            public void convert(ViewHolderHelper helper, GreetingAnchorBean item) {
                // Passes a default image resource along with the avatar URL for the head view.
                GlideUtil.getInstance().loadUrlDefaultImg(RecommendAnchorDialog.this.context, item.getAvatar(), ((ImageView) helper.getView(R.id.ivHead)), R.mipmap.default_livr_mine);
                helper.setText(R.id.tvName, item.getNickname());
            }
        };
        rvAnchor.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first empties the grid at once and keeps the new hosts from being
                // appended after the old ones.
                list.clear();
                adapter.notifyDataSetChanged();
                get_say_user();
            }
        });
        // One Random serves every greeting click of this dialog instance.
        Random random = new Random();
        llGreeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Greetings can only be picked once the phrase list has loaded
                if (!helloWords.isEmpty()) {
                    for (GreetingAnchorBean greetingAnchorBean : list) {
                        // A phrase is drawn separately for each host, so hosts may get different
                        // or repeated phrases; the user id is converted to a string as the
                        // receiver. Send results are ignored.
                        V2TIMManager.getInstance().sendC2CTextMessage(helloWords.get(random.nextInt(helloWords.size())) , greetingAnchorBean.getUserId() + "",new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {

                            }
                        });
                    }
                }
                // Closes whether or not any message was sent, including when the phrases have not
                // loaded.
                dismiss();
            }
        });
        get_say_user();
        say();
    }
    public void say() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map. On error the server's message is shown as a toast and
        // helloWords stays as it was.
        AppApiService.getInstance().say(map, new NetObserver<BaseResponse<List<String>>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<List<String>> data) {
                helloWords.addAll(data.getData());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }
    private void get_say_user() {
        HashMap<String, Object> map = new HashMap<>();
        // Errors are ignored, so after a failed change request the grid stays empty.
        AppApiService.getInstance().get_say_user(map, new NetObserver<BaseResponse<List<GreetingAnchorBean>>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<List<GreetingAnchorBean>> data) {
                // Appends the returned hosts and redraws the grid.
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }
}
