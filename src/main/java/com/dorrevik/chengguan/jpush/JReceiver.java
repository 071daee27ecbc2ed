package com.dorrevik.chengguan.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义JPush message 接收器
 */
public class JReceiver extends JPushMessageReceiver {
}
