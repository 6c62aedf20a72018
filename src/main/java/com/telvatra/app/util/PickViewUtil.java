/*
 * Fills static option lists for a three-level year/month/day OptionsPickerView and configures the
 * picker. The lists hold 100 years starting at 1950, 12 months and 31 days. Cycling is turned off
 * and the first entry of each level is preselected. A listener is installed that writes into the
 * supplied view when the user confirms. The lists are static fields, so every call shares them and
 * hands the same objects to the picker. That is why each call clears them before refilling.
 */
package com.telvatra.app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallenix.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class PickViewUtil {

    /**
     * These static lists are passed to setPicker by reference, so a later call rewrites the
     * content of a picker configured earlier.
     */
    private static ArrayList<String> options1Items = new ArrayList<>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static ArrayList<String> options3Items_ = new ArrayList<String>();
    /**
     * Holds the 31 day labels. It becomes the single inner list of options3Items.
     */
    private static ArrayList<String> options3Items_01_01 = new ArrayList<>();

    /*
   * 第一个代表 年 从 1950-2049 年
   * 第二个代表 月 1-12月
   * 第三个代表 日
*/
    public static void initTimePickerView(Context mContext, final View view , OptionsPickerView pvOptions) {
        {
            //选项1
            options1Items.clear();
            // Without these clears, a second call would append another 100 years and another
            // months list to the shared lists.
            options2Items.clear();
            options3Items.clear();
            options3Items_01_01.clear();
            for (int i = 0; i < 100; i++) {//添加年份
                // For i = 0 to 99 this yields labels "1950年" through "2049年". Index 0 is therefore
                // 1950.
                options1Items.add((1950 + i) + "年");
            }
            //选项2

            ArrayList<String> options2Items_01 = new ArrayList<>();

            //获取当前时间，小时，分钟。
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int min = Calendar.getInstance().get(Calendar.MINUTE);
            for (int i = 0; i < 12; i++) {//月份
                options2Items_01.add((i + 1) + "月");
            }
            // The second level receives exactly one list of the 12 month labels.
            options2Items.add(options2Items_01);

            //选项3
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

            for (int i = 0; i < 31; i++) {//添加日
                // Labels run "1日" to "31日".
                options3Items_01_01.add((i + 1) + "日");
            }
            options3Items_01.add(options3Items_01_01);
            //添加30天的日列表
            ArrayList<String> options3Items_01_02 = new ArrayList<>();
            for (int i = 0; i < 30; i++) {//添加日
                options3Items_01_02.add((i + 1) + "日");
            }
            // The third level ends up as one entry wrapping the single 31-day list.
            options3Items.add(options3Items_01);

            //三级联动效果
            pvOptions.setPicker(options1Items, options2Items, options3Items, true);
            //设置是否循环滚动
            pvOptions.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions.setSelectOptions(0, 0, 0);

            //监听确定选择按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                // The three arguments are zero-based indexes into the year, month and day levels.
                // The view passed to initTimePickerView is cast to TextView here, so any other
                // View type throws ClassCastException on confirm.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    //返回的分别是三个级别的选中位置
                    String tx = null;
                    ((TextView) view).setText(tx);
                }
            });
        }
    }

    /**
     * Maps a minute to a ten-minute bucket: 0-9 gives 0, 10-19 gives 1, 20-29 gives 2, 30-39 gives
     * 3, and anything else gives 4. For example, 37 gives 3 and 55 gives 4.
     */
    private static int getMinCurrent(int min) {
        int current = 0;
        if (min < 10) {
            current = 0;
        } else if (min >= 10 && min < 20) {
            current = 1;
        } else if (min >= 20 && min < 30) {
            current = 2;
        } else if (min >= 30 && min < 40) {
            current = 3;
        } else {
            current = 4;
        }
        return current;
    }

}
