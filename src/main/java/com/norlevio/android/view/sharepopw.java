/*
 * Shows a full-screen popup that lets the user share a title, text, image URL and link to WeChat,
 * WeChat Moments, QQ or Qzone through the Umeng ShareAction. The constructor stores the share
 * data, inflates the layout and wires one click listener to the four platform items and the cancel
 * button. It then builds a single ShareAction in initShare. Each platform click dismisses the
 * popup, sets that platform on the shared action and sends it, and the callback reports the
 * outcome as a toast. The context must be a BaseActivity, because it is cast to one for the
 * loading dialog and the toasts.
 */
package com.norlevio.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/***
 * 分享弹窗
 *
 */
public class sharepopw extends PopupWindow {
    private View mMenuView;
    private TextView tv_qq;// qq
    private TextView tv_qzone;// qq空间
    private TextView tv_wx;// 微信
    private TextView tv_pyq;// 朋友圈
    private Button bt_cancel;// 取消
    private Context mContext;
     private String title;
    private String img_url;
    private String url;
    private String content;
    /**
     * Built once by initShare at the end of the constructor. Each platform click reuses it and
     * changes only the platform, so it must exist before any click can arrive.
     */
    private ShareAction share;

    @SuppressLint("InflateParams")
    public sharepopw(Activity context,String title,String image_url,String content_url,String content) {
        super(context);
        this.mContext = context;
        this.title=title;
        this.img_url=image_url;
        this.url=content_url;
        this.content=content;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because setContentView later attaches this view to the popup
        // window.
        mMenuView = inflater.inflate(R.layout.layout_share_pop, null);
        tv_qq = (TextView) mMenuView.findViewById(R.id.tv_qq);
        tv_qzone = (TextView) mMenuView.findViewById(R.id.tv_qzone);
        tv_wx = (TextView) mMenuView.findViewById(R.id.tv_wx);
        tv_pyq = (TextView) mMenuView.findViewById(R.id.tv_pyq);
        bt_cancel = (Button) mMenuView.findViewById(R.id.bt_cancel);

        // 分享按钮与取消按钮的点击监听
        tv_pyq.setOnClickListener(itemsOnClick);
        tv_qq.setOnClickListener(itemsOnClick);
        tv_qzone.setOnClickListener(itemsOnClick);
        tv_wx.setOnClickListener(itemsOnClick);
        bt_cancel.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x63000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击内容区域以上的部分时关闭弹窗
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is the top edge of ll_content in mMenuView's coordinates, and the content
                // view fills the window, so a release above that edge lands on the dimmed area.
                // For example, with the content top at 900 px, lifting the finger at y 400 gives
                // 400 < 900 and the popup dismisses, while lifting at y 1000 leaves it open.
                int height = mMenuView.findViewById(R.id.ll_content).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, so the matching
                // ACTION_UP is still delivered to this listener.
                return true;
            }
        });

        // Must run after the four share fields are assigned, because it reads title, url, content
        // and img_url.
        initShare();
    }

    // 实现监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onClick(View v) {
            // Runs for every item, so the popup is already closed before any platform share
            // starts.
            dismiss();
            switch (v.getId()) {
                case R.id.tv_wx:
                    share.setPlatform(SHARE_MEDIA.WEIXIN);
                    share.share();
                    break;
                case R.id.tv_pyq:
                    share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    share.share();
                    break;
                case R.id.tv_qq:
                    share.setPlatform(SHARE_MEDIA.QQ);
                    share.share();
                    break;
                case R.id.tv_qzone:
                    share.setPlatform(SHARE_MEDIA.QZONE);
                    share.share();
                    break;
                case R.id.bt_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    private void initShare() {
        UMImage image = new UMImage(mContext, img_url);
        // Config.dialog is a static field, so this loading dialog is what the library sees from
        // then on until something replaces it. The cast throws ClassCastException if the context
        // is not a BaseActivity.
        Config.dialog = ((BaseActivity) mContext).getLoadingDialog("请您稍等...");
        share = new ShareAction((Activity) mContext);
        share.withText(content);
        share.withTargetUrl(url);
        share.withMedia(image);
        share.withTitle(title);
        // Success, error and cancel from any platform all arrive here, and each becomes a toast on
        // the hosting activity.
        share.setCallback(umShareListener);
    }

    /**
     * Field initializers run right after super(context) and before the rest of the constructor
     * body, so this listener and itemsOnClick already exist when the constructor and initShare use
     * them.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ((BaseActivity) mContext).showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ((BaseActivity) mContext).showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ((BaseActivity) mContext).showToast("分享取消");
        }
    };
}
