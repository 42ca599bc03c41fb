/*
 * Full-screen popup with three buttons (take, pick, cancel) over a half-transparent backdrop. Any
 * button tap dismisses the window and then calls the matching PoPwListening method. A finger
 * lifted above pop_layout dismisses it without calling the listener.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.norlevio.android.R;

/**
 * 意见反馈弹窗（拍照，及取图片）
 *
 */

public class popw extends PopupWindow implements View.OnClickListener {
	
	private Button btn_take_photo, btn_pick_photo,btn_quxiao;
	private View mMenuView;
	/**
	 * onClick calls this directly, so setpwListening must run before the popup can be tapped.
	 */
	private PoPwListening pwListening=null;
	
	/**
	 * takeName labels the take-photo button and pickName labels the pick button.
	 */
	public popw(Activity context,String pickName,String takeName) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_feedback_pop, null);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		btn_take_photo.setText(takeName);
		btn_pick_photo = (Button) mMenuView
				.findViewById(R.id.btn_pick_photo);
		btn_pick_photo.setText(pickName);
	
		btn_quxiao=(Button) mMenuView.findViewById(R.id.btn_quxiao);
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(this);
		btn_take_photo.setOnClickListener(this);
		btn_quxiao.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x63000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// pop_layout's top edge within mMenuView is the boundary; a release at y=200 with
				// top=600 lands on the backdrop and dismisses. Returning true consumes every touch
				// on mMenuView itself.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the popup is already closing when the listener runs.
		dismiss();
		switch (v.getId()) {
		case R.id.btn_quxiao:
			pwListening.quxiao();
			break;
		case R.id.btn_pick_photo:
			pwListening.pick();
			break;
		case R.id.btn_take_photo:
			pwListening.take();
			break;
		default:
			break;
		}
	}

	
	public void setpwListening(PoPwListening pwListening) {
		this.pwListening = pwListening;
		
	}
	
	/**
	 * One callback per button: take for btn_take_photo, pick for btn_pick_photo, quxiao for
	 * btn_quxiao.
	 */
	public interface PoPwListening{
		 void take();
		 void pick();
		 void quxiao();
	}
	

}
