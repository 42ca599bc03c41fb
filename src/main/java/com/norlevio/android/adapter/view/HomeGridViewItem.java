/*
 * Renders a home grid cell. The constructors inflate home_gridview_itme, cache its views, and size
 * the image to half the screen width less a margin, at a fixed aspect ratio. setData shows the
 * title, content, price and image of a BuySellContent. It also installs a click listener that
 * copies those fields into a GoodsDetail and opens SellDetailActivity, passing it under the extra
 * key good.
 */
package com.norlevio.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.BuySellContent;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页GridView Item
 */
public class HomeGridViewItem extends LinearLayout {
    private Context mContext;
    private View view;
    private ImageView iv_bs;
    private TextView tv_bs;
    private TextView tv_money_bs;

    public HomeGridViewItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeGridViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    public HomeGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        view = View.inflate(mContext, R.layout.home_gridview_itme, this);
        iv_bs = (ImageView) view.findViewById(R.id.iv_bs);
        tv_bs = (TextView) view.findViewById(R.id.tv_bs);
        tv_money_bs = (TextView) view.findViewById(R.id.tv_money_bs);
        // The cast requires an Activity context, and any other Context throws ClassCastException
        // while the view is built.
        int width = CommonUtil.getWidth((Activity) mContext);

        // Two cells share the width left after 30dp is removed. For example, width 1080 with 30dp
        // = 90px gives (1080-90)/2 = 495.
        int imageWidth = (width - CommonUtil.dip2px(mContext, 30)) / 2;
        // Height keeps a 290:175 ratio with integer division, so 495*175/290 = 298.
        LayoutParams lp = new LayoutParams(imageWidth, imageWidth * 175 / 290);
        // The top margin is one raw pixel, not dp.
        lp.topMargin = 1;
        iv_bs.setLayoutParams(lp);
    }





    /**
     * The listener captures data and isBuy as they are at this call. Each call replaces the
     * listener set by the previous one.
     */
    public void setData(final BuySellContent data, final String isBuy) {
        tv_bs.setText(data.getTitle_desc() + " " + data.getContent());
        ImageLoader.getInstance().displayImage(data.getImage_link(), iv_bs, CommonUtil.getDisplayImageOptions(R.drawable.moren_maipan));
        tv_money_bs.setText("￥" + data.getUnit_price());
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ad id is passed as the goods id, so the detail screen receives the ad's
                // identifier.
                GoodsDetail good = new GoodsDetail();
                good.setIs_buy(isBuy);
                good.setGoods_id(data.getAd_id());
                good.setPrice(data.getUnit_price());
                good.setImg(data.getImage_link());
                good.setContent(data.getContent());
                good.setTitle(data.getTitle_desc());
                good.setUrl(data.getObject_url());
                Intent intent = new Intent();
                // Passing an object as an extra requires GoodsDetail to be Serializable or
                // Parcelable.
                intent.putExtra("good", good);
                intent.setClass(mContext, SellDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


}
