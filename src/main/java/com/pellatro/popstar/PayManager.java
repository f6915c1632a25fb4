/*
 * Maps a product index to a billing code and starts a purchase through the billing library. When
 * the result comes back, it shows a toast and, only on success, reports to native code with the
 * product index plus 2000.
 */
package com.pellatro.popstar;

import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class PayManager {
	private static final PayManager instance = new PayManager();
	
	private static final String[] mBillingCode = {
			"001",
			"002",
			"003",
			"004",
			"005",
			"006",
			"007",
			"008",
			"009",
			"010",
			};
	
	
	public static PayManager getInstance() {
		return instance;
	}
	
	public void init(Context context) {
		// The context must be an XMHXQ instance, or the cast throws.
		GameInterface.initializeApp((XMHXQ)context);
	}
	
	public void pay(final Context context, final int productId) {
		// productId must be 0 to 9, or the lookup throws; e.g. 3 selects "004".
		String billingIndex = mBillingCode[productId];
		
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = null;
				
				// 根据返回码定制不同的响应操作
				switch (resultCode) {
				case 1: // 购买成功，此时可以给用户发送道具
					result = "购买道具：[" + billingIndex + "] 成功！";
					
					break;
				case 2: // 购买失败
					result = "购买道具：[" + billingIndex + "] 失败！";
					
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					
					break;
				}
				
				// Only code 1 is reported, so product 3 sends 2003.
				if (resultCode == 1) {
					XMHXQ.sendMessage(2000+productId);
				}
				
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		};
		GameInterface.doBilling(context, true, true, billingIndex, null, payCallback);
	}
}
