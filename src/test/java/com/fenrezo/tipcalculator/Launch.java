package com.fenrezo.tipcalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: opens MainActivity as a device would, types -Dbill, -Dtip, -Dpeople and -Dnotes
 * into their boxes, and prints every text view and box, top to bottom.
 * Run with: mvn -q test -Dtest=Launch -Dbill=40 -Dtip=15 -Dpeople=3
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(activity, R.id.ETTotalBill, "bill");
		type(activity, R.id.ETTipPercent, "tip");
		type(activity, R.id.ETPeople, "people");
		type(activity, R.id.ETnotes, "notes");
		print(activity.getWindow().getDecorView());
	}

	static void type(MainActivity activity, int id, String property) {
		String value = System.getProperty(property);
		if (value != null) {
			((TextView) activity.findViewById(id)).setText(value);
		}
	}

	static void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(text.getHint() != null ? text.getHint() + ": " + text.getText() : text.getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
