/*
 * Shows the about screen by setting the title, wiring the back button to an AboutUsBackListener
 * that gets this activity, and showing the version name from AppUtils after a fixed label.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.widget.TextView;

import com.evrovel.zhuyi.util.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText(R.string.about_us);
		
		findViewById(R.id.btn_back).setOnClickListener(new AboutUsBackListener(this));
		
		TextView tvVersion = (TextView)findViewById(R.id.tv_version);
		tvVersion.setText("版本号: "+AppUtils.getVersionName(this));
	}
}
