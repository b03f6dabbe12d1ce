/*
 * Checks HelloCpp's purchase path against the GameInterface stub. Each test builds a fresh
 * HelloCpp, sets the stub's static answerCode and answerObj, and compares Play.buy's toast and
 * last native log line. unpaid() restores the failed answer after every test, because those fields
 * are static and would otherwise leak into the next test. The last test cancels the exit dialog
 * and checks that the activity keeps running and that the thread count drops back.
 */
package org.cocos2dx.yongdoujiangshi1;

import static org.cocos2dx.hellocpp.Play.await;
import static org.cocos2dx.hellocpp.Play.buy;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.hellocpp.HelloCpp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CmgamePayTest {

	private HelloCpp activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
	}

	@After
	public void unpaid() {
		GameInterface.answerCode = 2;
		GameInterface.answerObj = "";
	}

	/** Buys as the native game does and checks the toast and what the native library got. */
	private static void assertPay(int payCode, String toast, String nativeLog) throws InterruptedException {
		assertArrayEquals(new String[] {toast, nativeLog}, buy(payCode));
	}

	@Test
	public void unpaidReportsFailureAndCodesSixToTwelveAsSix() throws InterruptedException {
		// Under the default answer 2, code 5 reaches the native side as 5, but code 7 arrives as
		// 6. Codes 5 and 7 name items [001] and [009].
		assertPay(5, "购买道具：[001] 失败！", "payCallback error 5");
		assertPay(7, "购买道具：[009] 失败！", "payCallback error 6");
	}

	@Test
	public void paidReportsTheRealCode() throws InterruptedException {
		GameInterface.answerCode = 1;
		assertPay(7, "购买道具：[009] 成功！", "payCallback OK 7");
	}

	@Test
	public void smsTimeoutIsAnError() throws InterruptedException {
		GameInterface.answerCode = 1;
		// A success code with the answer object "10" still fails. The toast names an SMS timeout,
		// and code 12 reaches the native side as error 6.
		GameInterface.answerObj = "10";
		assertPay(12, "短信计费超时", "payCallback error 6");
	}

	@Test
	public void otherResultIsCancel() throws InterruptedException {
		// Any answer other than paid or failed reads as a cancel, and code 4 is passed on
		// unchanged.
		GameInterface.answerCode = 3;
		assertPay(4, "购买道具：[003] 取消！", "payCallback error 4");
	}

	@Test
	public void cancelledExitKeepsTheGame() throws InterruptedException {
		// Counted before exitGame, so the last check can wait for any thread that the exit starts
		// to end.
		int threads = Thread.activeCount();
		CmgamePay.exitGame();
		AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("取消退出", await(ShadowToast::getTextOfLatestToast));
		assertFalse(activity.isFinishing());
		// The probe gives null while extra threads are alive, so await keeps polling for up to ten
		// seconds.
		assertEquals(true, await(() -> Thread.activeCount() <= threads ? true : null));
	}
}
