/*
 * Builds the country list from the bundled code.json asset, naming each entry in the current UI
 * language. getAll fills a static list and sorts it by the English name held in pinyin. It puts
 * mainland China first for simplified Chinese locales and appends RS and ME last. getKey picks
 * which JSON name key to read, and isLanguageCns decides the pinning. fromJson and toJson move a
 * single entry to and from a small JSON string.
 */
package com.sylato.country;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country {
    private static final String TAG = "Country";
    /**
     * Shared with getAll, which replaces it on each call and returns this same object; destroy
     * clears it.
     */
    private static ArrayList<Country> countries;
    private static Country MeCountry;
    private static Country RsCountry;
    private static Country ZhCountry;
    public int code;
    public int flag;
    public String locale;
    public String name;
    /**
     * Filled from each entry's "en" field, so sorting on it orders the list by English name.
     */
    public String pinyin;
    
    public Country(int code, String name, String locale, int flag, String pinyin) {
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.locale = locale;
        this.pinyin = pinyin;
    }

    public String toString() {
        return "Country{code='" + this.code + "'flag='" + this.flag + "', name='" + this.name + "'}";
    }

    public static ArrayList<Country> getAll(Context context, ExceptionCallback callbackContinent) {
        ArrayList<Country> arrayList = new ArrayList<>();
        countries = arrayList;
        ZhCountry = null;
        try {
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("code.json")));
            StringBuilder responseStrBuilder = new StringBuilder();
            while (true) {
                String readLine = streamReader.readLine();
                String inputStr = readLine;
                if (readLine == null) {
                    break;
                }
                responseStrBuilder.append(inputStr);
            }
            streamReader.close();
            JSONArray jSONArray = new JSONArray(responseStrBuilder.toString());
            String slanguage = getKey(context);
            boolean isLanguageCns = isLanguageCns();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject obj = jSONArray.getJSONObject(i);
                String sfields = obj.getString("locale");
                // The flag resource is looked up as flag_ plus the lowercase locale, so "CN" gives
                // flag_cn. getIdentifier yields 0 when no drawable matches, and an empty locale
                // skips the lookup.
                int drawableId = TextUtils.isEmpty(sfields) ? 0 : context.getResources().getIdentifier("flag_" + sfields.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                // When the UI is not simplified Chinese, CN falls through to the sorted list like
                // any other entry.
                if (isLanguageCns && sfields.equals("CN")) {
                    ZhCountry = new Country(obj.getInt("code"), obj.getString(slanguage), sfields, drawableId, obj.getString("en"));
                } else if (sfields.equals("RS")) {
                    RsCountry = new Country(obj.getInt("code"), obj.getString(slanguage), sfields, drawableId, obj.getString("en"));
                } else if (sfields.equals("ME")) {
                    MeCountry = new Country(obj.getInt("code"), obj.getString(slanguage), sfields, drawableId, obj.getString("en"));
                } else {
                    countries.add(new Country(obj.getInt("code"), obj.getString(slanguage), sfields, drawableId, obj.getString("en")));
                }
            }
            Collections.sort(countries, new Comparator<Country>() {
                public int compare(Country o1, Country o2) {
                    return o1.pinyin.compareTo(o2.pinyin);
                }
            });
            // Done after sorting, so CN heads the list while RS and ME trail it whatever their
            // names.
            if (ZhCountry != null) {
                countries.add(0, ZhCountry);
            }
            if (RsCountry != null) {
                countries.add(RsCountry);
            }
            if (MeCountry != null) {
                countries.add(MeCountry);
            }
        } catch (IOException e) {
            // Entries parsed before the failure stay in the list, which is still returned below.
            if (callbackContinent != null) {
                callbackContinent.onIOException(e);
            }
            e.printStackTrace();
        } catch (JSONException e2) {
            if (callbackContinent != null) {
                callbackContinent.onJSONException(e2);
            }
            e2.printStackTrace();
        }
        return countries;
    }

    public static boolean isLanguageCns() {
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            return false;
        }
        // For example, zh-Hans-CN gives true, while zh-Hant-TW, zh-HK or any non-zh language gives
        // false.
        String language = Locale.getDefault().toLanguageTag().toLowerCase();
        if (language.contains("tw") || language.contains("hk") || language.contains("hant")) {
            return false;
        }
        return true;
    }

    public static Country fromJson(String jsonstr) {
        if (TextUtils.isEmpty(jsonstr)) {
            return null;
        }
        try {
            JSONObject jobj = new JSONObject(jsonstr);
            // Missing fields become 0 or an empty string. toJson writes no "en" key, so an entry
            // round-tripped through it comes back with an empty pinyin.
            return new Country(jobj.optInt("code"), jobj.optString("name"), jobj.optString("locale"), jobj.optInt("flag"), jobj.optString("en"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson() {
        return "{\"name\":\"" + this.name + "\", \"code\":" + this.code + ", \"flag\":" + this.flag + ",\"locale\":\"" + this.locale + "\"}";
    }

    public static void destroy() {
        countries = null;
    }

    private static String getKey(Context context) {
        boolean isSimplifiedChinese = true;
        // Stripping "-cn" first keeps a tag like en-CN from matching the "cn" test below. For
        // example, zh-Hant-TW and zh-HK give "tw", zh-CN gives "zh", and en-US gives "en". Every
        // code.json entry must have the returned key, or getString throws a JSONException.
        String language = Locale.getDefault().toLanguageTag().toLowerCase().replace("-cn", "");
        if (language.contains("tw") || language.contains("hk") || language.contains("hant")) {
            return "tw";
        }
        if (!language.contains("zh") && !language.contains("cn") && !language.contains("hans")) {
            isSimplifiedChinese = false;
        }
        return isSimplifiedChinese ? "zh" : "en";
    }

    private static boolean inChina(Context context) {
        return "CN".equalsIgnoreCase(context.getResources().getConfiguration().locale.getCountry());
    }

    /**
     * Equal code values give equal hashes.
     */
    public int hashCode() {
        return this.code;
    }

    public static boolean isHarmonyOS() {
        try {
            // If the class cannot be found, the lookup throws and the method returns false.
            // getOsBrand is invoked as a static method, so the class object passed as receiver is
            // ignored.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            if ("harmony".equals((String) buildExClass.getMethod("getOsBrand").invoke(buildExClass))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
