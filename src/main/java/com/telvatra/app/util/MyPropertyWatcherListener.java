/*
 * Rewrites the field after each edit into a decimal with at most two fractional digits, without a
 * leading dot or a redundant leading zero. When the text changes it moves the cursor to the end.
 */
package com.telvatra.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额、面积输入框的监听：最多两位小数，"." 开头补成 "0."，不允许 "01" 这样的前导 0。
 */
public class MyPropertyWatcherListener implements TextWatcher {

    private final EditText editText;

    public MyPropertyWatcherListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        // Cuts anything past two digits after the first dot, e.g. "12.345" becomes "12.34".
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (fixed.startsWith(".")) {
            // ".5" becomes "0.5".
            fixed = "0" + fixed;
        }
        // Only one zero is dropped per pass: "05" becomes "5", and "007" becomes "07" and then "7"
        // on the next pass. "0" and "0.5" are left alone.
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // setText 会再次触发本监听，此时文字已合规，不再改动
            editText.setText(fixed);
            // setText puts the cursor at the start, so it is moved to the end to keep typing in
            // place.
            editText.setSelection(fixed.length());
        }
    }
}
