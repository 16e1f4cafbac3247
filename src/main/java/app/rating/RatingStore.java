/*
 * Stores two flags that expire, "confirmed" and "suggested", in a private SharedPreferences file
 * behind one lazily created instance. Each mark method writes its flag as true, along with an
 * expiry time of now plus 15 or 7 days, in a single committed edit. Each is-method returns the
 * stored flag only while that expiry is still in the future, and false otherwise. If anything
 * fails, the error is logged and the getters return false.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import base.LogTagSource;
import logging.Logger;

public class RatingStore {

	private static final String tag = LogTagSource.class.getSimpleName();
	
	private static RatingStore instance = null;
	public static RatingStore getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new RatingStore(context);
		}
		return instance;
	}

	/**
	 * 86400000 ms is one day, so this is 1,296,000,000 ms and the suggest interval below is
	 * 604,800,000 ms.
	 */
	private static final long STORE_CONFIRM_INTERVAL = 86400000L * 15; // 15 days
	private static final long STORE_SUGGEST_INTERVAL = 86400000L * 7; // 7 days

	private static final String STORE_KEY = "RATING_DB";

	private SharedPreferences prefs = null;
	private RatingStore(Context context)
	{
		prefs = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE);
		initDefaults();
	}

	private void initDefaults()
	{
		try {
			// The stored RATING_FIRST_INIT guard makes markSuggested run only once for a given
			// preferences file, so later constructions do not push the suggest expiry forward;
			// isSuggested is therefore true for the first seven days.
			if(!prefs.getBoolean("RATING_FIRST_INIT", false))
			{
				prefs.edit().putBoolean("RATING_FIRST_INIT", true).commit();
				markSuggested();
			}
		} catch(Exception e) {
			Logger.error(tag, "getConfirm", e);
		}
	}

	public boolean isConfirmed()
	{
		boolean value = false;
		try {
			// A flag that was never marked reads 0 here, which is never later than the current
			// time, so the result stays false.
			long expire = prefs.getLong("RATING_LAST_CONFIRM_EXPIRE", 0);
			if(expire > System.currentTimeMillis())
			{
				value = prefs.getBoolean("RATING_LAST_CONFIRM", false);
			}
		}catch(Exception e){
			Logger.error(tag, "getConfirm", e);
		}
		return value;
	}

	public boolean isSuggested()
	{
		boolean value = false;
		try {
			long expire = prefs.getLong("RATING_LAST_SUGGEST_EXPIRE", 0);
			if(expire > System.currentTimeMillis())
			{
				value = prefs.getBoolean("RATING_LAST_SUGGEST", false);
			}
		}catch(Exception e){
			Logger.error(tag, "getSuggest", e);
		}
		return value;
	}

	public void markConfirmed()
	{
		try {
			long expire = System.currentTimeMillis() + STORE_CONFIRM_INTERVAL;
			prefs.edit()
					.putBoolean("RATING_LAST_CONFIRM", true)
					.putLong("RATING_LAST_CONFIRM_EXPIRE", expire)
					.commit();
		} catch(Exception e) {
			Logger.error(tag, "setConfirm", e);
		}
	}

	public void markSuggested()
	{
		try {
			long expire = System.currentTimeMillis() + STORE_SUGGEST_INTERVAL;
			prefs.edit()
					.putBoolean("RATING_LAST_SUGGEST", true)
					.putLong("RATING_LAST_SUGGEST_EXPIRE", expire)
					.commit();
		} catch(Exception e) {
			Logger.error(tag, "setSuggest", e);
		}
	}

}
