// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.valnovo.live.R;
import com.valnovo.live.ui.dynamic.view.InputControlView;
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView;
import com.valnovo.live.view.new_view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PostNewActivity_ViewBinding implements Unbinder {
  private PostNewActivity target;

  private View view7f0a0788;

  private View view7f0a02f0;

  private View view7f0a10c9;

  private View view7f0a0a73;

  private View view7f0a0a74;

  private View view7f0a0a72;

  private View view7f0a0263;

  private View view7f0a0a96;

  private View view7f0a076f;

  private View view7f0a0f35;

  private View view7f0a0326;

  private View view7f0a054a;

  private View view7f0a0b0b;

  private View view7f0a0324;

  @UiThread
  public PostNewActivity_ViewBinding(PostNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostNewActivity_ViewBinding(final PostNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    view7f0a0788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.img_search_close, "field 'imgSearchClose' and method 'onViewClicked'");
    target.imgSearchClose = Utils.castView(view, R.id.img_search_close, "field 'imgSearchClose'", ImageView.class);
    view7f0a02f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tvHidelocation' and method 'onViewClicked'");
    target.tvHidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tvHidelocation'", TextView.class);
    view7f0a10c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerMorelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recyclerMorelocation'", RecyclerView.class);
    target.rlSearchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rlSearchmorelocation'", RelativeLayout.class);
    target.etConfession = Utils.findRequiredViewAsType(source, R.id.et_confession, "field 'etConfession'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.tx_add_circle, "field 'txAddCircle' and method 'onViewClicked'");
    target.txAddCircle = Utils.castView(view, R.id.tx_add_circle, "field 'txAddCircle'", TextView.class);
    view7f0a0a73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add_topic, "field 'txAddTopic' and method 'onViewClicked'");
    target.txAddTopic = Utils.castView(view, R.id.tx_add_topic, "field 'txAddTopic'", TextView.class);
    view7f0a0a74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add_address, "field 'txAddAddress' and method 'onViewClicked'");
    target.txAddAddress = Utils.castView(view, R.id.tx_add_address, "field 'txAddAddress'", TextView.class);
    view7f0a0a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address_closs, "field 'imgAddressCloss' and method 'onViewClicked'");
    target.imgAddressCloss = Utils.castView(view, R.id.img_address_closs, "field 'imgAddressCloss'", ImageView.class);
    view7f0a0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_visible_all, "field 'txVisibleAll' and method 'onViewClicked'");
    target.txVisibleAll = Utils.castView(view, R.id.tx_visible_all, "field 'txVisibleAll'", TextView.class);
    view7f0a0a96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0a076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input_control_view = Utils.findRequiredViewAsType(source, R.id.input_control_view, "field 'input_control_view'", InputControlView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    target.rlTone = Utils.findRequiredViewAsType(source, R.id.rl_tone, "field 'rlTone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tone_cancel, "field 'toneCancel' and method 'onViewClicked'");
    target.toneCancel = Utils.castView(view, R.id.tone_cancel, "field 'toneCancel'", ImageView.class);
    view7f0a0f35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordingTime = Utils.findRequiredViewAsType(source, R.id.recording_time, "field 'recordingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video_start, "field 'imgVideoStart' and method 'onViewClicked'");
    target.imgVideoStart = Utils.castView(view, R.id.img_video_start, "field 'imgVideoStart'", ImageView.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.confessionToYou = Utils.findRequiredViewAsType(source, R.id.confession_to_you, "field 'confessionToYou'", RelativeLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.swipeFresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipeFresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.im_tone, "field 'imTone' and method 'onViewClicked'");
    target.imTone = Utils.castView(view, R.id.im_tone, "field 'imTone'", ImageView.class);
    view7f0a054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_wave, "field 'voiceWaveView' and method 'onViewClicked'");
    target.voiceWaveView = Utils.castView(view, R.id.voice_wave, "field 'voiceWaveView'", XVoiceWaveView.class);
    view7f0a0b0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_close, "method 'onViewClicked'");
    view7f0a0324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.etKeywords = null;
    target.imgSearchClose = null;
    target.rlSearchTitle = null;
    target.tvRefresh = null;
    target.tvCity = null;
    target.tvHidelocation = null;
    target.recyclerMorelocation = null;
    target.rlSearchmorelocation = null;
    target.etConfession = null;
    target.txAddCircle = null;
    target.txAddTopic = null;
    target.txAddAddress = null;
    target.imgAddressCloss = null;
    target.llAddAddress = null;
    target.txVisibleAll = null;
    target.tbBar = null;
    target.input_control_view = null;
    target.rvImageList = null;
    target.rlTone = null;
    target.toneCancel = null;
    target.recordingTime = null;
    target.imgVideoStart = null;
    target.vvVideo = null;
    target.cardview = null;
    target.confessionToYou = null;
    target.constraint = null;
    target.llNodata = null;
    target.tvNodata = null;
    target.swipeFresh = null;
    target.imTone = null;
    target.voiceWaveView = null;

    view7f0a0788.setOnClickListener(null);
    view7f0a0788 = null;
    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
    view7f0a10c9.setOnClickListener(null);
    view7f0a10c9 = null;
    view7f0a0a73.setOnClickListener(null);
    view7f0a0a73 = null;
    view7f0a0a74.setOnClickListener(null);
    view7f0a0a74 = null;
    view7f0a0a72.setOnClickListener(null);
    view7f0a0a72 = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a0a96.setOnClickListener(null);
    view7f0a0a96 = null;
    view7f0a076f.setOnClickListener(null);
    view7f0a076f = null;
    view7f0a0f35.setOnClickListener(null);
    view7f0a0f35 = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
    view7f0a054a.setOnClickListener(null);
    view7f0a054a = null;
    view7f0a0b0b.setOnClickListener(null);
    view7f0a0b0b = null;
    view7f0a0324.setOnClickListener(null);
    view7f0a0324 = null;
  }
}
