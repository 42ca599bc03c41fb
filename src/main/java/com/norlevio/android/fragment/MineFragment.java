/*
 * Builds the "mine" profile screen: it inflates the layout, binds its views, sets labels and
 * icons, and gives each order-summary view an array of web page URLs. Click listeners then open
 * native activities, or a WebViewActivity pointed at a page under HTML_URL. On every resume the
 * screen shows either the logged-out or the logged-in header. When logged in, it asks MineDao for
 * profile data twice, once from cache and once from the network, using the user's token. Both
 * answers feed setData, which fills in the avatar, name, level icon, counters and completion text.
 * getContentView must run before onResume, because onResume uses the header views that initView
 * binds.
 */
package com.norlevio.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.BuySaleActivity;
import com.norlevio.android.activity.InformationActivity;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.activity.SetUpActivity;
import com.norlevio.android.activity.WebViewActivity;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.MineInformation;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.MineCombinationView;
import com.norlevio.android.view.MineItemView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends NorlevioBaseFragment {
	/**
	 * Every web page in this class is reached by appending a page file name and "?fromMineApp=1"
	 * to this base.
	 */
	private static String HTML_URL="https://app.example/jcweb/Public/App/tmpl/Mine/";
	private ImageView image_login,im_touxiang,im_set_up;
	private TextView tv_info_pre,tv_name,tv_grade,tv_salegoods_amount,tv_member_amount,tv_browse_amount;
	private RelativeLayout rl_not_logged,rl_already_logged;
	protected static final String MineInformation = null;
	/**
	 * Host activity, captured in getContentView; used to start activities, resolve resources and
	 * read the screen width.
	 */
	private Context mActivity;
	private View rootView;
	private MineItemView mine_receiving_goods,mine_the_sale_goods,mine_wallet,mine_recharge,mine_package,mine_advertisement,
	mine_invitation,mine_feedback,mine_about_us,mine_warehouse,mine_kam_po ;
	private MineCombinationView mine_check,mine_vouchers_sale,mine_acquiring,mine_sale_single;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mActivity = getActivity();
		// 加载layout布局
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mine, null);
		}
		init();

		return rootView;
	}

	/**
	 * initView must come first: initData and initListener dereference the fields it assigns, and
	 * would throw NullPointerException otherwise.
	 */
	private void init() {
		initView();
		initData();
		initListener();
		
	}

	private void initView() {
		image_login = (ImageView) rootView.findViewById(R.id.image_login);
		im_touxiang=(ImageView) rootView.findViewById(R.id.im_touxiang);
		tv_name=(TextView) rootView.findViewById(R.id.tv_name);
		tv_grade=(TextView) rootView.findViewById(R.id.tv_grade);
		tv_salegoods_amount=(TextView) rootView.findViewById(R.id.tv_salegoods_amount);
		tv_member_amount=(TextView) rootView.findViewById(R.id.tv_member_amount);
		tv_browse_amount=(TextView) rootView.findViewById(R.id.tv_browse_amount);
		
		im_set_up=(ImageView) rootView.findViewById(R.id.im_set_up);
		tv_info_pre=(TextView) rootView.findViewById(R.id.tv_info_pre);
		rl_not_logged=(RelativeLayout) rootView.findViewById(R.id.rl_not_logged);
		rl_already_logged=(RelativeLayout) rootView.findViewById(R.id.rl_already_logged);
			// Both headers take a height of width*422/960. For example, a width of 1080 gives
			// 455760/960 = 474 (integer division). Multiplying before dividing keeps the
			// precision.
			int width = CommonUtil.getWidth((Activity)mActivity);
			// LinearLayout.LayoutParams assumes both header layouts sit directly inside a
			// LinearLayout.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					width * 422 / 960);
			rl_not_logged.setLayoutParams(params);
			rl_already_logged.setLayoutParams(params);
			// 我商品
			mine_receiving_goods = (MineItemView) rootView
					.findViewById(R.id.mine_receiving_goods);
			
			mine_the_sale_goods = (MineItemView) rootView
					.findViewById(R.id.mine_the_sale_goods);
			// 钱包

			mine_wallet = (MineItemView) rootView.findViewById(R.id.mine_wallet);
			mine_recharge = (MineItemView) rootView
					.findViewById(R.id.mine_recharge);
			mine_package = (MineItemView) rootView.findViewById(R.id.mine_package);
			mine_advertisement = (MineItemView) rootView
					.findViewById(R.id.mine_advertisement);
			mine_invitation = (MineItemView) rootView
					.findViewById(R.id.mine_invitation);
			mine_feedback = (MineItemView) rootView.findViewById(R.id.mine_feedback);
			mine_about_us = (MineItemView) rootView.findViewById(R.id.mine_about_us);
			mine_warehouse=(MineItemView) rootView.findViewById(R.id.mine_warehouse);
			// The warehouse and kam_po rows lose their trailing drawable and show placeholder text
			// instead; initListener registers no listener for them, so tapping them does nothing.
			mine_warehouse.getTv_next().setCompoundDrawables(null, null, null, null);
			mine_warehouse.getTv_next().setText("下版会有哦");
			mine_kam_po=(MineItemView) rootView.findViewById(R.id.mine_kam_po);
			
			mine_kam_po.getTv_next().setCompoundDrawables(null, null, null, null);
			mine_kam_po.getTv_next().setText("下版会有哦");
			// 我的交易
			mine_check = (MineCombinationView) rootView.findViewById(R.id.mine_check);
			// Each combination view receives its pages as one array. The buy and sell views get
			// six URLs each, and the acquiring and sale-single views get seven.
			mine_check.setData(new String[] { HTML_URL+"mine_buy.html?fromMineApp=1",
					HTML_URL+"mine_buy_pay.html?fromMineApp=1",HTML_URL+"mine_buy_fahuo.html?fromMineApp=1",
					HTML_URL+"mine_buy_shouhuo.html?fromMineApp=1",HTML_URL+"mine_buy_pingjia.html?fromMineApp=1"
					,HTML_URL+"mine_buy_shouhou.html?fromMineApp=1"
					
			});

			mine_vouchers_sale = (MineCombinationView) rootView
					.findViewById(R.id.mine_vouchers_sale);
			mine_vouchers_sale.setData(new String[] { HTML_URL+"mine_sell.html?fromMineApp=1",
					HTML_URL+"mine_sell_pay.html?fromMineApp=1",HTML_URL+"mine_sell_fahuo.html?fromMineApp=1",
					HTML_URL+"mine_sell_shouhuo.html?fromMineApp=1",HTML_URL+"mine_sell_pingjia.html?fromMineApp=1"
					,HTML_URL+"mine_sell_shouhou.html?fromMineApp=1"
			});

			mine_acquiring = (MineCombinationView) rootView
					.findViewById(R.id.mine_acquiring);
			mine_acquiring.setData(new String[] { HTML_URL+"mine_receipt.html?fromMineApp=1",
					HTML_URL+"mine_receipt_waitfupay.html?fromMineApp=1",
					HTML_URL+"mine_receipt_fahuo.html?fromMineApp=1",
					HTML_URL+"mine_receipt_shouhuo.html?fromMineApp=1",
					HTML_URL+"mine_receipt_pingjia.html?fromMineApp=1",
					HTML_URL+"mine_receipt_shouhou.html?fromMineApp=1",
					HTML_URL+"mine_receipt_waitshoupay.html?fromMineApp=1"
					
					});

			mine_sale_single = (MineCombinationView) rootView
					.findViewById(R.id.mine_sale_single);
			mine_sale_single.setData(new String[] { HTML_URL+"mine_sellBill.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_pay.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_fahuo.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_shouhuo.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_pingjia.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_shouhou.html?fromMineApp=1",
					HTML_URL+"mine_sellBill_payee.html?fromMineApp=1"
			});
	}

	/**
	 * Each row's label is set along with a left icon; the combination views also get the "view
	 * all" text shown at their right.
	 */
	private void initData() {
		// 商品
		setText(mine_receiving_goods, "我收购的品种", R.drawable.receiving_goods);
		setText(mine_the_sale_goods, "我销售的品种", R.drawable.the_sale_goods);
		setText(mine_wallet, "我的巨豆", R.drawable.mine_judou);
		setText(mine_recharge, "我的充值", R.drawable.recharge);
		setText(mine_package, "我的礼包", R.drawable.mine_package_im);
		setText(mine_advertisement, "申请广告位", R.drawable.advertisement);
		setText(mine_invitation, "我的邀请", R.drawable.invitation);
		setText(mine_feedback, "意见反馈", R.drawable.feedback);
		setText(mine_about_us, "关于我们", R.drawable.about_us);
		setText(mine_warehouse, "我的仓库", R.drawable.warehouse);
		setText(mine_kam_po, "我的鉴宝", R.drawable.kam_po);
		setCombinationText(mine_check, "我的买单", R.drawable.mine_check_im, "查看全部买单 >");
		// The bottom text is hidden only on the buy and sell views; the acquiring and sale-single
		// views keep theirs visible.
		mine_check.getTv_bottomd().setVisibility(View.GONE);
		setCombinationText(mine_vouchers_sale, "我的卖单", R.drawable.vouchers_sale,
				"查看全部卖单 >");
		mine_vouchers_sale.getTv_bottomd().setVisibility(View.GONE);
		setCombinationText(mine_acquiring, "我的收单", R.drawable.acquiring_im, "查看全部收单 >");
		setCombinationText(mine_sale_single, "我的售单", R.drawable.sale_single, "查看全部售单 >");

	}

	/**
	 * Each clickable view gets its own MineListener instance, and all of them dispatch on view id.
	 * The combination views, warehouse and kam_po are not registered here.
	 */
	private void initListener() {
	
		tv_info_pre.setOnClickListener(new MineListener());
		im_set_up.setOnClickListener(new MineListener());
		mine_receiving_goods.setOnClickListener(new MineListener());
		mine_the_sale_goods.setOnClickListener(new MineListener());
		image_login.setOnClickListener(new MineListener());
		mine_wallet.setOnClickListener(new MineListener());
		mine_recharge.setOnClickListener(new MineListener());
		mine_package.setOnClickListener(new MineListener());
		mine_advertisement.setOnClickListener(new MineListener());
		mine_invitation.setOnClickListener(new MineListener());
		mine_feedback.setOnClickListener(new MineListener());
		mine_about_us.setOnClickListener(new MineListener());
	}

	class MineListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One Intent is created per click; only the cases that call setClass use it, while the
			// others build their own.
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.im_set_up:
				// Opening settings requires a logged-in user; otherwise only a toast is shown.
				if (UserManager.getInstance().isLogin()) {
				mActivity.startActivity(new Intent(mActivity, SetUpActivity.class));
			}else {
				showToast("未登录");
			}
				break;
			case R.id.image_login:
				mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
				break;
			case R.id.tv_info_pre:
				mActivity.startActivity(new Intent(mActivity, InformationActivity.class));
				break;
			case R.id.mine_receiving_goods:
				// Both goods rows open BuySaleActivity and differ only in the "isBuySell" extra:
				// "0" for this row, "1" for the next.
				intent.setClass(mActivity, BuySaleActivity.class);
				intent.putExtra("isBuySell", "0");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_the_sale_goods:
				intent.setClass(mActivity, BuySaleActivity.class);
				intent.putExtra("isBuySell", "1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_wallet:
				// The web rows all open WebViewActivity, passing the full page address in the
				// "url" extra.
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_beans.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_recharge:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_chargebeans.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_package:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_giftbag.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_advertisement:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_ad.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_invitation:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_invite.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_feedback:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_sugg.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			case R.id.mine_about_us:
				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("url", HTML_URL+"mine_aboutus.html?fromMineApp=1");
				mActivity.startActivity(intent);
				break;
			

			// Any registered view without a matching case does nothing.
			default:
				break;
			}
		}

	}

	/**
	 * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike
	 * setCompoundDrawablesWithIntrinsicBounds, does not set bounds itself. The icon goes on the
	 * left of the row's text.
	 */
	public void setText(MineItemView itemView, String name, int draw) {
		itemView.getTextView().setText(name);
		Drawable nav_up = getResources().getDrawable(draw);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		itemView.getTextView().setCompoundDrawables(nav_up, null, null, null);
	}
	
	/**
	 * Same as setText, but the icon is placed on the right and no text is set. If draw is 0, which
	 * is what getIdentifier returns when no drawable has that name, getDrawable throws
	 * Resources.NotFoundException.
	 */
	public void setLv(TextView itemView, int draw) {
		Drawable nav_up = mActivity.getResources().getDrawable(draw);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		itemView.setCompoundDrawables(null, null, nav_up, null);
	}

	/**
	 * The title text gets the label and left icon; botName goes to the right-hand text view.
	 */
	public void setCombinationText(MineCombinationView itemView, String name,
			int draw, String botName) {
		itemView.getTv_title().setText(name);
		Drawable nav_up = getResources().getDrawable(draw);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		itemView.getTv_title().setCompoundDrawables(nav_up, null, null, null);
		itemView.getTv_right().setText(botName);
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();

		// The visibility of the two headers is recomputed on every resume, so logging in or out
		// elsewhere is reflected when the user returns.
		if (!UserManager.getInstance().isLogin()) {
			rl_already_logged.setVisibility(View.GONE);
			rl_not_logged.setVisibility(View.VISIBLE);
		} else {
			rl_already_logged.setVisibility(View.VISIBLE);
			rl_not_logged.setVisibility(View.GONE);
			// The same request map (user token under "key", flag "0") is sent to both the cache
			// read and the network call.
			Map<String, String> map=new HashMap<String, String>();
			map.put("key", UserManager.getInstance().getUser().getToken());
			map.put("flag", "0");
			// The cached result lets the screen fill in without waiting for the network. Because
			// both callbacks call setData, whichever finishes last decides what is displayed.
			MineDao.getInformationCache(map, new CacheUtil.CacheListener() {
				
				@Override
				public void onSuccess(Result rs) {
					MineInformation data=(MineInformation) rs.getData();
					MineFragment.this.setData(data);
				}
				
			}, "0");
		
		
			
			MineDao.getInformation(map, new UIHandler<MineInformation>() {

				@Override
				public void onSuccess(Result<MineInformation> rs) {
					MineInformation data=rs.getData();
					MineFragment.this.setData(data);
				}

				// A network error leaves whatever the cache or an earlier load already put on
				// screen.
				@Override
				public void onError(Result<MineInformation> rs) {
				}
			}, "0");

		}

		
	}

	/**
	 * Both icon_flag and img_icon_num must be numeric strings; otherwise Integer.parseInt throws
	 * NumberFormatException before any level icon is set.
	 */
	private void setData(MineInformation data) {
		ImageLoader.getInstance().displayImage(data.getMember_avatar(), im_touxiang, CommonUtil.getDisplayImageOptions(R.drawable.touxiang_weishangchuan));
		tv_name.setText(data.getMember_name());
		int iconFlag = Integer.parseInt(data.getIcon_flag());
		int iconNum = Integer.parseInt(data.getImg_icon_num());
		int draw;
		// A flag of 1 or a count of 0 selects the beginner icon. Flag 2 selects level_<count>, so
		// flag 2 with count 3 gives level_3. Any other flag selects level_<(flag-2)*4+count>, so
		// flag 3 with count 2 gives level_6.
		if ((iconFlag-1)*iconNum==0) {
			setLv(tv_grade, R.drawable.xinshou);
		}else if (iconFlag==2) {
			 draw = mActivity.getResources().getIdentifier(
					"level_" + (iconFlag - 1) * iconNum, "drawable",
					mActivity.getPackageName());
			
		
			setLv(tv_grade, draw);
		}else {
			 draw = mActivity.getResources().getIdentifier("level_" + ((iconFlag - 2)*4+iconNum), "drawable",
					mActivity.getPackageName());
			
			setLv(tv_grade, draw);
		}
		
		tv_salegoods_amount.setText(data.getSalegoods_amount());
		tv_member_amount.setText(data.getMember_amount());
		tv_browse_amount.setText(data.getBrowse_amount());
		// The profile completion value from the server is shown between fixed text and a trailing
		// " >".
		tv_info_pre.setText("个人信息已完成"+data.getInfo_pre()+" >");
		
	}

}
