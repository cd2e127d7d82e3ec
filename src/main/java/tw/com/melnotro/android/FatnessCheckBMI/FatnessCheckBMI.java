/*
 * Collects a height in centimetres and a weight in kilograms, passes them as text to Report, and
 * keeps them between sessions in private preferences. onCreate binds the views, fills them from
 * saved values and attaches the button listener, in that order, because restorePrefs and
 * setListensers use the fields that findViews sets. onPause writes both fields back under the same
 * keys that restorePrefs reads. At start a background thread checks the network and, only on an
 * HTTP 200 reply, loads a fixed page into a JavaScript-enabled WebView. The options menu offers an
 * about dialog and a way to close the screen.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;

public class FatnessCheckBMI extends Activity {

    // AdSense
    WebView mAdSenseWeb01;

    // 開始--請填上自己的固定連結
    String mAdSenseWebUrl01 = "http://ads.example";

    // 結束--請填上自己的固定連結

    // 紀錄言好資料的檔案名稱
    public static final String PREF = "BMI_PREF";
    /**
     * Keys for the two values in the PREF file; onPause writes each field's raw text under them
     * and restorePrefs reads it back.
     */
    public static final String PREF_HEIGHT = "BMI_Height";
    public static final String PREF_WEIGHT = "BMI_Weight";

    // options menu 選單選項
    protected static final int MENU_ABOUT = Menu.FIRST;
    /**
     * Item ids for the options menu, matched in onOptionsItemSelected.
     */
    protected static final int MENU_EXIT = Menu.FIRST + 1;

    // 宣告介面元件變數
    private Button button_calc;
    private EditText field_height;
    private EditText field_weight;

    /**
     * @Name findViews
     * @Function 初始化目前Activity的資源
     */
    private void findViews() {
	this.button_calc = (Button) findViewById(R.id.submit);
	this.field_height = (EditText) findViewById(R.id.height);
	this.field_weight = (EditText) findViewById(R.id.weight);
    }

    /**
     * @Name openOptionsDialog
     * @Function 選單程式
     */
    private void openOptionsDialog() {
	// The OK button only closes the dialog; the homepage button parses the homepage_uri string and
	// sends it as ACTION_VIEW, so the system picks the app that opens it.
	new AlertDialog.Builder(this).setTitle(R.string.about_title)
		.setMessage(R.string.about_msg).setPositiveButton(
			R.string.ok_label,
			new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog,
				    int which) {
				// TODO 按下OK要執行的事件
			    }
			}).setNegativeButton(R.string.homepage_label,
			new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog,
				    int which) {
				Uri uri = Uri.parse(getResources().getString(
					R.string.homepage_uri));
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			    }
			}).show();
    }

    /**
     * @fname           : restorePrefs
     * @description     : 載入儲存的設定值
     */
    private void restorePrefs() {
	// Runs after findViews, so both fields exist; a key that was never saved yields the empty
	// default and leaves its field as the layout set it.
	SharedPreferences prefs = getSharedPreferences(PREF,
		MODE_PRIVATE);
	String height = prefs.getString(PREF_HEIGHT, "");
	String weight = prefs.getString(PREF_WEIGHT, "");

	if( !"".equals(height) ) {
	    this.field_height.setText(height);
	}
	// 如果體重有值則填入，並將游標移至體重欄位
	if( !"".equals(weight) ) {
	    this.field_weight.setText(weight);
	}
	// Focus moves to weight whether or not any value was restored.
	this.field_weight.requestFocus();
    }

    /**
     * @fname           : setListensers
     * @description     : 按鈕觸發事件指定區
     */
    private void setListensers() {
	// 計算健康指數
	this.button_calc.setOnClickListener(calcBMI);
    }

    /**
     * @fname           : checkInternetConnection
     * @description     : 判斷是否要使用網路
     * @return          : 連線回應為 200 時傳回 true，否則傳回 false
     */
    public boolean checkInternetConnection(String url, String charset) {
	HttpURLConnection connection = null;
	boolean res;

	// Any failure, such as a malformed URL, a timeout or an I/O error, is caught and turned into
	// false, so callers get true only for a 200 reply; finally closes the connection in every
	// case.
	try {
	    connection = (HttpURLConnection) (new URL(url)).openConnection();
	    connection.setRequestMethod("GET");
	    connection.setDoOutput(true);
	    connection.setDoInput(true);
	    connection.setRequestProperty("User-Agent", getPackageName());

	    connection.setRequestProperty("Content-type", "text/html; charset="
		    + charset);

	    // Limits only the connect phase to 5000 ms; no read timeout is set here.
	    connection.setConnectTimeout(5000);
	    connection.connect();

	    res = (connection.getResponseCode() == HttpURLConnection.HTTP_OK);
	} catch (Exception e) {
	    e.printStackTrace();
	    res = false;
	} finally {
	    if ( connection != null ) {
		connection.disconnect();
	    }
	}
	return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);

	// findViews
	findViews();

	// 恢復前次設定值
	restorePrefs();

	// 設定監聽
	setListensers();

	// 是否需載廣告VIEW
	// The check runs on its own thread, as a network call on the UI thread fails; the rest goes
	// back to the UI thread.
	new Thread(new Runnable() {
	    @Override
	    public void run() {
		final boolean isconnect = checkInternetConnection(
			"http://check.example/", "utf-8");

		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
			// The WebView is looked up and loaded only when the check succeeded; otherwise
			// mAdSenseWeb01 stays null.
			if ( isconnect ) {
			    mAdSenseWeb01 = (WebView) findViewById(R.id.AdSenseWeb01);

			    WebSettings wSet = mAdSenseWeb01.getSettings();
			    wSet.setJavaScriptEnabled(true);

			    try {
				mAdSenseWeb01.loadUrl(mAdSenseWebUrl01);
			    } catch (Exception e) {
				if ( Debug.On ) {
				    e.printStackTrace();
				}
			    }
			}
		    }
		});
	    }
	}).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	menu.add(0, MENU_ABOUT, 0, R.string.about_label).setIcon(
		R.drawable.help_browser);
	menu.add(0, MENU_EXIT, 0, R.string.finish_label).setIcon(
		R.drawable.emblem_unreadable);
	return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// Ids other than the two above fall through to the superclass result.
	switch (item.getItemId()) {
	case MENU_ABOUT:
	    openOptionsDialog();
	    break;
	case MENU_EXIT:
	    this.finish();
	    break;
	}
	return (super.onOptionsItemSelected(item));
    }

    @Override
    protected void onPause() {
	super.onPause();
	// 必須存檔
	SharedPreferences mySharedPreferences = getSharedPreferences(
		FatnessCheckBMI.PREF, MODE_PRIVATE);

	// commit writes before returning; empty fields are stored as empty strings, which restorePrefs
	// then skips on the next start.
	mySharedPreferences.edit().putString(FatnessCheckBMI.PREF_HEIGHT,
		this.field_height.getText().toString()).putString(
		FatnessCheckBMI.PREF_WEIGHT,
		this.field_weight.getText().toString()).commit();
    }

    /**
     * @事件主體  計算健康指數
     */
    private View.OnClickListener calcBMI = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    // 檢查輸入
	    if ( field_height.getText().toString().equals("")
		    || field_weight.getText().toString().equals("") ) {
		// Only empty input is rejected here; text that is not a number passes on, and Report
		// handles it.
		Toast.makeText(FatnessCheckBMI.this,
			getResources().getString(R.string.input_error2),
			Toast.LENGTH_LONG).show();
	    } else {
		Intent info = new Intent();
		info.setClass(FatnessCheckBMI.this, Report.class);
		// 傳回報表或結果網頁
		Bundle values = new Bundle();
		// Both values go as unparsed text under KEY_HEIGHT and KEY_WEIGHT, the keys Report reads.
		values.putString("KEY_HEIGHT", field_height.getText().toString());
		values.putString("KEY_WEIGHT", field_weight.getText().toString());
		info.putExtras(values);
		// 丟出意圖
		startActivity(info);
	    }
	}
    };

}
