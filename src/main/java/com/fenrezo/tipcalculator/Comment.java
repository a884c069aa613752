/*
 * Holds one saved tip record as strings, filled by the constructor, with the row id set later
 * through setId. Getters pass the raw strings to the list adapter. getTimeStamp and toString turn
 * the stored whole seconds into a readable date.
 */
package com.fenrezo.tipcalculator;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Comment {
	/**
	 * Stays 0 until setId is called, because the constructor does not take it.
	 */
	private long id;
	private String timestamp;
	private String totalbill;
	private String totaltip;
	private String comment;
	private String totalperperson;
	private String tippercent;
	private String totaltopay;
	private String numofpeople;
	private String allData;


	public Comment(String timestamp, String totalbill , String totaltip ,
			String totalperperson, String tippercent, String totaltopay, String numofpeople, String comment) {

		this.timestamp = timestamp;
		this.totalbill = totalbill;
		this.totaltip = totaltip;
		this.totalperperson = totalperperson;
		this.tippercent = tippercent;
		this.totaltopay = totaltopay;
		this.numofpeople = numofpeople;
		this.comment = comment;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getComment() {
		return comment;
	}

	public String getTotalBill() {
		return totalbill;
	}

	public String getTotalTip() {
		return totaltip;
	}

	public String getTotalPerPerson() {
		return totalperperson;
	}

	public String getTipPercent() {
		return tippercent;
	}

	public String getTotalToPay() {
		return totaltopay;
	}

	public String getNumofPeople() {
		return numofpeople;
	}


	/**
	 * Only the names TotalToPay and TotalTip match, case-sensitively; any other name yields "0",
	 * and a null name throws.
	 */
	public String getColumn(String columnname){
		return (columnname.equals("TotalToPay")) ? this.totaltopay : (columnname.equals("TotalTip")) ? this.totaltip : "0";
	}

	public String getTimeStamp(){
		//Convert timestamp into readable date
		long sysTime = Integer.parseInt(timestamp);
		// The timestamp holds seconds and must parse as an int, or NumberFormatException is
		// thrown. For example, "60" becomes 60000 ms, which is 01/01/1970 00:01:00 in UTC.
		long convertedtime = sysTime*1000;
		Date date = new Date(convertedtime);
		// No zone is set, so the date follows the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String dateStr = sdf.format(date);
		return dateStr;
	}

	public void setcomment(String comment) {
		this.comment = comment;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public String toString() {
		//Convert timestamp into readable date
		long sysTime = Integer.parseInt(timestamp);
		long convertedtime = sysTime*1000;
		Date date = new Date(convertedtime);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		// Fixing the zone to GMT-4 makes the same "60" print as 12/31/1969 20:01:00, whatever the
		// device zone.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT-4"));
		String dateStr = sdf.format(date);
		// Rebuilt on every call; the people count, per-person amount, tip percent and notes are
		// left out.
		allData = dateStr + " Bill: $" + totalbill + " Tip: $" + totaltip + " Total To Pay: $" + totaltopay;
		return allData;
	}
}
