/*
 * Wraps InputMethodManager to toggle, show or hide the soft keyboard and to ask whether it is
 * active. Callers can target a View, the currently focused view of an Activity, or a Context. Each
 * method returns the InputMethodManager call's result. The Activity overloads return false without
 * calling the manager when nothing has focus.
 */
package com.vallenix.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

@TargetApi(3)
public class InputMethodUtils {

    /**
     * 强制切换软键盘
     *
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showFlags is 0, and HIDE_NOT_ALWAYS is used as the hide flag when the toggle closes the
        // keyboard.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 强制显示软键盘
     *
     * @param view
     */

    public static boolean showSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though the user did not explicitly request it;
        // the view should be able to take input focus.
        return manager.showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }

    public static boolean showSoftInput(Activity  activity) {
    	 View view =  activity.getCurrentFocus();
         if(view!=null){
        	 InputMethodManager manager = (InputMethodManager) view.getContext()
                     .getSystemService(Context.INPUT_METHOD_SERVICE);
             return manager.showSoftInput(view,InputMethodManager.SHOW_FORCED);
         }
         return false;
        
    }

    /**
     * 强制隐藏软键盘
     */
    public static boolean hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token; it returns false if the view is not
        // attached to a window.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    public static boolean hideSoftInput(Activity  activity) {
    	if(activity.getCurrentFocus()!=null){
    		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    	}
        return false;
    }

    /**
     * 判断输入法是否处于激活状态
     *
     * @param context
     * @return
     */
    public static boolean isActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no view given, this reports whether the input method is active for any view.
        return imm.isActive();
    }
}
