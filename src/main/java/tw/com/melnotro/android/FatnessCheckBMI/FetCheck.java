/*
 * Each time it resumes, it starts the main input screen and finishes itself, so back does not
 * return here.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import android.app.Activity;
import android.content.Intent;

public class FetCheck extends Activity {

    @Override
    protected void onResume() {
	super.onResume();
	Intent info = new Intent();
	info.setClass(this, FatnessCheckBMI.class);
	startActivity(info);
	finish();
    }
}
