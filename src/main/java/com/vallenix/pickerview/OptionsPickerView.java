package com.vallenix.pickerview;

import android.content.Context;

/**
 * 公共库名下的选项选择器：即 com.telvatra.app.pick.view.OptionsPickerView，
 * setPicker / setSelectOptions / setCyclic / setOnoptionsSelectListener / show 与
 * OnOptionsSelectListener 都由它提供。
 */
public class OptionsPickerView<T> extends com.telvatra.app.pick.view.OptionsPickerView<T> {

	public OptionsPickerView(Context context) {
		super(context);
	}
}
