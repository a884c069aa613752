package com.fenrezo.tipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	//Method that allows rounding
	public static float round(float d, int decimalPlace, int mode) {
		// Going through Float.toString keeps the float's short decimal form, e.g. 2.675f becomes
		// exactly 2.675 rather than its long binary expansion.
		BigDecimal bd = new BigDecimal(Float.toString(d));
		//Round up when mode is 1, round half down otherwise
		if (mode == 1) {
			mode = BigDecimal.ROUND_UP;
		} else {
			mode = BigDecimal.ROUND_HALF_DOWN;
		}
		// With 2 places, 12.341 becomes 12.35 under ROUND_UP (away from zero) and 12.34 under
		// ROUND_HALF_DOWN; 12.345 half-down also gives 12.34.
		bd = bd.setScale(decimalPlace, mode);
		return bd.floatValue();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		private UiLifecycleHelper uiHelper;
		private Button mAddBtn; // Button to add tip record to db
		private Button mSavedRecords;
		EditText mTipPercent; // To set the tip rate
		EditText mTotalBill; // To set the original bill total
		EditText mNotes; // To add notes
		EditText mSplitBill;
		TextView mTotaltoPayAmount;
		TextView mTotalTipAmount;
		TextView mTotalperPerson;
		// Database connection
		CommentsDataSource datasource;
		// Facebook Sharing
		private Session.StatusCallback callback = new Session.StatusCallback() {  
		    @Override  
		    public void call(Session session, SessionState state,  
		            Exception exception) {  
		        onSessionStateChange(session, state, exception);  
		    }  
		};

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			//Keep the soft keyboard hidden when the screen opens
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			//Code for changing the background of editTexts when they recieve focus
			View.OnFocusChangeListener ofcl = new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						v.setBackgroundResource(R.drawable.edittextborder);
					} else {
						v.setBackgroundResource(R.drawable.lost_focus_style);
					}

				}
			};

			//Create the database connection
			datasource = new CommentsDataSource(getActivity());
        	// The datasource opened here is the one the add button's click handler writes to.
        	datasource.open();

			//Initialize Facebook Components
			uiHelper = new UiLifecycleHelper(getActivity(), callback);
			uiHelper.onCreate(savedInstanceState);

			LoginButton authButton = (LoginButton) rootView
					.findViewById(R.id.authButton);

			mTotaltoPayAmount = (TextView) rootView.findViewById(R.id.TVTotalPayAmnt);
			mTotalTipAmount = (TextView) rootView.findViewById(R.id.TVTotalTipAmnt);
			mTotalperPerson = (TextView) rootView.findViewById(R.id.TVTotalPersonAmnt);
			mTotalBill = (EditText) rootView.findViewById(R.id.ETTotalBill);
			mTipPercent = (EditText) rootView.findViewById(R.id.ETTipPercent);
			mSplitBill = (EditText) rootView.findViewById(R.id.ETPeople);
			mNotes = (EditText) rootView.findViewById(R.id.ETnotes);
			// Set the listener for when each box gets focus
			mTotalBill.setOnFocusChangeListener(ofcl);
			mTipPercent.setOnFocusChangeListener(ofcl);
			mSplitBill.setOnFocusChangeListener(ofcl);
			mNotes.setOnFocusChangeListener(ofcl);
			mAddBtn = (Button) rootView.findViewById(R.id.add);
			mSavedRecords = (Button) rootView.findViewById(R.id.records);
			// Textwatcher listener for getting the tip amount
			mTotalBill.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// All three watchers run the same three recalculations, so editing any input
					// refreshes every result field.
					mTotaltoPayAmount.setText("$" + addTotaltoPay());
					mTotalTipAmount.setText("$" + addTotalTip());
					mTotalperPerson.setText("$" + addTotalPerPerson());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// Textwatcher listener for getting the tip amount
			mTipPercent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					mTotaltoPayAmount.setText("$" + addTotaltoPay());
					mTotalTipAmount.setText("$" + addTotalTip());
					mTotalperPerson.setText("$" + addTotalPerPerson());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			mSplitBill.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					mTotaltoPayAmount.setText("$" + addTotaltoPay());
					mTotalTipAmount.setText("$" + addTotalTip());
					mTotalperPerson.setText("$" + addTotalPerPerson());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			//Fire the create method for the database to store the tip record data
			mAddBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bill, tip and people boxes must all be non-empty, and the bill and tip more
					// than a lone ".", before parsing; the notes box may stay empty.
					if(mTotalBill.getText().length()!=0 && mTipPercent.getText().length()!=0 && mSplitBill.getText().length()!=0
							&& !mTotalBill.getText().toString().equals(".") && !mTipPercent.getText().toString().equals(".")){
						float totalperperson = Float.parseFloat(addTotalPerPerson());
						float totaltip = Float.parseFloat(addTotalTip());
						float totaltopay = Float.parseFloat(addTotaltoPay());
						float totalbill = Float.parseFloat(mTotalBill.getText().toString());
						float tippercent = Float.parseFloat(mTipPercent.getText().toString());
						// The people box must hold a whole number, or parseInt throws.
						int numofpeople = Integer.parseInt(mSplitBill.getText().toString());
						//Generate TimeStamp
				    	Long tsLong = System.currentTimeMillis()/1000;
				        String timestamp = tsLong.toString();
				        String commenttext = mNotes.getText().toString();
						if (v.getId() == R.id.add) {
				            datasource.createComment(timestamp, totalbill, totaltip,
				            		totalperperson, tippercent, totaltopay, numofpeople, commenttext);
				            Toast.makeText(getActivity(), "Records Saved",
									Toast.LENGTH_SHORT).show();
				        }
					} else {
						Toast.makeText(getActivity(), "Please fill in the Total Bill, Tip %, and # of people to split boxes!",
								Toast.LENGTH_LONG).show();
					}
				};
			    protected void onResume() {
			    	datasource.open();
			    }
			    protected void onPause() {
			    	datasource.close();
			    }
			});
			//Open the records view when the records button is clicked
			mSavedRecords.setOnClickListener(new View.OnClickListener() {
		              
		            @Override
		            public void onClick(View v) {
		                // Opens the Records screen listing the saved tip records.
		                Intent intent = new Intent(getActivity().getBaseContext(), Records.class);
						getActivity().startActivity(intent);
		            }
		        });

			//Code to add Ads on the main page
	        AdView adView = (AdView)rootView.findViewById(R.id.adView);
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

			return rootView;
		}

		@Override
		public void onDestroyView() {
			// Closes the connection that onCreateView opened
			datasource.close();
			super.onDestroyView();
		}
		//Methods to get calculate the Total to Pay amount
		public String addTotaltoPay() {
			float total, tipamount = 0;
			if (mTotalBill.getText().toString() != ""
					&& mTotalBill.getText().length() > 0
					&& !mTotalBill.getText().toString().equals(".")) {
				if (mTipPercent.getText().toString() != ""
						&& mTipPercent.getText().length() > 0
						&& !mTipPercent.getText().toString().equals(".")) {
					tipamount = Float
							.parseFloat(mTipPercent.getText().toString());
				} else {
					tipamount = 0;
				}
				// Rounds up, e.g. 10.01 at 15% is about 11.5115 and becomes 11.52.
				total = round(
						Float.parseFloat(mTotalBill.getText().toString())
								* (1 + tipamount / 100), 2, 1);
			} else {
				total = 0;
			}
			// Float.toString drops trailing zeros, so 46 shows as "46.0", not "46.00".
			return Float.toString(total);
		}
		//Methods to get calculate the Total Tip amount
		public String addTotalTip() {
			float total, tipamount = 0;
			if (mTotalBill.getText().toString() != ""
					&& mTotalBill.getText().length() > 0
					&& !mTotalBill.getText().toString().equals(".")) {
				if (mTipPercent.getText().toString() != ""
						&& mTipPercent.getText().length() > 0
						&& !mTipPercent.getText().toString().equals(".")) {
					tipamount = Float
							.parseFloat(mTipPercent.getText().toString());
				} else {
					tipamount = 0;
				}
				// The tip rounds half down while the totals round up, so bill plus tip can be a
				// cent below the total to pay; 10.01 at 15% gives a tip of 1.50 but a total of
				// 11.52.
				total = round(
						Float.parseFloat(mTotalBill.getText().toString())
								* (tipamount / 100), 2, 0);
			} else {
				total = 0;
			}
			return Float.toString(total);
		}
		//Methods to get calculate the Total Amount per person 
		public String addTotalPerPerson() {
			float total, tipamount = 0;
			// Defaults to 1 so an empty people box divides by one.
			int numofppl = 1;
			//check if values are empty (a lone "." counts as empty), if so set defaults.
			if (mTotalBill.getText().toString() != ""
					&& mTotalBill.getText().length() > 0
					&& !mTotalBill.getText().toString().equals(".")) {
				if (mTipPercent.getText().toString() != ""
						&& mTipPercent.getText().length() > 0
						&& !mTipPercent.getText().toString().equals(".")) {
					tipamount = Float
							.parseFloat(mTipPercent.getText().toString());
				} else {
					tipamount = 0;
				}
				if (mSplitBill.getText().toString() != ""
						&& mSplitBill.getText().length() > 0) {
					numofppl = Integer
							.parseInt(mSplitBill.getText().toString());
				} else {
					numofppl = 1;
				}
				// Rounds each share up, e.g. 40 at 15% for 3 people is 46/3 = 15.333… and becomes
				// 15.34, so the shares together can exceed the total. 0 people counts as one.
				total = round(
						Float.parseFloat(mTotalBill.getText().toString())
								* (1 + tipamount / 100) / Math.max(numofppl, 1), 2, 1);
			} else {
				total = 0;
			}
			return Float.toString(total);
		}
		//Methods to get handle Facebook permissions, failures, and such.
		final void onSessionStateChange(Session session, SessionState state,  
	            Exception exception) {  
	        // The share dialog opens as soon as the session opens; a closed session does nothing.
	        if (state.isOpened()) {
	        	publishFeedDialog();
	        } else if (state.isClosed()) {
	        }  
		}
		//Opens the Facebook feed dialog to share the app
		private void publishFeedDialog() {
    	    Bundle params = new Bundle();
    	    params.putString("name", "Tip Calculator");
    	    params.putString("caption", "Use this easy to use tip calculator help calculate your next meal/service tips!");
    	    params.putString("link", "https://play.google.com/store/apps/details?id=com.fenrezo.tipcalculator");

    	    WebDialog feedDialog = (
    	        new WebDialog.FeedDialogBuilder(getActivity(),
    	            Session.getActiveSession(),
    	            params))
    	        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

    	            @Override
    	            public void onComplete(Bundle values,
    	                FacebookException error) {
    	                if (error == null) {
    	                    // The story was posted
    	                    final String postId = values.getString("post_id");
    	                } else if (error instanceof FacebookOperationCanceledException) {
    	                    // User clicked the "x" button
    	                } else {
    	                    // Generic, ex: network error
    	                }
    	            }

    	        })
    	        .build();
    	    feedDialog.show();
    	}
	}
}
