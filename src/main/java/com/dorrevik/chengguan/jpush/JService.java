/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.dorrevik.chengguan.jpush;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {
}
