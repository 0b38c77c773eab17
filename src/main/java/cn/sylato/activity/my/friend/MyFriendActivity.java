/*
 * Shows the user's friends as an expandable list of groups with their shared devices, and carries
 * out the friend and share actions that FriendExpandListAdapter reports through its listener
 * callbacks. getFriendList runs on every onResume and fetches pages one after another into
 * friendLists, using the page field as its cursor; it then gives the whole list to the adapter,
 * expands the groups and posts a badge event. Delete, verify, unshare and share-verification
 * requests each reload the list when the server answers "success". Editing permissions is a chain:
 * share info for the entry, then the permission catalogue, then a dialog whose save button sends
 * the selection back.
 */
package cn.sylato.activity.my.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.my.account.MyAccountActivityUpdate;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.FriendJsonBean;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.FriendExpandListAdapter;
import cn.sylato.widget.PermissionListAdapter;

import com.cysatec.interfaceManager.RefreshListCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class MyFriendActivity extends BaseActivity implements View.OnClickListener,
		FriendExpandListAdapter.onSwipeListener {
	public ExpandableListView friendLv;

	/**
	 * Collects the friends across all pages of one load. It is cleared only when a load starts at
	 * page 1, and onDel indexes into it by adapter position.
	 */
	private List<FriendJsonBean.Friend> friendLists = new ArrayList<FriendJsonBean.Friend>();
	public RelativeLayout addBtn;
	private FriendExpandListAdapter adapter;
	/**
	 * Reused for every permission dialog. getPermissionsName fills it before
	 * showSharePermissionDialog binds it to the dialog's list.
	 */
	private PermissionListAdapter permissionListAdapter;
	/**
	 * Network request object
	 */
	private NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
	/**
	 * The next page getFriendList will request. It grows during a paged load and is set back to 1
	 * when the load ends on a server response.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend);
		findById();
		setTitle(getString(R.string.my_friend));
		initView();
	}

	private void findById() {
		friendLv = (ExpandableListView) findViewById(R.id.friend_lv);
		addBtn = (RelativeLayout) findViewById(R.id.add_btn_ll);
	}

	@Override
	public void onResume() {
		// Reloading on every resume means returning from AddFriendActivity or the remark screen
		// shows fresh data.
		getFriendList();
		super.onResume();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.add_tv);
		title.setText(R.string.my_friend_add);
		adapter = new FriendExpandListAdapter(this);
		permissionListAdapter = new PermissionListAdapter(this);
		friendLv.setAdapter(adapter);
		// The activity itself receives the adapter's callbacks: onDel, onVerifyFriend, onPer,
		// onCancel, onVerifyShare, onExpand and onRemark.
		adapter.setOnDelListener(MyFriendActivity.this);
		addBtn.setOnClickListener(this);
	}

	/**
	 * Sends the unshare call on the io scheduler and handles the reply on the main thread. A null
	 * reply only hides the dialog. Code 0 with "success" reloads the list and confirms, code 0
	 * with another message shows that message, and non-zero codes show nothing. Errors only hide
	 * the dialog.
	 */
	private void unShare(String account, String deviceUid) {
		UbiaApiType_DeviceUnshareRequest unshareRequest = new UbiaApiType_DeviceUnshareRequest();
		unshareRequest.account = account;
		unshareRequest.device_uid = deviceUid;
		showWaitDialog();

		ServerApiClient.getApiService().callDeviceUnshare(unshareRequest).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(baseResp -> {
					dismissWaitDialog();
					if (baseResp == null) {
						return;
					}
					LogUtils.dTag("guo..", "pauseShare response:" + baseResp.getText());
					if (baseResp.getCode() == 0) {
						if ("success".equals(baseResp.getMsg())) {
							getFriendList();
							getHelper().showMessage(R.string.setting_share_cancel_success);
						} else {
							getHelper().showMessage(baseResp.getMsg());
						}

					}
				}, throwable ->{
					dismissWaitDialog();
				});
	}

	/**
	 * Sends the action string from the adapter unchanged together with the friend id. If the
	 * code-0 body cannot be parsed into a Result, the list is still reloaded.
	 */
	public void verify(String action, int id) {
		FriendJsonBean addFriendJsonBean = new FriendJsonBean();
		addFriendJsonBean.setToken(getHelper().getConfig("TOKEN"));
		addFriendJsonBean.setAction(action);
		addFriendJsonBean.setId(id);
		httpClient.addFriend(MyFriendActivity.this, addFriendJsonBean, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				MyFriendActivity.this.showWaitDialog();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "addFriend response:" + response.toString());
				MyFriendActivity.this.dismissWaitDialog();
				int code = response.optInt("code");
				if (code == 0) {
					try {
						Gson gson = new Gson();
						FriendJsonBean.Result result = gson.fromJson(
								response.toString(), FriendJsonBean.Result.class);
						String msg = result.getMsg();
						LogUtils.dTag("guo..", "addFriend msg:" + msg);
						if (msg.equals("success")) {
							getFriendList();
						} else {
							getHelper().showMessage(msg);
						}
					} catch (JsonSyntaxException e) {
						getFriendList();
						e.printStackTrace();
					}
				} else {
					// For a non-zero code the server's own "msg" text is shown.
					getHelper().showMessage(response.optString("msg"));
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				getHelper().showMessageLong(R.string.login_neterror);
				MyFriendActivity.this.dismissWaitDialog();
			}
		});
	}

	/**
	 * The wait dialog is shown here rather than in onStart, because this handler's onStart only
	 * calls super.
	 */
	private void verifyShareDevice(String uuid, final int type) {
		ShareJsonBean.VerifyShare verifyShare = new ShareJsonBean().new VerifyShare();
		verifyShare.setToken(getHelper().getConfig("TOKEN"));
		verifyShare.setType(type);
		verifyShare.setUuid(uuid);
		showWaitDialog();
		httpClient.verifyShareDevice(MyFriendActivity.this, verifyShare,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						dismissWaitDialog();
						LogUtils.dTag("guo..", "verifyShareDevice response:"
								+ response.toString());
						ShareJsonBean.VerifyShare.Result result = new Gson().fromJson(
								response.toString(), ShareJsonBean.VerifyShare.Result.class);
						if (result != null && result.getCode() == 0) {
							if (result.getMsg().equals("success")) {
								// On success the shared device list is emptied and the registered
								// refresh callback is fired before the friend list is reloaded.
								DeviceManagerment.DeviceList.clear();
								RefreshListCallbackInterface_Manager.getInstance().OnRefreshListCallback();
								getFriendList();
							} else {
								getHelper().showMessage(result.getMsg());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Throwable error,
										  String content) {
						getHelper().showMessageLong(R.string.login_neterror);
						dismissWaitDialog();
					}
				});
	}

	/**
	 * Requests one page and, in its handler, calls itself for the next page until the last page is
	 * reached. For example, with 3 pages: page 1 clears friendLists and adds its entries, page
	 * becomes 2 and the method recurses without clearing, then page 3 is loaded, and then page is
	 * reset to 1 and the adapter is updated. When the server reports 0 pages, the load stops after
	 * the first request.
	 */
	private void getFriendList() {
		if (friendLists != null && page == 1) {
			friendLists.clear();
		}
		FriendJsonBean friendJsonBean = new FriendJsonBean();
		friendJsonBean.setToken(getHelper().getConfig("TOKEN"));
		friendJsonBean.setPage(String.valueOf(page));
		httpClient.getFriendList(MyFriendActivity.this, friendJsonBean,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						MyFriendActivity.this.showWaitDialog();
					}

					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						int code = response.optInt("code");
						LogUtils.dTag("guo..", "getFriendList response:" + response.toString());
						if (code == 0) {
							try {
								Gson gson = new Gson();
								FriendJsonBean friendListResult = gson.fromJson(
										response.toString(), FriendJsonBean.class);
								// Entries are appended, so the earlier pages of this load stay in
								// the list.
								friendLists.addAll(friendListResult.getData().getList());
								friendListResult.getData().getList().size();
								// keep requesting until the last page has been loaded
								if (page == friendListResult.getData().getCount().getPages()
										|| friendListResult.getData().getCount().getPages() == 0) {
									page = 1;
									updateFriendList();
									MyFriendActivity.this.dismissWaitDialog();
								} else {
									page++;
									getFriendList();
								}

							} catch (Exception e) {
								e.printStackTrace();
								page = 1;
								MyFriendActivity.this.dismissWaitDialog();
							}
						} else if(code == 10004) {
							//token Expired
							page = 1;
							MyFriendActivity.this.dismissWaitDialog();
							DialogUtil.getInstance().showLoginTimeoutDialog(MyFriendActivity.this);
							return;
						} else {
							page = 1;
							MyFriendActivity.this.dismissWaitDialog();
							getHelper().showMessage(response.optString("msg"));
						}
					}

					@Override
					public void onFailure(Throwable error, JSONObject errorResponse) {
						getHelper().showMessageLong(R.string.login_neterror);
						MyFriendActivity.this.dismissWaitDialog();
					}
				});
	}

	/**
	 * Uses the same endpoint as adding a friend, but with action "4". The id is set only when a
	 * friend is given.
	 */
	private void deleteFriend(FriendJsonBean.Friend friend) {
		FriendJsonBean addFriendJsonBean = new FriendJsonBean();
		addFriendJsonBean.setToken(getHelper().getConfig("TOKEN"));
		addFriendJsonBean.setAction("4");
		if (friend != null) {
			addFriendJsonBean.setId(friend.getId());
		}
		httpClient.addFriend(MyFriendActivity.this, addFriendJsonBean, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				MyFriendActivity.this.showWaitDialog();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "addFriend response:" + response.toString());
				MyFriendActivity.this.dismissWaitDialog();
				int code = response.optInt("code");
				if (code == 0) {
					try {
						Gson gson = new Gson();
						FriendJsonBean.Result result = gson.fromJson(
								response.toString(), FriendJsonBean.Result.class);
						String msg = result.getMsg();
						LogUtils.dTag("guo..", "addFriend msg:" + msg);
						if (msg.equals("success")) {
							getFriendList();
						} else {
							getHelper().showMessage(msg);
						}
					} catch (JsonSyntaxException e) {
						getFriendList();
						e.printStackTrace();
					}
				} else {
					getHelper().showMessage(response.optString("msg"));
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				getHelper().showMessageLong(R.string.login_neterror);
				MyFriendActivity.this.dismissWaitDialog();
			}
		});
	}

	/**
	 * Fetches the current permission string for this share id and passes it, together with uid, to
	 * getPermissionsName, which opens the editing dialog.
	 */
	private void getShareDeviceInfo(final int id, final String uid) {
		ShareJsonBean.ShareDeviceUser shareDeviceUser = new ShareJsonBean().new ShareDeviceUser();
		shareDeviceUser.setToken(getHelper().getConfig("TOKEN"));
		shareDeviceUser.setId(id);
		httpClient.deviceShareInfo(MyFriendActivity.this, shareDeviceUser,
				new JsonHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						MyFriendActivity.this.showWaitDialog();
					}

					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						dismissWaitDialog();
						LogUtils.dTag("guo..", "getShareDeviceInfo response:" + response.toString());
						int code = response.optInt("code");
						if (code == 0) {
							Gson gson = new Gson();
							ShareJsonBean.ShareDeviceInfo shareDeviceInfo = gson.fromJson(
									response.toString(), ShareJsonBean.ShareDeviceInfo.class);
							getPermissionsName(shareDeviceInfo.getData().getPermissions(), id, uid);
						} else {
							getHelper().showMessage(response.optString("msg"));
						}
					}

					@Override
					public void onFailure(Throwable error, JSONObject errorResponse) {
						getHelper().showMessageLong(R.string.login_neterror);
						MyFriendActivity.this.dismissWaitDialog();
					}
				});
	}

	/**
	 * preState is the permission string from getShareDeviceInfo. It is not sent here; it is only
	 * handed to the dialog as the starting selection.
	 */
	private void getPermissionsName(final String preState, final int id, final String uid) {
		ShareJsonBean.SharePermission sharePermission = new ShareJsonBean().new SharePermission();
		sharePermission.setToken(getHelper().getConfig("TOKEN"));
		httpClient.getPermissions(MyFriendActivity.this, sharePermission, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag("guo..", "getPermissionsName response:" + response.toString());
				MyFriendActivity.this.dismissWaitDialog();
				int code = response.optInt("code");
				if (code == 0) {
					Gson gson = new Gson();
					ShareJsonBean.SharePermission.Result result = gson.fromJson(
							response.toString(), ShareJsonBean.SharePermission.Result.class);
					List<ShareJsonBean.SharePermission.Result.Data> list = result.getData();
					// An extra entry with id 7 is appended after the server's list, so the adapter
					// receives one more entry than the server returned.
					ShareJsonBean.SharePermission.Result.Data d = new ShareJsonBean().new SharePermission().new Result().new Data();
					d.setId(7);
					list.add(d);
					permissionListAdapter.setData(list, uid);
					showSharePermissionDialog(MyFriendActivity.this, preState, id);

				} else {
					getHelper().showMessage(response.optString("msg"));
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				getHelper().showMessageLong(R.string.login_neterror);
				MyFriendActivity.this.dismissWaitDialog();
			}
		});
	}

	/**
	 * Cancel closes the dialog without sending anything. Save sends the adapter's current
	 * selection for this share id and then closes the dialog.
	 */
	public void showSharePermissionDialog(Context context, String permissionState, final int id) {
		final Dialog building = new Dialog(context, R.style.Theme_Transparent);
		LayoutInflater inflater = building.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_share_permission, null);
		building.setCanceledOnTouchOutside(false);
		TextView cancel = (TextView) view.findViewById(R.id.permission_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				building.dismiss();
			}
		});
		TextView no = (TextView) view.findViewById(R.id.permission_save);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updatePermission(permissionListAdapter.getPermission(), id);
				building.dismiss();

			}
		});
		ListView permissionLv = (ListView) view.findViewById(R.id.permission_lv);
		permissionLv.setAdapter(permissionListAdapter);
		// The starting state is set on the adapter after it is bound to the list view.
		permissionListAdapter.setPermissionState(permissionState);
		building.setContentView(view);
		building.show();

		// The window is adjusted after show(): centred, full width with 100-pixel side padding on
		// the decor view, and height wrapped to content.
		Window win = building.getWindow();
		if (win != null) {
			WindowManager.LayoutParams params = win.getAttributes();
			win.getDecorView().setPadding(100, 0, 100, 0);
			params.gravity = Gravity.CENTER;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			building.getWindow().setAttributes(params);
		}

	}

	/**
	 * Drops empty entries and duplicates, then joins the rest with commas. For example, ["a", "",
	 * "b", "a"] becomes "a,b" or "b,a", because HashSet iteration order is not fixed. A null list
	 * sends nothing, while an empty list sends an empty string.
	 */
	private void updatePermission(List<String> data, final int id) {
		if (data != null) {
			Set<String> strings = new HashSet<String>();
			for (String s : data) {
				if (!TextUtils.isEmpty(s)) {
					strings.add(s);
				}
			}
			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (String s : strings) {
				if (i > 0) {
					sb.append(",");
				}
				i++;
				sb.append(s);
			}
			ShareJsonBean.ShareDeviceUser shareDeviceUser = new ShareJsonBean().new ShareDeviceUser();
			shareDeviceUser.setToken(getHelper().getConfig("TOKEN"));
			shareDeviceUser.setId(id);
			shareDeviceUser.setPermissions(sb.toString());
			httpClient.updateSharePermission(MyFriendActivity.this, shareDeviceUser,
					new JsonHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							MyFriendActivity.this.showWaitDialog();
						}

						@Override
						public void onSuccess(int statusCode, JSONObject response) {
							LogUtils.dTag("guo..", "updatePermission response:" + response.toString());
							int code = response.optInt("code");
							// On success nothing further happens and the friend list is not
							// reloaded.
							if (code != 0) {
								getHelper().showMessage(response.optString("msg"));
							}
							MyFriendActivity.this.dismissWaitDialog();
						}

						@Override
						public void onFailure(Throwable error, JSONObject errorResponse) {
							getHelper().showMessageLong(R.string.login_neterror);
							MyFriendActivity.this.dismissWaitDialog();
						}
					});
		}
	}

	/**
	 * The group loop is bounded by the list view's item count, which is read once before any group
	 * is expanded.
	 */
	private void updateFriendList() {
		adapter.setData(friendLists);
		int count = friendLv.getCount();
		for (int i = 0; i < count; i++) {
			friendLv.expandGroup(i);
		}
		checkDot();
	}

	/**
	 * Posts the show-badge event as soon as any shared device has status 0 and an is_orig value
	 * other than 1; otherwise it posts the hide event. If the adapter has no data, neither event
	 * is posted.
	 */
	private void checkDot() {
		List<FriendJsonBean.Friend> list = adapter.getData();
		if (list != null) {
			for (FriendJsonBean.Friend friend : list) {
				List<FriendJsonBean.ShareDevices> deviceList = friend.getShare_devices();
				if (deviceList != null) {
					for (FriendJsonBean.ShareDevices de : deviceList) {
						if (de.getStatus() == 0 && de.getIs_orig() != 1) {
							RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4);
							return;
						}
					}
				}
			}
			RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Only the add button is handled here, and a rapid double tap is ignored.
		if (v.getId() == R.id.add_btn_ll) {
			Intent intent = new Intent(MyFriendActivity.this, AddFriendActivity.class);
			if (UbiaUtil.isDoubleClick()) {
				return;
			}
			startActivity(intent);
		}
	}

	@Override
	public void onCancel(String account, String deviceUid) {
		// 取消分享
		unShare(account, deviceUid);
	}

	@Override
	public void onVerifyShare(String uuid, int type) {
		verifyShareDevice(uuid, type);
	}

	@Override
	public void onExpand(int groupPosition) {
		LogUtils.dTag("guo..FriendList", "onExpand:" + friendLv.isGroupExpanded(groupPosition));
		boolean isExpand = friendLv.isGroupExpanded(groupPosition);
		if (isExpand) {
			friendLv.collapseGroup(groupPosition);
		} else {
			friendLv.expandGroup(groupPosition);
		}

	}

	@Override
	public void onDel(int position) {
		deleteFriend(friendLists.get(position));
	}

	@Override
	public void onVerifyFriend(String action, int id) {
		verify(action, id);
	}

	@Override
	public void onPer(int id, String uid) {
		getShareDeviceInfo(id, uid);
	}

	/**
	 * Opens MyAccountActivityUpdate with the uuid as the "uuid" extra, unless isDoubleClick
	 * reports a rapid repeat.
	 */
	@Override
	public void onRemark(String uuid) {
		Intent intent = new Intent();
		intent.putExtra("uuid", uuid);
		intent.setClass(MyFriendActivity.this, MyAccountActivityUpdate.class);
		if (UbiaUtil.isDoubleClick()) {
			return;
		}
		startActivity(intent);
	}
}
