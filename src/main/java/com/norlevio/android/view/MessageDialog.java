/*
 * A confirm/cancel dialog with a title and a RadioGroup of three preset prompts; OK closes it and
 * hands the text tied to the checked button to doConfirm, and cancel closes it and calls doCancel.
 * The title is given at construction and shown once the layout is built in onCreate. The context
 * must be an Activity, as init casts it to size the window.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.util.CommonUtil;

public class MessageDialog extends Dialog {

    /**
     * 点击事件
     */
    private ClickListenerInterface mClickListenerInterface;
    private Button bt_cancel, bt_ok;
    private TextView tv_title;
    private RadioGroup rg;
    private Context mContext;
    private String titleText;

    /**
     * Both callbacks run after dismiss, so the dialog is already closing when they are called.
     */
    public interface ClickListenerInterface {
        void doConfirm(String message);

        void doCancel();
    }

    /**
     * titleText is only stored here and applied in init, because tv_title does not exist until
     * setContentView runs in onCreate.
     */
    public MessageDialog(Context context, ClickListenerInterface mClickListenerInterface, String titleText) {
        super(context, R.style.RoundProgressDialog_Theme);
        this.mClickListenerInterface = mClickListenerInterface;
        this.titleText = titleText;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_message_dialog);
        init();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        rg = (RadioGroup) findViewById(R.id.rg);

        bt_ok.setOnClickListener(new clickListener());
        bt_cancel.setOnClickListener(new clickListener());


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the width CommonUtil.getWidth returns, truncated; 1080 gives 864.
        lp.width = (int) (CommonUtil.getWidth((Activity) mContext) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        tv_title.setText(titleText);

    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.bt_ok:
                    dismiss();
                    // With no radio button checked the dialog still closes, but doConfirm is not
                    // called.
                    switch (rg.getCheckedRadioButtonId()) {
                        case R.id.rb_1:
                            mClickListenerInterface.doConfirm("亲，我对您的藏品有意，请快点上线呦！");
                            break;
                        case R.id.rb_2:
                            mClickListenerInterface.doConfirm("亲，要有订单产生了，请您快点上线呦！");
                            break;
                        case R.id.rb_3:
                            mClickListenerInterface.doConfirm("亲，快快上线吧，有产品问题要咨询哦！");
                            break;
                    }
                    break;
                case R.id.bt_cancel:
                    dismiss();
                    mClickListenerInterface.doCancel();
                    break;
            }
        }

    }
}
