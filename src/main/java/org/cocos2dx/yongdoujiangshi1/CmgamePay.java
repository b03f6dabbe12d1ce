/*
 * Connects the game to the GameInterface and OBilling billing APIs, both set up by init with the
 * game's Activity. payStartCallback maps a game fee id to a billing index and starts billing on
 * its own looper thread. It reports back to native code through HelloCpp.payCallback, sending "OK"
 * only on success. exitGame shows the exit prompt on a looper thread of its own.
 */
package org.cocos2dx.yongdoujiangshi1;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;

import org.cocos2dx.hellocpp.HelloCpp;

public class CmgamePay {
	
	public static void init(Context context) {
		
			// The context is cast, so anything other than an Activity throws ClassCastException
			// here.
			GameInterface.initializeApp((Activity)context);
			OBilling.init((Activity)context);

	}
	

	
	
	public static void exitGame() {
		// This thread prepares its own Looper for the exit dialog's callbacks; loop() blocks, so
		// the thread runs until its looper quits, which cancelling the exit does.
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				final Looper looper = Looper.myLooper();

				GameInterface.exit(HelloCpp.getContext(), new GameInterface.GameExitCallback() {
					// finish followed by System.exit(0) ends the process, so this path has no need
					// to quit the looper.
					public void onConfirmExit() { // 用户选择不需要继续游戏
						((Activity) HelloCpp.getContext()).finish();
						// 调用系统退出
						 System.exit(0);
						
						
					}

					public void onCancelExit() { // 用户选择继续游戏
						Toast.makeText(HelloCpp.getContext(), "取消退出", Toast.LENGTH_SHORT).show();
						looper.quit();
					}
				});
				Looper.loop();
			}
		}).start();
	}
	
	
	public static void payStartCallback(final Context context,final int feeId) {
		
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
				switch (resultCode) {
				case 1:
					// A result code of 1 still counts as a failure when the extra object's text is
					// "10".
					if ("10".equals(obj.toString())) {
						result = "短信计费超时";
						// On any error, fee ids 6 to 12 are all reported as 6: feeId 9 failing
						// sends ("error", 6), while a success at 427 sends ("OK", 9).
						if(feeId==6||feeId==7||feeId==8||feeId==9||feeId==10||feeId==11||feeId==12){
							HelloCpp.payCallback("error",6);
						}else{
							HelloCpp.payCallback("error",feeId);
						}
					} else {
						result = "购买道具：[" + billingIndex + "] 成功！";
						HelloCpp.payCallback("OK", feeId);
					}
					break;

				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					if(feeId==6||feeId==7||feeId==8||feeId==9||feeId==10||feeId==11||feeId==12){
						HelloCpp.payCallback("error",6);
					}else{
						HelloCpp.payCallback("error",feeId);
						
					}
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					if(feeId==6||feeId==7||feeId==8||feeId==9||feeId==10||feeId==11||feeId==12){
						HelloCpp.payCallback("error",6);
					}else{
						HelloCpp.payCallback("error",feeId);
					}
					break;
				}
				// Every branch sets result, so a toast is shown for success, failure and cancel
				// alike.
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		};
		
		
		
	
			new Thread(new Runnable() {
				public void run() {

					// The thread prepares a looper so the billing calls can post callbacks to it;
					// the loop() at the end keeps it serving them.
					Looper.prepare();
					// Ids with no mapping, such as 2 or 13, keep the empty index. The id sets
					// below do not overlap, so at most one branch fires and their order does not
					// matter: feeId 27 gives "001".
					String billingIndex = "";
					try {
						// 计费代码对应的计费点编号
						if(5==feeId||27==feeId){
							billingIndex="001";
						}
						if(21==feeId){
							billingIndex ="002";
						}
						if(4==feeId){
							billingIndex ="003";
						}
						if(16==feeId){
							billingIndex ="004";
						}
						if(17==feeId){
							billingIndex ="005";
						}
						if(15==feeId||22==feeId||23==feeId||24==feeId){
							billingIndex ="006";
						}
						if(1==feeId||28==feeId){
							billingIndex="007";
						}
						if(3==feeId){
							billingIndex="008";
						}
						if(7==feeId){
							billingIndex="009";
						}
						if(8==feeId){
							billingIndex="010";
						}
						if(9==feeId){
							billingIndex="011";
						}
						if(10==feeId){
							billingIndex="012";
						}
						if(11==feeId){
							billingIndex="013";
						}
						if(12==feeId||25==feeId||26==feeId){
							billingIndex="014";
						}
						if(6==feeId){
							billingIndex = "015";
						}
						
						// OBilling is started before each GameInterface purchase.
						OBilling.startBilling(context);
						GameInterface.doBilling(context, true, true, billingIndex, null, payCallback);
					} catch (Exception e) {
						// An exception from either billing call is reported like a failed
						// purchase, using the same collapse of ids 6 to 12 into 6.
						if(feeId==6||feeId==7||feeId==8||feeId==9||feeId==10||feeId==11||feeId==12){
							HelloCpp.payCallback("error",6);
						}else{
							HelloCpp.payCallback("error",feeId);
							
						}
						e.printStackTrace();
					}
					Looper.loop();
				}
			}).start();
		
		}


}
