/*
 * Tests the app's entry point: the launch intent the package manager gives for this package names
 * FetCheck. Once set up, FetCheck starts FatnessCheckBMI and finishes itself, so it never stays on
 * screen.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetCheckTest {

    @Test
    public void launcherStartsInputScreenAndFinishes() {
	Context context = RuntimeEnvironment.getApplication();
	// The intent is resolved from the manifest's launcher entry, so this test also guards the
	// manifest.
	Intent launch = context.getPackageManager()
		.getLaunchIntentForPackage(context.getPackageName());
	assertEquals(FetCheck.class.getName(), launch.getComponent().getClassName());

	FetCheck launcher = Robolectric.buildActivity(FetCheck.class, launch).setup().get();
	Intent next = shadowOf(launcher).getNextStartedActivity();
	assertEquals(FatnessCheckBMI.class.getName(), next.getComponent().getClassName());
	assertTrue(launcher.isFinishing());
    }
}
