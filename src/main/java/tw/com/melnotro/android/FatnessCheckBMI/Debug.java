package tw.com.melnotro.android.FatnessCheckBMI;

/**
* @程式功能  控制是否在log紀錄列出的常數
*/
public class Debug {
	// 開關 是否要在使用logcat 看系統訊息的
	public static final boolean On = false; // false 關閉 true 開啟
}
