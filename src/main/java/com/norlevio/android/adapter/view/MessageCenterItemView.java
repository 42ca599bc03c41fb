/*
 * Shows one message center entry and routes taps by message type. init inflates
 * message_center_item into this view and caches its children. setData sets the unread badge,
 * title, name and date, then reads the type string twice: once inside the click listener to build
 * an Intent, and once to pick the icon background. Types 1 and 2 open NoticeActivity with type
 * extras 0 and 1. Type 3 opens JishiliaoActivity, and type 4 opens ChatActivity with a fixed user
 * id.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ChatActivity;
import com.norlevio.android.activity.JishiliaoActivity;
import com.norlevio.android.activity.NoticeActivity;
import com.norlevio.android.entitiy.Message;
import com.norlevio.android.util.CommonUtil;

public class MessageCenterItemView extends LinearLayout {

    private Context mContext;
    private View view;
    private TextView tv_unread;
    private ImageView img_icon;
    private TextView tv_name;
    private TextView tv_title;
    private TextView tv_date;

    public MessageCenterItemView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.message_center_item, this);
        tv_unread = (TextView) view.findViewById(R.id.tv_unread);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
    }

    public void setData(final Message data) {
        // A null or empty unread count hides the badge. INVISIBLE keeps the badge's space, so the
        // row layout does not shift.
        if (!TextUtils.isEmpty(data.getUnread_num())) {
            // parseInt throws NumberFormatException on a non-numeric count.
            int unread = Integer.parseInt(data.getUnread_num());
            // Counts from 1 to 99 show as they are, e.g. 42. A count of 100 or more shows 99+, and
            // zero or a negative count hides the badge.
            if (unread > 0 && unread < 100) {
                tv_unread.setVisibility(VISIBLE);
                tv_unread.setText(unread + "");
            } else if (unread > 99) {
                tv_unread.setVisibility(VISIBLE);
                tv_unread.setText("99+");
            } else {
                tv_unread.setVisibility(INVISIBLE);
            }
        } else {
            tv_unread.setVisibility(INVISIBLE);
        }
        tv_title.setText(data.getTitle());
        tv_name.setText(data.getName());
        // A null date leaves tv_date with whatever text it already had.
        if (data.getDate() != null) {
            tv_date.setText(CommonUtil.getParseDate(data.getDate()));
        }

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = null;
                // Switching on a String calls hashCode and equals on it, so a null type throws
                // NullPointerException when the row is tapped.
                switch (data.getType()) {
                    case "1": // 系统公告
                        in = new Intent(mContext, NoticeActivity.class);
                        in.putExtra("type", "0");
                        break;
                    case "2": // 促销公告
                        in = new Intent(mContext, NoticeActivity.class);
                        in.putExtra("type", "1");

                        break;
                    case "3":
                        in = new Intent(mContext, JishiliaoActivity.class);
                        break;
                    case "4": // 客服
                        in = new Intent(mContext, ChatActivity.class);
                        in.putExtra("userId", "service001");
                        break;
                    default:
                        break;
                }
                // in stays null for any type other than 1 to 4, so tapping such a row does
                // nothing.
                if (in != null) {
                    mContext.startActivity(in);
                }
            }
        });
        // A null type throws here too, during setData itself. Unknown types keep the icon's
        // current background.
        switch (data.getType()) {
            case "1": // 系统公告
                img_icon.setBackgroundResource(R.drawable.notice_bg);
                break;
            case "2": // 促销公告
                img_icon.setBackgroundResource(R.drawable.promotion_bg);
                break;
            case "3":
                img_icon.setBackgroundResource(R.drawable.jishiliao);
                break;
            case "4": // 客服
                img_icon.setBackgroundResource(R.drawable.customer_service_bg);
                break;
            default:
                break;
        }

    }
}
