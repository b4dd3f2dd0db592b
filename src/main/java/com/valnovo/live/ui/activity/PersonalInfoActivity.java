/*
 * Shows the current user's profile screen and lets each field be changed. It loads the profile
 * once from the server and fills the cover, avatar, nickname, id, gender, birthday, location and
 * signature. Gender, birthday and location edits go through saveInfo, whose integer code decides
 * which cached application properties are updated after the server accepts the change. Avatar and
 * cover changes run as a chain: pick an image, crop it, get an upload token, key and URL from the
 * server, upload the file with the Qiniu UploadManager, then save that URL. The type field set
 * when the chain starts is read again at the crop, token and upload steps, so it must stay
 * unchanged while one chain is running.
 */
package com.valnovo.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.CityChooseResponse;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.event.UpdatePersonalAvatar;
import com.valnovo.live.event.UpdatePersonalInfoEvent;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LocationManager;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.DeviceUtils;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for every editable row; views are bound by ButterKnife through
 * the BindView fields below.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Handler tied to this activity; a message whose what is MSG_LOAD_SUCCESS reaches
	 * handleMessage and opens the location picker.
	 */
	private BaseActivity.MyHandler<PersonalInfoActivity> handler;
	private static final int MSG_LOAD_SUCCESS = 2;
	@BindView(R.id.personal_iv)
	ImageView mPersonalIv;
	@BindView(R.id.ib_update_bg)
	ImageButton mIbUpdateBg;
	@BindView(R.id.ib_set)
	ImageButton mIbset;
	@BindView(R.id.tv_nickname)
	TextView mNickName;
	@BindView(R.id.tv_sign)
	TextView mTvSign;
	@BindView(R.id.tv_sex)
	TextView mTvSex;
	@BindView(R.id.tv_birth)
	TextView mTvBirth;
	@BindView(R.id.tv_bugunumbe)
	TextView mTvBuguNumber;
	@BindView(R.id.tv_location)
	TextView mTvLocation;
	@BindView(R.id.user_avatar)
	ImageView mUserAvatar;
	@BindView(R.id.rv_sex)
	RelativeLayout mRvSex;
	@BindView(R.id.rv_birth)
	RelativeLayout mRvBirth;
	@BindView(R.id.rv_location)
	RelativeLayout mRvLocation;
	@BindView(R.id.rv_mine_nickname)
	RelativeLayout mRvMineNickname;
	@BindView(R.id.rv_sign)
	RelativeLayout mRvSign;
	@BindView(R.id.rv_bugunumber)
	RelativeLayout mRvBugunumber;
    @BindView(R.id.text_copyNum)
    TextView textCopyNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
	
	//地址选择
	private List<CityChooseResponse> items1;
	/**
	 * Second and third picker columns, kept parallel with items1: items2.get(p) holds the cities
	 * of province p and items3.get(p).get(c) the areas of city c. The picker callback relies on
	 * that alignment.
	 */
	private List<List<CityChooseResponse.CityBean>> items2 = new ArrayList<>();
	private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();
	//修改昵称的请求码
	private int NICKNAME = 291;
	/**
	 * Request codes for ReviseUserInfoActivity, 291 for the nickname and 292 for the signature;
	 * onActivityResult tells the two edits apart by them.
	 */
	private int SIGN = NICKNAME + 1;//签名的请求码
	private String IMAGE_FILE_NAME = "cameraImage.png";
	/**
	 * Each crop writes to this same file name in the app's external pictures folder, replacing the
	 * previous result.
	 */
	private String CROP_IMAGE_FILE_NAME = "cropImage.png";
	/**
	 * Holds "avatar" or "cover", set when a pick starts and read again by startPhotoZoom,
	 * getQiniuToken and upLoadServer to choose the aspect ratio, dialog text, token type and save
	 * call.
	 */
	private String type = "";
	Configuration config;
	UploadManager uploadManager;
	private String tips;
	private int version;//当前api版本
	private String imei;
	private TimePickerView pvTime;
	private OptionsPickerView pvOptions;

	public PersonalInfoActivity() {
		// Builds the upload configuration once per activity instance. Files above the 1 MiB
		// threshold are sent in 512 KiB chunks, so a 3 MiB crop would go as six chunks. The upload
		// zone comes from HostType.uploadZone().
		config = new Configuration.Builder()
				.chunkSize(512 * 1024)  //分片上传时，分片大小
				.putThreshhold(1024 * 1024)   // 启用分片上传阀值
				.connectTimeout(10) //连接超时，单位秒
				.useHttps(true)    //是否使用https上传域名
				.zone(com.star.baselibrary.net.config.HostType.uploadZone())
				.responseTimeout(60) //服务器响应超时，单位秒
				.build();
		uploadManager = new UploadManager(config);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only MSG_LOAD_SUCCESS is acted on; other message codes get just the base handling.
		switch (msg.what) {
			case MSG_LOAD_SUCCESS:
				showLocationPicker();
				break;
		}
	}

	public void showLocationPicker() {
		// The picker is built once and reused. Its callback reads the items fields at selection
		// time, so lists that onClick replaces later are still the ones used.
		if (pvOptions == null) {
			pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
				String provincename = items1.get(options1).getProvincename();
				String cityname = items2.get(options1).get(options2).getCityname();
				String areaname = items3.get(options1).get(options2).get(options3).getAreaname();
				User user = new User();
				user.setProvince_name(provincename);
				user.setCity_name(cityname);
				user.setDistrict_name(areaname);
				int province_id = items1.get(options1).getId();
				int city_id = items2.get(options1).get(options2).getId();
				int district_id = items3.get(options1).get(options2).get(options3).getId();
				user.setProvince_id(province_id);
				user.setCity_id(city_id);
				user.setDistrict_id(district_id);
				// When the city name already contains the province name, the province is dropped
				// to avoid repeating it. Otherwise all three are joined, so province P, city Q and
				// area R give P-Q-R.
				if (cityname.contains(provincename)) {
					mTvLocation.setText(cityname + "-" + areaname);
				} else {
					mTvLocation.setText(provincename + "-" + cityname + "-" + areaname);
				}
				// Only the three ids are sent; code 3 makes saveInfo cache the names that the
				// server returns.
				Map<String, Object> params = new HashMap<>();
				params.put("province_id", province_id);
				params.put("city_id", city_id);
				params.put("district_id", district_id);
				saveInfo(params, 3);
			}).setTitleText(StringUtils.getString(R.string.location)).setDividerColor(Color.BLACK)
					.setSubmitColor(getResources().getColor(R.color.textColor7))
					.setTextColorCenter(getResources().getColor(R.color.main_blue)).setCancelColor(getResources().getColor(R.color.gray))
					.setContentTextSize(20)
					.setSelectOptions(0, 0, 0)
					.setOutSideCancelable(true)
					.build();
		}
		// The lists are handed over on every show, so the picker reflects whatever onClick last
		// loaded.
		pvOptions.setPicker(items1, items2, items3);
		pvOptions.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result from any request returns here, so neither the shown nickname or
		// signature nor the crop flow is touched.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// After an edit screen returns, the new value is read from the application property store
		// rather than from the result Intent. These two codes then pass through the switch below
		// without matching a case.
		if (requestCode == NICKNAME) {
			String nickname = MyApplication.getInstance().getProperty("nickname");
			mNickName.setText(nickname);
		} else if (requestCode == SIGN) {
			String sign = MyApplication.getInstance().getProperty("sign");
			mTvSign.setText(sign);
		}
		switch (requestCode) {
			case 256:  //图片选择返回
				if (resultCode == RESULT_OK) {
					// The picker returns a list under ResultPickImage. Only its first entry is
					// cropped, and an empty list leaves the screen unchanged.
					ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
					if (list.size() > 0) {
						startPhotoZoom(Uri.fromFile(new File(list.get(0).getPath())));
					}
				}
				break;
			case 96:
				// Shows the message of the error that UCrop.getError reads from the result Intent.
				Throwable cropError = UCrop.getError(data);
				MyToast.INSTANCE.show(this, cropError.getMessage());
				break;
			case 69:
				// An error result shows the crop error, if one is present, and stops. Any other
				// result reads the output Uri and, when there is one, starts the token and upload
				// chain with that file.
				if (resultCode == UCrop.RESULT_ERROR) {
					Throwable uCropError = UCrop.getError(data);
					if (uCropError != null) {
						MyToast.INSTANCE.show(this, uCropError.getMessage());
					}
					break;
				}
				Uri resultUri = null;
				if (data != null) {
					resultUri = UCrop.getOutput(data);
				}
				if (resultUri != null) {
					File filename = new File(resultUri.getPath());
					getQiniuToken(filename);
				}
				break;

		}
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar
				.titleBar(R.id.toolbar) //解决状态栏和布局重叠问题
				.statusBarColor(R.color.background_pager_color)
				.statusBarDarkFont(false, 0.3f)
				.navigationBarColor(R.color.black)
				.init();
	}


	@Override
	protected void initView() {
		super.initView();
		handler=new BaseActivity.MyHandler<>(this);
		setUpBackToolbar(getString(R.string.personal_data));
		initDatePicker();

		// Sizes the cover header to full width with a 16:7.7 ratio, the same ratio startPhotoZoom
		// uses for cover crops. On a 1080-pixel-wide screen the height is 1080 * 7.7 / 16 =
		// 519.75, cast down to 519.
		int screenWidth = DimensUtil.getInsatance().getwidthPixels(mthis);
		ViewGroup.LayoutParams layoutParams = mPersonalIv.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = (int) (screenWidth * 7.7 / 16);
		mPersonalIv.setLayoutParams(layoutParams);
		// Shows the app account name from AppInitDataUtil; the copy button copies the user id text
		// instead.
		textCopyNum.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName());
	}

	@Override
	protected void initData() {
		super.initData();
		version = DeviceUtils.getInsatance().getVersion(mthis);
		String userId = MyApplication.getInstance().getUserId_2();
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", userId);
		// Requests the profile for the id from getUserId_2. Every field on screen is filled from
		// this single reply, and an error changes nothing on screen.
		AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse<User> entity) {
				dismissDialog();
				User memberInfoResponse = entity.getData();
				String avatar = memberInfoResponse.getAvatar();
				GlideUtil.getInstance().loadRound(mthis, avatar, mUserAvatar);
				// An empty cover falls back to the bundled my_bg_1 image.
				if (TextUtils.isEmpty(memberInfoResponse.getCover())) {
					mPersonalIv.setImageResource(R.mipmap.my_bg_1);
				} else {
					GlideUtil.getInstance().loadRectangleHWCustomCorner(mthis, memberInfoResponse.getCover(),
							mPersonalIv, 1);
				}
				String nickname = memberInfoResponse.getNickname();
				mNickName.setText(nickname);
                String user_id = memberInfoResponse.getUser_id();
                mTvBuguNumber.setText(user_id);
				String gender = memberInfoResponse.getGender();
				// Gender codes map to labels: "1" to the man string, "2" to the weman string, and
				// anything else, including null, to home_my_infor_baomi.
				if ("1".equals(gender)) {
					mTvSex.setText(StringUtils.getString(R.string.man));
				} else {
					if ("2".equals(gender)) {
						mTvSex.setText(StringUtils.getString(R.string.weman));
					} else {
						mTvSex.setText(StringUtils.getString(R.string.home_my_infor_baomi));
					}
				}
				String province_name = memberInfoResponse.getProvince_name();
				String city_name = memberInfoResponse.getCity_name();
				String district_name = memberInfoResponse.getDistrict_name();
				// Location is shown only when a province name exists. Here it always has three
				// dash-joined parts, unlike the picker, which may drop a repeated province.
				if (!TextUtils.isEmpty(province_name)) {
					mTvLocation.setText(province_name + "-" + city_name + "-" + district_name);
				}
				String sign = memberInfoResponse.getSign();
				mTvSign.setText(sign);
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Each view registered here is routed to onClick; a view without a matching case there
		// does nothing.
		mRvSex.setOnClickListener(this);
		mIbset.setOnClickListener(this);
		mIbUpdateBg.setOnClickListener(this);
		mRvBirth.setOnClickListener(this);
		mRvLocation.setOnClickListener(this);
		mRvMineNickname.setOnClickListener(this);
		mRvSign.setOnClickListener(this);
		mUserAvatar.setOnClickListener(this);
		tvCopy.setOnClickListener(this);
		mRvBugunumber.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rv_sex:
				showDialog();
				break;
			case R.id.ib_set:
				// Avatar and cover picks go through PersonalInfoActivityPermissionsDispatcher
				// rather than calling choosePicsDialog or upUpdateCover directly.
				PersonalInfoActivityPermissionsDispatcher.choosePicsDialogWithPermissionCheck(this);
				break;
			case R.id.ib_update_bg:
				PersonalInfoActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
				break;
			case R.id.rv_birth:
				if (pvTime != null) {
					pvTime.show();
				}
				break;
			case R.id.rv_location:
				// When LocationManager already holds region data, the lists are read at once.
				// Otherwise getLocation is observed, and the picker opens only when it reports
				// true with a non-empty province list; a null or empty list shows data_error
				// instead.
				if (LocationManager.Companion.get().getCheckData().invoke()) {
					items1 = LocationManager.Companion.get().getGetProvinceList().invoke();
					items2 = LocationManager.Companion.get().getGetCityList().invoke();
					items3 = LocationManager.Companion.get().getGetAreaList().invoke();
					showLocationPicker();
				} else {
					LocationManager.Companion.get().getLocation(getApplication(), true, this).observe(this, new Observer<Boolean>() {
						@Override
						public void onChanged(Boolean aBoolean) {
							if (aBoolean) {
								items1 = LocationManager.Companion.get().getGetProvinceList().invoke();
								items2 = LocationManager.Companion.get().getGetCityList().invoke();
								items3 = LocationManager.Companion.get().getGetAreaList().invoke();
								if (items1 == null || items1.size() == 0) {
									MyToast.INSTANCE.show(PersonalInfoActivity.this, StringUtils.getString(R.string.data_error));
								} else {
									showLocationPicker();
								}

							}
						}
					});
				}

				break;
			case R.id.rv_mine_nickname:
				// The current on-screen value is passed so the edit screen starts from it. The
				// result comes back under NICKNAME, or under SIGN for the signature row.
				String username = mNickName.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("username", username);
				gotoActivity(ReviseUserInfoActivity.class, false, bundle, NICKNAME);
				break;
			case R.id.rv_sign:
				String sign = mTvSign.getText().toString();
				Bundle bundle1 = new Bundle();
				bundle1.putString("sign", sign);
				gotoActivity(ReviseUserInfoActivity.class, false, bundle1, SIGN);
				break;
			case R.id.tv_copy:
				// Copies the user id shown in tv_bugunumbe, which initData fills from getUser_id,
				// and confirms with a toast.
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				ClipData cmCopy = ClipData.newPlainText("copyCode", mTvBuguNumber.getText().toString());
				cm.setPrimaryClip(cmCopy);
				MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.copy_success) + "！");
				break;
		}
	}

	void choosePicsDialog() {
		// Marks the chain as an avatar change before opening a single-image picker with the camera
		// and folder list enabled; the result arrives under request code 256.
		type="avatar";
		Intent intent = new Intent(this, MyImagePickActivity.class);
		// 是否显示拍摄图片
		intent.putExtra("IsNeedCamera", true);
		// 最大可选择图片数量
		intent.putExtra("MaxNumber", 1);
		intent.putExtra("isNeedFolderList", true);
		// 打开选择器
		startActivityForResult(intent, 256);
	}

	void upUpdateCover() {
		// Opens the same picker as choosePicsDialog, but type "cover" makes the crop use 16:7.7
		// and ends the upload in saveCover.
		type = "cover";
		Intent intent = new Intent(this, MyImagePickActivity.class);
		// 是否显示拍摄图片
		intent.putExtra("IsNeedCamera", true);
		// 最大可选择图片数量
		intent.putExtra("MaxNumber", 1);
		intent.putExtra("isNeedFolderList", true);
		// 打开选择器
		startActivityForResult(intent, 256);
	}

	private void showDialog() {
		// The sheet items come from select_sex_item, and the callback maps the chosen index to a
		// server gender value.
		final String[] SELECT_SEX_ITEM = getResources().getStringArray(R.array.select_sex_item);
		final ActionSheetDialog dialog = new ActionSheetDialog(mthis, SELECT_SEX_ITEM, null);
		dialog.isTitleShow(false)
				.itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
				.show();
		dialog.setOnOperItemClickL((parent, view, position, id) -> {
			// The label changes immediately, before the server answers.
			mTvSex.setText(SELECT_SEX_ITEM[position]);
			dialog.dismiss();
			Map<String, Object> params = new HashMap<>();
			// Position 0 sends gender 1, position 1 sends 2 and position 2 sends 0, matching the
			// codes that initData reads back.
			if (position == 2) {
				params.put("gender", 0);
			} else {
				int i = position + 1;
				params.put("gender", i);
			}
			// The sheet position doubles as the saveInfo code for positions 0 and 1, which cache
			// the gender property there; position 2 uses code 4.
			saveInfo(params, position == 2 ? 4 : position);
		});
	}

	public void startPhotoZoom(Uri uri) {
		float x1, y1;
		boolean isCover = type.equals("cover");
		// Cover crops use 16:7.7 to match the header sized in initView; avatars are square.
		if (isCover) {
			x1 = 16;
			y1 = (float) 7.7;
		} else {
			x1 = 1;
			y1 = 1;
		}
		UCrop.Options options = new UCrop.Options();
		options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
		options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
		options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
		options.setCompressionFormat(Bitmap.CompressFormat.PNG);
		options.setCompressionQuality(80);
		options.setMaxBitmapSize(1024);

		// The crop output is capped at the screen size, and the crop screen replies through
		// onActivityResult.
		UCrop.of(uri, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
				CROP_IMAGE_FILE_NAME)))
				.withOptions(options)
				.withAspectRatio(x1, y1)
				.withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
				.start(this);
	}

	private void initDatePicker() {
		String timer;
		// Today's date is formatted with minutes and then split at the space, so only the
		// yyyy-MM-dd part is stored under nowTime.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date();
		timer = simpleDateFormat.format(dt);
		String birthday = MyApplication.getInstance().getProperty("birthday");
		//没有生日记录时，保存当前日期并显示未设置
		if (!TextUtils.isEmpty(birthday)) {
			mTvBirth.setText(birthday);
		} else {
			MyApplication.getInstance().setProperty("nowTime", timer.split(" ")[0]);
			mTvBirth.setText(StringUtils.getString(R.string.not_set));
		}

		//时间选择器
		pvTime = new TimePickerBuilder(mthis, (date, v) -> {//选中事件回调
			mTvBirth.setText(getTime(date));
			Map<String, Object> params = new HashMap<>();
			params.put("birthday", getTime(date));
			saveInfo(params, 2);
		})
				.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
				.setCancelText(StringUtils.getString(R.string.cancel))//取消按钮文字
				.setTitleText(StringUtils.getString(R.string.home_my_infor_select_date))
				.setSubmitText(StringUtils.getString(R.string.sure))//确认按钮文字
				.setCancelColor(getResources().getColor(R.color.gray))//取消按钮文字颜色
				.setSubmitColor(getResources().getColor(R.color.textColor7))//确定按钮文字颜色
				.setContentTextSize(15)
				.setTitleSize(18)
				.setLabel(StringUtils.getString(R.string.home_my_infor_year), StringUtils.getString(R.string.home_my_infor_month), StringUtils.getString(R.string.home_my_infor_day), "", "", "")
				.setDividerColor(Color.DKGRAY)
				.setContentTextSize(20)
				.setOutSideCancelable(true)
				.build();
	}

	private String getTime(Date date) {//可根据需要自行截取数据显示
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * position selects what is cached after a successful save. 0 and 1 store gender as position +
	 * 1, 2 stores the age from the reply and the birthday text, 3 stores the location names, and
	 * 4 stores gender as 0. Other values only send the request. Failures are ignored, and on-screen text the caller
	 * already changed is kept.
	 */
	private void saveInfo(Map<String, Object> params, final int position) {
		AppApiService.getInstance().saveInfo(params, new NetObserver<BaseResponse<User>>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse<User> entity) {
				User memberInfoResponse = entity.getData();
				switch (position) {
					case 0:
					case 1:
						// position + 1 + "" evaluates left to right, so code 0 stores "1" and code
						// 1 stores "2".
						MyApplication.getInstance().setProperty("gender", position + 1 + "");
						EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
						break;
					case 2:
						String age = memberInfoResponse.getAge() + "";
						MyApplication.getInstance().setProperty("age", age);
						MyApplication.getInstance().setProperty("birthday", mTvBirth.getText().toString());
						break;
					case 3:
						// Caches the names from the server reply, not the ones the picker showed.
						// A null province becomes the text "null" through the string
						// concatenation, while null city and district names are stored as they
						// are.
						MyApplication.getInstance().setProperty("province_name", memberInfoResponse.getProvince_name() + "");
						MyApplication.getInstance().setProperty("city_name", memberInfoResponse.getCity_name());
						MyApplication.getInstance().setProperty("district_name", memberInfoResponse.getDistrict_name());
						break;
					case 4:
						MyApplication.getInstance().setProperty("gender", "0");
						EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
						break;
					default:
						break;
				}
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}

	private void getQiniuToken(File file) {
		// The dialog text follows type: cover gets saving_cover_page and anything else gets
		// saving_avatar. The dialog stays up until the upload finishes or the token request fails.
		if (TextUtils.equals(type, "cover")) {
			tips = StringUtils.getString(R.string.saving_cover_page) + "…";
		} else {
			tips = StringUtils.getString(R.string.saving_avatar) + "…";
		}
		showDialog(tips, false);
		Map<String, Object> params = new HashMap<>();
		// The server gets the type and the file and returns the storage key, upload token and
		// final URL used by upLoadServer.
		params.put("type", type);
		params.put("filename", file);
		AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse<QiniuTokenInfo> entity) {
				QiniuTokenInfo qiniuTokenInfo = entity.getData();
				String token = qiniuTokenInfo.getToken();
				String key = qiniuTokenInfo.getKey();
				// The URL saved later comes from this token reply, not from the upload response.
				upLoadServer(file, key, token, qiniuTokenInfo.getUrl());
			}

			@Override
			public void onError(int code, String msg) {
				dismissDialog();
			}
		});
	}

	private void upLoadServer(File file, String key, String token, String url) {
		// The upload callback dismisses the progress dialog first. On status 200, type "avatar"
		// saves the avatar and any other type saves the cover; on any other status the upload
		// error text is shown.
		uploadManager.put(file, key, token, (key1, info, response) -> {
			dismissDialog();
			if (info.statusCode == 200) {
				if (TextUtils.equals(type, "avatar")) {
					saveAvatar(url);
				} else {
					saveCover(url);
				}
			} else {
				dismissDialog();
				MyToast.INSTANCE.show(mthis, info.error);
			}
		}, null);
	}

	/**
	 * Saves the uploaded URL as the avatar. On success it reloads the round avatar, caches the URL
	 * under avatar and posts UpdatePersonalAvatar; on failure it shows image_upload_failed.
	 */
	private void saveAvatar(String url) {
		Map<String, Object> params = new HashMap<>();
		params.put("avatar", url);
		AppApiService.getInstance().saveAvatar(params, new NetObserver<BaseResponse>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse entity) {
				dismissDialog();
				GlideUtil.getInstance().loadRound(mthis, url, mUserAvatar);
				MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.image_uploaded_successfully));
				MyApplication.getInstance().setProperty("avatar", url);
				EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));
			}

			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.image_upload_failed));
			}
		});
	}

	/**
	 * Saves the cover URL. On success it reloads the header with a 1-radius corner, caches the URL
	 * under avatar_cover and posts UpdatePersonalAvatar with "cover".
	 */
	private void saveCover(String url) {
		Map<String, Object> params = new HashMap<>();
		params.put("cover", url);
		AppApiService.getInstance().saveCover(params, new NetObserver<BaseResponse>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse entity) {
				dismissDialog();
				GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, url, mPersonalIv, 1);
				MyApplication.getInstance().setProperty("avatar_cover", url);
				EventBus.getDefault().post(new UpdatePersonalAvatar("cover"));
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}

    /**
     * Opens AppManager's missing-permission dialog for this activity.
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, StringUtils.getString(R.string.need_permission_nowork));
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the permission reply to PersonalInfoActivityPermissionsDispatcher after the base
		// handling, so the dispatcher can act on the request it started.
		PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	protected int getInflaterLayout() {
		return R.layout.activity_personal;
	}
}
