/*
 * Shows a goods item's comments as four pager pages: all, good, medium and bad. Each page is a
 * CommentListView built with a level string ("1", "0", "-1", or null for all) and the goods from
 * the "good" argument. A RadioGroup and the ViewPager are kept in step: checking a button moves
 * the pager, and selecting a page checks the group's child at that index. The layout's button
 * order must therefore match page order 0 to 3. setData writes the per-level totals into the
 * button labels.
 */
package com.norlevio.android.sellcollection;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlevio.android.R;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.entitiy.GoodsDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:评论fragment
 */
public class SellCollectionCommentFragment extends NorlevioBaseFragment {
    /**
     * Static so lookAll() can reach it without an instance. It holds the pager of whichever
     * instance was resumed last, so the screen in front.
     */
    private static ViewPager vp;
    /**
     * Page views in page order; the pager adapter serves pages straight from this list.
     */
    private List<CommentListView> mViews;
    private CommentListView allCommentListView, goodCommentListView, zhongCommentListView, badCommentListView;
    private GoodsDetail goods;
    private RadioGroup rg_type;
    private RadioButton rb_all, rb_chaping, rb_zhongping, rb_haoping;
    private View rootView;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The root is inflated only once, but init runs on every call. It rebuilds the four list
        // views and resets the adapter and listeners on the same views.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_comment, null);
        init();
        return rootView;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Checking the button fires checkedChangeListener, which sets the page that is already
        // current. The two listeners therefore settle rather than loop.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) rg_type.getChildAt(position)).setChecked(true);
        }

    };
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Button to page: rb_all 0, rb_haoping 1, rb_zhongping 2, rb_chaping 3, matching the
            // order pages are added to mViews.
            switch (checkedId) {
                case R.id.rb_all:

                    vp.setCurrentItem(0);
                    break;
                case R.id.rb_haoping:

                    vp.setCurrentItem(1);
                    break;
                case R.id.rb_zhongping:

                    vp.setCurrentItem(2);
                    break;
                case R.id.rb_chaping:

                    vp.setCurrentItem(3);
                    break;
            }
        }
    };
    /**
     * Moves SellDetailActivity's pager to page 2, then shows the "all" page of the pager last
     * stored in vp. Needs an instance to have run init or onResume first.
     */
    public static void lookAll(){

        SellDetailActivity.getVp().setCurrentItem(2);
        vp.setCurrentItem(0);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume points the static field back at this instance's pager after another
        // instance overwrote it.
        vp = (ViewPager) rootView.findViewById(R.id.vp);
    }

    private void init() {
        // Arguments must carry a "good" entry before the view is created.
        goods = (GoodsDetail) getArguments().getSerializable("good");
        mViews = new ArrayList<>();
        vp = (ViewPager) rootView.findViewById(R.id.vp);
        rg_type = (RadioGroup) rootView.findViewById(R.id.rg_type);
        rb_all = (RadioButton) rootView.findViewById(R.id.rb_all);
        rb_chaping = (RadioButton) rootView.findViewById(R.id.rb_chaping);
        rb_zhongping = (RadioButton) rootView.findViewById(R.id.rb_zhongping);
        rb_haoping = (RadioButton) rootView.findViewById(R.id.rb_haoping);
        allCommentListView = new CommentListView(getActivity(), null, goods);
        // Level strings are handed to each CommentListView unchanged; the "all" page gets null.
        goodCommentListView = new CommentListView(getActivity(), "1", goods);
        zhongCommentListView = new CommentListView(getActivity(), "0", goods);
        badCommentListView = new CommentListView(getActivity(), "-1", goods);
        mViews.add(allCommentListView);
        mViews.add(goodCommentListView);
        mViews.add(zhongCommentListView);
        mViews.add(badCommentListView);
        // The adapter field is initialised at construction, so it already exists when init runs.
        vp.setAdapter(adapter);
        rg_type.setOnCheckedChangeListener(checkedChangeListener);
        vp.setOnPageChangeListener(pageChangeListener);
    }

    private PagerAdapter adapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an object matches only its own view.
            return view == object;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // No view is created here; the prebuilt view from mViews is attached. destroyItem
            // detaches it, but it stays in mViews to be attached again.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

    };

    public void setData(Comment data) {
        // Calling this before init has bound the buttons, or with null data, throws. The exception
        // is caught and ignored, and the labels keep their previous text.
        try {
            // Each label is the level name, a line break, then that level's count.
            rb_all.setText("全部评价\n" + data.getReply_total());
            rb_chaping.setText("差评\n" + data.getBad_total());
            rb_haoping.setText("好评\n" + data.getGood_total());
            rb_zhongping.setText("中评\n" + data.getMedium_total());
        } catch (Exception e) {

        }

    }

}
