/*
 * Shows a goods item on a two-column staggered grid. Four header views sit above a list of Sellfav
 * items: SellHeadView1 built with the goods, SellHeadView2, SellHeadView3, and a fixed layout. On
 * view creation it requests the Sellfav list and the seller's Store. The list fills the grid,
 * while the store goes to SellHeadView3 and is kept for getStore. setSellDetail and setComment
 * forward later data to the first two headers. Tapping an item opens SellDetailActivity for it,
 * and a back-to-top button appears once the grid is scrolled down.
 */
package com.norlevio.android.sellcollection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.DBaseRecyclerViewAdapter;
import com.norlevio.android.adapter.DRecyclerViewAdapter;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.entitiy.Sellfav;
import com.norlevio.android.entitiy.Store;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SpacesItemDecoration;
import com.norlevio.android.view.WrapContentStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellCollectionFragment extends NorlevioBaseFragment {

    /**
     * Read from the "good" argument; both requests take its goods id.
     */
    private GoodsDetail goods;
    private View rootView;
    private Store store;
    private RecyclerView mReRecyclerView;
    private DRecyclerViewAdapter dRecyclerViewAdapter;
    /**
     * Holds only Sellfav rows. dRecyclerViewAdapter wraps it and puts the headers first, so its
     * positions count the four headers.
     */
    private GoodsDetailAdapter adapter;
    private ImageView iv_top;
    private SellHeadView2 sellHeadView2;
    private SellHeadView3 sellHeadView3;
    private SellHeadView1 sellHeadView1;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_sellcollection, null);
        // init runs on every call, so the headers are recreated and both requests are sent again.
        init();
        return rootView;
    }

    private void init() {
        iv_top = (ImageView) rootView.findViewById(R.id.iv_top);
        mReRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        adapter = new GoodsDetailAdapter(new ArrayList<Sellfav>(), getActivity());
        dRecyclerViewAdapter = new DRecyclerViewAdapter(adapter);
        goods = (GoodsDetail) getArguments().getSerializable("good");
        final WrapContentStaggeredGridLayoutManager manager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The first spacing value is 10dp converted to pixels for this device.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(CommonUtil.dip2px(getActivity(), 10), 3);
        sellHeadView1 = new SellHeadView1(getActivity(), goods);
        sellHeadView2 = new SellHeadView2(getActivity());
        sellHeadView3 = new SellHeadView3(getActivity());
        View lastHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sell_headlast, null);
        // Headers appear top to bottom in the order they are added.
        dRecyclerViewAdapter.addHeadView(sellHeadView1);
        dRecyclerViewAdapter.addHeadView(sellHeadView2);
        dRecyclerViewAdapter.addHeadView(sellHeadView3);
        dRecyclerViewAdapter.addHeadView(lastHeadView);
        mReRecyclerView.addItemDecoration(spacesItemDecoration);
        mReRecyclerView.setLayoutManager(manager);
        mReRecyclerView.setAdapter(dRecyclerViewAdapter);
        // Both requests run at once, and their callbacks may arrive in either order.
        getFavlist();
        getSellerInfo();
        mReRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds each column's first visible position. Showing the button needs the larger
                // one above 1, so [3, 2] gives 3 and shows it. Reading index 1 relies on the
                // manager's two spans.
                int[] lastVisibleItems = manager.findFirstVisibleItemPositions(null);
                int lastItem = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
                if (lastItem > 1)
                    iv_top.setVisibility(View.VISIBLE);
                else
                    iv_top.setVisibility(View.GONE);
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll animates, but the button hides immediately.
                mReRecyclerView.smoothScrollToPosition(0);
                iv_top.setVisibility(View.GONE);
            }
        });
        adapter.setOnClickItemListener(new DBaseRecyclerViewAdapter.OnClickItemListener() {
            @Override
            public void onClick(View view, Object data) {
                // Copies the row into a new GoodsDetail, turning the HTML body into plain text. It
                // is passed under the same "good" key this fragment reads its own goods from.
                Sellfav w = (Sellfav) data;
                GoodsDetail good = new GoodsDetail();
                good.setIs_buy(w.getIs_buy());
                good.setGoods_id(w.getGoods_id());
                good.setPrice(w.getGoods_price());
                good.setImg(w.getGoods_image());
                good.setContent(Html.fromHtml(w.getGoods_body()).toString());
                good.setTitle(w.getGoods_name());
                good.setUrl(w.getImage_link_href());
                Intent intent = new Intent();
                intent.putExtra("good", good);
                intent.setClass(getActivity(), SellDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty; nothing is done on refresh.
     */
    protected void setRefreshLayoutListener() {

    }

    /**
     * Null until the seller request succeeds.
     */
    public Store getStore() {
        return store;
    }

    private void getSellerInfo() {
        Map<String, String> map = new HashMap<>();
        // Only goods_id is sent here, with no user token.
        map.put("goods_id", goods.getGoods_id());
        CollectionDao.getSellerDetails(map, new UIHandler<Store>() {
            @Override
            public void onSuccess(Result<Store> rs) {
                sellHeadView3.setData(rs.getData());
                store = rs.getData();
            }

            @Override
            public void onError(Result<Store> rs) {
            }
        });
    }

    private void getFavlist() {
        // When offline, no request is sent, the grid stays enabled and shows only headers.
        if (!isNetworkAvailable())
            return;
        // The grid is disabled while loading: success re-enables it, and an error leaves it
        // disabled.
        mReRecyclerView.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("key", UserManager.getInstance().getUser().getToken());
        map.put("goods_id", goods.getGoods_id());
        map.put("is_buy", goods.getIs_buy());
        CollectionDao.getSellFavlist(map, new UIHandler<List<Sellfav>>() {
            @Override
            public void onSuccess(Result<List<Sellfav>> rs) {
                mReRecyclerView.setEnabled(true);
                // Only lists of two or more items replace the data, so a one-item result shows
                // just the headers. The wrapper is notified so header offsets are applied.
                if (rs.getData().size() >= 2) {
                    adapter.setData(rs.getData());
                    dRecyclerViewAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Result<List<Sellfav>> rs) {
                mReRecyclerView.setEnabled(false);
            }
        });
    }

    public void setSellDetail(SellDetail data) {
        // Null until getContentView has run; the activity asks for the data after that.
        if (sellHeadView1 != null)
            sellHeadView1.setData(data);
    }

    /**
     * The goods' is_buy value goes along with the comment data. goods is set in init, the same
     * place sellHeadView2 is created.
     */
    public void setComment(Comment data) {
        if (sellHeadView2 != null)
            sellHeadView2.setData(data, goods.getIs_buy());
    }
}
