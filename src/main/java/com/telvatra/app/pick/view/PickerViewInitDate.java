/*
 * Configures an OptionsPickerView in three ways and turns each selection back into text in a
 * TextView. One overload shows a single caller-supplied list, and another shows three
 * caller-supplied linked lists. initTimePickerView builds a date picker starting from today and
 * also posts the chosen date to a Handler as message 105. Its date lists live in static fields
 * that each call clears and refills. Its listener reads them at selection time, so a later call
 * replaces the data an earlier listener uses. getIndex, getday and getDay give month lengths using
 * the Gregorian leap-year rule.
 */
package com.telvatra.app.pick.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class PickerViewInitDate
{
	private static ArrayList<String> options1Items = new ArrayList<String>();
	private static ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

	
	
	public static void initPickerView(final Context mContext, final OptionsPickerView pvOptions, final ArrayList<String> options1Items_qu, final TextView view,int index)
	{		
		
		pvOptions.setPicker(options1Items_qu);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(index);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
		{

			@Override
			public void onOptionsSelect(int options1, int option2, int options3)
			{
				// options1 indexes the caller's list directly, so it must be the same list that
				// was passed to setPicker.
				String tx = options1Items_qu.get(options1);
				
				view.setText(tx);
			}
		});
	}
	
	public static void initPickerView(final Context mContext, final OptionsPickerView pvOptions, final ArrayList<String> options1Items, final ArrayList<ArrayList<String>> options2Items, final ArrayList<ArrayList<ArrayList<String>>> options3Items, final TextView view)
	{

		pvOptions.setPicker(options1Items, options2Items, options3Items, true);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0, 0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
		{

			@Override
			public void onOptionsSelect(int options1, int option2, int options3)
			{
				// Both branches set the month group to 0, so options2Items.get(0) is always used.
				// The day group is 0 only for the first year and first month and 1 otherwise, and
				// it is always taken from options3Items.get(0).
				int option2_select = 1;
				int options3_select = 1;
				if (options1 == 0)
				{
					option2_select = 0;
				}
				else
				{
					option2_select = 0;
				}

				if (options1 == 0 && option2 == 0)
				{
					options3_select = 0;
				}
				else
				{
					options3_select = 1;
				}

				String tx = options1Items.get(options1) + options2Items.get(option2_select).get(option2) + options3Items.get(0).get(options3_select).get(options3);
				view.setText(tx);
			}
		});
	}

	public static void initTimePickerView(Context mContext, final View view, final OptionsPickerView pvOptions, final Handler mhandler)
	{
		int new_year = Calendar.getInstance().get(Calendar.YEAR);

		options1Items.clear();
		// Fifty years starting with the current one, each labeled with a 年 suffix.
		for (int i = new_year; i < (new_year + 50); i++)
		{
			options1Items.add(i + "年");
		}

		ArrayList<String> options2Items_01 = new ArrayList<String>();
		ArrayList<String> options2Items_02 = new ArrayList<String>();
		int new_month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int new_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String option2_string = "";
		String option2_string_02 = "";
		// Group 0 holds the months left in the current year, from today's month to 12, and group 1
		// holds all twelve. Numbers below 10 get a leading zero, so 3 becomes 03月.
		for (int i = new_month; i <= 12; i++)
		{
			if (i < 10)
			{
				option2_string = "0" + i + "月";
				options2Items_01.add(option2_string);
			}
			else
			{
				option2_string = i + "月";
				options2Items_01.add(option2_string);
			}
		}

		for (int i = 1; i <= 12; i++)
		{
			if (i < 10)
			{
				option2_string_02 = "0" + i + "月";
				options2Items_02.add(option2_string_02);
			}
			else
			{
				option2_string_02 = i + "月";
				options2Items_02.add(option2_string_02);
			}
		}

		options2Items.clear();
		options2Items.add(options2Items_01);
		options2Items.add(options2Items_02);

		ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();

		ArrayList<String> options3Items_01_01 = new ArrayList<String>();
		String options2_string = "";
		// Day group 0 runs from today to the end of the current month, with getDay supplying the
		// month length.
		int maxDay = getDay(new_year, new_month);
		for (int j = new_day; j <= maxDay; j++)
		{
			if (j < 10)
			{
				options2_string = "0" + j + "日";
				options3Items_01_01.add(options2_string);
			}
			else
			{
				options2_string = j + "日";
				options3Items_01_01.add(options2_string);
			}

		}
		options3Items_01.add(options3Items_01_01);

		ArrayList<String> options3Items_01_31 = new ArrayList<String>();
		for (int j = 1; j <= 31; j++)
		{
			if (j < 10)
			{
				options2_string = "0" + j + "日";
				options3Items_01_31.add(options2_string);
			}
			else
			{
				options2_string = j + "日";
				options3Items_01_31.add(options2_string);
			}

		}

		ArrayList<String> options3Items_01_30 = new ArrayList<String>();
		for (int j = 1; j <= 30; j++)
		{
			if (j < 10)
			{
				options2_string = "0" + j + "日";
				options3Items_01_30.add(options2_string);
			}
			else
			{
				options2_string = j + "日";
				options3Items_01_30.add(options2_string);
			}

		}

		ArrayList<String> options3Items_01_28 = new ArrayList<String>();
		for (int j = 1; j <= 28; j++)
		{
			if (j < 10)
			{
				options2_string = "0" + j + "日";
				options3Items_01_28.add(options2_string);
			}
			else
			{
				options2_string = j + "日";
				options3Items_01_28.add(options2_string);
			}

		}

		ArrayList<String> options3Items_01_29 = new ArrayList<String>();
		for (int j = 1; j <= 29; j++)
		{
			if (j < 10)
			{
				options2_string = "0" + j + "日";
				options3Items_01_29.add(options2_string);
			}
			else
			{
				options2_string = j + "日";
				options3Items_01_29.add(options2_string);
			}

		}

		// The order matters: getIndex returns 1 to 4 to pick the 28, 29, 30 or 31 day group,
		// because index 0 already holds the current month's remaining days.
		options3Items_01.add(options3Items_01_28);
		options3Items_01.add(options3Items_01_29);
		options3Items_01.add(options3Items_01_30);
		options3Items_01.add(options3Items_01_31);

		options3Items.clear();
		options3Items.add(options3Items_01);

		pvOptions.setPicker(options1Items, options2Items, options3Items, true);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setSelectOptions(0, 0, 0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
		{

			@Override
			public void onOptionsSelect(int options1, int option2, int options3)
			{
				int option2_select = 1;
				int options3_select = 1;
				// The first year row uses the shortened month group 0, and any later year uses the
				// full group 1. Only the first year together with its first month, the current
				// month, uses day group 0.
				if (options1 == 0)
				{
					option2_select = 0;
				}
				else
				{
					option2_select = 1;
				}

				if (options1 == 0 && option2 == 0)
				{
					options3_select = 0;
				}
				else
				{
					options3_select = 1;
				}
				String year = null, month = null, day = null;
				year = options1Items.get(options1);
				month = options2Items.get(option2_select).get(option2);
				if (options3_select == 0)
				{
					day = options3Items.get(0).get(0).get(options3);
				}
				else
				{
					day = options3Items.get(0).get(getIndex(year, month)).get(options3);
				}
				// Each label loses its last character, the 年, 月 or 日 suffix, which leaves a
				// year-MM-dd string.
				year = year.substring(0, year.length() - 1);
				month = month.substring(0, month.length() - 1);
				try {
					// An empty day label makes substring throw, so the day falls back to 00.
					day = day.substring(0, day.length() - 1);
				} catch (Exception e) {
					e.printStackTrace();
					day = "00";
				}
				
				String tx = year + "-" + month + "-" + day;
				((TextView) view).setText(tx);
				// The same text is sent to the Handler with what set to 105, so the Handler's
				// owner receives the chosen date.
				mhandler.sendMessage(mhandler.obtainMessage(105, tx));


			}
		});
	}

	private static int getIndex(String year, String month)
	{
		// Month labels are zero-padded, so matching works on substrings. 01月 contains 1 but not 11
		// and gives 4, 11月 fails the first test and gives 3, 09月 gives 3, and 02月 reaches the
		// February branch. A label that matches nothing keeps the default 4.
		int index = 4;
		if ((month.contains("1") && !month.contains("11")) || month.contains("3") || month.contains("5") || month.contains("7") || month.contains("8") || month.contains("10") || month.contains("12"))
		{
			index = 4;
		}
		else if (month.contains("4") || month.contains("6") || month.contains("9") || month.contains("11"))
		{
			index = 3;
		}
		else if (month.contains("2"))
		{
			if (getday(year) == 29)
				index = 2;
			else
				index = 1;
		}
		return index;
	}

	private static int getday(String year)
	{
		int eDay = 28;

		// The last character, the 年 suffix, is dropped before parsing. For example, 2000年 gives 29
		// through the divisible-by-400 rule and 1900年 gives 28. If parsing fails, the result stays
		// 28.
		year = year.substring(0, year.length() - 1);
		System.out.println("subYear" + year);
		try
		{
			int iyear = Integer.parseInt(year);
			if (iyear % 4 == 0 && iyear % 100 != 0)
			{
				eDay = 29;
			}
			else if (iyear % 400 == 0)
			{
				eDay = 29;
			}
			else
			{
				eDay = 28;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return eDay;
	}

	private static int getDay(int year, int month)
	{
		boolean leap = false;
		if (year % 4 == 0 && year % 100 != 0)
		{
			leap = true;
		}
		else if (year % 400 == 0)
		{
			leap = true;
		}
		else
		{
			leap = false;
		}
		int day = 0;
		// The caller passes a month from 1 to 12; any other value falls to the default and gives
		// 30.
		switch (month)
		{
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = leap ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
}
