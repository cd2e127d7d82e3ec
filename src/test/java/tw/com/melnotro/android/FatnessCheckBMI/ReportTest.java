/*
 * Robolectric tests for Report, the result screen, which is opened with height and weight strings
 * under KEY_HEIGHT and KEY_WEIGHT. Each test builds the screen through open and reads its
 * TextViews by id. The tests check the values shown to two decimals, the verdict for each BMI
 * band, the notification posted above the upper bound, the back button, and the early finish on
 * input that is no number.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static Report open(String height, String weight) {
	Intent intent = new Intent(RuntimeEnvironment.getApplication(), Report.class)
		.putExtra("KEY_HEIGHT", height).putExtra("KEY_WEIGHT", weight);
	return Robolectric.buildActivity(Report.class, intent).setup().get();
    }

    private static String text(Report report, int id) {
	return ((TextView) report.findViewById(id)).getText().toString();
    }

    private static ShadowNotificationManager notifications() {
	Context context = RuntimeEnvironment.getApplication();
	return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void showsInputBmiAndOnePlan() {
	Report report = open("170", "65");
	assertEquals(report.getString(R.string.height) + " 170.00 cm", text(report, R.id.height));
	assertEquals(report.getString(R.string.weight) + " 65.00 kg", text(report, R.id.weight));
	// BMI is 65 / 1.70² = 65 / 2.89 = 22.491…, shown as 22.49, and the inputs are echoed with two
	// decimals.
	assertEquals(report.getString(R.string.bmi_result) + " 22.49", text(report, R.id.result));

	List<String> plans = new ArrayList<>();
	// The loop walks every integer id from plansMsg010 to plansMsg100, so it counts on those
	// string ids being consecutive; the plan shown must be one of them.
	for (int id = R.string.plansMsg010; id <= R.string.plansMsg100; id++) {
	    plans.add(report.getString(id));
	}
	assertTrue(plans.contains(text(report, R.id.suggest2)));

	// A height that is no number sends the user back with input_error.
	report = open(".", "65");
	assertTrue(report.isFinishing());
	assertEquals(report.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verdictFollowsBmiBounds() {
	// 200 cm with these weights gives BMI 19.99, 20, 25 and 25.01.
	String[] weights = { "79.96", "80", "100", "100.04" };
	// Below 20 gives alertMsg010, 20 through 25 inclusive gives alertMsg030, and above 25 gives
	// alertMsg020.
	int[] verdicts = { R.string.alertMsg010, R.string.alertMsg030, R.string.alertMsg030,
		R.string.alertMsg020 };
	for (int i = 0; i < weights.length; i++) {
	    Report report = open("200", weights[i]);
	    assertEquals(weights[i], report.getString(verdicts[i]), text(report, R.id.suggest));
	}
    }

    @Test
    public void overweightPostsNotificationThatOpensInput() {
	// A BMI of exactly 25 posts nothing.
	Report report = open("200", "100");
	assertTrue(notifications().getAllNotifications().isEmpty());

	// 80 / 2.89 ≈ 27.68 is above 25, so one notification is posted, and tapping it opens the input
	// screen.
	report = open("170", "80");
	Notification notification = notifications().getNotification(0);
	String alert = report.getString(R.string.alertMsg020);
	assertEquals(alert, notification.tickerText.toString());
	assertEquals(alert, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	assertEquals(report.getString(R.string.bmi_error),
		notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	assertEquals(R.drawable.icon, notification.icon);
	Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
	assertEquals(FatnessCheckBMI.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void backFinishesReport() {
	Report report = open("170", "65");
	report.findViewById(R.id.report_back).performClick();
	assertTrue(report.isFinishing());
    }
}
