/*
 * Configures an OptionsPickerView in one of three shapes and, on confirm, writes the chosen text
 * into the TextView. The single-column and floor pickers also put a code into the view's error.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.widget.TextView;

import com.vallenix.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 发布表单用的选择器：把选项装进 OptionsPickerView，确定后把文字写进 TextView，
 * 提交用的编码写进它的 error（setError(code, null) 不显示图标），表单提交时由 getError() 读回。
 */
public class PickerViewInit {

	/** 单列：显示所选文字，编码为位置 + 1（第一项为 "1"）；index 为初始选中位置 */
	public static void initPickerView(Context mContext, OptionsPickerView pvOptions, final ArrayList<String> items, final TextView view, int index) {
		pvOptions.setPicker(items);
		pvOptions.setCyclic(false, false, false);
		// index is the initially selected position, not the code.
		pvOptions.setSelectOptions(index);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				view.setText(items.get(options1));
				// The code is one-based: selecting the third item stores "3".
				view.setError(String.valueOf(options1 + 1), null);
			}
		});
	}

	/**
	 * 楼层：第一列"第N层"，第二列"共M层"（不联动，第二列取 items2 的第一组）。
	 * 显示 "第5层,共18层"，编码 "5,18"。
	 */
	public static void initPickerView(Context mContext, OptionsPickerView pvOptions, final ArrayList<String> items1, final ArrayList<ArrayList<String>> items2, final TextView view) {
		pvOptions.setPicker(items1, items2, false);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				String current = items1.get(options1);
				// The second column always comes from the first group of items2, whatever the
				// first column shows.
				String total = items2.get(0).get(option2);
				view.setText(current + "," + total);
				// Removing everything but digits and minus signs turns "第5层" into "5" and keeps a
				// negative floor such as "第-1层" as "-1".
				view.setError(current.replaceAll("[^0-9-]", "") + "," + total.replaceAll("[^0-9-]", ""), null);
			}
		});
	}

	/** 户型：三列联动，显示如 "2室1厅1卫" */
	public static void initPickerView(Context mContext, OptionsPickerView pvOptions, final ArrayList<String> items1, final ArrayList<ArrayList<String>> items2, final ArrayList<ArrayList<ArrayList<String>>> items3, final TextView view) {
		// The columns are linked, so items2 is indexed by the first column's choice, and items3 by
		// the first and second columns' choices.
		pvOptions.setPicker(items1, items2, items3, true);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0, 0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// No code is written for this picker, so getError() on this view keeps whatever it
				// held before.
				view.setText(items1.get(options1) + items2.get(options1).get(option2) + items3.get(options1).get(option2).get(options3));
			}
		});
	}
}
