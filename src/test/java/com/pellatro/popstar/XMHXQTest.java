/*
 * Drives the XMHXQ activity under Robolectric the way the native game does. Each test launches it
 * through the manifest's launcher intent and puts a request code in XMHXQ's static slot. It then
 * triggers the request and drains the main looper before asserting. Billing tests steer the
 * outcome through GameInterface's static result code, and exit tests click the dialog that
 * GameInterface.exit shows.
 */
package com.pellatro.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class XMHXQTest {
	// Starts the launcher activity that the package manager resolves from the manifest.
	private ActivityController<XMHXQ> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry names some other activity.
		assertEquals(XMHXQ.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(XMHXQ.class, intent).setup();
	}
	
	// Plays the native game: leaves the request in its slot and calls into Java.
	private void request(int msgId) {
		XMHXQ.sendMessage(msgId);
		XMHXQ.sendMessage();
		// Handler work posted by the trigger only runs once the main looper is drained.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void start() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CMGameApplication);
		ActivityController<XMHXQ> controller = launch();
		XMHXQ activity = controller.get();
		assertSame(activity, XMHXQ.context);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Message 0 is queued while the activity runs and must be gone after pause and stop.
		assertTrue(XMHXQ.mHandler.hasMessages(0));
		controller.pause().stop();
		assertFalse(XMHXQ.mHandler.hasMessages(0));
	}
	
	@Test
	public void buyToastsEveryResultAndGrantsOnlyWhenPaid() {
		launch();
		request(1010);
		// Code 1010 gives no toast, unlike the purchase code below.
		assertEquals(0, ShadowToast.shownToastCount());
		
		request(1004);
		assertEquals("购买道具：[005] 失败！", ShadowToast.getTextOfLatestToast());
		// An unpaid result leaves 1004 in the slot; a paid one, next, leaves 2004.
		assertEquals(1004, XMHXQ.getMessage());
		
		GameInterface.setBillingResult(1);
		request(1004);
		assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2004, XMHXQ.getMessage());
		
		GameInterface.setBillingResult(0);
		request(1004);
		assertEquals("购买道具：[005] 取消！", ShadowToast.getTextOfLatestToast());
		// Result code 2 (unpaid) is the default, and restoring it keeps this static field from
		// leaking into later tests.
		GameInterface.setBillingResult(2);
	}
	
	@Test
	public void exitKillsTheProcessOnlyWhenConfirmed() {
		launch();
		request(3000);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel leaves the process alive; only the positive button leads to the kill.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		
		request(3000);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
