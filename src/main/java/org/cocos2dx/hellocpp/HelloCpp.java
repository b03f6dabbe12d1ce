/*
 * Cocos2d-x activity that loads the cocos2dcpp native library and keeps itself in a static so that
 * static helpers can reach it. It starts billing in onCreate. Native code asks for a purchase
 * through iapRequest. The pay code is handed to a main-looper handler, which starts
 * CmgamePay.payStartCallback. The outcome comes back to native code through payCallback.
 */
package org.cocos2dx.hellocpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.yongdoujiangshi1.CmgamePay;

public class HelloCpp extends Cocos2dxActivity {
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static int controlTag;

	static Activity activity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // getContext returns null until this runs.
        activity = this;//为了在exitGame()方法中使用
        
        //计费模块的初始化
        CmgamePay.init(HelloCpp.this);
       
    }
    public static Context getContext() {
    	return activity;
    	
    }
   
    
    /**
     * Callable from any thread: the code travels in a Bundle under "payCode" and is handled on the
     * main thread.
     */
    public static void  iapRequest(int payCode) {
     	Message msg = new Message();
    	Bundle data = new Bundle();
    	data.putInt("payCode", payCode);
    	msg.setData(data);
    	handler.sendMessage(msg);
    	
    }
    //新建一个Handler对象，用于接收从cocos2d-x界面传递过来的消息，并调用短信计费接口
    public static Handler handler = new Handler(Looper.getMainLooper()) {  
        @Override  
        public void handleMessage(Message msg) {  
        	// The key is always set by iapRequest; a message without it would yield 0.
        	int payCode=msg.getData().getInt("payCode");//接收到的数据（计费代码，作为回调函数的参数）
        	
            	CmgamePay.payStartCallback(activity,payCode);  
        	
            }  

        };
   
    public int control(){
	       return controlTag;
	}
  
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The GL view requests 5-6-5 colour bits, no alpha, a 16-bit depth buffer and an 8-bit
    	// stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// TestCpp should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    private static PurcharListener pListener;
    static{
    	// Runs when the class loads, so the native payCallback is bound before any purchase can
    	// report back.
    	System.loadLibrary("cocos2dcpp");
    }

    public static native void payCallback(String result,int payCode);
    
}
