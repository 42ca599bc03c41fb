/*
 * Shows one goods item, passed in the launch intent under "good", across three swipeable pages
 * (summary, detail and comments) above a bar for chat, SMS, follow, cart and add-to-cart. init
 * builds the fragments and the pager, and a one-shot global layout listener then fetches the
 * detail and comments and hands the results to the fragments. onResume refreshes the cart badge
 * and the follow icon when a user is logged in. The title radio group and the pager drive each
 * other through two listeners, and an underline image follows the scroll position. Adding to the
 * cart sends a request and flies a copy of the goods image to the cart icon on an overlay layer.
 */
package com.norlevio.android.sellcollection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ChatActivity;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.activity.WebViewActivity;
import com.norlevio.android.app.ActivityManager;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.entitiy.Store;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.MyConnectionListener;
import com.norlevio.android.view.MessageDialog;
import com.norlevio.android.view.sharepopw;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**商品详细页面*/
public class SellDetailActivity extends BaseActivity {

	/**
	 * Assigned in init and again in onResume; the back key and the title back button read it to
	 * choose between finishing and returning to page 0.
	 */
	private static ViewPager vp;
	PopupWindow menuWindow = null;// 分享弹框
	private RadioGroup rg_title;
	private ImageView img_bottom_tiao;
	private RelativeLayout rl_gouwuche;
	private TextView tv_number, tv_guanzhu;
	private MessageDialog dialog;
	private SellCollectionFragment mSellCollectionFragment;
	private SellCollectionDetailFragment mSellCollectionDetailFragment;
	private SellCollectionCommentFragment mSellCollectionCommentFragment;
	private List<Fragment> fragmentList;
	private TextView tv_join, tv_gouwuche;
	/**
	 * Its is_buy value picks between the two variants of labels, cart pages and request parameters
	 * throughout this screen.
	 */
	private GoodsDetail good;
	private Drawable img_guanzhu, img_weiguanzhu;
	/**
	 * Gap on each side of the underline inside one title slot; onPageScrolled treats the underline
	 * width plus twice this gap as the slot width.
	 */
	private int img_margin = 0;
	private ImageView buyImg;// 动画所用的imageview
	/**
	 * True from an add-to-cart tap until its request calls back, so taps in between start neither
	 * a second animation nor a second request.
	 */
	private boolean isAddingCard = false;
	/**
	 * Set in onResume from the cart response's data string, not from its card count.
	 */
	private Integer CardNum = 0;// 购物车商品数量
	/**
	 * Stays null until getSellDetail returns at least one image; until then add-to-cart still
	 * sends its request but shows no animation.
	 */
	private String start_img_url;
	private ViewGroup anim_mask_layout;// 动画层
	/**
	 * Copied from the summary fragment when chat or SMS is tapped; sendMsg reads its member id as
	 * the recipient.
	 */
	private Store store;// 商家信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		// init looks up views from this layout, so it must run after setContentLayout.
		setContentLayout(R.layout.activity_sell_detail);
		init();
	}

	/**
	 * Exposes the pager of the most recently resumed instance, since the field is static.
	 */
	public static ViewPager getVp() {
		return vp;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on page 1 or 2 returns to page 0 instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (vp.getCurrentItem() == 0) {
				finish();
			} else {
				vp.setCurrentItem(0);
			}
		}
		return false;
	}

	/**
	 * Dispatches every tap on the title and bottom bar by view id.
	 */
	public void onClick(View view) {
		Intent in;
		switch (view.getId()) {
		// 点击返回按钮
		case R.id.common_title_back_img:
			if (vp.getCurrentItem() == 0) {
				finish();
			} else {
				vp.setCurrentItem(0);
			}
			break;
		// 点击分享按钮
		case R.id.ll_right:
			showShare();
			break;
		// 点击在线交流
		case R.id.tv_im:
			// The summary fragment holds the store only after its data has arrived; until then
			// chat and SMS stop here with a toast.
			if (mSellCollectionFragment.getStore() == null) {
				showToast("未获取到商家信息，请稍等");
				return;
			}
			store = mSellCollectionFragment.getStore();
			if (UserManager.getInstance().isLogin()) {
				// Compares the logged-in user's mobile with the seller's so that a user cannot
				// open a chat with themselves.
				if (UserManager.getInstance().getUser()
						.getMember_mobile().equals(store.getMember_mobile())) {
					showToast("不能与自己对话");
					break;
				}
				// When goBackTo reports true, the chat screen already in the stack is refreshed
				// with this goods and seller; otherwise a new one is started with both as extras.
				if (ActivityManager.getInstance().goBackTo(ChatActivity.class)) {
					ChatActivity.refreshChatFragment(good, store.getMember_mobile());
				} else {
					in = new Intent(this, ChatActivity.class);
					in.putExtra("good", good);
					in.putExtra("userId", store.getMember_mobile());
					startActivity(in);
				}
			} else {

				toActivity(LoginActivity.class);
			}
			break;
		// 点击发短信
		case R.id.tv_msg:
			if (mSellCollectionFragment.getStore() == null) {
				showToast("未获取到商家信息，请稍等");
				return;
			}
			store = mSellCollectionFragment.getStore();
			// Confirming dismisses the dialog and passes the typed text to sendMsg; cancel does
			// nothing. The title addresses the seller when is_buy is "0" and the buyer otherwise.
			dialog = new MessageDialog(this, new MessageDialog.ClickListenerInterface() {

				@Override
				public void doConfirm(String messageText) {
					dialog.dismiss();
					sendMsg(messageText);

				}

				@Override
				public void doCancel() {

				}

			}, good.getIs_buy().equals("0") ? "发送短信给卖家" : "发送短信给买家");
			dialog.show();
			break;
		// 点击关注
		case R.id.tv_guanzhu:
			if (UserManager.getInstance().isLogin()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goods_id", good.getGoods_id());
				map.put("key", UserManager.getInstance().getUser()
						.getToken());
				showLoading();
				CollectionDao.addAttention(map, new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> rs) {
						cancelLoading();
						showToast(rs.getMsg());
						// "1" shows the followed icon and "0" the not-followed one; any other data
						// leaves the icon as it was.
						if (rs.getData().equals("1")) {
							tv_guanzhu.setCompoundDrawables(null, img_guanzhu,
									null, null);
							tv_guanzhu.setCompoundDrawablePadding(CommonUtil
									.dip2px(SellDetailActivity.this, 5));
						} else if (rs.getData().equals("0")) {
							tv_guanzhu.setCompoundDrawables(null,
									img_weiguanzhu, null, null);
							tv_guanzhu.setCompoundDrawablePadding(CommonUtil
									.dip2px(SellDetailActivity.this, 5));
						}
					}

					@Override
					public void onError(Result<String> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			} else {

				toActivity(LoginActivity.class);
			}
			break;
		// 点击购物车
		case R.id.rl_gouwuche:
			in = new Intent(this, WebViewActivity.class);
			// is_buy "1" opens the sell-cart page; every other value opens the ordinary cart page.
			if(good.getIs_buy().equals("1")){
				in.putExtra("url", "https://www.shop.example/web/Public/App/tmpl/Cart/sell_car_selected.html?fromAppProductdetail=1");
			}else{
				in.putExtra("url", "https://www.shop.example/web/Public/App/tmpl/Cart/car_selected.html?fromAppProductdetail=1");
			}
			startActivity(in);
			break;
		// 加入购物车
		case R.id.tv_join:
			// 已登录
			if (UserManager.getInstance().isLogin()) {
				// 判断是否能再加入购物车
				if (CardNum != null && CardNum > 0 && CardNum == 9999) {
					showToast("数量不能超过99");
					break;
				}
				// 是否有未完成的加入购物车动作
				if (!isAddingCard) {
					isAddingCard = true;

					// 加入购物车动画
					if (!TextUtils.isEmpty(start_img_url)) {
						int[] start_location = new int[2];
						view.getLocationInWindow(start_location);// 获取点击按钮的位置
						buyImg = new ImageView(this);// buyImg是动画的图片，用于显示商品图片
						ImageLoader.getInstance().displayImage(start_img_url,
								buyImg);
						setAnim(buyImg, start_location);// 开始执行动画
					}
					Map<String, String> map = new HashMap<String, String>();
					map.put("is_buy", good.getIs_buy());
					map.put("goods_id", good.getGoods_id());
					map.put("key", UserManager.getInstance().getUser().getToken());
					// Each tap adds exactly one unit.
					map.put("goods_num", "1");
					CollectionDao.addCart(map, new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> rs) {
							showToast(rs.getMsg());
							isAddingCard = false;
							tv_number.setVisibility(View.VISIBLE);
							// The badge caps its text: a count of 150 shows "99+", a count of 42
							// shows "42".
							if (rs.getCardNum() > 99) {
								tv_number.setText("99+");
							} else {
								tv_number.setText(rs.getCardNum() + "");
							}
						}

						@Override
						public void onError(Result<String> rs) {
							isAddingCard = false;
							showToast(rs.getMsg());
						}
					});
				}
			} else {
				// 跳转到登录界面
				toActivity(LoginActivity.class);
			}
			break;
		default:
			break;
		}
	}

	private void showShare() {
		// The share popup gets the goods title, image, URL and content and is anchored
		// bottom-center on the content layout.
		menuWindow = new sharepopw(this, good.getTitle(),good.getImg(),good.getUrl(),good.getContent());
		menuWindow.showAtLocation(getContentLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void sendMsg(String str) {
		// Login is checked here rather than on the SMS tap, so a logged-out user can still open
		// the dialog and is sent to login on confirm.
		if (UserManager.getInstance().isLogin()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", store.getMember_id());
			map.put("goods_id", good.getGoods_id());
			map.put("content", str);
			map.put("key", UserManager.getInstance().getUser().getToken());
			showLoading("正在发送短信");
			CollectionDao.sendSms(map, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
					cancelLoading();
					showToast(rs.getMsg());
				}

				@Override
				public void onError(Result<String> rs) {
					cancelLoading();
					showToast(rs.getMsg());
				}
			});
		} else {
			// 跳转到登录界面
			toActivity(LoginActivity.class);
		}
	}

	/**
	 * Creates a new overlay layer, places the image over the tapped button and animates it toward
	 * the cart icon. The set is built with shareInterpolator false, so the horizontal move stays
	 * linear while the vertical move accelerates. Because the set does not fill after, the
	 * listener hides the image when it ends.
	 */
	private void setAnim(final View v, int[] start_location) {

		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		int[] end_location = new int[2];
		rl_gouwuche.getLocationInWindow(end_location);// 购物车的位置

		// 计算位移
		int endX = 0 - start_location[0] + end_location[0];
		int endY = end_location[1] - start_location[1];

		// Horizontal run from 30dp right of the start to 49dp short of endX, at constant speed.
		TranslateAnimation translateAnimationX = new TranslateAnimation(
				CommonUtil.dip2px(this, 30), endX - CommonUtil.dip2px(this, 49), 0,
				0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// Shrinks to half size, starting 200 ms into the motion.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f,
				0.5f);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setStartOffset(200);// 开启时间（start_offset）-动画执行偏移值

		// Vertical run from 49dp below endY to 49dp above it, speeding up as it goes.
		TranslateAnimation translateAnimationY = new TranslateAnimation(
				 0, 0, CommonUtil.dip2px(this, 49) + endY, endY - CommonUtil.dip2px(this, 49));
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);// 添加y轴移动
		set.addAnimation(translateAnimationX);// 添加x轴移动
		set.addAnimation(scaleAnimation);
		// The set's duration of 400 ms applies to all three child animations.
		set.setDuration(400);// 动画的执行时间

		view.startAnimation(set);

		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				// The image is shown when the set starts and hidden with GONE when it ends.
				v.setVisibility(View.VISIBLE);
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/** 把需要添加动画的小球添加到动画层中 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * A full-screen transparent LinearLayout added to the window's decor view, so the flying image
	 * draws above the whole content.
	 */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	private void init() {
		vp = (ViewPager) findViewById(R.id.vp);
		// A limit of 3 keeps all three pages alive, so each fragment still exists when its data
		// arrives.
		vp.setOffscreenPageLimit(3);
		tv_join = (TextView) findViewById(R.id.tv_join);
		tv_gouwuche = (TextView) findViewById(R.id.tv_gouwuche);
		rl_gouwuche = (RelativeLayout) findViewById(R.id.rl_gouwuche);
		tv_number = (TextView) findViewById(R.id.tv_number);

		img_guanzhu = getResources().getDrawable(R.drawable.guanzhu);
		img_weiguanzhu = getResources().getDrawable(R.drawable.weiguanzhu);
		img_guanzhu.setBounds(0, 0, img_guanzhu.getMinimumWidth(),
				img_guanzhu.getMinimumHeight());
		img_weiguanzhu.setBounds(0, 0, img_weiguanzhu.getMinimumWidth(),
				img_weiguanzhu.getMinimumHeight());
		tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
		rg_title = (RadioGroup) findViewById(R.id.rg_title);
		img_bottom_tiao = (ImageView) findViewById(R.id.img_bottom_tiao);

		mSellCollectionFragment = new SellCollectionFragment();
		mSellCollectionDetailFragment = new SellCollectionDetailFragment();
		mSellCollectionCommentFragment = new SellCollectionCommentFragment();

		// The same Bundle goes to the summary and comment fragments; the detail fragment receives
		// data only through setData.
		good = (GoodsDetail) getIntent().getSerializableExtra("good");
		Bundle b = new Bundle();
		b.putSerializable("good", good);
		mSellCollectionFragment.setArguments(b);
		mSellCollectionCommentFragment.setArguments(b);

		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(mSellCollectionFragment);
		fragmentList.add(mSellCollectionDetailFragment);
		fragmentList.add(mSellCollectionCommentFragment);

		// List order is the page index: 0 summary, 1 detail, 2 comments, matching the radio button
		// mapping below.
		SellDetailFragmentAdapter adapter = new SellDetailFragmentAdapter(getSupportFragmentManager(),
				fragmentList);
		vp.setAdapter(adapter);
		rg_title.setOnCheckedChangeListener(checkedChangeListener);
		vp.setOnPageChangeListener(pageChangeListener);
		ViewTreeObserver vto = rg_title.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Runs only once, after the first layout pass, because the title width is 0 before
				// layout. The pager has made its pages' views by then, so their data is asked for
				// here.
				rg_title.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				getSellDetail();
				getComment();
				// 获取一个标题的宽度
				int width = (rg_title.getWidth() / 3);
				int img_width = CommonUtil.dip2px(SellDetailActivity.this, 50);
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						img_width, CommonUtil.dip2px(SellDetailActivity.this, 2));
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.rg_title);

				img_margin = (width - img_width) / 2;
				lp.leftMargin = img_margin;
				lp.rightMargin = img_margin;
				img_bottom_tiao.setLayoutParams(lp);
			}
		});
		// When the connection listener reports a login elsewhere, the follow icon resets to
		// not-followed.
		MyConnectionListener.setOtherLoginLis(new MyConnectionListener.onOtherLoginLis() {

			@Override
			public void onOtherLogin() {
				tv_guanzhu.setCompoundDrawables(null, img_weiguanzhu, null, null);
				tv_guanzhu.setCompoundDrawablePadding(CommonUtil
						.dip2px(SellDetailActivity.this, 5));
			}
		});
		
		// is_buy "1" labels the button for the sell cart; every other value labels it for the
		// shopping cart.
		if (good.getIs_buy().equals("1")) {
			tv_join.setText("加入售货车");
		} else {
			tv_join.setText("加入购物车");
		}
	}

	/**
	 * Requests page 1 of the comments and gives the same result to both the summary and the
	 * comment fragment; errors are ignored.
	 */
	private void getComment() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("goods_id", good.getGoods_id());
		map.put("pagenum", "1");
		map.put("is_buy", good.getIs_buy());
		CollectionDao.getSellCommentByGoodsId(map,
				new UIHandler<Comment>() {

					@Override
					public void onSuccess(Result<Comment> rs) {

						mSellCollectionFragment.setComment(rs.getData());
						mSellCollectionCommentFragment.setData(rs.getData());
					}

					@Override
					public void onError(Result<Comment> rs) {
					}
				});
	}

	private void getSellDetail() {
		// Without a network nothing is requested, and neither fragment is given data.
		if (isNetworkAvailable()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("is_buy", good.getIs_buy());
			map.put("goods_id", good.getGoods_id());
			CollectionDao.getSellDetail(map, new UIHandler<SellDetail>() {

				@Override
				public void onSuccess(Result<SellDetail> rs) {
					
					//获取商品点击跳转图片
					if((rs.getData()!=null) && (rs.getData().getImage_data()!=null) && (rs.getData().getImage_data().size()>0))
						start_img_url = rs.getData().getImage_data().get(0).getGoods_image();
					mSellCollectionFragment.setSellDetail(rs.getData());
					mSellCollectionDetailFragment.setData(rs.getData(),good.getIs_buy());
				}

				@Override
				public void onError(Result<SellDetail> rs) {
					// On error both fragments receive null, and the detail fragment receives the
					// string "null" as its is_buy.
					mSellCollectionFragment.setSellDetail(null);
					mSellCollectionDetailFragment.setData(null,"null");
				}
			});
		}
	}

	/**
	 * Maps each title button to its page; ids outside the three do nothing.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_cangpin:
				vp.setCurrentItem(0);
				break;
			case R.id.rb_detail:
				vp.setCurrentItem(1);
				break;
			case R.id.rb_pinglun:
				vp.setCurrentItem(2);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Treats the title group's children as RadioButtons whose index equals the page index.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < rg_title.getChildCount(); i++) {
				RadioButton rb = (RadioButton) rg_title.getChildAt(i);
				if (position == i) {
					// Checking the button calls checkedChangeListener, which selects the page that
					// is already current; the selected title grows to 18 while the others stay at
					// 16.
					rb.setChecked(true);
					rb.setTextSize(18);
				} else {
					rb.setTextSize(16);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Example: underline 150 px and margin 105 give a slot of 360; position 1 with offset
			// 0.5 gives tran = 540.
			int tran=(int) ((position+positionOffset)* (img_bottom_tiao.getLayoutParams().width + img_margin * 2));
			// An animation with equal start and end values plus fillAfter pins the underline at
			// that offset, which is added to its 105 px layout margin.
			Animation a=new TranslateAnimation(tran, tran, 0, 0);
			a.setFillAfter(true);
			img_bottom_tiao.startAnimation(a);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The pager is static: the screen in front is the one that the back key and lookAll move.
		vp = (ViewPager) findViewById(R.id.vp);
		// Cart and follow state are reloaded on each resume, so changes made on other screens are
		// shown; logged-out users keep the current views.
		if (UserManager.getInstance().isLogin()) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("key", UserManager.getInstance().getUser().getToken());
			map1.put("is_buy", good.getIs_buy());
			CollectionDao.getCart(map1,
					new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> rs) {
							// The badge is shown only for a positive count and uses the same 99+
							// cap as add-to-cart.
							if (rs.getCardNum() > 0) {
								tv_number.setVisibility(View.VISIBLE);
								CardNum = Integer.parseInt(rs.getData());
								if (rs.getCardNum() > 99)
									tv_number.setText("99+");
								else
									tv_number.setText(rs.getCardNum() + "");
							} else {
								tv_number.setVisibility(View.GONE);
							}
						}

						@Override
						public void onError(Result<String> rs) {
						}
					});
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods_id", good.getGoods_id());
			map.put("key", UserManager.getInstance().getUser()
					.getToken());
			CollectionDao.getAttention(map, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
					// Uses the same "1"/"0" icon mapping as the follow tap.
					if (rs.getData().equals("1")) {
						tv_guanzhu.setCompoundDrawables(null, img_guanzhu,
								null, null);
						tv_guanzhu.setCompoundDrawablePadding(CommonUtil
								.dip2px(SellDetailActivity.this, 5));
					} else if (rs.getData().equals("0")) {
						tv_guanzhu.setCompoundDrawables(null, img_weiguanzhu,
								null, null);
						tv_guanzhu.setCompoundDrawablePadding(CommonUtil
								.dip2px(SellDetailActivity.this, 5));
					}
				}

				@Override
				public void onError(Result<String> rs) {
				}
			});

		}
	}
}
