/*
 * Persists app-wide and per-device settings in Android SharedPreferences, with one private
 * preferences file per setting, through static getter/setter pairs that share no in-memory state.
 * Per-device values are keyed by the uid argument inside their file, while single app-wide values
 * use the file's own name as their key. Each getter first checks whether the file is empty and
 * returns a fallback if so; otherwise it reads the key with its own default. Each setter writes
 * with commit(), so the disk write finishes on the calling thread before it returns. Getters
 * dereference the context without a check, so callers must pass a non-null one.
 */
package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.sylato.UBell.R;

import java.util.Arrays;
import java.util.Map;

/**
 * Holds only static methods and constants. The string values of the constants below are the
 * on-disk file names and keys, so renaming a constant is harmless, but changing its string leaves
 * previously saved values unreadable.
 */
public class SharedPreferencesMaganger {
	/**
	 * Stores id under the uid key in the SOBOT_GROUPID file. A null context or uid skips the
	 * write. A null id is passed through, and the SharedPreferences editor treats putString with
	 * null as removing the key.
	 */
	public static void setGroupId(Context context, String uid, String id) {
		if (context != null && uid != null) {
			context.getSharedPreferences(SOBOT_GROUPID, Context.MODE_PRIVATE).edit().putString(uid, id).commit();
		}
	}
	/**
	 * Returns "" when the file has no entries at all, but null when the file holds other uids and
	 * not this one, so callers must treat both as having no stored id.
	 */
	public static String getGroupId(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(SOBOT_GROUPID, Context.MODE_PRIVATE);
		// getAll() returns a map of every entry in the file, and only its emptiness is used here
		// to choose between the two fallbacks.
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(uid, null);
		}
		return "";
	}

	/**
	 * Same write rules as setGroupId, applied to the SOBOT_TICKETID file.
	 */
	public static void setTicketId(Context context, String uid, String id) {
		if (context != null && uid != null) {
			context.getSharedPreferences(SOBOT_TICKETID, Context.MODE_PRIVATE).edit().putString(uid, id).commit();
		}
	}
	/**
	 * Same empty-versus-missing split as getGroupId: "" for an empty file, null for an unknown
	 * uid.
	 */
	public static String getTicketId(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(SOBOT_TICKETID, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(uid, null);
		}
		return "";
	}

	/**
	 * The file only ever holds this one key, so this reads true until setUpdatePushToken has
	 * written once; after that the stored value is returned, and the false default is not reached.
	 */
	public static boolean isUpdatePushToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(UPDATE_PUSH_TOKEN, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(UPDATE_PUSH_TOKEN, false);
		}
		return true;
	}
	/**
	 * The key equals the file name, so this file holds at most one entry.
	 */
	public static void setUpdatePushToken(Context context, boolean isUpdate) {
		if (context != null) {
			context.getSharedPreferences(UPDATE_PUSH_TOKEN, Context.MODE_PRIVATE).edit().putBoolean(UPDATE_PUSH_TOKEN, isUpdate).commit();
		}
	}

	/**
	 * An unknown uid and a never-written file both give 0, so a stored 0 cannot be told apart from
	 * no value.
	 */
	public static int getDevicePir(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(DEVICE_PIR, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(uid, 0);
		}
		return 0;
	}
	public static void setDevicePir(Context context, String uid, int pir) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEVICE_PIR, Context.MODE_PRIVATE).edit().putInt(uid, pir).commit();
		}
	}

	/**
	 * Same 0 fallback for both cases as getDevicePir.
	 */
	public static int getDevicePkg(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(DEVICE_PKG, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(uid, 0);
		}
		return 0;
	}
	public static void setDevicePkg(Context context, String uid, int pkg) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEVICE_PKG, Context.MODE_PRIVATE).edit().putInt(uid, pkg).commit();
		}
	}

	/**
	 * True before any write. Once setKeepLive stores false, that false is returned, even though
	 * the empty-file fallback is true.
	 */
	public static boolean isKeepLive(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Keep_Live, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(Keep_Live, false);
		}
		return true;
	}
	public static void setKeepLive(Context context, boolean flag) {
		if (context != null) {
			context.getSharedPreferences(Keep_Live, Context.MODE_PRIVATE).edit().putBoolean(Keep_Live, flag).commit();
		}
	}

	/**
	 * Both fallbacks are true, so a uid with no stored value reads as true.
	 */
	public static boolean getTalkDuplex(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(TALK_DUPLEX, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, true);
		}
		return true;
	}
	public static void setTalkDuplex(Context context, String uid, boolean flag) {
		if (context != null && uid != null) {
			context.getSharedPreferences(TALK_DUPLEX, Context.MODE_PRIVATE).edit().putBoolean(uid, flag).commit();
		}
	}



	/**
	 * Returns null both for an empty file and for a missing key.
	 */
	public static String getTicketTitle(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SOBOT_TICKET_TITLE, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(SOBOT_TICKET_TITLE, null);
		}
		return null;
	}
	/**
	 * A null title is written through, and putString with null removes the key, so passing null
	 * clears the stored title.
	 */
	public static void setTicketTitle(Context context, String title) {
		if (context != null) {
			context.getSharedPreferences(SOBOT_TICKET_TITLE, Context.MODE_PRIVATE).edit().putString(SOBOT_TICKET_TITLE, title).commit();
		}
	}


	/**
	 * Returns null when no token has been saved.
	 */
	public static String getSobotToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SOBOT_TOKEN, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(SOBOT_TOKEN, null);
		}
		return null;
	}
	/**
	 * A null token is ignored rather than written, so this setter cannot clear an existing token.
	 */
	public static void setSobotToken(Context context, String token) {
		if (context != null && token != null) {
			context.getSharedPreferences(SOBOT_TOKEN, Context.MODE_PRIVATE).edit().putString(SOBOT_TOKEN, token).commit();
		}
	}


	/**
	 * 0 is the value for nothing stored.
	 */
	public static int getSobotTokenExp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SOBOT_TOKEN_EXP, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(SOBOT_TOKEN_EXP, 0);
		}
		return 0;
	}
	/**
	 * Any int is stored as given, with no range check here.
	 */
	public static void setSobotTokenExp(Context context, int exp) {
		if (context != null) {
			context.getSharedPreferences(SOBOT_TOKEN_EXP, Context.MODE_PRIVATE).edit().putInt(SOBOT_TOKEN_EXP, exp).commit();
		}
	}




	/**
	 * Uses a literal file name instead of a constant, and getCalibration repeats the same literal.
	 * Both strings must stay identical, or reads and writes go to different files.
	 */
	public static void setCalibration(Context context, String uid, boolean calibration) {
		if(context != null && uid!= null){
			context.getSharedPreferences("CHECK_CALIBRATION", Context.MODE_PRIVATE).edit().putBoolean(uid, calibration).commit();
		}
	}

	/**
	 * Returns false for any uid that was never calibrated through setCalibration.
	 */
	public static boolean getCalibration(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences("CHECK_CALIBRATION", Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, false);
		}
		return false;
	}

	/**
	 * Returns true unless false has been stored for this uid.
	 */
	public static boolean isUseSoundTouch(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(Use_SoundTouch, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, true);
		}
		return true;
	}
	/**
	 * The use flag is kept per uid in the Use_SoundTouch file.
	 */
	public static void useSoundTouch(Context context, String uid, boolean use) {
		if (context != null && uid != null) {
			context.getSharedPreferences(Use_SoundTouch, Context.MODE_PRIVATE).edit().putBoolean(uid, use).commit();
		}
	}

	/**
	 * The fallback 1 applies both to an empty file and to an unknown uid.
	 */
	public static int getUserAuth(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(User_Auth, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(uid, 1);
		}
		return 1;
	}
	public static void setUserAuth(Context context, String uid, int auth) {
		if (context != null && uid != null) {
			context.getSharedPreferences(User_Auth, Context.MODE_PRIVATE).edit().putInt(uid, auth).commit();
		}
	}

	/**
	 * Reads an int version from the file named "DEVICE_VER" (the DEVICE_FWVER constant), returning
	 * 0 when none is stored.
	 */
	public static int getDeviceFwVer(Context context, String uid){
		SharedPreferences sp = context.getSharedPreferences(DEVICE_FWVER, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()){
			return sp.getInt(uid, 0);
		}
		return 0;
	}
	public static void setDeviceFwVer(Context context, String uid, int fwver){
		if(context != null && uid != null){
			context.getSharedPreferences(DEVICE_FWVER, Context.MODE_PRIVATE).edit().putInt(uid,fwver).commit();
		}
	}

	/**
	 * Kept apart from getDeviceFwVer: this String version lives in the DEVICE_UPDATE_VER file and
	 * is null when absent.
	 */
	public static String getFwVer(Context context, String uid){
		SharedPreferences sp = context.getSharedPreferences(DEVICE_UPDATE_VER, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()){
			return sp.getString(uid,null);
		}
		return null;
	}
	/**
	 * A null fwver is also skipped, so a stored version cannot be cleared through this method.
	 */
	public static void setFwVer(Context context, String uid, String fwver){
		if(context != null && uid != null && fwver != null){
			context.getSharedPreferences(DEVICE_UPDATE_VER, Context.MODE_PRIVATE).edit().putString(uid,fwver).commit();
		}
	}

	//0: 待显示 1：已显示 -1：不显示
	public static int getFwDialogFlag(Context context, String uid){
		// An empty file and an unknown uid both give 0, so a device never written starts in the
		// pending-display state.
		SharedPreferences sp = context.getSharedPreferences(DEVICE_UPDATE_DIALOG_FLAG, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()){
			// Missing uid in a non-empty file reads as 0.
			return sp.getInt(uid,0);
		}
		return 0;
	}
	/**
	 * Stores whatever int the caller gives; nothing here checks it against the three values listed
	 * above.
	 */
	public static void setFwDialogFlag(Context context, String uid, int flag){
		if (context != null && uid != null){
			context.getSharedPreferences(DEVICE_UPDATE_DIALOG_FLAG, Context.MODE_PRIVATE).edit().putInt(uid,flag).commit();
		}
	}

	//0: 可更新     1：提示更新
	public static int getFwRedFlag(Context context, String uid){
		// The fallback -1 matches neither value in the legend above, so callers can tell a
		// never-set device from 0 or 1.
		SharedPreferences sp = context.getSharedPreferences(DEVICE_UPDATE_RED_FLAG, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()){
			return sp.getInt(uid,-1);
		}
		return -1;
	}
	/**
	 * Keyed by uid in the file named "DEVICE_UPDATE_FLAG", which differs from the constant's name.
	 */
	public static void setFwRedFlag(Context context, String uid, int flag){
		if (context != null && uid != null){
			context.getSharedPreferences(DEVICE_UPDATE_RED_FLAG, Context.MODE_PRIVATE).edit().putInt(uid,flag).commit();
		}
	}

	/**
	 * Returns false for a null context. Otherwise it returns true when the GUIDE file is empty or
	 * lacks this uid, and the stored flag when present.
	 */
	public static boolean isNeedGuile(Context context, String uid){
		if(context != null){
			SharedPreferences sp = context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE);
			if(sp != null && !sp.getAll().isEmpty()){
				return sp.getBoolean(uid, true);
			}
			return true;
		}
		return false;
	}
	/**
	 * Marks the guide as done by storing false, which is what isNeedGuile then returns for this
	 * uid.
	 */
	public static void setGuilded(Context context, String uid){
		if(context != null && uid != null){
			context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE).edit().putBoolean(uid,false).commit();
		}
	}
	/**
	 * Works like the two-argument form but stores the given flag, so passing true makes
	 * isNeedGuile report true again.
	 */
	public static void setGuilded(Context context, String uid, boolean guided){
		if(context != null && uid != null){
			context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE).edit().putBoolean(uid,guided).commit();
		}
	}


	/**
	 * -1f marks that no brightness has been saved, both for an empty file and for a missing key.
	 */
	public static float getBrightness(Context context) {
		SharedPreferences sp = context.getSharedPreferences(DEFAULT_BRIGHTNESS_LIVE, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getFloat(DEFAULT_BRIGHTNESS_LIVE, -1f);
		}
		return -1f;
	}
	/**
	 * A single app-wide value, keyed by the file name.
	 */
	public static void setBrightness(Context context, float brightness) {
		if (context != null) {
			context.getSharedPreferences(DEFAULT_BRIGHTNESS_LIVE, Context.MODE_PRIVATE).edit().putFloat(DEFAULT_BRIGHTNESS_LIVE, brightness).commit();
		}
	}

	/**
	 * Returns 0L when no timestamp is stored for uid.
	 */
	public static long getPushTimestamp(Context context, String uid){
		SharedPreferences sp = context.getSharedPreferences(DEVICE_PUSH_TIME, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()){
			return sp.getLong(uid, 0l);
		}
		return 0l;
	}
	/**
	 * Overwrites any earlier timestamp for the same uid.
	 */
	public static void setPushTimeStamp(Context context, String uid, long time){
		if(context != null && uid != null){
			context.getSharedPreferences(DEVICE_PUSH_TIME, Context.MODE_PRIVATE).edit().putLong(uid,time).commit();
		}
	}


	/**
	 * Both fallbacks are "", unlike getDeviceToken, which returns null.
	 */
	public static String getHrDeviceToken(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(PUSH_REGID_HR, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(PUSH_REGID_HR, "");
		}
		return "";
	}
	/**
	 * A null token is ignored. The file name and the key are both "HR_DEVICE_TOKEN".
	 */
	public static void setHrDeviceToken(Context mContext, String token) {
		if(mContext != null && token != null){
			mContext.getSharedPreferences(PUSH_REGID_HR, Context.MODE_PRIVATE).edit().putString(PUSH_REGID_HR, token).commit();
		}
	}


	/**
	 * Returns "" when nothing is stored.
	 */
	public static String getHwDeviceToken(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(HW_DEVICE_TOKEN, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(HW_DEVICE_TOKEN, "");
		}
		return "";
	}
	/**
	 * A null token is ignored, so an existing value stays.
	 */
	public static void setHwDeviceToken(Context mContext, String token) {
		if(mContext != null && token != null){
			mContext.getSharedPreferences(HW_DEVICE_TOKEN, Context.MODE_PRIVATE).edit().putString(HW_DEVICE_TOKEN, token).commit();
		}
	}
	/**
	 * Returns null both when the file is empty and when the key is missing.
	 */
	public static String getDeviceToken(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(DEVICE_TOKEN, null);
		}
		return null;
	}
	/**
	 * The parameter order is regid then clientId, but the entry is keyed by clientId with regid as
	 * its value. Only context and regid are null-checked.
	 */
	public static void setPushRegid(Context mContext, String regid, String clientId) {
		if(mContext != null && regid!= null){
			mContext.getSharedPreferences(PUSH_REGID, Context.MODE_PRIVATE).edit().putString(clientId, regid).commit();
		}
	}
	/**
	 * Looks up the regid saved under clientId, or null if there is none.
	 */
	public static String getPushRegid(Context mContext, String clientId) {
		SharedPreferences sp = mContext.getSharedPreferences(PUSH_REGID, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(clientId, null);
		}
		return null;
	}
	/**
	 * A null token is ignored, so the stored token cannot be cleared here.
	 */
	public static void setDeviceToken(Context mContext, String token) {
		if(mContext != null && token != null){
			mContext.getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE).edit().putString(DEVICE_TOKEN, token).commit();
		}
	}

	/**
	 * Builds the default from the admin_permission string array. Arrays.toString gives "[a, b,
	 * c]", and stripping the brackets and every space yields "a,b,c"; spaces inside items are
	 * removed too. The resource array is read on every call, even when a stored value is returned.
	 */
	public static String getAdminPermission(Context mContext) {
		String default_permission = Arrays.toString(mContext.getResources().getStringArray(R.array.admin_permission)).replace("[", "").replace("]", "").replace(" ", "");
		SharedPreferences sp = mContext.getSharedPreferences(ADMIN_PERMISSION, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(ADMIN_PERMISSION, default_permission);
		}
		return default_permission;
	}
	/**
	 * Stores the comma-joined string as given, with no format check.
	 */
	public static void setAdminPermission(Context mContext, String adminPermission) {
		if (mContext != null && adminPermission != null) {
			mContext.getSharedPreferences(ADMIN_PERMISSION, Context.MODE_PRIVATE).edit().putString(ADMIN_PERMISSION, adminPermission).commit();
		}
	}

	/**
	 * Derives its default the same way as getAdminPermission, from the user_permission array.
	 */
	public static String getUserPermission(Context mContext) {
		String default_permission = Arrays.toString(mContext.getResources().getStringArray(R.array.user_permission)).replace("[", "").replace("]", "").replace(" ", "");
		SharedPreferences sp = mContext.getSharedPreferences(USER_PERMISSION, Context.MODE_PRIVATE);
		if( sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(USER_PERMISSION, default_permission);
		}
		return default_permission;
	}

	/**
	 * A null value is ignored, so the resource default cannot be restored through this method.
	 */
	public static void setUserPermission(Context mContext, String userPermission) {
		if (mContext != null && userPermission != null) {
			mContext.getSharedPreferences(USER_PERMISSION, Context.MODE_PRIVATE).edit().putString(USER_PERMISSION, userPermission).commit();
		}
	}
	/**
	 * Derives its default the same way, from the guest_permission array.
	 */
	public static String getGuestPermission(Context mContext) {
		String default_permission = Arrays.toString(mContext.getResources().getStringArray(R.array.guest_permission)).replace("[", "").replace("]", "").replace(" ", "");
		SharedPreferences sp = mContext.getSharedPreferences(GUEST_PERMISSION, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(GUEST_PERMISSION, default_permission);
		}
		return default_permission;
	}
	/**
	 * A null value is ignored here as well.
	 */
	public static void setGuestPermission(Context mContext, String guestPermission) {
		if (mContext != null && guestPermission != null) {
			mContext.getSharedPreferences(GUEST_PERMISSION, Context.MODE_PRIVATE).edit().putString(GUEST_PERMISSION, guestPermission).commit();
		}
	}

	/**
	 * Has no resource default; returns "" when nothing is stored.
	 */
	public static String getCustomPermission(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(CUSTOM_PERMISSION, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getString(CUSTOM_PERMISSION, "");
		}
		return "";
	}
	/**
	 * Any non-null string is stored as given.
	 */
	public static void setCustomPermission(Context mContext, String customPermission) {
		if (mContext != null && customPermission != null) {
			mContext.getSharedPreferences(CUSTOM_PERMISSION, Context.MODE_PRIVATE).edit().putString(CUSTOM_PERMISSION, customPermission).commit();
		}
	}


	/**
	 * The fallback 1 applies to an empty file and to an unknown uid alike.
	 */
	public static int getPushState(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(uid, 1);
		}
		return 1;
	}

	/**
	 * Stores the per-uid state int without checking its value.
	 */
	public static void setPushState(Context context, String uid, int state) {
		if(context != null && uid != null){
			context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE).edit().putInt(uid, state).commit();
		}
	}

	/**
	 * A null uid returns "" before the preferences are opened; otherwise the method returns the
	 * stored JSON text, or "" if there is none.
	 */
	public static String getFriendJson(Context context, String uid){
		if(uid == null){
			return "";
		}

		String json = "";
		SharedPreferences sp = context.getSharedPreferences(FRIEND_JSON, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			json = sp.getString(uid, "");
		}

		return json;
	}
	/**
	 * Unlike the other setters, this one has no null checks, so it needs a non-null context.
	 */
	public static void setFriendJson(Context context, String uid, String json) {
		context.getSharedPreferences(FRIEND_JSON, Context.MODE_PRIVATE).edit().putString(uid,json).commit();
	}

	/**
	 * Returns false for any uid without a stored value.
	 */
	public static boolean getDefaultMutePlayback(Context context, String uid) {
		SharedPreferences sp =  context.getSharedPreferences(DEFAULT_AUDIO_PLAYBACK, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, false);
		}
		return false;
	}
	public static void setDefaultMutePlayback(Context context, String uid, boolean defaultMute) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEFAULT_AUDIO_PLAYBACK, Context.MODE_PRIVATE).edit().putBoolean(uid, defaultMute).commit();
		}
	}


	/**
	 * Returns true by default, whereas getDefaultMutePlayback returns false.
	 */
	public static boolean getDefaultMuteLive(Context context, String uid) {
		SharedPreferences sp =  context.getSharedPreferences(DEFAULT_AUDIO_LIVE, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, true);
		}
		return true;
	}

	public static void setDefaultMuteLive(Context context, String uid, boolean defaultMute) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEFAULT_AUDIO_LIVE, Context.MODE_PRIVATE).edit().putBoolean(uid, defaultMute).commit();
		}
	}

	/**
	 * Returns 0 for an empty file or an unknown uid.
	 */
	public static int getDefaultVideoQuality(Context context, String uid) {
		SharedPreferences sp =  context.getSharedPreferences(DEFAULT_QUALITY_LIVE, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getInt(uid, 0);
		}
		return 0;
	}

	public static void setDefaultVideoQuality(Context context, String uid, int defaultQuality) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEFAULT_QUALITY_LIVE, Context.MODE_PRIVATE).edit().putInt(uid, defaultQuality).commit();
		}
	}


	/**
	 * Returns false for any uid without a stored value.
	 */
	public static boolean getDefaultAlarmRingMute(Context context, String uid) {
		SharedPreferences sp =  context.getSharedPreferences(DEFAULT_ALARM_RING, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, false);
		}
		return false;
	}

	public static void setDefaultAlarmRingMute(Context context, String uid, boolean mute) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEFAULT_ALARM_RING, Context.MODE_PRIVATE).edit().putBoolean(uid, mute).commit();
		}
	}


	/**
	 * Returns false for any uid without a stored value.
	 */
	public static boolean getDefaultAlarmVibrate(Context context, String uid) {
		SharedPreferences sp =  context.getSharedPreferences(DEFAULT_ALARM_VIBRATE, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			return sp.getBoolean(uid, false);
		}
		return false;
	}

	public static void setDefaultAlarmVibrate(Context context, String uid, boolean mute) {
		if (context != null && uid != null) {
			context.getSharedPreferences(DEFAULT_ALARM_VIBRATE, Context.MODE_PRIVATE).edit().putBoolean(uid, mute).commit();
		}
	}

	/**
	 * Returns false until setBadge stores true for this uid.
	 */
	public static boolean getBadge(Context mContext, String uid){
		SharedPreferences sp = mContext.getSharedPreferences(SHOW_BADGE, Context.MODE_PRIVATE);
		if(sp != null && !sp.getAll().isEmpty()){
			return sp.getBoolean(uid, false);
		}
		return false;
	}
	public static void setBadge(Context mContext, String uid, boolean show){
		if(mContext != null && uid != null){
			mContext.getSharedPreferences(SHOW_BADGE, Context.MODE_PRIVATE).edit().putBoolean(uid,show).commit();
		}
	}


	/***
	 * 获取ICCID
	 * @param mContext
	 * @return
	 */
	public static String getDeviceIccid(Context mContext, String uid) {
		// Finds the ICCID by value: it scans every entry and returns the first key whose value
		// equals uid, or "" if none matches. If several ICCIDs share that uid, which one is
		// returned depends on the map's iteration order. The uid must be non-null, since
		// uid.equals is called on it.
		SharedPreferences sp = mContext.getSharedPreferences(DEVICE_ICCID, Context.MODE_PRIVATE);
		if (sp != null && !sp.getAll().isEmpty()) {
			// Each ICCID is stored as the key of the uid it belongs to.
			for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
				if (uid.equals(entry.getValue())) {
					return entry.getKey();
				}
			}
		}
		return "";
	}
	/**
	 * Because entries are keyed by iccid, saving a second ICCID for the same uid adds an entry
	 * instead of replacing the first. Saving an existing ICCID for another uid moves it to that
	 * uid.
	 */
	public static void setDeviceIccid(Context mContext, String iccid,String uid) {
		mContext.getSharedPreferences(DEVICE_ICCID, Context.MODE_PRIVATE).edit().putString(iccid,uid).commit();
	}

	/**
	 * device firmware version
	 *
	 */
	private final static String DEVICE_FWVER = "DEVICE_VER";

	/**
	 * The String counterpart to DEVICE_FWVER, holding per-uid update versions.
	 */
	private final static String DEVICE_UPDATE_VER = "DEVICE_UPDATE_VER";//记录可用更新的固件版本号

	private final static String DEVICE_UPDATE_DIALOG_FLAG="DEVICE_UPDATE_DIALOG_FLAG";//记录设备作为升级弹窗提示的标志位，是否弹窗提示过升级
	/**
	 * The file name "DEVICE_UPDATE_FLAG" differs from the constant's name, and it is that string
	 * that stays on disk.
	 */
	private final static String DEVICE_UPDATE_RED_FLAG="DEVICE_UPDATE_FLAG";//记录设备作为升级红点提示的标志位，是否有更新，如有更新则设置红点显示

	/**
	 * device PIR
	 */
	private final static String DEVICE_PIR = "DEVICE_PIR";

	/** device package mode */
	private final static String DEVICE_PKG = "DEVICE_PKG";

	/**
	 * Serves as both the file name and the single key for setKeepLive and isKeepLive.
	 */
	private final static String Keep_Live = "Keep_Live";

	//设备对讲模式
	private final static String TALK_DUPLEX = "TALK_DUPLEX";

	//Sobot groupid
	private final static String SOBOT_GROUPID = "SOBOT_GROUPID";
	//Sobot ticketid
	private final static String SOBOT_TICKETID = "SOBOT_TICKETID";

	//Sobot ticket title
	private final static String SOBOT_TICKET_TITLE = "SOBOT_TICKET_TITLE";
	//Sobot token
	private final static String SOBOT_TOKEN = "SOBOT_TOKEN";
	//Sobot tokenexp
	private final static String SOBOT_TOKEN_EXP = "SOBOT_TOKEN_EXP";

	//用户权限key
	private final static String USER_PERMISSION = "USER_PERMISSION";
	///访客机权限key
	private final static String GUEST_PERMISSION = "GUEST_PERMISSION";
	//管理员权限key
	private final static String ADMIN_PERMISSION = "ADMIN_PERMISSION";
	/**
	 * Holds per-uid int states read with a fallback of 1.
	 */
	private final static String OPEN_PUSH = "OPEN_PUSH";
	/**
	 * Names the file whose keys are client ids and whose values are regids.
	 */
	private final static String PUSH_REGID = "PUSH_REGID";
	/**
	 * Shared as both the file name and the key by getHrDeviceToken and setHrDeviceToken.
	 */
	private final static String PUSH_REGID_HR = "HR_DEVICE_TOKEN";
	/**
	 * This public constant and the two after it are not read by any method in this class.
	 */
	public final static String PUSH_REGID_XIAOMI = "PUSH_REGID_XIAOMI";
	public final static String PUSH_REGID_JI = "PUSH_REGID_JI";
	public final static String PUSH_REGID_VIVO = "PUSH_REGID_VIVO";

	//自定义权限key
	private final static String CUSTOM_PERMISSION = "CUSTOM_PERMISSION";

	/**
	 * Each entry maps a uid to a JSON string.
	 */
	private final static String FRIEND_JSON = "FRIEND_JSON";

	private final static String DEFAULT_AUDIO_PLAYBACK = "DEFAULT_AUDIO_PLAYBACK";//回放静音
	private final static String DEFAULT_AUDIO_LIVE = "DEFAULT_AUDIO_LIVE";//直播静音

	private final static String DEFAULT_QUALITY_LIVE = "DEFAULT_QUALITY_LIVE";//默认清晰度

	private final static String DEFAULT_ALARM_RING = "DEFAULT_ALARM_RING";//告警铃声静音
	private final static String DEFAULT_ALARM_VIBRATE = "DEFAULT_ALARM_VIBRATE";//告警声音震动

	private final static String DEFAULT_BRIGHTNESS_LIVE = "DEFAULT_BRIGHTNESS_LIVE";//直播亮度
  
	/**
	 * Names the per-uid boolean badge file.
	 */
	private final static String SHOW_BADGE = "SHOW_BADGE";
	/**
	 * Serves as both the file name and the only key.
	 */
	private final static String UPDATE_PUSH_TOKEN = "UPDATE_PUSH_TOKEN";
	/**
	 * Serves as both the file name and the only key.
	 */
	private final static String DEVICE_TOKEN = "DEVICE_TOKEN";

	/**
	 * Holds per-uid long timestamps.
	 */
	private final static String DEVICE_PUSH_TIME = "DEVICE_PUSH_TIME";

	/**
	 * Serves as both the file name and the only key.
	 */
	private final static String HW_DEVICE_TOKEN = "HW_DEVICE_TOKEN";

	/**
	 * Names the file whose keys are ICCIDs and whose values are uids, which is the reverse of the
	 * other per-device files.
	 */
	private final static String DEVICE_ICCID = "ICCID";

	/**
	 * Holds per-uid booleans read with a default of true.
	 */
	private final static String Use_SoundTouch = "Use_SoundTouch";
	/**
	 * Holds per-uid ints read with a default of 1.
	 */
	private final static String User_Auth = "User_Auth";

	/**
	 * Holds booleans keyed by the argument passed as uid to isNeedGuile and setGuilded. The public
	 * GUIDE_* strings below are not read by this class, though their type lets them be passed as
	 * that argument.
	 */
	private final static String GUIDE = "GUIDE";
	public final static String GUIDE_LIVE = "GUIDE_LIVE";
	public final static String GUIDE_LIVE_EXT = "GUIDE_LIVE_EXT";
	public final static String GUIDE_MAIN = "GUIDE_MAIN";
	public final static String GUIDE_MY = "GUIDE_MY";
	public final static String GUIDE_PHOTO = "GUIDE_PHOTO";
	public final static String GUIDE_CLOUD = "GUIDE_CLOUD";

	/**
	 * These public flag names are not read by any method in this class.
	 */
	public final static String IS_OPEN_LOG = "IS_OPEN_LOG";//是否打开ubia系列SDK日志开关
	public final static String IS_OPEN_DECODER_LOG = "IS_OPEN_DECODER_LOG";//是否打开解码SDK日志开关
	public final static String IS_OPEN_DEVICE_LOG = "IS_OPEN_DEVICE_LOG";//是否打开设备日志开关
	public final static String IS_OPEN_HTTP_LOG = "IS_OPEN_HTTP_LOG";//是否打开Http日志开关
}
