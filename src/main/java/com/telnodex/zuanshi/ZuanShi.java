/*
 * Cocos2d-x activity that loads the native game library and connects it to the purchase SDK.
 * onCreate registers the app, creates the handler and listener, starts SDK init and shows a wait
 * dialog. payCode records the item index in indexSel and posts a handler message, and orderCode
 * places an order with the shared listener. The billing callback later reads indexSel back to pick
 * the reward.
 */
package com.telnodex.zuanshi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ZuanShi extends Cocos2dxActivity {

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	private ProgressDialog mProgressDialog;
	private static IAPListener mListener;
	public static Purchase purchase;
	private static int mProductNum = 1;
	private static IAPHandler iapHandler;
	static {
		System.loadLibrary("cocos2dcpp");
	}
	

	public static ZuanShi activity;
	public static final String code1 = "YOUR_PAYCODE_1";
	public static final String code2 = "YOUR_PAYCODE_2";
	public static final String code3 = "YOUR_PAYCODE_3";
	public static final String code4 = "YOUR_PAYCODE_4";
	public static final String code5 = "YOUR_PAYCODE_5";
	public static final String code6 = "YOUR_PAYCODE_6";
	public static native void getMoves();
	public static native void getTarget();
	public static native void getAward();
	public static native void getMoney();
	public static int indexSel = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this,iapHandler);
		purchase = Purchase.getInstance();
		// A setAppInfo failure is only printed and init is still tried; an init failure returns
		// before the wait dialog is shown.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showProgressDialog();
	}



	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	public static void payCode(int index) {
		Message message = null;
		// indexSel is stored even for an unknown index, so a later billing callback reads that
		// value. For example, index 3 posts message 10006, while index 7 posts nothing.
		indexSel  = index;
		switch (indexSel) {
		case 1:
			message = iapHandler.obtainMessage(10004);	
			break;
		case 2:
			message = iapHandler.obtainMessage(10005);	
			break;
		case 3:
			message = iapHandler.obtainMessage(10006);	
			break;
		case 4:
			message = iapHandler.obtainMessage(10007);	
			break;
		case 5:
			message = iapHandler.obtainMessage(10008);	
			break;
		case 6:
			message = iapHandler.obtainMessage(10009);	
			break;

		default:
			break;
		}
		// unknown index: nothing to order
		if (message == null) {
			return;
		}
		message.obj = "购买结果：";
		message.sendToTarget();
	}

	
	/** 提示操作等待 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/** 隐藏等待框 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	
   /**
    * Relies on the static activity, purchase and listener that onCreate sets, so it must run after
    * onCreate; SDK exceptions are only printed.
    */
   public static  void orderCode(String code)
   {
	   try {
			purchase.order(activity, code, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
   }
}
