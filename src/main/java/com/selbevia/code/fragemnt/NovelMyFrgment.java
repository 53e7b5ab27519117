/*
 * Runs the user-centre screen of the novel reader. It shows the avatar, nickname, balances,
 * sign-in state and account bindings from the session's UserInfo, and sends taps to the login,
 * sign-in, binding, exchange, read-history and logout flows. ButterKnife binds the views in
 * onCreateView. The initTitleBar and initData hooks then set the title, load the session user and
 * draw the panel, and onResume re-reads the auto-buy flag and, when logged in, requests balance
 * data. WeChat binding runs from authorize to the ShareSDK callbacks, which turn results into
 * handler messages, and loginWithWeixin posts the collected identifiers to the server.
 */
package com.selbevia.code.fragemnt;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.activity.SingoActivity;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.entity.LoginData;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.entity.UserNovelInfo;
import com.selbevia.code.util.AlertDialogBuilder;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.control.FontedTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own ShareSDK PlatformActionListener: authorize registers it on the platform,
 * so onComplete, onError and onCancel below receive that platform's results.
 */
public class NovelMyFrgment extends BaseFragment implements PlatformActionListener {

	@BindView(R.id.iv_mymessage_header_img)
	ImageView iv_mymessage_header_img;

	@BindView(R.id.tv_mymessage_username)
	TextView tv_mymessage_username;// 用户名

	@BindView(R.id.tv_mymessage_userticket_count)
	TextView tv_mymessage_userticket_count;// 书币

	@BindView(R.id.rel_mymessage_userconit_count)
	RelativeLayout rel_mymessage_userconit_count;// 零钱

	@BindView(R.id.rel_read_information)
	RelativeLayout rel_read_information;

	@BindView(R.id.rel_mymessage_autobuy)
	RelativeLayout rel_mymessage_autobuy;

	@BindView(R.id.iv_mymessage_autobuy)
	ImageView iv_mymessage_autobuy;

	@BindView(R.id.imgbtn_titlebar_left)
	ImageView imgbtn_titlebar_left;//左侧返回

	@BindView(R.id.text_titlebar_title)
	FontedTextView text_titlebar_title;//标题

	@BindView(R.id.rl_titlebar)
	RelativeLayout rl_titlebar;

	@BindView(R.id.tv_exit)
	TextView tv_exit;


	//显示用户名零钱等数据
	@BindView(R.id.tv_mymessage_usercoint_count)
	TextView tv_mymessage_usercoint_count;

	//绑定手机
	@BindView(R.id.lin_binding_tel)
	LinearLayout lin_binding_tel;
	@BindView(R.id.tv_binding_tel)
	TextView tv_binding_tel;


	//绑定微信
	@BindView(R.id.lin_binding_wechat)
	LinearLayout lin_binding_wechat;
	@BindView(R.id.tv_binding_wechat)
	TextView tv_binding_wechat;

	//绑定趣头条
	@BindView(R.id.lin_binding_qutoutiao)
	LinearLayout lin_binding_qutoutiao;
	@BindView(R.id.tv_binding_qutoutiao)
	TextView tv_binding_qutoutiao;

	//签到
	@BindView(R.id.tv_singo)
	TextView tv_singo;

	// 显示手机,微信,趣头条
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_wechat)
	TextView tvWechat;
	@BindView(R.id.tv_qutoutiao)
	TextView tvQutoutiao;


	/**
	 * Session user that the click handlers read; initData loads it and refreshUserInfo reloads it
	 * only if it is still null, so a later login does not replace a non-null copy here.
	 */
	UserInfo userInfo;

	/**
	 * Host context taken in initData; clickReadHistory, onExitLogin and the login checks use it,
	 * so they depend on initData having run first.
	 */
	Context context;


	/**
	 * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to release the
	 * view fields.
	 */
	Unbinder unbinder;



	@Override
	public int getLayoutId() {
		return R.layout.fragment_novelmy;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public void initTitleBar() {
		// setElevation exists only from API 21, so older devices skip the title-bar shadow instead
		// of failing on a missing method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			rl_titlebar.setElevation(8f);
		}
		if("quzi".equals("midu")){
			imgbtn_titlebar_left.setVisibility(View.GONE);
		}
		text_titlebar_title.setText("我的");
	}

	@Override
	public void initData() {
		// The activity is used for the session lookup here, and the host context is stored for
		// later calls; refreshUserInfo needs both before it runs.
		userInfo = SessionHelper.UserSession.getUserInfo(getActivity());
		context = getHostContext();
		refreshUserInfo();
	}

	@Override
	public void initEvents() {
	}

	@OnClick(R.id.rel_read_information)
	public void clickReadHistory() {
		ActivityLauncher.openReadHistory(context);
	}

	@OnClick(R.id.lin_singo_btn)
	public void singo() {
		// The same guard appears in the sign-in, binding and exchange handlers: the action goes
		// ahead only when checkLogin(activity, true) returns false.
		if (!ActivityLauncher.checkLogin(getActivity(), true)) {
			ActivityLauncher.launch(getActivity(), SingoActivity.class);
		}
	}

	@OnClick(R.id.rel_mymessage_userconit_count)
	public void clickGoldCount() {
	}

	@OnClick(R.id.iv_mymessage_autobuy)
	public void clickAutobuy() {
		// Toggles the stored per-user flag by reading it and writing its negation, so a flag that
		// was on becomes off; the icon is then redrawn from the stored value rather than from
		// local state.
		boolean isAutobuyOn = ReadSettings.getInstance().isAutoBuy(userInfo.getUserId());
		ReadSettings.getInstance().setAutoBuy(!isAutobuyOn, userInfo.getUserId());
		updateAutobuyIcon();
	}


	@OnClick(R.id.rel_mymessage_header_bg)
	public void goLogin(){
		// The return value is ignored; this tap only calls checkLogin with false, unlike the
		// guarded handlers, which pass true.
		ActivityLauncher.checkLogin(getActivity(), false);
	}

	@OnClick(R.id.imgbtn_titlebar_left)
	public void clickTitlebarLeft() {
		EventReporter.report(getActivity(), "novel_main_page", 2, "exit");
		getActivity().finish();
	}

	/**
	 * Receives what the ShareSDK callbacks send: 44 with the platform name and profile map on
	 * success, 33 on error and 22 on cancel.
	 */
	private Handler handler = new WechatAuthHandler(this);


	/**
	 * 重新授权
	 */
	private void authorize(Platform plat) {
		//授权的时候进度条显示
		getLoadingDialog().setCanceledOnTouchOutside(true);
		showLoadingDialog();
		// The listener must be set before showUser so that the outcome of this request reaches
		// this fragment's callbacks.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(false);
		// 获取用户资料
		plat.showUser(null);
	}




	//	绑定微信
	@OnClick(R.id.lin_binding_wechat)
	public void bindingWX() {

		// Starts WeChat authorization only for a logged-in user whose profile has no WeChat value;
		// an account that is already bound gets no response to the tap.
		if (!ActivityLauncher.checkLogin(getActivity(), true)){
			if (TextUtils.isEmpty(userInfo.getWeixin())){
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				//如果重新绑定微信时
				if (wechat.isAuthValid()){
					// Any still-valid earlier authorization is removed first, so that authorize
					// starts a fresh one rather than reusing old credentials.
					wechat.removeAccount(true); //清楚授权信息
				}
				authorize(wechat);
				EventReporter.report(getActivity(), "user_center", 2, "wechat");
			}
		}
	}

	/**
	 * 获取微信用户资料完成
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Only the user-info action is forwarded; results for other actions are dropped. The
		// platform name and raw result map are packed into one Object array for the handler.
		if (action == Platform.ACTION_USER_INFOR) {
			//授权成功
			Message msg = new Message();
			msg.what = 44;
			msg.obj = new Object[]{platform.getName(), res};
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// The stack trace is printed for every action, but only a user-info failure notifies the
		// handler.
		if (action == Platform.ACTION_USER_INFOR) {
			//授权失败
			handler.sendEmptyMessage(33);
		}
		throwable.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			//授权取消
			handler.sendEmptyMessage(22);
		}
	}

	//	微信登录
	public void loginWithWeixin(String union_id, String open_id, String nickname, String headimgurl) {
		// Sends the session token together with the WeChat identifiers, so the server can link
		// them to the current account; the value passed as headimgurl goes under the key avatar.
		Map<String, String> params = new HashMap<>();
		params.put("token", SessionHelper.UserSession.getToken(getActivity()));
		params.put("union_id", union_id);
		params.put("open_id", open_id);
		params.put("nickname", nickname);
		params.put("avatar", headimgurl);

		// The response is parsed as LoginData and delivered to WeixinLoginCallback, which holds a
		// reference to this fragment.
		HttpClient.getInstance().request("https://api.reader.example/auth/weixinLogin",
				params, LoginData.class, new WeixinLoginCallback(this));
	}

//	绑定手机号
	@OnClick(R.id.lin_binding_tel)
	public void bindingtel() {
		if (!ActivityLauncher.checkLogin(getActivity(), true)){
			// The bind-phone screen opens only when no mobile number is stored; the false and 3
			// arguments differ from the true and 3 that exchanged passes.
			if (TextUtils.isEmpty(userInfo.getMobile())){
				ActivityLauncher.startBindPhone(getActivity(), false, 3);
				EventReporter.report(getActivity(), "user_center", 2, "mobile");
			}
		}
	}

	// 绑定趣头条
	@OnClick(R.id.lin_binding_qutoutiao)
	public void bindingQTT() {
		if (!ActivityLauncher.checkLogin(getActivity(), true)){
			// This binding needs a phone number first, so an account without one is sent to
			// bind-phone (argument 4); otherwise the login screen opens with the message and URL
			// stored in UserInfo.
			if (TextUtils.isEmpty(userInfo.getQutoutiao())){
				//趣头条登录
				if (TextUtils.isEmpty(userInfo.getMobile())){
					ActivityLauncher.startBindPhone(getActivity(), false, 4);//先绑定手机
				}else {
					ActivityLauncher.startQttLogin(getActivity(), userInfo.getQttMessage(), userInfo.getQttLoginUrl()); //登录
				}
				EventReporter.report(getActivity(), "user_center", 2, "qtt");
			}
		}
	}

//	退出登录
	@OnClick(R.id.tv_exit)
	public void onExitLogin() {
		// The confirm dialog appears only for a logged-in session; refreshUserInfo also hides the
		// exit button when logged out.
		if (SessionHelper.UserSession.isLoggedIn(context)) {
			AlertDialogBuilder alertBuilder = new AlertDialogBuilder(context);
			alertBuilder.setTitleText("提示");
			alertBuilder.setMessageRes(R.string.exit_login_tip);
			alertBuilder.setPositiveButton(context.getString(R.string.Confirm), new ExitLoginConfirmListener(this));
			alertBuilder.setNegativeButton(context.getString(com.mobilewindowlib.R.string.Cancel), new ExitLoginCancelListener(this));
			alertBuilder.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the icon follows the stored auto-buy flag
		// even if it changed on another screen.
		updateAutobuyIcon();
		//获取用户零钱,书币数据
		loadUserNovelInfo();
	}

	//获取用户零钱,书币数据
	final void loadUserNovelInfo() {
		// When logged out, no request is made and the balances drawn by refreshUserInfo stay as
		// they are.
		if (SessionHelper.UserSession.isLoggedIn(context)) {
			String token = SessionHelper.UserSession.getToken(getActivity());
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);


			// The UserNovelInfo result goes to UserNovelInfoCallback, which holds a reference to
			// this fragment.
			HttpClient.getInstance().request(ApiUrls.USER_NOVEL_INFO,
					params, UserNovelInfo.class, new UserNovelInfoCallback(this));
		}
	}

	public void updateAutobuyIcon() {
		// Reads the flag through userInfo, so initData must have set userInfo before onResume
		// calls this.
		boolean isAutobuyOn = ReadSettings.getInstance().isAutoBuy(userInfo.getUserId());
		if (isAutobuyOn) {
			iv_mymessage_autobuy.setImageResource(R.drawable.ic_on);
		} else {
			iv_mymessage_autobuy.setImageResource(R.drawable.ic_off);
		}
	}


	//刷新用户信息
	public void refreshUserInfo() {
		//根据用户是否登录展示用户信息
		if (SessionHelper.UserSession.isLoggedIn(context)) {
			// Falls back to the stored session user if the field is still empty; a user that is
			// already cached is not reloaded here.
			if (userInfo == null){
				userInfo = SessionHelper.UserSession.getUserInfo(getActivity());
			}
			String header_url = userInfo.getAvatar();// 用户头像
			String nickname = userInfo.getNickname();// 用户昵称


			tv_mymessage_username.setText(nickname);
			ImageLoader.loadImage(getActivity(), header_url, R.drawable.headicon_default, iv_mymessage_header_img);

			//用户零钱
			tv_mymessage_usercoint_count.setText("零钱: " + userInfo.getpMoney());

			//用户书币
			tv_mymessage_userticket_count.setText("书币: " + userInfo.getBalance());

			//展示是否签到
			if (TextUtils.isEmpty(userInfo.getSigned())){
				// An empty signed value counts as not signed in today, so the label offers the
				// action; any non-empty value shows it as done.
				tv_singo.setText("立即签到");
			}else {
				tv_singo.setText("已签到");
			}

			//展示么用户绑定信息
			//绑定手机
			if (TextUtils.isEmpty(userInfo.getMobile())){
				// Each binding row follows the same rule: an empty value gives the unbound
				// background, an action label and title-bar-coloured text, while a stored value
				// gives the bound style and shows the value beside the label.
				lin_binding_tel.setBackgroundResource(R.drawable.binding_bg);
				tv_binding_tel.setText("立即绑定");
				tv_binding_tel.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));
				tvPhone.setText("手机号");
			}else {
				lin_binding_tel.setBackgroundResource(R.drawable.has_binding_bg);
				tv_binding_tel.setText("已绑定");
				tv_binding_tel.setTextColor(getActivity().getResources().getColor(com.mobilewindowlib.R.color.white));
				tvPhone.setText("手机号:" + userInfo.getMobile());
			}

			//绑定微信
			if (TextUtils.isEmpty(userInfo.getWeixin())){
				lin_binding_wechat.setBackgroundResource(R.drawable.binding_bg);
				tv_binding_wechat.setText("立即绑定");
				tv_binding_wechat.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));
				tvWechat.setText("微信");
			}else {
				lin_binding_wechat.setBackgroundResource(R.drawable.has_binding_bg);
				tv_binding_wechat.setText("已绑定");
				tv_binding_wechat.setTextColor(getActivity().getResources().getColor(com.mobilewindowlib.R.color.white));
				tvWechat.setText("微信:" + userInfo.getWeixin());
			}

			//绑定趣头条
			if (TextUtils.isEmpty(userInfo.getQutoutiao())){
				lin_binding_qutoutiao.setBackgroundResource(R.drawable.binding_bg);
				tv_binding_qutoutiao.setText("立即绑定");
				tv_binding_qutoutiao.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));
				tvQutoutiao.setText("趣头条");
			}else {
				lin_binding_qutoutiao.setBackgroundResource(R.drawable.has_binding_bg);
				tv_binding_qutoutiao.setText("已绑定");
				tv_binding_qutoutiao.setTextColor(getActivity().getResources().getColor(com.mobilewindowlib.R.color.white));
				tvQutoutiao.setText("趣头条:" + userInfo.getQutoutiao());
			}


			// The exit button is shown only in this logged-in branch; the logged-out branch hides
			// it.
			tv_exit.setVisibility(View.VISIBLE);
		} else {
			// The logged-out branch resets every label, row style and balance set by the logged-in
			// branch, so switching sessions leaves no stale account data on screen.
			tv_mymessage_userticket_count.setText("");
			tv_mymessage_username.setText("点击登录");
			iv_mymessage_header_img.setImageResource(R.drawable.headicon_default);

			//用户零钱
			tv_mymessage_usercoint_count.setText("零钱: " + 0);

			//用户书币
			tv_mymessage_userticket_count.setText("书币: " + 0);

			//趣头条绑定信息
			tvQutoutiao.setText("趣头条");
			tvWechat.setText("微信");
			tvPhone.setText("手机号");

			// 展示是否签到
			tv_singo.setText("立即签到");

			//重置么用户绑定信息
			lin_binding_tel.setBackgroundResource(R.drawable.binding_bg);
			tv_binding_tel.setText("立即绑定");
			tv_binding_tel.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));

			lin_binding_wechat.setBackgroundResource(R.drawable.binding_bg);
			tv_binding_wechat.setText("立即绑定");
			tv_binding_wechat.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));

			lin_binding_qutoutiao.setBackgroundResource(R.drawable.binding_bg);
			tv_binding_qutoutiao.setText("立即绑定");
			tv_binding_qutoutiao.setTextColor(getActivity().getResources().getColor(R.color.bg_titlebar));

			tv_exit.setVisibility(View.GONE);
		}
	}



	@OnClick(R.id.lin_exchange_coint)// 零钱兑换
	public void exchanged() {
		// Steps are taken in a fixed order: bind a phone, then log in to the other account, and
		// only when both exist open the exchange screen with the current pMoney value.
		if (!ActivityLauncher.checkLogin(getActivity(), true)){

			//未绑定手机的跳绑定页面
			if (TextUtils.isEmpty(userInfo.getMobile())){
				ActivityLauncher.startBindPhone(getActivity(), true, 3); //绑定手机
			}else {
				if (TextUtils.isEmpty(userInfo.getQutoutiao())){
					ActivityLauncher.startQttLogin(getActivity(), userInfo.getQttMessage(), userInfo.getQttLoginUrl()); //登录
				}else {
					//都绑定了就跳转到零钱兑换页面
					ActivityLauncher.startExchange(getActivity(), userInfo.getpMoney());
				}
			}
		}
	}

	@OnClick(R.id.lin_look_rightnow)// 立即查看
	public void checkout() {
		// A null book list counts as empty. Subscribers receive one of two event constants
		// depending on whether the shelf holds at least one book.
		if (BookShelfManager.getInstance().getBooks() != null && BookShelfManager.getInstance().getBooks().size() > 0) {
			EventBus.getDefault().post(ApiUrls.EVENT_BOOKSHELF_NOT_EMPTY);
		} else {
			EventBus.getDefault().post(ApiUrls.EVENT_BOOKSHELF_EMPTY);
		}
	}









	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding must follow super.onCreateView, which supplies the inflated root that the views
		// are looked up in.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound view references after the base class destroys the view; it runs once
		// per onCreateView binding.
		unbinder.unbind();
	}
}
