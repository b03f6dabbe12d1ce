/*
 * Reads commands line by line until standard input ends, and drives the one HelloCpp activity
 * built at the start. "pay" goes through buy(), "exit" opens the billing exit dialog and takes the
 * next line as the answer, and "control" prints activity.control(). await() is the shared wait:
 * results come from other threads, so it polls a probe until it gives a non-null value.
 * CmgamePayTest reuses buy and await.
 */
package org.cocos2dx.hellocpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Supplier;

import org.cocos2dx.yongdoujiangshi1.CmgamePay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: launches HelloCpp under Robolectric and plays the native game's side
 * from typed commands, one a line on standard input. Started by ./start.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private static final String COMMANDS = "commands: pay N | exit | control";

	@Test
	public void play() throws Exception {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println("HelloCpp started; " + COMMANDS);
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			// A code must be a whole number, which may be negative. Input such as "pay 3x" or a
			// bare "pay" falls through to the usage line.
			if (words.length == 2 && words[0].equals("pay") && words[1].matches("-?\\d+")) {
				String[] seen = buy(Integer.parseInt(words[1]));
				System.out.println("toast: " + seen[0] + "\nnative: " + seen[1]);
			} else if (words.length == 1 && words[0].equals("exit")) {
				// Clearing both shadows first makes await see this round's dialog and toast rather
				// than ones left from an earlier command.
				ShadowAlertDialog.reset();
				ShadowToast.reset();
				CmgamePay.exitGame();
				AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
				ShadowAlertDialog shadow = shadowOf(dialog);
				System.out.println("dialog: " + shadow.getMessage() + " [yes: "
						+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] [no: "
						+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
				// The answer is the very next input line. Anything but "yes", including the end of
				// input, cancels the exit.
				String answer = in.readLine();
				if ("yes".equals(answer == null ? null : answer.trim())) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					// onConfirmExit finishes the activity and ends the process from the exit thread.
					Thread.sleep(10000);
				} else {
					dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
					System.out.println("toast: " + await(ShadowToast::getTextOfLatestToast));
				}
			} else if (words.length == 1 && words[0].equals("control")) {
				System.out.println(activity.control());
			} else {
				System.out.println(COMMANDS);
			}
		}
	}

	/** Buys as the native game does; gives the toast that the user sees and the native library's last log line. */
	public static String[] buy(int payCode) throws InterruptedException {
		// The reset keeps await from returning the toast of an earlier purchase.
		ShadowToast.reset();
		HelloCpp.iapRequest(payCode);
		// Runs the tasks already queued on the main looper before polling starts.
		shadowOf(Looper.getMainLooper()).idle();
		String toast = await(ShadowToast::getTextOfLatestToast);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cocos2dcpp");
		// Takes the newest cocos2dcpp log line. If nothing was logged under that tag, the list is
		// empty and get throws IndexOutOfBoundsException.
		return new String[] {toast, logs.get(logs.size() - 1).msg};
	}

	/** Polls for up to ten seconds: the billing thread never ends. */
	public static <T> T await(Supplier<T> probe) throws InterruptedException {
		// It returns on the first non-null value, so a probe must give null until its result
		// exists. A probe that never does ends in the AssertionError.
		for (int i = 0; i < 200; i++) {
			T value = probe.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("nothing came in ten seconds");
	}
}
