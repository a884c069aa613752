/*
 * Lists every saved record through a ListViewAdapter filled once in onCreate from a
 * CommentsDataSource, which is opened there and closed in onDestroy. A long press starts an action
 * mode. Each checked or unchecked row toggles the adapter's selection, and the delete item removes
 * the chosen records from both the database and the adapter.
 */
package com.fenrezo.tipcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lists the saved tip records; records picked by long press and taps can be deleted.
 */
public class Records extends Activity {
	CommentsDataSource datasource;
	ListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_records);
		datasource = new CommentsDataSource(this);
		datasource.open();
		adapter = new ListViewAdapter(this, R.layout.listview_item, datasource.getAllComments());
		ListView list = (ListView) findViewById(R.id.listview);
		list.setAdapter(adapter);
		// In this mode a long press starts the action mode and later taps check more rows.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		list.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				adapter.toggleSelection(position);
				// Two checked rows give the title "2 Selected".
				mode.setTitle(adapter.getSelectedCount() + " Selected");
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.getMenuInflater().inflate(R.menu.records, menu);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// False because the menu is left unchanged.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				if (item.getItemId() != R.id.delete) {
					return false;
				}
				// From the last position down, so removing a record shifts none still to remove
				SparseBooleanArray selected = adapter.getSelectedIds();
				for (int i = selected.size() - 1; i >= 0; i--) {
					// keyAt gives the checked positions in ascending order, so counting i down
					// visits the highest position first.
					Comment comment = adapter.getItem(selected.keyAt(i));
					datasource.deleteComment(comment);
					adapter.remove(comment);
				}
				// Finishing the mode calls onDestroyActionMode, which clears the selection.
				mode.finish();
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				adapter.removeSelection();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closed before super so the helper is released while the activity still exists.
		datasource.close();
		super.onDestroy();
	}
}
