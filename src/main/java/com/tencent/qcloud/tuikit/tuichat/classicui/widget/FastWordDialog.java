/*
 * Shows a bottom dialog listing saved quick-reply phrases and hands the chosen phrase back to the
 * caller. onCreateView reads a JSON array of strings stored under the "quick_reply" preference key
 * and gives the parsed list to a QuickReplyAdapter. A tap on a row is routed to
 * SelectDialogListener.clickItem, and then the dialog is dismissed.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;

public class FastWordDialog extends BottomBaseDialog {
    private QuickReplyAdapter adapter;
    private List<String> list;
    private RecyclerView recyclerView;
    private Context context;
    private SelectDialogListener selectDialogListener;

    public FastWordDialog(Context context, SelectDialogListener selectDialogListener) {
        super(context);
        this.context = context;
        this.selectDialogListener = selectDialogListener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_fast_word, null);
        recyclerView = inflate.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        // The parsed list goes straight to the adapter; if parsing yields null, the adapter
        // reports zero items and the dialog shows an empty list.
        adapter = new QuickReplyAdapter(context, GsonUtils.fromJson(SPUtils.getInstance().getString("quick_reply"), new TypeToken<List<String>>() {
        }.getType()), new QuickReplyAdapter.OnQuickReplyClickListener() {
            @Override
            public void onQuickReplyClick(String quickReply) {
                // With no listener set, a tap does nothing and the dialog stays open; with one,
                // the word is delivered before the dialog closes.
                if (selectDialogListener != null) {
                    selectDialogListener.clickItem(quickReply);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Receives the text of the tapped phrase exactly as stored.
     */
    public interface SelectDialogListener {
        void clickItem(String word);
    }


}
