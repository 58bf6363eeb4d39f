/*
 * Receives the purchase SDK's callbacks and turns their status codes into game effects and log
 * text. The init result goes to the IAPHandler as message 10000. A billing result calls one of
 * ZuanShi's native methods, chosen by the static ZuanShi.indexSel that payCode set before the
 * order. Billing, query and unsubscribe results each close the activity's progress dialog.
 */
package com.telnodex.zuanshi;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private ZuanShi context;
	private IAPHandler iapHandler;

	/**
	 * The Context must be a ZuanShi, because the cast fails for any other activity and the
	 * listener later calls its dismissProgressDialog.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (ZuanShi) context;
		this.iapHandler = iapHandler;
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		

	}

	@Override
	public void onBeforeDownload() {
		

	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		// 显示初始化结果
		message.obj = "初始化结果：" + Purchase.getReason(code);
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：" + "订购成功";
		// Codes 102 and 104 share the success branch and keep the default result text; any other
		// code takes its failure text from Purchase.getReason.
		switch (code) {
		case 104:
		case 102: // 订购成功。
			if (code==104) {
				System.out.println("订购成功了的，不需要再定");
				ZuanShi.getTarget();
			}
			if (code==102) {
				System.out.println("订购成功了");
				// indexSel picks the reward: 1 calls getTarget, 2 to 5 call getMoney, 6 calls
				// getMoves, and any other value grants nothing.
				switch (ZuanShi.indexSel) {
				case 1:
					ZuanShi.getTarget();	
					break;
				case 2:
					ZuanShi.getMoney();
					break;
				case 3:
					ZuanShi.getMoney();
					break;
				case 4:
					ZuanShi.getMoney();
					break;
				case 5:
					ZuanShi.getMoney();
					break;
				case 6:
					ZuanShi.getMoves();
					break;

				default:
					break;
				}
			} 
			break;
		default: // 订购失败。
			System.out.println("付费失败回调");
			result = "订购结果：" + Purchase.getReason(code);
			break;
		}
		context.dismissProgressDialog();// 关闭等候对话框
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap queryorderInfo) {
		Log.d(TAG, "license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		// Only code 101 keeps the success text; LeftDay, OrderId and Paycode are each appended
		// only when present and not blank.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {

			String LeftDay = (String) queryorderInfo.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result += "," + "剩余时间 ： " + LeftDay;
			}
			String OrderId = (String) queryorderInfo.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				result += "," + "OrderID ： " + OrderId;
			}

			String Paycode = (String) queryorderInfo.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result += "," + "Paycode:" + Paycode;
			}

		}
		
		System.out.println(result);
		context.dismissProgressDialog();// 关闭等候对话框
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();// 关闭等候对话框
	}

	

}
