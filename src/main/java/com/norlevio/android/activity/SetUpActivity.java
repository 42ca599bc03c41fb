/*
 * Settings screen that shows the cache size and app version and handles three rows: change
 * password, clear cache and log out. onClick takes a View and switches on its id, the form Android
 * uses for layout android:onClick handlers; this code sets no listeners. Clearing and logging out
 * each go through a SearchDialog confirmation. On confirm, clearing deletes local files and
 * refreshes the size. Logging out calls UserManager.LoginOut and closes the screen once the
 * success message is dismissed.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.DataCleanManager;
import com.norlevio.android.app.NorlevioApplication;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.SearchDialog;

import java.io.File;

public class SetUpActivity extends BaseActivity {
    private TextView tv_size,tv_version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_up);
		initView();
		initData();
		
	}
	public void onClick(View v){
		switch(v.getId()){
		case R.id.rl_modify_pwd:
			startActivity(new Intent(this,ModifyPwdActivity.class));
			break;
		case R.id.rl_clean:
			// getFileLength returning an empty string is taken as nothing to clear, and the break
			// skips the dialog.
			if(DataCleanManager.getFileLength().equals("")){
				showToast("暂无缓存哦~");
				break;
			}
			SearchDialog cleanDialog = new SearchDialog(this,"确定要本地缓存吗?","确定","取消",new SearchDialog.ClickListenerInterface() {
				
				@Override
				public void doConfirm() {
					// Deletes the log file at the root of external storage and the app's internal
					// cache. It then reads the size again so the row shows the new value.
					DataCleanManager.deleteFile(new File(Environment.getExternalStorageDirectory()+ "/Norlevio_log.txt"));
					DataCleanManager.cleanInternalCache(NorlevioApplication.getAppContext());
					tv_size.setText(DataCleanManager.getFileLength());
				}
				
				@Override
				public void doCancel() {
					
				}
			});
			cleanDialog.show();

			
			break;
		case R.id.bt_loginOut:
			SearchDialog logoutDialog = new SearchDialog(this,"您确定要退出登录吗?","退出","取消",new SearchDialog.ClickListenerInterface() {
				
				@Override
				public void doConfirm() {
					// With no network the confirm returns without calling the server.
					if(!isNetworkAvailable()){
						return;
					}
					showLoading("正在退出...");
					UserManager.getInstance().LoginOut(new UIHandler<String>() {
						
						@Override
						public void onSuccess(Result<String> rs) {
							cancelLoading();
				        	// finish runs from the cancel callback passed with the message, so the
				        	// screen closes only after the user dismisses it.
				        	showToast(rs.getMsg(), new DialogInterface.OnCancelListener() {
								
								@Override
								public void onCancel(DialogInterface dialog) {
									finish();
									
								}
							});
							
						}
						
						@Override
						public void onError(Result<String> rs) {
							cancelLoading();
							showToast(rs.getMsg());
							
						}
					});
					
				}
				
				@Override
				public void doCancel() {
					
				}
			});
			 logoutDialog.show();

			
			break;	
		}
	}
	
	private void initView(){
		tv_size = (TextView) findViewById(R.id.tv_size);
		// The size is read once here and again only after a clear.
		tv_size.setText(DataCleanManager.getFileLength());
		tv_version = (TextView) findViewById(R.id.tv_version);
		
		
		
	}
	private void initData(){
		setTitleText("设置");
		// Shown as "V " followed by CommonUtil.getVersionName().
		tv_version.setText("V "+CommonUtil.getVersionName());
	}
}
