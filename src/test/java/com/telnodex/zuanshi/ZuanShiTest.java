/*
 * Robolectric tests that launch ZuanShi from its launcher intent, send System.out to a buffer, and
 * drive purchase results through IAPListener and IAPHandler, checking printed text, toasts and
 * dialog state. Call printed() after each action, because handler messages only run once the main
 * looper idles.
 */
package com.telnodex.zuanshi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZuanShiTest {

	/** Pays every order: set by the tests alone. */
	static class PaidPurchase extends Purchase {
		String paycode;

		@Override
		public void order(Context context, String paycode, OnPurchaseListener listener) {
			this.paycode = paycode;
			listener.onBillingFinish(102, null);
		}
	}

	/**
	 * Collects everything printed during a test; start() redirects System.out here with autoflush
	 * so each println arrives at once.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ZuanShi activity;
	private IAPListener listener;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Guards that the manifest's launcher entry is ZuanShi before the activity is built.
		assertEquals(ZuanShi.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(ZuanShi.class, launch).setup().get();
		// Tests call this listener's callbacks directly rather than waiting for the purchase
		// object to call them.
		listener = new IAPListener(activity, new IAPHandler(activity));
	}

	private String printed() throws Exception {
		// Runs queued messages, such as order requests posted to IAPHandler, before the output is
		// read; the reset makes the next call see only new text.
		shadowOf(Looper.getMainLooper()).idle();
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	@Test
	public void startShowsGameViewAndWaitDialog() {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("请稍候.....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void initResultIsToastedAndDismissesWait() throws Exception {
		// Flushes the init message so that its toast exists and the dialog has been dismissed
		// before the asserts run.
		printed();
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unpaidOrderGrantsNothing() throws Exception {
		// With the default purchase object, the order comes back UNPAID, so no grant text may
		// appear.
		ZuanShi.payCode(2);
		String text = printed();
		assertTrue(text.contains("订购结果：" + Purchase.getReason(Purchase.UNPAID)));
		assertFalse(text.contains("成功") || text.contains("get"));
	}

	@Test
	public void paidOrderGrantsByIndex() throws Exception {
		PaidPurchase paid = new PaidPurchase();
		ZuanShi.purchase = paid;
		String[] codes = {ZuanShi.code1, ZuanShi.code2, ZuanShi.code3, ZuanShi.code4, ZuanShi.code5, ZuanShi.code6};
		// Expected grant per index: 1 gives target, 2 to 5 give money, and 6 gives moves.
		String[] grants = {"getTarget", "getMoney", "getMoney", "getMoney", "getMoney", "getMoves"};
		for (int index = 1; index <= 6; index++) {
			ZuanShi.payCode(index);
			assertTrue(printed().contains(grants[index - 1]));
			assertEquals(codes[index - 1], paid.paycode);
		}
		// Index 7 is outside 1 to 6, so nothing may be printed.
		ZuanShi.payCode(7);
		assertEquals("", printed());
		// A direct callback with code 104 is also expected to print the target grant.
		listener.onBillingFinish(104, null);
		assertTrue(printed().contains("getTarget"));
	}

	@Test
	public void queryResult() throws Exception {
		HashMap<String, String> info = new HashMap<>();
		info.put("OrderId", "42");
		info.put("LeftDay", " ");
		listener.onQueryFinish(101, info);
		// trim() drops the newline that println adds.
		assertEquals("查询成功,该商品已购买,OrderID ： 42", printed().trim());
		// Null info with a failure code must print only the reason, so the map must not be read on
		// that path.
		listener.onQueryFinish(Purchase.UNPAID, null);
		assertEquals("查询结果：" + Purchase.getReason(Purchase.UNPAID), printed().trim());
	}

	@Test
	public void unsubscribeResult() throws Exception {
		listener.onUnsubscribeFinish(Purchase.UNPAID);
		assertEquals("退订结果：" + Purchase.getReason(Purchase.UNPAID), printed().trim());
	}
}
