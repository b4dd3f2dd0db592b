/*
 * Connects ReportBlockDialogFragment's six TextView fields to views in an inflated layout and
 * routes every click on them to onViewClicked. The constructor looks up each view by id, casts it,
 * stores it in the fragment and keeps its own reference so that unbind can later detach the click
 * listener. unbind reverses all of this once: it nulls the fragment's fields and the listeners,
 * and a second call throws.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ReportBlockDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ReportBlockDialogFragment target;

    /**
     * Kept separately from the fragment fields so unbind can still remove the listeners after
     * clearing those fields.
     */
    private View txOneView;
    private View txTwoView;
    private View txThreeView;
    private View txCancelView;
    private View txFourView;
    private View txFiveView;

    public ReportBlockDialogFragment_ViewBinding(final ReportBlockDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the id is absent from
        // source, so the layout must contain all six ids.
        view = Utils.findRequiredView(source, R.id.tx_one, "field 'tx_one' and method 'onViewClicked'");
        target.tx_one = Utils.castView(view, R.id.tx_one, "field 'tx_one'", TextView.class);
        txOneView = view;
        // DebouncingOnClickListener is ButterKnife's wrapper that suppresses rapid repeated clicks
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_two, "field 'tx_two' and method 'onViewClicked'");
        target.tx_two = Utils.castView(view, R.id.tx_two, "field 'tx_two'", TextView.class);
        txTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_three, "field 'tx_three' and method 'onViewClicked'");
        target.tx_three = Utils.castView(view, R.id.tx_three, "field 'tx_three'", TextView.class);
        txThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'tx_cancel' and method 'onViewClicked'");
        target.tx_cancel = Utils.castView(view, R.id.tx_cancel, "field 'tx_cancel'", TextView.class);
        txCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_four, "field 'txFour' and method 'onViewClicked'");
        target.txFour = Utils.castView(view, R.id.tx_four, "field 'txFour'", TextView.class);
        txFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_five, "field 'txFive' and method 'onViewClicked'");
        target.txFive = Utils.castView(view, R.id.tx_five, "field 'txFive'", TextView.class);
        txFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportBlockDialogFragment target = this.target;
        // Each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment fields and then the listeners drops the references between the
        // fragment and its views in both directions.
        target.tx_one = null;
        target.tx_two = null;
        target.tx_three = null;
        target.tx_cancel = null;
        target.txFour = null;
        target.txFive = null;

        txOneView.setOnClickListener(null);
        txOneView = null;
        txTwoView.setOnClickListener(null);
        txTwoView = null;
        txThreeView.setOnClickListener(null);
        txThreeView = null;
        txCancelView.setOnClickListener(null);
        txCancelView = null;
        txFourView.setOnClickListener(null);
        txFourView = null;
        txFiveView.setOnClickListener(null);
        txFiveView = null;
    }
}
