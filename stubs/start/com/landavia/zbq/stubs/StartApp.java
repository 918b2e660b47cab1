/*
 * The start: brings up the server stand-in, registers the media store stand-in, resolves the
 * launcher activity from the manifest, runs it under Robolectric and prints what its screen shows.
 */
package com.landavia.zbq.stubs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the nested Screen test with JUnit, prints each failure's trace and exits 1 on failure, else
 * 0. The test starts StubServer, registers MediaStoreProvider under the authority media and
 * launches the manifest's launcher activity. It idles the main looper twenty times, 100 ms apart,
 * prints the visible view tree, and stops the server in finally.
 */
public class StartApp {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Screen.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() throws Exception {
			StubServer server = StubServer.start();
			try {
				Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
				String packageName = RuntimeEnvironment.getApplication().getPackageName();
				Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(packageName);
				Activity activity = Robolectric.buildActivity(
						Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
						.setup().get();
				// let the start's own requests (the update check) answer
				for (int i = 0; i < 20; i++) {
					Thread.sleep(100);
					ShadowLooper.idleMainLooper();
				}
				System.out.println("Screen: " + launch.getComponent().getClassName());
				print(activity.getWindow().getDecorView(), "");
			} finally {
				server.stop();
			}
		}

		private static void print(View view, String indent) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof Button) {
				System.out.println(indent + "[button] " + ((Button) view).getText());
			} else if (view instanceof EditText) {
				System.out.println(indent + "[input] " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
			} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println(indent + ((TextView) view).getText());
			} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
				int resId = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
				if (resId > 0) {
					System.out.println(indent + "[image] " + view.getResources().getResourceEntryName(resId));
				}
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				if (group instanceof android.widget.AdapterView) {
					android.widget.Adapter adapter = ((android.widget.AdapterView<?>) group).getAdapter();
					for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
						print(adapter.getView(i, null, group), indent + "  ");
					}
					return;
				}
				for (int i = 0; i < group.getChildCount(); i++) {
					print(group.getChildAt(i), indent + "  ");
				}
			}
		}
	}
}
