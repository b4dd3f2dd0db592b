// Stand-in for the TiSDK beauty UI's ViewPageAdapter, a fragment pager adapter: the app's own com.valnovo.live.thr.adapter.ViewPageAdapter is the same class, so this is that one.
package cn.tillusory.tiui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ViewPageAdapter extends com.valnovo.live.thr.adapter.ViewPageAdapter {
    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
