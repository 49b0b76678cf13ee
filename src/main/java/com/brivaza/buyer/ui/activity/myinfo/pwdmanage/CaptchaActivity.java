/*
 * Base screen for pages that send a verification code, giving them a phone number mask and a
 * one-second countdown. startCountDown schedules a CountdownTimerTask on a shared Timer, which
 * reports through the CaptchaHandler built in onCreate, and subclasses draw the remaining seconds
 * in updateCountDown. stopCountDown and onDestroy cancel the task and the timer. Countdown calls
 * need onCreate to have run first, since the task is given the handler.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Bundle;
import android.os.Handler;

import com.brivaza.buyer.ui.activity.BaseActivity;

import java.util.Timer;

/**
 * 带验证码的界面的基类.
 */
public abstract class CaptchaActivity extends BaseActivity {

    /**
     * Mask phone number.
     * @param phoneNumber 电话号码
     * @return 用*隐去中间的号码
     */
    protected static String maskPhoneNumber(String phoneNumber) {
        // Only 11-character numbers are masked; null or any other length is returned unchanged.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            byte[] number = phoneNumber.getBytes();
            // Positions 3 to 6 are replaced, so "12345678901" becomes "123****8901".
            number[3] = '*';
            number[4] = '*';
            number[5] = '*';
            number[6] = '*';
            return new String(number);
        } else {
            return phoneNumber;
        }
    }

    /**
     * 用户Handler来处理倒计时的UI的转变
     */
    protected Handler handler;

    /**
     * 倒计时任务.
     */
    protected CountdownTimerTask countDownTask;

    /**
     * 计时器.
     */
    protected Timer timer;

    /**
     * 启动倒计时.
     */
    protected void startCountDown() {
        // The timer is created on first use and reused by later countdowns until onDestroy cancels
        // it.
        if (timer == null) {
            timer = new Timer();
        }
        // Start new count down task.
        countDownTask = new CountdownTimerTask(handler);
        // No initial delay and a period of 1000 ms, so the task first runs at once and then once a
        // second.
        timer.schedule(countDownTask, 0, 1000);
        // Draws the task's starting value right away instead of waiting for the first handler
        // update.
        updateCountDown(countDownTask.secondsLeft);
    }

    /**
     * 处理倒计时UI的改变.
     * @param secondsLeft 剩余秒数
     */
    protected abstract void updateCountDown(int secondsLeft);

    /**
     * 停止倒计时.
     */
    protected void stopCountDown() {
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
        if (timer != null) {
            // purge removes the cancelled task from the timer's queue while keeping the timer
            // usable for the next countdown.
            timer.purge();
        }
        // Resets the UI to zero whether or not a countdown was running.
        updateCountDown(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new CaptchaHandler(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped first so that timer.cancel is left to shut the timer thread
        // down.
        stopCountDown();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
