/*
 * Hosts the game activity and bridges native code to Java through a polling Handler. onStart posts
 * message 0 at once, and each handled message reposts message 0 after 100 ms, so polling runs
 * until onStop removes it. The static sendMessage() reads a message id from native code and posts
 * it. Ids 1000 to 1009 start a purchase, and 3000 starts the billing library's exit flow. The
 * static context is set in onCreate and must be set before any of these run.
 */
package com.pellatro.popstar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

public class XMHXQ extends Cocos2dxActivity {
    public static native void sendMessage(int msgId);
    public static native int getMessage();
    public static Activity context;
    private static final int MSG_ = 811;
    //周边
    private static final int FUNC_ZHOUBIAN = 821;
    private static final int FUNC_PASS15 = 831;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        context=this;
        
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  
        // 初始化
        PayManager.getInstance().init(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    
    @Override
    protected void onStart() {
    	mHandler.sendMessageDelayed(mHandler.obtainMessage(0), 0);
    	
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	mHandler.removeMessages(0);
    	super.onStop();
    }
    
    public static void sendMessage() {
    	Message msg = new Message();
    	msg.what = getMessage();
    	mHandler.sendMessage(msg);
    }
    
    public static Handler mHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		
			// Removing the pending message 0 first keeps at most one poll queued, even when a
			// non-zero message arrives.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), 100);
    		
    		int msgId = msg.what;
    		
    		if ((msgId >= 1000) && (msgId < 1010)) {
    			// For example, 1003 pays for product 3.
    			payProduct(msgId - 1000);
    			
    		}
    		else if (msgId == 3000) {
    			exitGame();
    		}
    	}
    };
    
    private static void payProduct(int productId) {
    	PayManager.getInstance().pay(context, productId);
    }
    
    private static void exitGame() {
		GameInterface.exit(context, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
		            // A confirmed exit kills the process outright.
		            android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			public void onCancelExit() {
				// 取消退出, 一般不需要额外操作
			}
		});
    }
}
