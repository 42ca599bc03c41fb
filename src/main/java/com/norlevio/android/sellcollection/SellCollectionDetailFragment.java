/*
 * Fills a goods item's detail view with a gallery, name, price, appearance, unit, stock or
 * purchase count and HTML body, all through setData. It also manages a back-to-top button, iv_top.
 * During touches the button's visibility follows the current scroll offset. After the finger
 * lifts, a Handler polls every 5 ms until the offset stops changing. handleStop then records the
 * offset, and doOnBorderListener applies the same thresholds plus a bottom-of-content check.
 * Tapping a gallery image opens ShowBigPictrueActivity at that index.
 */
package com.norlevio.android.sellcollection;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.view.CollectionDetailGallery;

/**
 * Description:详细界面
 */
public class SellCollectionDetailFragment extends NorlevioBaseFragment {
    private View rootView;
    private TextView tv_name, tv_price, tv_position, tv_pinxiang, tv_danwei, tv_number, tv_content;
    private CollectionDetailGallery gallery_img;
    private GoodsDetail goods;
    private ImageView iv_top;
    private ScrollView scrollView;
    /**
     * Offset saved when scrolling stops; read only by doOnBorderListener.
     */
    private int scrollY = 0;
    /**
     * Its measured height is the full content height used for the bottom check.
     */
    private View contentView;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_sellcollection_detail, null);
        init();
        // Taken once, after init has found scrollView.
        if (contentView == null)
            contentView = scrollView.getChildAt(0);
        return rootView;
    }

    private void init() {
        gallery_img = (CollectionDetailGallery) rootView.findViewById(R.id
                .gallery_img);
        iv_top = (ImageView) rootView.findViewById(R.id.iv_top);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        tv_pinxiang = (TextView) rootView.findViewById(R.id.tv_pinxiang);
        tv_danwei = (TextView) rootView.findViewById(R.id.tv_danwei);
        tv_number = (TextView) rootView.findViewById(R.id.tv_number);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            // Offset seen at the previous poll; polling ends when the next read equals it.
            private int lastY = 0;
            // Only messages whose what equals this value are handled as polls.
            private int touchEventId = -9983761;

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // For a fling stopping at 840: a poll reads 800 against 0, reschedules and
                        // stores 800. The next reads 840, reschedules and stores 840. The next
                        // reads 840 again and calls handleStop.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            // The next poll runs only after this method returns, so it compares
                            // against the lastY stored just below.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Offsets below 100 hide the button and offsets above 100 show it. Exactly 100
                // leaves it as it was.
                if (scrollView.getScrollY() == 0)
                    iv_top.setVisibility(View.GONE);
                else if (scrollView.getScrollY() < 100) {
                    iv_top.setVisibility(View.GONE);
                } else if (scrollView.getScrollY() > 100) {
                    iv_top.setVisibility(View.VISIBLE);
                }
                // After the finger lifts, the scroll may go on; polling finds where it stops.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the event to the ScrollView, so it still scrolls.
                return false;
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll is deferred to the view's queue, while the button hides at once.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                iv_top.setVisibility(View.GONE);
            }
        });
    }

    private void handleStop(Object view) {
        ScrollView scroller = (ScrollView) view;
        scrollY = scroller.getScrollY();
        doOnBorderListener();
    }


    private void doOnBorderListener() {
        // The bottom case wins over the offset rules. With content 2000 high, a view 800 high and
        // an offset of 1200, 2000 <= 2000, so the button shows.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY()
                + scrollView.getHeight()) {
            iv_top.setVisibility(View.VISIBLE);
        } else if (scrollY == 0) {
            iv_top.setVisibility(View.GONE);
        } else if (scrollY < 100) {
            iv_top.setVisibility(View.GONE);
        } else if (scrollY > 100) {
            iv_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isBuy "0" labels getGoods_storage as stock; any other value labels it as total purchase
     * volume.
     */
    public void setData(final SellDetail data, String isBuy) {
        if (data == null) {
            // With no data, only the name field changes, to the failure text.
            tv_name.setText("加载失败");
        } else {
            // An exception here, for example from a null isBuy, skips every remaining field and is
            // ignored. Fields already set keep their new text.
            try {
                if (isBuy.equals("0"))
                    tv_number.setText("库存：" + data.getGoods_storage());
                else
                    tv_number.setText("总收购量：" + data.getGoods_storage());
                tv_content.setText(Html.fromHtml(data.getGoods_body()));
                tv_danwei.setText("单位：" + data.getUnits_name());
                tv_name.setText(data.getGoods_name());
                tv_pinxiang.setText("品相：" + data.getAppearance_name());
                tv_price.setText("价格：" + data.getGoods_price());
                // The gallery receives the activity, the image list and tv_position.
                gallery_img.start(getActivity(), data.getImage_data(), tv_position);
                gallery_img.setmMyOnItemClickListener(new CollectionDetailGallery.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(int curIndex) {
                        // Passing the full image list with the tapped index lets the viewer open
                        // on that image.
                        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
                        intent.putExtra("position", curIndex);
                        intent.putExtra("data", data.getImage_data());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {

            }


        }

    }

}
