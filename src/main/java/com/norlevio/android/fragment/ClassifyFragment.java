/*
 * Shows the category screen as one list built from classification data: a cached copy is shown
 * first, then a network fetch replaces it. getContentView inflates the layout once and calls init,
 * which sets the title, creates the two parallel row lists and starts both loads. dataSize
 * flattens each non-empty category into rows that textList and idList share: a header row, rows of
 * up to three "@"-joined titles and ids, and a "bottom" row. count adds up those rows and is
 * passed to the adapter with the two lists.
 */
package com.norlevio.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.FicationAdapter;
import com.norlevio.android.base.BaseTitleFragment;
import com.norlevio.android.dao.ClassificationDao;
import com.norlevio.android.entitiy.Classification;
import com.norlevio.android.entitiy.ClassificationContent;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.view.TitleLayout;

import java.util.ArrayList;

/**
 * 主页面分类的fragment
 */
public class ClassifyFragment extends BaseTitleFragment
{
    /**
     * Captured in getContentView and passed to the adapter as its context.
     */
    private FragmentActivity mActivity;
    private View rootView;
    private ListView lv_fication;
    private ArrayList<String> textList;
    private ArrayList<String> idList;
    private FicationAdapter ficationAdapter;
    
    /**
     * Total rows across all categories, always equal to textList.size() after dataSize finishes.
     */
    private int count;
	/**
	 * Set only by a successful network load, after which loadData makes no further request;
	 * onError clears it so a later call can retry.
	 */
	private boolean isload = false;

    /**
     * The view is inflated only once and reused, but init runs on every call, so the title, list
     * lookup, lists and loads are all redone.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
    	mActivity = this.getActivity();
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.fragment_classify, null);
		}
    	this.init();
    	return rootView;
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }
    
    private void init()
    {
        setTitleText("分类");
        this.setTitleBtnLeft(TitleLayout.BTN_ID_NONE);
        lv_fication = (ListView) rootView.findViewById(R.id.lv_fication);
        textList = new ArrayList<String>();
        idList = new ArrayList<String>();
        
        // A null result means no cached data, and the list stays empty until the network load
        // arrives.
        ClassificationDao.getClassificationCache(null, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result rs) {
				Classification cla = (Classification) rs.getData();
				if (cla != null) {
					dataSize(cla);
		            ficationAdapter = new FicationAdapter(mActivity, textList, idList, count);
		            lv_fication.setAdapter(ficationAdapter);
				}
			}
		});

		this.loadData();
    }
	
	public void loadData(){
		// Skips the request when data was already loaded or there is no network, leaving any
		// cached rows on screen.
		if (!isload && this.isNetworkAvailable()) {
        	ClassificationDao.getClassification(null, new UIHandler<Classification>(){

				@Override
				public void onSuccess(Result<Classification> rs) {
					isload = true;
					// If the cache callback already built the adapter, it is refilled through
					// setData instead of being recreated.
					if (ficationAdapter == null) {
						dataSize(rs.getData());
			            ficationAdapter = new FicationAdapter(mActivity, textList, idList, count);
			            lv_fication.setAdapter(ficationAdapter);
					}else{
						dataSize(rs.getData());
						ficationAdapter.setData(textList, idList, count);
					}
				}

				@Override
				public void onError(Result<Classification> rs) {
					isload = false;
				}
        		
        	});
        }
	}
    
    private void dataSize(Classification listdata)
    {
        // The lists and count are shared with both load callbacks, so they are reset before each
        // rebuild to avoid appending duplicate rows.
        textList.clear();
        idList.clear();
        count = 0;
        // An empty category is skipped completely, so it gets neither a header row nor a bottom
        // row.
        if (listdata.getStamp().size() != 0)
        {
            dataNumber((listdata.getStamp().size()), listdata.getStamp(), "邮票");
        }
        if (listdata.getMoney().size() != 0)
        {
            dataNumber((listdata.getMoney().size()), listdata.getMoney(), "钱币");
        }
        if (listdata.getSundry().size() != 0)
        {
            dataNumber((listdata.getSundry().size()), listdata.getSundry(), "杂项");
        }
        if (listdata.getScriptsandpaintings().size() != 0)
        {
            dataNumber((listdata.getScriptsandpaintings().size()), listdata.getScriptsandpaintings(), "字画");
        }
        if (listdata.getCrafts().size() != 0)
        {
            dataNumber((listdata.getCrafts().size()), listdata.getCrafts(), "工艺品");
        }
        if (listdata.getChina().size() != 0)
        {
            dataNumber((listdata.getChina().size()), listdata.getChina(), "瓷器");
        }
        if (listdata.getPlaything().size() != 0)
        {
            dataNumber((listdata.getPlaything().size()), listdata.getPlaything(), "文玩");
        }
        if (listdata.getJevelry().size() != 0)
        {
            dataNumber((listdata.getJevelry().size()), listdata.getJevelry(), "珠宝");
        }
    }

    private void dataNumber(int dataSize, ArrayList<ClassificationContent> contentList, String type)
    {
        int number;
        // Ceiling division by three gives the content rows; for 7 items 7 % 3 is not 0, so number
        // is 7 / 3 + 1 = 3.
        if (dataSize % 3 == 0)
        {
            number = dataSize / 3;
            count += number;
        }
        else
        {
            number = dataSize / 3;
            number += 1;
            count += number;
        }
        // Two extra rows per category, for the header and the bottom rows that list adds.
        count += 2;
        list(contentList, number, dataSize, type);
    }

    private void list(ArrayList<ClassificationContent> content, int count, int size, String titleText)
    {
        // The header row joins the "title" marker and the category name with "@", and idList marks
        // the same row with "title".
        textList.add("title"+"@"+titleText);
        idList.add("title");

        for (int i = 0; i < count; i++)
        {
            String listStr = null;
            String idStr = null;
            // Worked example with size 7: row 0 checks 2 < 7 and row 1 checks 5 < 7, so both take
            // three items; row 2 fails 8 < 7 and 7 < 7, so it holds only item 6.
            if (i*3+2<size)
            {
                // 本行有三项
                listStr = content.get(i * 3).getTitle() + "@"
                        + content.get(i * 3 + 1).getTitle() + "@"
                        + content.get(i * 3 + 2).getTitle();
                idStr = content.get(i * 3).getGc_id() + "@" + content.get(i * 3 + 1).getGc_id() + "@"
                        + content.get(i * 3 + 2).getGc_id();
            }
            else if (i*3+1<size)
            {
                // 本行只有两项
                listStr = content.get(i * 3).getTitle() + "@" + content.get(i * 3 + 1).getTitle();
                idStr = content.get(i * 3).getGc_id() + "@" + content.get(i * 3 + 1).getGc_id();
            }
            else
            {
                // 本行只有一项
                listStr = content.get(i * 3).getTitle();
                idStr = content.get(i * 3).getGc_id();
            }
            textList.add(listStr);
            idList.add(idStr);
        }

        // Closes the category with a row marked "bottom" in both lists, which keeps count equal to
        // the number of rows.
        textList.add("bottom");
        idList.add("bottom");
    }
}
