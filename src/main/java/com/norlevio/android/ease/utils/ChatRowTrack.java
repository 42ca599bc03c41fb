/*
 * Chat row that shows a goods card for messages CustomHelper marks as track messages. Inflation
 * picks a receive or send layout, the four views are then looked up by id, and setup reads the
 * JSON object under the msgtype attribute, parses its "track" string into a GoodsDetail and fills
 * the title, price, description and image. The parsed GoodsDetail is kept in the good field, and a
 * bubble click hands it to SellDetailActivity, so it is null there unless setup parsed it.
 */
package com.norlevio.android.ease.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.norlevio.android.R;
import com.norlevio.android.ease.chatrow.EaseChatRow;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.net.JsonHelper;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ChatRowTrack extends EaseChatRow{

    private ImageView mImageView;
    private TextView title;
    private TextView price;
    private TextView desc;

    /**
     * Assigned only in onSetUpView, and only when parsing succeeds; onBubbleClick sends it as the
     * "good" extra.
     */
    GoodsDetail good = null;
    public ChatRowTrack(Context context, EMMessage message, int position,
            BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        if(CustomHelper.getInstance().isTRACKTxtMessage(message)){
            inflater.inflate((message.direct == EMMessage.Direct.RECEIVE ? R.layout.custom_track_message_receive :
                R.layout.custom_track_message_send), this);
        }else{
            CustomHelper.getInstance().isPictureTxtMessage(message);
        }

    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.mytitle);
        price = (TextView) findViewById(R.id.price);
        desc = (TextView) findViewById(R.id.desc);
        mImageView = (ImageView) findViewById(R.id.trackimage);
    }

    @Override
    protected void onUpdateView() {
        
    }

    @Override
    protected void onSetUpView() {
        JSONObject mjson = null;
        try {
            // If the attribute cannot be read, mjson stays null and the getString call below
            // throws, which the catch after it prints and swallows, so the views keep their
            // inflated content.
            mjson = message.getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE);
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        if(CustomHelper.getInstance().isTRACKTxtMessage(message)){
            try {
                good=JsonHelper.fromJson(mjson.getString("track"), GoodsDetail.class);
                title.setText(good.getUrl());
                // For a price of 120 this shows the grey label followed by ￥120 in red.
                price.setText(Html.fromHtml("<font color='#999999'>" + "巨藏价:     " + "</font>" +
                        "<font color='#FF0000'>￥" + good.getPrice() + "</font>"));
                desc.setText(good.getTitle()+" "+good.getContent());
                ImageLoader.getInstance().displayImage(good.getImg(), mImageView, CommonUtil.getDisplayImageOptions(R.drawable.customer));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            CustomHelper.getInstance().isPictureTxtMessage(message);
        }
    }

    @Override
    protected void onBubbleClick() {
        Intent in = new Intent(context,SellDetailActivity.class);
        in.putExtra("good", good);
        context.startActivity(in);
    }

}
