/*
 * Disables a button for a set number of seconds and shows the seconds left, then re-enables it,
 * restores the given text and notifies an optional listener. The timer is built once in the
 * constructor, and start may be called again after it finishes.
 */
package com.telvatra.app.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时（获取验证码）：start() 后按钮不可点并显示剩余秒数，倒计时结束恢复原文字并回调 OnFinishListener。
 */
public class CountDownButtonHelper {

    private final Button button;
    private final String defaultString;
    private final CountDownTimer countDownTimer;
    private OnFinishListener listener;

    /**
     * @param button        倒计时的按钮
     * @param defaultString 倒计时结束后按钮上的文字
     * @param max           倒计时总秒数
     * @param interval      刷新间隔秒数
     */
    public CountDownButtonHelper(Button button, String defaultString, int max, int interval) {
        this.button = button;
        this.defaultString = defaultString;
        // Seconds become milliseconds through a long multiply, so large values do not overflow
        // int.
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display starts at the full count: 59980 ms left gives
                // (59980+999)/1000 = 60, and 1 ms left still shows 1.
                CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                CountDownButtonHelper.this.button.setEnabled(true);
                CountDownButtonHelper.this.button.setText(CountDownButtonHelper.this.defaultString);
                // The listener is read when the timer ends, so one set after start is still
                // called.
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The text does not change until the first onTick, which CountDownTimer delivers right
        // after start.
        button.setEnabled(false);
        countDownTimer.start();
    }

    public interface OnFinishListener {
        void finish();
    }
}
