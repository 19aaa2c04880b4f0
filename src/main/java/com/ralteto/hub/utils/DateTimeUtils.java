/*
 * Turns timestamps into display strings. formattimespan and formattimespanEN take epoch
 * milliseconds, the Month and time variants take epoch seconds, and format parses a "yyyy/MM/dd
 * HH:mm:ss" string, converts it to milliseconds in the system default zone and hands it to
 * formattimespan. The private to* helpers chain integer divisions, counting a month as 30 days and
 * a year as 12 such months.
 */
package com.ralteto.hub.utils;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

	/**
	 * All durations are in milliseconds.
	 */
	private static final long ONE_SECOND = 1000;
	private static final long ONE_MINUTE = ONE_SECOND * 60;
	private static final long ONE_HOUR = ONE_MINUTE * 60;
	private static final long ONE_DAY = ONE_HOUR * 24;
	private static final long ONE_WEEK = ONE_DAY * 7;

	private static final String ONE_SECOND_AGO = " sec ago";
	private static final String ONE_MINUTE_AGO = " min ago";
	private static final String ONE_HOUR_AGO = " hours ago";
	private static final String ONE_DAY_AGO = " days ago";
	private static final String ONE_MONTH_AGO = " mouths ago";

	private static final long ONE_YEAR = ONE_DAY * 365;
	private static final String ONE_YEAR_AGO = " years ago";

	public static String formattimespan(long tiem) {
		// hh is a 12-hour clock with no AM/PM marker, so 09:00 and 21:00 print alike.
		return new SimpleDateFormat("MMM dd hh:mm", Locale.ENGLISH).format(new Date(tiem));
	}

	public static String formattimespanEN(long tiem) {
		long span = System.currentTimeMillis() - tiem;

		// Younger than 365 days, or in the future (negative span), shows the date without a year;
		// older shows whole years.
		if (span < ONE_YEAR) {
			return new SimpleDateFormat("EEE MMM d").format(new Date(tiem));
		}
		// toYears uses a 360-day year, so 400 days gives 400/30 = 13 months, 13/12 = 1, "1 years
		// ago".
		long year = toYears(span);
		if(year<=0)year=1;
		return year + ONE_YEAR_AGO;
	}

	public static String formattimespanENMonth(int tiem) {
		// Takes epoch seconds. The long ONE_SECOND widens the product first, since
		// 1,700,000,000 * 1000 overflows an int.
		return new SimpleDateFormat("MMMM,yyyy").format(new Date(tiem*ONE_SECOND));
	}

	/**
	 * Also takes epoch seconds, widened to long by ONE_SECOND.
	 */
	public static String formattimespanENtime(int tiem) {
		return new SimpleDateFormat("MMMM,dd,yyyy HH:mm").format(new Date(tiem*ONE_SECOND));
	}

	public static String format(String time) {
		// Throws DateTimeParseException if the text does not match the pattern exactly.
		LocalDateTime formatTime = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
		return formattimespan(getTimestampOfDateTime(formatTime));
	}


	private static long toSeconds(long date) {
		return date / ONE_SECOND;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60;
	}

	private static long toDays(long date) {
		return toHours(date) / 24;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30;
	}

	private static long toYears(long date) {
		return toMonths(date) / 12;
	}

	public static long getTimestampOfDateTime(LocalDateTime time) {
		ZonedDateTime zdt = time.atZone(ZoneId.systemDefault());
		return zdt.toInstant().toEpochMilli();
	}
}
