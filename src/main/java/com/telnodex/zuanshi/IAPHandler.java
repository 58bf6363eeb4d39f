/*
 * Handles main-thread messages: code 10000 shows the text in msg.obj as a long toast and closes
 * the wait dialog, and codes 10004 to 10009 each order one of six pay codes.
 */
package com.telnodex.zuanshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {

	private static final String[] CODES = {ZuanShi.code1, ZuanShi.code2, ZuanShi.code3, ZuanShi.code4, ZuanShi.code5, ZuanShi.code6};
	private ZuanShi context;

	public IAPHandler(ZuanShi context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) { // 初始化结果
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
			context.dismissProgressDialog();
		} else if (msg.what >= 10004 && msg.what <= 10009) { // 购买第 1 到 6 项
			// The offset maps the message code to an array index; for example, 10006 gives
			// CODES[2], which is code3.
			ZuanShi.orderCode(CODES[msg.what - 10004]);
		}
	}
}
