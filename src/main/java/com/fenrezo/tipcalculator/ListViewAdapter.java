/*
 * Shows saved tip records in a list, filling one recycled row view per record, and tracks which
 * rows are marked for multi-selection. getView reads each row's record fresh from commentlist on
 * every call. Selection lives in a SparseBooleanArray keyed by position that holds only true
 * entries, so its size is the selected count. toggleSelection, selectView and removeSelection each
 * call notifyDataSetChanged to redraw.
 */
package com.fenrezo.tipcalculator;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ListViewAdapter extends ArrayAdapter<Comment> {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	List<Comment> commentlist;
	private SparseBooleanArray mSelectedItemsIds;

	public ListViewAdapter(Context context, int resourceId,
			List<Comment> commentlist) {
		super(context, resourceId, commentlist);
		mSelectedItemsIds = new SparseBooleanArray();
		this.context = context;
		// The list given to the superclass is also kept here, and getView and remove work on it
		// directly.
		this.commentlist = commentlist;
		inflater = LayoutInflater.from(context);
	}

	private class ViewHolder {
		TextView recorddate;
		TextView recordnumofpeople;
		TextView recordtotaltopay;
		TextView recordnotes;
		TextView recordtotaltip;
		TextView recordtippercent;
		TextView recordtotalbill;
		TextView recordtotalperperson;

	}

	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means there is no row to reuse, so one is inflated and its TextViews are
		// cached in a holder through setTag. Otherwise the holder comes back from getTag, which
		// skips the findViewById lookups.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_item, null);
			// Locate the TextViews in listview_item.xml
			holder.recorddate = (TextView) view.findViewById(R.id.RecordDate);
			holder.recordtotalbill = (TextView) view.findViewById(R.id.RecordTotalBill);
			holder.recordtippercent = (TextView) view.findViewById(R.id.RecordTipPercent);
			holder.recordnumofpeople = (TextView) view.findViewById(R.id.RecordNumofPeople);
			holder.recordtotaltopay = (TextView) view.findViewById(R.id.RecordTotalToPay);
			holder.recordtotaltip = (TextView) view.findViewById(R.id.RecordTotalTip);
			holder.recordtotalperperson = (TextView) view.findViewById(R.id.RecordTotalPerPerson);
			holder.recordnotes = (TextView) view.findViewById(R.id.RecordNotes);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// getTimeStamp parses the stored seconds, so a non-numeric timestamp makes this row throw.
		holder.recorddate.setText("Date:" + commentlist.get(position).getTimeStamp());
		holder.recordtotalbill.setText("Bill: $" + commentlist.get(position).getTotalBill());
		holder.recordtippercent.setText("Tip %:" + commentlist.get(position).getTipPercent());
		holder.recordnumofpeople.setText("# of People:" + commentlist.get(position).getNumofPeople());
		holder.recordtotaltopay.setText("To Pay: $" + commentlist.get(position).getTotalToPay());
		holder.recordtotaltip.setText("Tip: $" + commentlist.get(position).getTotalTip());
		holder.recordtotalperperson.setText("Per Person: $" + commentlist.get(position).getTotalPerPerson());
		holder.recordnotes.setText("Notes:" + commentlist.get(position).getComment());
		
		return view;
	}

	@Override
    public void remove(Comment object) {
        // Comment does not override equals, so only that exact instance is removed.
        commentlist.remove(object);
        notifyDataSetChanged();
    }

    public List<Comment> getComment() {
        return commentlist;
    }
    

	//Code for allowing multi selection of ListView Items
	public void toggleSelection(int position) {
        // An absent position reads as false, so the first toggle selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A fresh array replaces the old one, so a reference taken earlier from getSelectedIds
        // keeps the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        // Redraws after both selecting and deselecting, so row state on screen follows the array.
        notifyDataSetChanged();
    }
    
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, so a caller's changes alter this adapter's selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}
