/*
 * Builds the launcher intent from the package manager and starts BarcodeScannerActivity with it.
 * It then walks the decor view tree depth-first, printing the class and text of every visible
 * TextView.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints the text of each view
 * on its main screen. Run it with: mvn -q test -Dtest=ShowMainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
	@Test
	public void show() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("meltefen.android.barcodescanner");
		BarcodeScannerActivity activity = Robolectric
				.buildActivity(BarcodeScannerActivity.class, launch).setup().get();
		System.out.println("Started " + launch.getComponent().getClassName() + ": "
				+ activity.getTitle());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and other TextView subclasses print too. Visibility is checked only here, so a
		// visible view inside a hidden group is still printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			System.out.println("[" + view.getClass().getSimpleName() + "] "
					+ ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
