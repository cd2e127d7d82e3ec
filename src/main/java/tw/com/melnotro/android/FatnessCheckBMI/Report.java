/*
 * Shows the result for the height and weight text that FatnessCheckBMI passes under KEY_HEIGHT and
 * KEY_WEIGHT. onCreate binds the views, then showResults parses both values and computes BMI as
 * kilograms over metres squared. It fills the height, weight and result lines, picks advice by
 * range and picks a plan text at random. A BMI above 25 also posts a notification with sound that
 * leads back to the input screen. The back button finishes the activity.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Report extends Activity {
    /**
     * @事件方法    定義使用元件的變數
     */
    private TextView view_height;
    private TextView view_weight;
    private TextView view_result;
    private TextView view_suggest;
    private TextView view_suggest2;
    private Button button_back;

    private void findViews() {
	this.button_back = (Button) findViewById(R.id.report_back);

	// 報表項目
	this.view_height = (TextView) findViewById(R.id.height);
	this.view_weight = (TextView) findViewById(R.id.weight);
	this.view_result = (TextView) findViewById(R.id.result);
	this.view_suggest = (TextView) findViewById(R.id.suggest);
	this.view_suggest2 = (TextView) findViewById(R.id.suggest2);

    }

    private void setListensers() {
	// 結束回主畫面
	this.button_back.setOnClickListener(backMain);
    }

    private void showResults() {

	// ---------------------計算指定內容語法 自行修改-----------------------
	DecimalFormat format = new DecimalFormat("0.00");

	// *計算健康指數
	// 取出傳進資料
	Bundle extras = this.getIntent().getExtras();

	// 重新計算 becouse of cm->m
	double heightInMeters;
	double weightInKg;
	try {
	    heightInMeters = (Double.parseDouble(extras.getString("KEY_HEIGHT")) / 100);
	    weightInKg = Double.parseDouble(extras.getString("KEY_WEIGHT"));
	} catch (NumberFormatException e) {
	    // Input that is no number: back to the input screen with input_error.
	    Toast.makeText(this, R.string.input_error, Toast.LENGTH_LONG).show();
	    // The return is required: finish only schedules the close, and without the return the code
	    // below would read heightInMeters and weightInKg unassigned.
	    finish();
	    return;
	}

	// 計算BMI值
	double result = weightInKg / (heightInMeters * heightInMeters);

	// ---------------------計算指定內容語法 自行修改-----------------------

	this.view_height.setText(this.getString(R.string.height) + " "
		+ format.format(Double.parseDouble(extras.getString("KEY_HEIGHT")))
		+ " cm");
	// Like the height line, this parses the original text again and shows it with two decimals,
	// e.g. "65" as 65.00 kg.
	this.view_weight.setText(this.getString(R.string.weight) + " "
		+ format.format(Double.parseDouble(extras.getString("KEY_WEIGHT")))
		+ " kg");
	this.view_result.setText(this.getString(R.string.bmi_result) + " "
		+ format.format(result));

	// Worked example: 170 cm and 65 kg give 65 / (1.7 × 1.7) ≈ 22.49, neither above 25 nor below
	// 20, so alertMsg030 is shown; exactly 20 or 25 also falls in that middle band. A height of 0
	// gives an infinite result and takes this first branch.
	if ( result > 25 ) {
	    // 通知使用者
	    this.showNotification();
	    // 說明值的意義 KG
	    this.view_suggest.setText(R.string.alertMsg020);
	} else {
	    if ( result < 20 ) {
		// 說明值的意義 KG
		this.view_suggest.setText(R.string.alertMsg010);
	    } else {
		// 說明值的意義 KG
		this.view_suggest.setText(R.string.alertMsg030);
	    }
	}

	// 隨機取得一個建議 此地方很好玩!
	long randomNumber = Math.round(Math.random() * 10000);
	// randomNumber runs from 0 to 10000; the second character of its digits picks a plan, e.g.
	// 4721 gives "7" and plansMsg070.
	String digits = String.valueOf(randomNumber);
	// 個位數時沒有第二位數字
	String secondDigit = digits.length() > 1 ? digits.substring(1, 2) : "";

	// 依據隨機數字的第二位顯示一則建議
	if (secondDigit.equals("1")) {
	    // 10000 is the only five-digit value; its second character is 0, so it reaches the last
	    // branch.
	    this.view_suggest2.setText(R.string.plansMsg010);
	} else if (secondDigit.equals("2")) {
	    this.view_suggest2.setText(R.string.plansMsg020);
	} else if (secondDigit.equals("3")) {
	    this.view_suggest2.setText(R.string.plansMsg030);
	} else if (secondDigit.equals("4")) {
	    this.view_suggest2.setText(R.string.plansMsg040);
	} else if (secondDigit.equals("5")) {
	    this.view_suggest2.setText(R.string.plansMsg050);
	} else if (secondDigit.equals("6")) {
	    this.view_suggest2.setText(R.string.plansMsg060);
	} else if (secondDigit.equals("7")) {
	    this.view_suggest2.setText(R.string.plansMsg070);
	} else if (secondDigit.equals("8")) {
	    this.view_suggest2.setText(R.string.plansMsg080);
	} else if (secondDigit.equals("9")) {
	    this.view_suggest2.setText(R.string.plansMsg090);
	} else {
	    // Reached for a second digit of 0 and for a single-digit randomNumber, where secondDigit
	    // is empty.
	    this.view_suggest2.setText(R.string.plansMsg100);
	}
    }

    /**
     * findViews must come before showResults, which writes into the fields it sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.report);

	// findViews
	findViews();

	// 顯示計算結果
	showResults();

	setListensers();
    }

    private View.OnClickListener backMain = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    Report.this.finish();
	}
    };

    /**
     * @fname           : showNotification
     * @description     : 顯示並管理 Notification
     */
    protected void showNotification() {
	String ns = Context.NOTIFICATION_SERVICE;
	NotificationManager notificationManager = (NotificationManager) getSystemService(ns);
	// Setup Notification
	int icon = R.drawable.icon;
	String tickerText = getResources().getString(R.string.alertMsg020);
	long when = System.currentTimeMillis();
	Notification notification = new Notification(icon, tickerText, when);
	// play sound
	notification.defaults |= Notification.DEFAULT_SOUND;
	// click move to
	Context context = this;
	// alertMsg020 serves as both ticker and body, the same text the suggest line shows in this
	// case.
	CharSequence title = getResources().getString(R.string.bmi_error);
	CharSequence message = getResources().getString(R.string.alertMsg020);
	Intent notificationIntent = new Intent(this, FatnessCheckBMI.class);
	// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every alert; tapping
	// the notification starts FatnessCheckBMI.
	PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
		notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	// The notify call below always uses id 0, so a new alert replaces the previous one instead of
	// adding another.
	notification.setLatestEventInfo(context, title, message, contentIntent);
	// 發送通知
	notificationManager.notify(0, notification);
    }
}
