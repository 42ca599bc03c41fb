/*
 * Loads and lists verification records for one store. On creation it shows a loading indicator and
 * sends the user's token and the "store_id" intent extra to CollectionDao.getMagnifier. On success
 * it swaps in the returned list and attaches a fresh MyAdapter, which binds each entry to a
 * RealNameItemView. On error it hides the indicator and toasts the server message.
 */
package com.norlevio.android.sellcollection;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.RealNameItemView;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.entitiy.Magnifier;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:实名认证界面
 */
public class RealNameAuthenticationActivity extends BaseActivity {
    private ListView lv;
    /**
     * Starts empty and is replaced wholesale, never appended to, by the list from a successful
     * request.
     */
    private List<Magnifier> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_realname_authentication);
        init();
    }

    private void init() {
        setTitleText("实名认证");
        lv = (ListView) findViewById(R.id.lv);
        Map<String, String> map = new HashMap<>();
        map.put("key", UserManager.getInstance().getUser().getToken());
        map.put("store_id", getIntent().getStringExtra("store_id"));
        showLoading();
        CollectionDao.getMagnifier(map, new UIHandler<List<Magnifier>>() {
            @Override
            public void onSuccess(Result<List<Magnifier>> rs) {
                cancelLoading();
                // The field now points at the server's list, so a fresh adapter is built for the
                // ListView to read it through.
                data = rs.getData();
                lv.setAdapter(new MyAdapter());
            }

            @Override
            public void onError(Result<List<Magnifier>> rs) {
                cancelLoading();
                showToast(rs.getMsg());
            }
        });

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id only holds until the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A RealNameItemView is built only when the ListView has no row to recycle. Recycled
            // rows are rebound with setData, so every row shows its current position's data.
            if (convertView == null)
                convertView = new RealNameItemView(RealNameAuthenticationActivity.this);
            RealNameItemView itemView = (RealNameItemView) convertView;
            itemView.setData(data.get(position));
            return convertView;
        }
    }

}
