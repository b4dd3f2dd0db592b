/*
 * Shows the channel list stored under the "tabDict" application property as a three-column grid,
 * posts the tapped channel on the default EventBus and closes. The "flag" extra read in parseInt
 * decides whether an "all" entry with id "0" is put in front. initView must run before initData,
 * because loading pushes the list into the adapter that initView creates. The click handler
 * indexes the same list object the adapter shows.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.FilmChannelResponse;
import com.valnovo.live.event.ChannelChooseEvent;
import com.valnovo.live.ui.adapter.ChannelVideoAdapter;
import com.valnovo.live.utils.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoChannelActivity extends BaseActivity {

    @BindView(R.id.rlv_videoChannel)
    RecyclerView rlvVideoChannel;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from the launching bundle. Only the exact value "editvideo" leaves out the "all" entry;
     * a missing extra (null) keeps it.
     */
    private String flag;
    private ChannelVideoAdapter videoAdapter;

    private List<FilmChannelResponse> channelResponses;




    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag=bundle.getString("flag");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    public void initView() {
        setUpBackToolbar(getResources().getString(R.string.choosechannl));
        rlvVideoChannel.setLayoutManager(new GridLayoutManager(this,3));
        videoAdapter=new ChannelVideoAdapter(this,R.layout.item_video_channel,channelResponses);
        rlvVideoChannel.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into channelResponses because setNewData was given
                // that same list. With the "all" entry present, position 0 posts the id "0"
                // channel.
                EventBus.getDefault().post(new ChannelChooseEvent(channelResponses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getgetFilmChannel();
    }

    private void getgetFilmChannel() {
        String tabDict = MyApplication.getInstance().getProperty("tabDict");
        // Assumes jsonToList returns a non-null list that accepts add, since the "all" entry is
        // inserted into it in place.
        channelResponses=GsonUtils.getInsatance().jsonToList(tabDict,FilmChannelResponse.class);
        // Outside the video editor an "all" channel is offered first
        if(!TextUtils.equals(flag,"editvideo")){
            FilmChannelResponse filmChannelResponse=new FilmChannelResponse();
            filmChannelResponse.setId("0");
            filmChannelResponse.setName(StringUtils.getString(R.string.all));
            // Example: five parsed channels and no flag give six cells, two rows of three, with
            // the real channels shifted to positions 1 to 5.
            channelResponses.add(0,filmChannelResponse);
        }
        videoAdapter.setNewData(channelResponses);
    }



    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_channel;
    }
}
