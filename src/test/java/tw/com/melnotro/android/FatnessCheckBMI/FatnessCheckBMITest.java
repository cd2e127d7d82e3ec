/*
 * Robolectric tests of the input screen FatnessCheckBMI cover four things: the last height and
 * weight kept across activities, the submit checks that lead to Report, the options menu with its
 * about dialog and exit, and the ad view that is set only once a connection check gets 200. Before
 * each test StubServer starts on a free loopback port, and the JVM's HTTP proxy properties point
 * at it so the activity's check reaches it. It is stopped after each test. Because the check runs
 * off the main thread, awaitCheck polls and drains the main looper until the ad view field is set
 * or time runs out.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FatnessCheckBMITest {

    /**
     * Started before each test and stopped after it, so the activity's plain HTTP requests reach
     * it through the proxy.
     */
    private HttpServer server;

    // onCreate checks http://check.example/: the proxy settings send it to the stand-in here.
    @Before
    public void startStandIn() throws Exception {
	// Port 0 takes any free port, and the line after next reads the real one back for
	// http.proxyPort.
	server = StubServer.start(0);
	System.setProperty("http.proxyHost", "127.0.0.1");
	// These properties are JVM-wide, so they hold for every later request in the run until a test
	// changes them.
	System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    // The proxy settings stay on loopback, so that a check still running goes nowhere else.
    @After
    public void stopStandIn() {
	server.stop(0);
    }

    // The check runs off the main thread: run what it posts back until the ad view is set or time
    // is up.
    private static void awaitCheck(FatnessCheckBMI activity, long millis) throws InterruptedException {
	// At the deadline the loop returns quietly, so the caller's assertion must tell success from
	// timeout.
	long end = System.currentTimeMillis() + millis;
	while (activity.mAdSenseWeb01 == null && System.currentTimeMillis() < end) {
	    // The sleep gives the background check time, and idle() then runs what it posted to the
	    // main looper, including whatever sets mAdSenseWeb01.
	    Thread.sleep(10);
	    shadowOf(Looper.getMainLooper()).idle();
	}
    }

    private static void type(FatnessCheckBMI activity, String height, String weight) {
	((EditText) activity.findViewById(R.id.height)).setText(height);
	((EditText) activity.findViewById(R.id.weight)).setText(weight);
    }

    @Test
    public void lastInputIsSavedOnPauseAndRestoredOnCreate() {
	// setup() runs create, start and resume, and pause() runs onPause, which saves the typed
	// values to SharedPreferences.
	ActivityController<FatnessCheckBMI> first = Robolectric.buildActivity(FatnessCheckBMI.class).setup();
	type(first.get(), "170", "65");
	first.pause();

	// A new activity reads those values back on create, filling both fields and focusing weight.
	ActivityController<FatnessCheckBMI> controller = Robolectric.buildActivity(FatnessCheckBMI.class).setup();
	FatnessCheckBMI second = controller.get();
	EditText weight = second.findViewById(R.id.weight);
	assertEquals("170", ((EditText) second.findViewById(R.id.height)).getText().toString());
	assertEquals("65", weight.getText().toString());
	assertTrue(weight.isFocused());

	// An empty height is stored as an empty string, not removed, since otherwise getString would
	// return the null default.
	type(second, "", "65");
	controller.pause();
	SharedPreferences prefs = second.getSharedPreferences(FatnessCheckBMI.PREF, 0);
	assertEquals("", prefs.getString(FatnessCheckBMI.PREF_HEIGHT, null));
	assertEquals("65", prefs.getString(FatnessCheckBMI.PREF_WEIGHT, null));
    }

    @Test
    public void submitNeedsBothFieldsThenStartsReport() {
	FatnessCheckBMI activity = Robolectric.buildActivity(FatnessCheckBMI.class).setup().get();
	String[][] missing = { { "", "65" }, { "170", "" } };
	for (String[] input : missing) {
	    // Resetting means a toast left from the previous row can't satisfy this row's check.
	    ShadowToast.reset();
	    type(activity, input[0], input[1]);
	    activity.findViewById(R.id.submit).performClick();
	    assertEquals(activity.getString(R.string.input_error2), ShadowToast.getTextOfLatestToast());
	    assertNull(shadowOf(activity).getNextStartedActivity());
	}

	type(activity, "170", "65");
	activity.findViewById(R.id.submit).performClick();
	// The typed strings pass unparsed under KEY_HEIGHT and KEY_WEIGHT.
	Intent report = shadowOf(activity).getNextStartedActivity();
	assertEquals(Report.class.getName(), report.getComponent().getClassName());
	assertEquals("170", report.getStringExtra("KEY_HEIGHT"));
	assertEquals("65", report.getStringExtra("KEY_WEIGHT"));
    }

    @Test
    public void optionsMenuOffersAboutDialogAndExit() {
	FatnessCheckBMI activity = Robolectric.buildActivity(FatnessCheckBMI.class).setup().get();
	Menu menu = new RoboMenu(activity);
	// The method is called directly on a RoboMenu so that titles and icons can be read by item id.
	activity.onCreateOptionsMenu(menu);
	assertEquals(activity.getString(R.string.about_label),
		menu.findItem(FatnessCheckBMI.MENU_ABOUT).getTitle().toString());
	assertEquals(R.drawable.help_browser,
		shadowOf(menu.findItem(FatnessCheckBMI.MENU_ABOUT).getIcon()).getCreatedFromResId());
	assertEquals(activity.getString(R.string.finish_label),
		menu.findItem(FatnessCheckBMI.MENU_EXIT).getTitle().toString());
	assertEquals(R.drawable.emblem_unreadable,
		shadowOf(menu.findItem(FatnessCheckBMI.MENU_EXIT).getIcon()).getCreatedFromResId());

	shadowOf(activity).clickMenuItem(FatnessCheckBMI.MENU_ABOUT);
	AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
	assertEquals(activity.getString(R.string.about_title), shadowOf(about).getTitle().toString());
	assertEquals(activity.getString(R.string.about_msg), shadowOf(about).getMessage().toString());
	about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	// Idling runs what the click posted to the main looper before the test looks for the homepage
	// intent.
	shadowOf(Looper.getMainLooper()).idle();
	Intent homepage = shadowOf(activity).getNextStartedActivity();
	assertEquals(Intent.ACTION_VIEW, homepage.getAction());
	assertEquals(activity.getString(R.string.homepage_uri), homepage.getDataString());

	shadowOf(activity).clickMenuItem(FatnessCheckBMI.MENU_ABOUT);
	about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
	about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	shadowOf(Looper.getMainLooper()).idle();
	assertFalse(about.isShowing());

	shadowOf(activity).clickMenuItem(FatnessCheckBMI.MENU_EXIT);
	assertTrue(activity.isFinishing());
    }

    @Test
    public void adLoadsOnlyWhenCheckGetsOk() throws Exception {
	FatnessCheckBMI activity = Robolectric.buildActivity(FatnessCheckBMI.class).setup().get();
	// The server answers 404 for /missing, and "not a url" is no URL, so both calls return false.
	assertFalse(activity.checkInternetConnection("http://check.example/missing", "utf-8"));
	assertFalse(activity.checkInternetConnection("not a url", "utf-8"));
	awaitCheck(activity, 10000);
	// After a 200 on "/", the ad view is taken from the layout, given JavaScript and loaded with
	// mAdSenseWebUrl01.
	assertSame(activity.findViewById(R.id.AdSenseWeb01), activity.mAdSenseWeb01);
	assertTrue(activity.mAdSenseWeb01.getSettings().getJavaScriptEnabled());
	assertEquals(activity.mAdSenseWebUrl01, shadowOf(activity.mAdSenseWeb01).getLastLoadedUrl());

	// onCreate does not wait for the check: while the answer is held back the screen is up
	// without the ad, which comes once the answer does.
	CountDownLatch answer = new CountDownLatch(1);
	// Its handler blocks on the latch for up to five seconds, then answers 200 with no body, which
	// is what length -1 means.
	HttpServer held = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
	held.createContext("/", exchange -> {
	    try {
		answer.await(5, TimeUnit.SECONDS);
	    } catch (InterruptedException e) {
		Thread.currentThread().interrupt();
	    }
	    exchange.sendResponseHeaders(200, -1);
	    exchange.close();
	});
	held.start();
	System.setProperty("http.proxyPort", String.valueOf(held.getAddress().getPort()));
	activity = Robolectric.buildActivity(FatnessCheckBMI.class).setup().get();
	// The answer is still held, so setup returned before the check finished.
	assertNull(activity.mAdSenseWeb01);
	answer.countDown();
	awaitCheck(activity, 10000);
	assertNotNull(activity.mAdSenseWeb01);

	// With nothing answering at the proxy the check fails and no ad view is set.
	held.stop(0);
	activity = Robolectric.buildActivity(FatnessCheckBMI.class).setup().get();
	// Nothing listens on the stopped port, so the connection fails, and one second is enough to
	// see that no ad view appears.
	awaitCheck(activity, 1000);
	assertNull(activity.mAdSenseWeb01);
    }
}
