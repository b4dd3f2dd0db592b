// Stand-in for the TiSDK beauty UI's ViewPageAdapter, a fragment pager adapter: the app's own com.valnovo.live.thr.adapter.ViewPageAdapter is the same class, so this is that one.
package cn.tillusory.tiui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ViewPageAdapter extends com.valnovo.live.thr.adapter.ViewPageAdapter {
    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    @SuppressWarnings("unchecked") // the same list is kept, so pages added to it later still show
    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, (List<Fragment>) fragments);
    }
}
