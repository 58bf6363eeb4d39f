/* Stand-in for the MM purchase SDK: no billing service is reached, so every order comes back unpaid. */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int code) {
		return code == INIT_OK ? "初始化成功" : code == UNPAID ? "未付费" : "错误码 " + code;
	}
}
