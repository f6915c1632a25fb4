// Stand-in for the carrier's billing SDK, which can't be had here. It bills nothing: doBilling
// answers unpaid (result code 2) unless a test has called setBillingResult; exit shows a plain
// dialog whose two buttons call the callback.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}
	
	public interface GameExitCallback {
		void onConfirmExit();
		
		void onCancelExit();
	}
	
	private static int billingResult = 2;
	
	// For tests only.
	public static void setBillingResult(int resultCode) {
		billingResult = resultCode;
	}
	
	public static void initializeApp(Activity activity) {
	}
	
	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}
	
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
