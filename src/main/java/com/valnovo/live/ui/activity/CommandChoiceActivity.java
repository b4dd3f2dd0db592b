/*
 * Shows a two-column picker: command menus fetched from the server and, beside them, the commands
 * of the selected menu. Both adapters wrap list fields that the network callbacks change in place
 * before calling notifyDataSetChanged. initData requests the menus, and the first response selects
 * menu 0 and loads its page 1. Each menu tap loads page 1 of that menu. Tapping a command returns
 * it to the caller under the extra commandContent with result code 1221 and closes the screen.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.CommandListBean;
import com.valnovo.live.entity.response.CommandMenuBean;
import com.valnovo.live.ui.adapter.CommandMenuAdapter;
import com.valnovo.live.ui.adapter.CommandMenuContentAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandChoiceActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;

	@BindView(R.id.rlv_menu)
	RecyclerView rlvMenu;

	@BindView(R.id.rlv_content)
	RecyclerView rlvContent;

	/**
	 * Backing lists handed to the adapters in initView. They are only cleared and refilled, never
	 * replaced, so the adapters always show the current data.
	 */
	private List<CommandMenuBean.DataBean> dataMenu;
	private List<CommandListBean.DataBean> dataContent;
	private CommandMenuAdapter menuAdapter;
	private CommandMenuContentAdapter contentAdapter;

	@Override
	protected int getInflaterLayout() {
		return R.layout.activity_command_choice;

	}



	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();

		mImmersionBar.titleBar(R.id.toolbar)
				.navigationBarColor(R.color.black)
				.init();
	}



	@Override
	protected void initView() {
		super.initView();

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		dataMenu = new ArrayList<>();
		dataContent = new ArrayList<>();

		menuAdapter = new CommandMenuAdapter(dataMenu);
		contentAdapter = new CommandMenuContentAdapter(dataContent);

		rlvMenu.setLayoutManager(new LinearLayoutManager(this));
		rlvContent.setLayoutManager(new LinearLayoutManager(this));

		rlvMenu.setAdapter(menuAdapter);
		rlvContent.setAdapter(contentAdapter);

	}



	@Override
	protected void initListener() {
		super.initListener();

		// Uses menuAdapter and contentAdapter, so initView must have created them before this
		// runs.
		menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes the same list the adapter displays, so dataMenu.get(position)
				// is the tapped menu.
				CommandMenuBean.DataBean bean = dataMenu.get(position);
				getMenuList(bean.getMenu_id(),1);
				// The highlight moves at tap time, before the content request returns.
				menuAdapter.setIsSelect(position);
			}
		});

		contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				CommandListBean.DataBean bean = dataContent.get(position);
				Intent intent = new Intent();
				intent.putExtra("commandContent", bean);
				// The caller must check for result code 1221, and the chosen bean is the only data
				// returned.
				setResult(1221,intent);
				finish();
			}
		});
	}



	@Override
	protected void initData() {
		super.initData();

		getCommandMenu();
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		finish();
	}

	private void getCommandMenu() {
		// No query parameters are sent for the menu list.
		AppApiService.getInstance().getCommandMenu(null,new NetObserver<CommandMenuBean>(this, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(CommandMenuBean entity) {
				// Appends rather than replaces, so the list holds a single copy only while this
				// request runs once per screen.
				dataMenu.addAll((Collection) entity.getData());
				menuAdapter.notifyDataSetChanged();

				// With an empty menu list no content request is made and the content column stays
				// empty.
				if(entity.getData().size()>0){
					getMenuList(entity.getData().get(0).getMenu_id(),1);
				}
				// Index 0 is marked selected even when no menus arrived.
				menuAdapter.setIsSelect(0);
			}

			// Failures are ignored, leaving the menu column empty.
			@Override
			public void onError(int code, String msg) {
			}
		});
	}

	/**
	 * p is the page number sent to the server. The shown callers always pass 1, so each call
	 * replaces the content list.
	 */
	private void getMenuList(String menu_id,int p) {
		Map<String, Object> map = new HashMap<>();
		map.put("menu_id", menu_id);
		map.put("p", p);

		AppApiService.getInstance().getMenuList(map,new NetObserver<CommandListBean>(this, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(CommandListBean entity) {
				// the first page replaces the list, later pages append
				if (p==1){
					dataContent.clear();
				}
				// For example, page 1 with 5 items leaves 5 entries, and a page 2 with 3 items
				// would leave 8.
				dataContent.addAll((Collection) entity.getData());
				contentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int code, String msg) {
				// a failed first page must not leave the previous menu's entries selectable
				if (p==1){
					dataContent.clear();
					contentAdapter.notifyDataSetChanged();
				}
			}
		});
	}

}
