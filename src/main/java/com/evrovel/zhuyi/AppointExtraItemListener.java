/*
 * Records the first-visit or return-visit choice on the appointment screen and, the first time a
 * return visit is picked, shows a reminder dialog.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.view.ConfirmDialog;
import com.evrovel.zhuyi.view.TextItemSelectListener;

/**
 * 挂号页切换初诊/复诊：记下提交的值，第一次选复诊时显示复诊提醒
 */
public class AppointExtraItemListener implements TextItemSelectListener {
	private final AppointActivity activity;
	
	public AppointExtraItemListener(AppointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onExtraItemClickListener(ConditionInfo item) {
		activity.isFirstSubmit = item.getId();
		
		// Id "N" is the return-visit item; hintShown stays true after the dialog, so picking "N"
		// again shows nothing.
		if ("N".equals(item.getId()) && !activity.hintShown) {
			new ConfirmDialog(activity, "温馨提示",
					"1.自费复诊用户请正确填写预约医院的就诊卡号！\n"
				+ "2.实名制挂号，就诊卡号不符将无法挂号！\n"
				+ "3.如遗失、遗忘该医院卡号，请选择初诊进行预约！",
					"我知道了", null, null, null, false).show();
			activity.hintShown = true;
		}
	}
}
