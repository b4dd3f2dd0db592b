/*
 * Bottom-sheet dialog holding two checkboxes that are kept in opposite states. The first box
 * starts from the stored "auto_invitation" property, and on each change it reports 1 or 0 to the
 * listener and saves that value back. The second box only flips the first, so its changes reach
 * the listener through the first box's callback. The sheet opens fully expanded each time it
 * starts.
 */
package com.valnovo.live.ui.hichat.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;

import java.util.List;

public class ConnectionSettPanel extends BottomSheetDialog {
    private static final String TAG = "ConnectionSettPanel";
    private BottomSheetBehavior mBottomSheetBehavior;
    private Context mContext;
    private CheckBox tbListInvisible, tbConnectionIsApproved;
    private OnCheckedChangeListener listener;
    /**
     * Last state of the first checkbox as 1 or 0. A local variable of the same name in initView
     * shadows it, hence this.auto_invitation there.
     */
    private int auto_invitation = 0;
    private int must_approved = 0;
    private List<Music> musics;

    public ConnectionSettPanel(Context context) {
        super(context, R.style.TRTCVoiceRoomDialogTheme);
        setContentView(R.layout.trtcvoiceroom_connection_set_panel);
        mContext = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Finds and caches the behavior. The next line assumes the sheet container was found.
        getBottomSheetBehavior();
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private BottomSheetBehavior getBottomSheetBehavior() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior;
        }
        View view = ConnectionSettPanel.this.getWindow().findViewById(R.id.design_bottom_sheet);
        if (view == null) {
            return null;
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(view);
        return mBottomSheetBehavior;
    }

    private void initView() {
        tbListInvisible = findViewById(R.id.tb_list_invisible);
        tbConnectionIsApproved = findViewById(R.id.tb_connection_is_approved);
        String auto_invitation = MyApplication.getInstance().getProperty("auto_invitation");
        // This is set before the listener is attached, so restoring the saved value neither
        // notifies nor saves.
        tbListInvisible.setChecked("1".equals(auto_invitation));
        tbListInvisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Keeps the boxes opposite. The other box's callback then sets this box to the state
            // it already has, so no further change event fires.
            tbConnectionIsApproved.setChecked(!isChecked);
            if (isChecked) {
                this.auto_invitation = 1;
            } else {
                this.auto_invitation = 0;
            }
            // setListener must have been called before the user toggles either box.
            listener.onConnentCheckedChange(this.auto_invitation);
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(this.auto_invitation));
        });
        tbConnectionIsApproved.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tbListInvisible.setChecked(!isChecked);
        });

    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onConnentCheckedChange(int b);
        void onInvitationCheckedChange(int b);
    }


    @Override
    public void show() {
        super.show();
    }
}
