/* Stand-in for the MM purchase SDK's listener: the callbacks that the SDK makes. */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onInitFinish(int code);
	void onBillingFinish(int code, HashMap orderInfo);
	void onQueryFinish(int code, HashMap queryorderInfo);
	void onUnsubscribeFinish(int code);
}
