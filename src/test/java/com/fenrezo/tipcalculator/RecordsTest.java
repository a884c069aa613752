/*
 * Robolectric tests that save records through MainActivity's add button, follow the intent sent by
 * the records button into a Records activity, and then inspect and delete its list rows.
 * saveAndOpen builds the data and the screen, and rowText renders one row through the adapter and
 * reads one of its text views.
 */
package com.fenrezo.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	// Saves each bill at 10% for two people through the main screen, then opens Records from it
	Records saveAndOpen(String... bills) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String bill : bills) {
			((EditText) main.findViewById(R.id.ETTotalBill)).setText(bill);
			((EditText) main.findViewById(R.id.ETTipPercent)).setText("10");
			((EditText) main.findViewById(R.id.ETPeople)).setText("2");
			((EditText) main.findViewById(R.id.ETnotes)).setText("bill " + bill);
			main.findViewById(R.id.add).performClick();
		}
		main.findViewById(R.id.records).performClick();
		// Robolectric records the started intent without launching it, so the test builds Records
		// from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Records.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Records.class, intent).setup().get();
	}

	String rowText(ListView list, int position, int id) {
		// A null convertView makes the adapter inflate a fresh row.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsEverySavedRecord() {
		Records records = saveAndOpen("20");
		ListView list = (ListView) records.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bill: $20.0", rowText(list, 0, R.id.RecordTotalBill));
		assertEquals("Tip %:10.0", rowText(list, 0, R.id.RecordTipPercent));
		assertEquals("# of People:2", rowText(list, 0, R.id.RecordNumofPeople));
		// 20 at 10% gives a tip of 2 and a total of 22, which split between two people is 11.
		assertEquals("To Pay: $22.0", rowText(list, 0, R.id.RecordTotalToPay));
		assertEquals("Tip: $2.0", rowText(list, 0, R.id.RecordTotalTip));
		assertEquals("Per Person: $11.0", rowText(list, 0, R.id.RecordTotalPerPerson));
		assertEquals("Notes:bill 20", rowText(list, 0, R.id.RecordNotes));
		// Only the "Date:" prefix is checked, since the date part is the save time.
		assertEquals(0, rowText(list, 0, R.id.RecordDate).indexOf("Date:"));
	}

	@Test
	public void deletesThePickedRecords() {
		Records records = saveAndOpen("10", "20", "30");
		ListView list = (ListView) records.findViewById(R.id.listview);
		// A long press checks its row and starts the selection, a tap adds to it
		list.setItemChecked(0, true);
		// While the action mode is active, a tap checks this second row as well.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		// The delete item comes from R.menu.records in the action bar, so it is looked up from the
		// decor view.
		records.getWindow().getDecorView().findViewById(R.id.delete).performClick();
		// The rows for 10 and 20 are removed, leaving the record for 30 at position 0.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bill: $30.0", rowText(list, 0, R.id.RecordTotalBill));
		// The package-private datasource field lets the test check the database directly, not just
		// the list.
		List<Comment> left = records.datasource.getAllComments();
		assertEquals(1, left.size());
		assertEquals("30.0", left.get(0).getTotalBill());
		// Finishing the action mode ran onDestroyActionMode, which cleared the selection.
		assertEquals(0, records.adapter.getSelectedCount());
	}
}
