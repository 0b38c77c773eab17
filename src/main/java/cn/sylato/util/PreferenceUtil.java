/*
 * Process-wide singleton around the private SharedPreferences file "profile". getInstance returns
 * the shared object, and init must run once with a Context before any put or remove. Every writer
 * commits synchronously.
 */
package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	private static PreferenceUtil mInstance;
	private Context mContext;
	private SharedPreferences mPref;

	private PreferenceUtil() {
	}

	public static synchronized PreferenceUtil getInstance() {
		if (mInstance == null) {
			mInstance = new PreferenceUtil();
		}
		return mInstance;
	}

	/**
	 * Keeps the first non-null context and opens the file only once; later calls with a different
	 * context change nothing.
	 */
	public void init(Context context) {
		if (mContext == null)
			mContext = context;

		if (mPref == null) {
			mPref = mContext.getSharedPreferences("profile",
					Context.MODE_PRIVATE);
		}
	}

	public void putString(String key, String value) {
		// Each writer builds its own editor, and commit() writes before returning, so a following
		// get sees the value.
		SharedPreferences.Editor ed = mPref.edit();
		ed.putString(key, value);
		ed.commit();
	}

	public void putLong(String key, long value) {
		SharedPreferences.Editor ed = mPref.edit();
		ed.putLong(key, value);
		ed.commit();
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor ed = mPref.edit();
		ed.putInt(key, value);
		ed.commit();
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor ed = mPref.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

	public String getString(String key) {
		String value = "";
		if (mPref != null) {
			value = mPref.getString(key, "");
		}
		return value;
	}

	/**
	 * Unlike getString and getInt, mPref is not checked, so calling this before init throws
	 * NullPointerException instead of returning 0.
	 */
	public long getLong(String key) {
		return mPref.getLong(key, 0);
	}

	public int getInt(String key) {
		int value = 0;
		if (mPref != null) {
			value = mPref.getInt(key, 0);
		}
		return value;
	}

	public int getInt(String key, int defValue) {
		int value = defValue;
		if (mPref != null) {
			value = mPref.getInt(key, defValue);
		}
		return value;
	}

	public boolean getBoolean(String key) {
		return mPref.getBoolean(key, false);
	}

	/**
	 * If the file is not open yet, init is retried with any context kept earlier; if it is still
	 * unopened, defValue is returned.
	 */
	public boolean getBoolean(String key, boolean defValue) {
		if (mPref == null) {
			init(mContext);
		}

		boolean value = defValue;
		if (mPref != null) {
			value = mPref.getBoolean(key, defValue);
		}

		return value;
	}

	public boolean contains(String key) {
		return mPref.contains(key);
	}

	public void remove(String key) {
		SharedPreferences.Editor ed = mPref.edit();
		ed.remove(key);
		ed.commit();
	}

	public void clear() {
		SharedPreferences.Editor ed = mPref.edit();
		ed.clear();
		ed.commit();
	}
}
