/*
 * Starts every activity that the app's manifest declares for MAIN with LAUNCHER, and fails if
 * there is none. Each one is built through setup, so it is created, started and resumed. The text
 * of each visible TextView in its window is printed, and its decor view is drawn into a PNG.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=LaunchApp): does the launcher's part. It starts each
 * MAIN/LAUNCHER activity of the app, prints the texts its screen shows and writes its screenshot
 * to target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the query to this app's own launcher entries.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
		assertFalse(entries.isEmpty());
		File dir = new File("target/screens");
		dir.mkdirs();
		for (ResolveInfo entry : entries) {
			// The manifest name is loaded as a class; asSubclass fails fast if it is not an
			// Activity.
			Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
			Intent intent = new Intent(main).setClassName(context, entry.activityInfo.name);
			// setup() runs the lifecycle through resume and lays the window out, so the decor view
			// has a size to draw.
			View root = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
			System.out.println("== " + entry.loadLabel(context.getPackageManager()) + " (" + screen.getSimpleName() + ")");
			printTexts(root);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, screen.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png);
		}
	}

	/**
	 * Walks the view tree depth first. A TextView, including subclasses such as Button, prints
	 * only while shown, and a hidden ViewGroup's children are still visited but print nothing.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
