/*
 * Fills a three-column options picker with year, month and day labels and attaches a selection
 * listener. The years run from 1950 to 2049, with one group of twelve months and one group of 31
 * days. The lists are static fields, so every call shares them. The picker is set non-cyclic, with
 * the first entry of each column selected. A private helper maps minutes to ten-minute slots.
 */
package com.telvatra.app.pick.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvatra.app.pick.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class PickViewUtil
{
	private static ArrayList<String> options1Items = new ArrayList<String>();
	private static ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

	
	private static ArrayList<String> options3Items_01_01 = new ArrayList<String>();
	private static ArrayList<String> options3Items_ = new ArrayList<String>();
	public static void initTimePickerView(Context mContext, final View view, final OptionsPickerView pvOptions)
	{
		
		// The year and day lists are cleared here, so a repeat call does not duplicate them.
		options1Items.clear();
		options3Items_01_01.clear();
		
		// 100 iterations starting at 1950 give labels from 1950年 to 2049年.
		for (int i = 0; i < 100; i++)
		{

			int t_int = i + 1950;
			options1Items.add(t_int + "年");
		}
		
		ArrayList<String> options2Items_01 = new ArrayList<String>();
		
		Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		Calendar.getInstance().get(Calendar.MINUTE);
		
		for (int i = 0; i < 12; i++)
		{
			options2Items_01.add((i + 1) + "月");
		}
		
		options2Items.add(options2Items_01);
		
		ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
		

		
		for (int j = 0; j < 31; j++)
		{
			options3Items_01_01.add((j + 1) + "日");
		}

		options3Items_01.add(options3Items_01_01);
		
		ArrayList<String> options3Items_01_02 = new ArrayList<String>();
		for (int j = 0; j < 30; j++)
		{
			options3Items_01_02.add((j + 1) + "日");
		}
		
		options3Items.add(options3Items_01);
		




		pvOptions.setPicker(options1Items, options2Items, options3Items, true);

		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0, 0);
		// The listener casts the passed view to TextView, so callers must pass a TextView.
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
		{

			@Override
			public void onOptionsSelect(int options1, int option2, int options3)
			{
				String tx = null;
				((TextView) view).setText(tx);
				
				
			}
		});
	}
	
	// Maps a minute value to its ten-minute slot, capped at 4
	private static int getMinCurrent(int min)
	{
		// Starting at 4 covers every minute of 40 and above. For example, 25 falls in the third
		// branch and gives 2, 45 gives 4, and a negative value gives 0.
		int input = 4;
		if (min < 10)
		{
			input = 0;
		}
		else if (min >= 10 && min < 20)
		{
			input = 1;
		}
		else if (min >= 20 && min < 30)
		{
			input = 2;
		}
		else if (min >= 30 && min < 40)
		{
			input = 3;
		}
		return input;
	}
}
