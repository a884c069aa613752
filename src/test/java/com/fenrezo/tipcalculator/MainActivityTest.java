/*
 * Robolectric tests that drive a new MainActivity for each test, filling its bill, tip and people
 * boxes through the helpers and reading its text views. They check the window settings and the
 * focus backgrounds, the results shown after typing, MainActivity.round and the form fragment's
 * add methods on empty input, and saving through the add button into CommentsDataSource. They also
 * check the toast for an empty box, the feed dialog opened by the login button and the stub ad
 * banner.
 */
package com.fenrezo.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through creation to resumed and visible, so the fragment's
		// form is in place before each test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	View find(int id) {
		return activity.findViewById(id);
	}

	void type(String bill, String tip, String people) {
		((EditText) find(R.id.ETTotalBill)).setText(bill);
		((EditText) find(R.id.ETTipPercent)).setText(tip);
		((EditText) find(R.id.ETPeople)).setText(people);
	}

	String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	@Test
	public void startShowsTheFormWithoutTitleOrKeyboard() {
		View container = find(R.id.container);
		assertNotNull(container.findViewById(R.id.ETTotalBill));
		assertNotNull(container.findViewById(R.id.add));
		assertNotNull(container.findViewById(R.id.records));
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Masking with SOFT_INPUT_MASK_STATE keeps only the state bits, so adjust flags do not
		// affect the comparison.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
				activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
		// The PopupMenu only supplies an empty Menu to pass in.
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, container).getMenu()));

		View bill = find(R.id.ETTotalBill);
		bill.requestFocus();
		// getCreatedFromResId names the drawable resource the background was loaded from; moving
		// focus away swaps edittextborder for lost_focus_style.
		assertEquals(R.drawable.edittextborder, shadowOf(bill.getBackground()).getCreatedFromResId());
		find(R.id.ETTipPercent).requestFocus();
		assertEquals(R.drawable.lost_focus_style, shadowOf(bill.getBackground()).getCreatedFromResId());
	}

	@Test
	public void typingRefreshesTheResults() {
		type("40", "15", "3");
		// 40 at 15% gives a tip of 6 and a total of 46; 46 / 3 = 15.333…, which rounds up to 15.34
		// per person.
		assertEquals("$46.0", text(R.id.TVTotalPayAmnt));
		assertEquals("$6.0", text(R.id.TVTotalTipAmnt));
		assertEquals("$15.34", text(R.id.TVTotalPersonAmnt));
	}

	@Test
	public void roundingAndEmptyBoxDefaults() {
		// Totals round up, the tip rounds half down
		assertEquals(12.35f, MainActivity.round(12.341f, 2, 1), 0f);
		assertEquals(12.34f, MainActivity.round(12.341f, 2, 0), 0f);
		assertEquals(12.34f, MainActivity.round(12.345f, 2, 0), 0f);
		assertEquals(12.35f, MainActivity.round(12.346f, 2, 0), 0f);

		// The fragment is fetched from the container so its add methods can be called directly;
		// they return the bare number with no "$".
		MainActivity.PlaceholderFragment form = (MainActivity.PlaceholderFragment)
				activity.getSupportFragmentManager().findFragmentById(R.id.container);
		type("", "15", "3");
		// An empty bill gives 0.0 for all three results even with a tip and people filled in.
		assertEquals("0.0", form.addTotaltoPay());
		assertEquals("0.0", form.addTotalTip());
		assertEquals("0.0", form.addTotalPerPerson());
		// No tip counts as 0%, no people as one person
		type("10", "", "");
		assertEquals("10.0", form.addTotaltoPay());
		assertEquals("0.0", form.addTotalTip());
		assertEquals("10.0", form.addTotalPerPerson());
		// 0 people counts as one, a lone "." as an empty box
		type("40", ".", "0");
		// Bill 40, no tip, one person: 40 + 0 = 40.0 each.
		assertEquals("$40.0", text(R.id.TVTotalPersonAmnt));
		type(".", "15", "3");
		assertEquals("$0.0", text(R.id.TVTotalPayAmnt));
	}

	@Test
	public void addSavesTheRecord() {
		type("40", "15", "3");
		((EditText) find(R.id.ETnotes)).setText("lunch");
		find(R.id.add).performClick();
		assertEquals("Records Saved", ShadowToast.getTextOfLatestToast());

		CommentsDataSource datasource = new CommentsDataSource(activity);
		datasource.open();
		List<Comment> saved = datasource.getAllComments();
		assertEquals(1, saved.size());
		Comment record = saved.get(0);
		// Amounts come back as float text, so 40 reads "40.0", while the person count is an int
		// and reads "3".
		assertEquals("40.0", record.getTotalBill());
		assertEquals("15.0", record.getTipPercent());
		assertEquals("3", record.getNumofPeople());
		assertEquals("46.0", record.getTotalToPay());
		assertEquals("6.0", record.getTotalTip());
		assertEquals("15.34", record.getTotalPerPerson());
		assertEquals("lunch", record.getComment());
		// Only the first 10 characters, the MM/dd/yyyy date, are compared, because the rest of the
		// timestamp varies.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), record.getTimeStamp().substring(0, 10));

		// A saved record can be deleted by its id
		datasource.deleteComment(record);
		assertEquals(0, datasource.getAllComments().size());
		datasource.close();
	}

	@Test
	public void addWithAnEmptyBoxSavesNothing() {
		type("40", "", "3");
		find(R.id.add).performClick();
		assertEquals("Please fill in the Total Bill, Tip %, and # of people to split boxes!",
				ShadowToast.getTextOfLatestToast());
		// A lone "." in the tip box counts as empty, so the check below shows that neither click
		// saved a record.
		type("40", ".", "3");
		find(R.id.add).performClick();
		CommentsDataSource datasource = new CommentsDataSource(activity);
		datasource.open();
		assertEquals(0, datasource.getAllComments().size());
		datasource.close();
	}

	@Test
	public void logInOpensTheFeedDialog() {
		// Also after the screen is recreated, when the first screen's form is gone
		activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		// The stub LoginButton opens the active session, and the session's callback shows the feed
		// dialog.
		find(R.id.authButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The content view's first child is the stub dialog's TextView, which holds the name,
		// caption and link on three lines.
		TextView shown = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Tip Calculator\nUse this easy to use tip calculator help calculate your next meal/service tips!\n"
				+ "https://play.google.com/store/apps/details?id=com.fenrezo.tipcalculator", shown.getText().toString());
	}

	@Test
	public void adViewShowsItsBanner() {
		// The stub AdView shows "Ad" only after loadAd, so this shows that the activity requested
		// an ad.
		assertEquals("Ad", ((AdView) find(R.id.adView)).getText().toString());
	}
}
