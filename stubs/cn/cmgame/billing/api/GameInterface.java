// Stand-in for the China Mobile game billing SDK's GameInterface: every billing answers unpaid unless a test sets paid.
package cn.cmgame.billing.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {
	private static boolean paid;

	public interface IPayCallback {
		void onResult(int payCode, String billId, Object ex);
	}

	/** Only tests call this: true makes later billings answer paid (payCode 1), false unpaid (2, the default). */
	public static void setPaidForTest(boolean p) {
		paid = p;
	}

	public static void doBilling(Context ctx, boolean useSim, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
		boolean p = paid;
		System.out.println("GameInterface: billing " + billingIndex + " -> " + (p ? "paid" : "unpaid"));
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(p ? 1 : 2, billingIndex, null));
	}
}
