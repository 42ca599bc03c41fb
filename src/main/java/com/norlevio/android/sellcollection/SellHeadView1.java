/*
 * Builds the top part of a sale-detail screen. The constructor inflates a layout, looks up its
 * views and shows the loading state. `setData` later fills those views from a `SellDetail`. The
 * `GoodsDetail` given at construction decides, through its is_buy flag, whether sale or purchase
 * wording is shown, so it must be non-null before `setData` runs. `setData` also starts the image
 * gallery, sends taps on it to `ShowBigPictrueActivity`, and appends one grid cell per detail_info
 * string.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseLoadingView;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.CollectionDetailGallery;

import java.util.ArrayList;

/**
 * 拍卖详情View1
 *
 */
public class SellHeadView1 extends BaseLoadingView {
    private Context mContext;
    private View view;// 总View
    private int position = 0;// 选中图的index
    private TextView tv_position;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_price;
    private TextView tv_number;
    private TextView tv_address;
    private CollectionDetailGallery vp_img;// 轮播图
    private GridLayout gl;
    /**
     * Kept only so `setData` can read `getIs_buy`; the prices and counts all come from the
     * `SellDetail`.
     */
    private GoodsDetail goods;
    private ArrayList<View> allListView;

    public SellHeadView1(Context context, GoodsDetail mGoods) {
        super(context);
        mContext = context;
        goods = mGoods;
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_selldetail_head1, null);
        gl = (GridLayout) view.findViewById(R.id.gl);
        vp_img = (CollectionDetailGallery) view.findViewById(R.id.gallery_img);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        // The loading state started here is paired with the `cancelLoading` call at the start of
        // `setData`.
        showLoading();
        setContentLayout(view);
    }

    /**
     * 显示商品详情数据
     */
    public void setData(final SellDetail data) {
        // `cancelLoading` runs before the null check, so it is still called when data is null.
        cancelLoading();
        if (null != data) {
            // An is_buy of "0" shows the sales total from goods_salenum with the sale-price label;
            // any other value shows goods_storage with the purchase-price label.
            if (goods.getIs_buy().equals("0")) {
                tv_number.setText("总销售量" + data.getGoods_salenum()
                        + data.getUnits_name());
                // `Html.fromHtml` lets one `TextView` show the label and the amount in two
                // different font colors.
                tv_price.setText(Html
                        .fromHtml("<font color='#666666'>售价：</font><font color='#ff6666'>￥"
                                + data.getGoods_price() + "</font>"));
            } else {
                tv_number.setText("总收购量" + data.getGoods_storage()
                        + data.getUnits_name());
                tv_price.setText(Html
                        .fromHtml("<font color='#666666'>征价：</font><font color='#ff6666'>￥"
                                + data.getGoods_price() + "</font>"));
            }
            tv_name.setText(data.getGoods_name());
            tv_content.setText(Html.fromHtml(data.getGoods_body()));
            tv_address.setText(data.getProvince_name() + data.getCity_name());
            // `tv_position` is handed to the gallery and is not written anywhere else in this
            // class.
            vp_img.start(mContext, data.getImage_data(), tv_position);
            vp_img.setmMyOnItemClickListener(new CollectionDetailGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(int curIndex) {
                    // `ShowBigPictrueActivity` reads "position" with `getIntExtra` and "data" with
                    // `getSerializableExtra`, cast to an `ArrayList` of `SellDetail.ImageData`.
                    // These key names and the image list type must therefore match.
                    Intent intent = new Intent(mContext, ShowBigPictrueActivity.class);
                    intent.putExtra("position", curIndex);
                    intent.putExtra("data", data.getImage_data());
                    mContext.startActivity(intent);
                }
            });
            // One `Drawable` instance is shared as the left icon of every grid cell. `setBounds`
            // is required because `setCompoundDrawables` draws with the drawable's existing bounds
            // and does not size it.
            Drawable img_icon = getResources().getDrawable(R.drawable.category_rbselected);
            img_icon.setBounds(0,0, img_icon.getMinimumWidth(), img_icon.getMinimumHeight());
            for (int i = 0; i < data.getDetail_info().size(); i++) {
                String str = data.getDetail_info().get(i);
                TextView tv = new TextView(mContext);
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.common_font_black_1));
                tv.setText(str);
                tv.setCompoundDrawables(img_icon, null, null, null);
                tv.setCompoundDrawablePadding(CommonUtil.dip2px(mContext, 5));
                // Cells fill three columns per row, starting at row 1 and column 1, so row 0 and
                // column 0 are never used by these items. For example, i = 4 lands at row 2,
                // column 2.
                GridLayout.Spec rowSpec = GridLayout.spec(i / 3 + 1);
                GridLayout.Spec columnSpec = GridLayout.spec(i % 3 + 1);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        rowSpec, columnSpec);
                params.setGravity(Gravity.FILL);
                // Only the middle column (i % 3 == 1) gets 10dp on both sides. This spaces it from
                // its neighbours without adding margins at the grid edges.
                if (i % 3 == 1) {
                    params.leftMargin = CommonUtil.dip2px(mContext, 10);
                    params.rightMargin = CommonUtil.dip2px(mContext, 10);
                }
                // Rows after the first (i >= 3) get a 10dp top margin, while the first row sits at
                // the top of the grid.
                if (i / 3 + 1 > 1) {
                    params.topMargin = CommonUtil.dip2px(mContext, 10);
                }
                gl.addView(tv, params);
            }
        }
    }
}
