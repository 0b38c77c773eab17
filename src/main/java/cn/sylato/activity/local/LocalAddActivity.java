/*
 * Runs a two-step screen that adds a new place or edits an existing one: a name step, then an
 * address step shown by hiding the name row, either directly or after a map picker returns an
 * Address. On resume it loads the cached country and division table and asks a region service
 * where the device is. Most outcomes post message 0 to the handler, which rebuilds the country and
 * division lists, matches the detected region to a division and refreshes the country and province
 * fields. The shared currLocal record gathers the chosen country code, lbs code and division from
 * the map, the region lookup and the pickers. Submitting sends it with the typed fields to the
 * server and then copies the accepted record into the local database.
 */
package cn.sylato.activity.local;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.AddMapActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.GeoInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.json.LocalCodeInfo;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.database.LocalDB;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

public class LocalAddActivity extends BaseActivity {
	public EditText nameEt;
	public EditText provinceEt;
	public EditText cityEt;
	public EditText addr1Et;
	public EditText addr2Et;
	public EditText zipCodeEt;
	public TextView countryEt;

	public Button nextBtn;
	public Button addBtn;
	ArrayAdapter<String> countryAdapter;
	ArrayAdapter<String> divisionsAdapter;
	/**
	 * True when the intent carried a "localinfo" record; it switches submit to the edit request
	 * and to updating the existing row.
	 */
	private boolean isModify;

	/**
	 * Hex text of a country number; setCountryName and getCountryCode write it, and the
	 * resource-list picker overwrites it with the picked code string.
	 */
	private String countryCode = "0";
	/**
	 * Count of saved places whose name contains the default home name; used to make the suggested
	 * name unique.
	 */
	private int homeIndex;
	/**
	 * The record being edited, or null when adding; its id is reused for both the server request
	 * and the local update.
	 */
	private LocalInfo localInfo;
	private List<LocalInfo> localInfoList;
	private String TAG = "guo..LocalAddActivity";
	public LinearLayout countryLL;
	public LinearLayout provinceLl;
	public RelativeLayout nameRl;
	/**
	 * Address returned by the map picker; when set, its coordinates are sent as geo info and
	 * stored locally.
	 */
	private Address mAddress;
	/**
	 * Country display name and detected region name; region is compared with division names in the
	 * handler to preselect a division.
	 */
	private String country = "", region = "";
	/**
	 * Set once the map address has filled the country, so a late region-service response cannot
	 * overwrite it.
	 */
	private boolean useMapAddress = false;
	/**
	 * Cached code table read in onResume; when null, the handler leaves the province field free to
	 * type in.
	 */
	private LocalCodeInfo localCode;
	/**
	 * Login node read from config; the value "cn" turns the map picker off.
	 */
	private String login_node;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the views exist when findById runs
		// right after.
		setContentView(R.layout.activity_family_add);
		super.onCreate(savedInstanceState);
		findById();
		// A non-null extra means edit mode; the saved place list is loaded only to number the
		// default name.
		localInfo = ((LocalInfo) getIntent().getSerializableExtra("localinfo"));
		localInfoList = new LocalDB(this).getLocalList();
		isModify = localInfo != null;
		setTitle(getString(R.string.family_add));

		initView();
		SoundPoolUtil.getInstance().play(this, 1);
		// Read after initView, so only the next-button click, which runs later, sees this value.
		login_node = new ActivityHelper(context).getConfig("LOGIN_NODE");
	}

	private void findById() {
		nameRl = (RelativeLayout) findViewById(R.id.add_name_rl);
		countryLL = (LinearLayout) findViewById(R.id.add_input_country_ll);
		nameEt = (EditText) findViewById(R.id.add_input_name_et);
		countryEt = (TextView) findViewById(R.id.add_input_country_et);
		provinceEt = (EditText) findViewById(R.id.add_input_province_et);
		provinceLl = (LinearLayout) findViewById(R.id.add_input_province_ll);
		cityEt = (EditText) findViewById(R.id.add_input_city_et);
		addr1Et = (EditText) findViewById(R.id.add_input_addr1_et);
		addr2Et = (EditText) findViewById(R.id.add_input_addr2_et);
		zipCodeEt = (EditText) findViewById(R.id.add_input_zip_et);
		nextBtn = (Button) findViewById(R.id.add_next_btn);
		addBtn = (Button) findViewById(R.id.add_btn);
	}

	@Override
	public void onResume() {

		// Reloaded on every resume, so a code table cached meanwhile is picked up; fillCountry
		// then starts the region lookup that ends in the handler.
		localCode = (LocalCodeInfo) CacheDoubleUtils.getInstance().getSerializable(Constants.LOCAL_CODE, null);
		fillCountry(null, null);
		super.onResume();
	}

	@Override
	public void onPause() {
		// Stops the prompt sound started in onCreate or by the step changes.
		SoundPoolUtil.getInstance().stop();

		super.onPause();
	}

	/**
	 * Shows the current country and the division picked for currLocal, or an empty province when
	 * none matched, and binds the picker clicks. The handler calls it after each rebuild, so
	 * listeners are set again each time, each replacing the last.
	 */
	private void initCountry() {
		countryEt.setText(country);
		if (currLocal.getDivision() == null)
			provinceEt.setText("");
		else
			provinceEt.setText(currLocal.getDivision());
		countryEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCountryDialog();
			}
		});
		countryLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCountryDialog();
			}
		});
		if(divisionsNameListUs!=null) {
			provinceEt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With the code table present, only the three country codes that have division
					// lists open the picker; other countries keep the field as set. Without the
					// table the field is made typeable instead.
					if (currLocal != null && localCode != null) {
						if("2D".equals(currLocal.getCountry_code())||"E2".equals(currLocal.getCountry_code())||"9C".equals(currLocal.getCountry_code()))
						{
							showDivisionsDialog();
						}
					} else
						inputState(true, provinceEt);
				}
			});
		}
	}

	/**
	 * Toggles both focus flags together; a field that is not focusable cannot be typed in, so a
	 * tap reaches its click listener and opens a picker instead.
	 */
	private void inputState(boolean state, View v) {
		if (state) {
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
		} else {
			v.setFocusable(false);
			v.setFocusableInTouchMode(false);
		}
	}

	//for city easy edit,we need bypass space input
	InputFilter[] inputFilter = {new InputFilter() {
		// Accepts an insertion unchanged, or drops all of it. The scan stops at the first non
		// letter or digit: a space there accepts it, anything else rejects it. For example "12
		// Main" is kept, while "No.5" is dropped because the dot comes before any space.
		@Override
		public CharSequence filter(CharSequence charSequence, int strat, int end, Spanned dest, int i2, int i3) {
			for (int i = strat; i < end; i++) {
				if (!Character.isLetterOrDigit(charSequence.charAt(i))) {
					if (Character.isSpaceChar(charSequence.charAt(i))) {
						return null;
					}
					return "";
				}
			}
			return null;
		}
	}};

	/**
	 * Suggests a default name and adds the character filter to the city, address and zip fields.
	 * The province field has no filter, since pickers fill it.
	 */
	private void initView() {
		nameEt.setText(R.string.my_home);
		cityEt.setFilters(inputFilter);
		addr1Et.setFilters(inputFilter);
		addr2Et.setFilters(inputFilter);
		zipCodeEt.setFilters(inputFilter);
		// Counts matches by substring, so with "My Home" and "My Home-1" already saved homeIndex
		// reaches 2 and the name becomes "My Home-2".
		for (int i = 0; i < localInfoList.size(); i++) {
			if (localInfoList.get(i).getLocalName().contains(getString(R.string.my_home))) {
				homeIndex++;
			}
		}
		if (homeIndex > 0) {
			nameEt.setText(getString(R.string.my_home) + "-" + homeIndex);
		}

		nextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The name step needs a non-empty name before moving on.
				if (nameEt.getText().toString().length() == 0) {
					getHelper().showMessage(R.string.family_add_name_empty);
				} else {
					//判断 google 服务是否存在 手机上 
					GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
					int i = googleApiAvailability.isGooglePlayServicesAvailable(LocalAddActivity.this);
					// The map picker opens only when all three tests pass: the node is not "cn",
					// the package name contains "ucon", and Play services report SUCCESS.
					// Otherwise the name row is hidden at once, which shows the address step.
					if (!"cn".equals(login_node) && getPackageName().contains("ucon") && i == com.google.android.gms.common.ConnectionResult.SUCCESS) {
						Intent intent = new Intent(LocalAddActivity.this, AddMapActivity.class);
						// Request code 10001 must match the check in onActivityResult.
						startActivityForResult(intent, 10001);
	 				} else {
						SoundPoolUtil.getInstance().play(LocalAddActivity.this, 2);
						nameRl.setVisibility(View.GONE);
					}

				}
			}
		});

		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] countryName = getResources().getStringArray(R.array.country_name_list);
				// Country and province must both be non-empty; city, address lines and zip may be
				// sent empty.
				if (countryEt.getText().toString().length() == 0) {
					getHelper().showMessage(R.string.family_add_country_empty);
				} else if (provinceEt.getText().toString().length() == 0) {
					getHelper().showMessage(R.string.family_add_province_empty);
				} else {
					addFamilyToServer();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code and RESULT_OK are both checked; a cancelled map leaves the form on the
		// name step.
		if (requestCode == 10001 && resultCode == RESULT_OK) {
			mAddress = (Address) data.getParcelableExtra("data");
			if (mAddress != null) {
				LogUtils.iTag(TAG, "onActivityResult " + mAddress.toString());
				// Country resolution runs before the text fields are filled; it sets useMapAddress
				// and posts message 0 to the handler.
				setCountryName();
				cityEt.setText(mAddress.getLocality());
				String address1 = mAddress.getAddressLine(0).toString();
				// Only the first space-separated token of the first address line is kept, so "12
				// High Street" becomes "12".
				address1 = address1.split(" ")[0];
				addr1Et.setText(address1);
				zipCodeEt.setText(mAddress.getPostalCode());
			}
			// The step changes to the address form even when the picker returned no Address.
			SoundPoolUtil.getInstance().play(LocalAddActivity.this, 2);
			nameRl.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the picker's Address to currLocal's country fields, in one of two ways. A non-empty,
	 * non-"0", not-all-digit country code is looked up in the code list. Any other code falls back
	 * to matching the upper-cased country name. Both ways record the admin area as region, and the
	 * final message lets the handler match it to a division.
	 */
	private void setCountryName() {
		String[] countryName = getResources().getStringArray(R.array.country_name_list);
		String[] countryCodes = getResources().getStringArray(R.array.country_code_list);
		// "[0-9]*" also matches the empty string, so an empty code goes to the name-matching
		// branch.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher m = pattern.matcher(mAddress.getCountryCode() == null ? "" : mAddress.getCountryCode());
		if (mAddress != null && !"0".equals(mAddress.getCountryCode()) && !TextUtils.isEmpty(mAddress.getCountryCode()) && !m.matches()) {
			for (int i = 0; i < countryCodes.length; i++) {
				if (countryCodes[i].equals(mAddress.getCountryCode())) {
					// The country number from StringUtils becomes the lbs code, and its upper-case
					// hex becomes the country code, so 45 gives "2D". The display name is taken
					// one position lower, because names are stored from index 0 while numbers
					// start at 1.
					int index = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCodes[i]);
					countryCode = Integer.toHexString(index).toUpperCase();
					currLocal.setCountry_code(countryCode);
					currLocal.setLbsCode(index);
					if (index > 0 ) index--;
					country = countryName[index];
					currLocal.setCountryName(country);
					region = mAddress.getAdminArea();
					useMapAddress = true;
				}
			}
		} else {
			for (int i = 0; i < countryName.length; i++) {
				// Here position i gives lbs code i+1 and country code hex(i+1), so position 225
				// gives 226 and "E2".
				if (countryName[i].equals(mAddress.getCountryName().toUpperCase())) {
					country = countryName[i];
					countryCode = Integer.toHexString(i).toUpperCase();
					currLocal.setCountry_code(Integer.toHexString(i + 1).toUpperCase());
					currLocal.setLbsCode(i + 1);
					currLocal.setCountryName(country);
					region = mAddress.getAdminArea();
					useMapAddress = true;
				}
			}
		}
		// Posted even when nothing matched, so the lists and fields are still rebuilt.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Builds the request from the form text plus currLocal's country code and lbs code, which come
	 * from a picker, the map or the region lookup, not from the typed text. Geo info is attached
	 * only when the map supplied an Address.
	 */
	private void addFamilyToServer() {
		FamilyJsonBean json = new FamilyJsonBean();
		FamilyJsonBean.Family localAdd = json.new Family();
		localAdd.setToken(getHelper().getConfig("TOKEN"));
		localAdd.setName(nameEt.getText().toString());
		localAdd.setCountry_code(currLocal.getCountry_code());
		localAdd.setProvince(provinceEt.getText().toString());
		localAdd.setCity(cityEt.getText().toString());
		localAdd.setAddr1(addr1Et.getText().toString());
		localAdd.setAddr2(addr2Et.getText().toString());
		localAdd.setLbs_code(currLocal.getLbsCode());
		localAdd.setZip_code(zipCodeEt.getText().toString());
		GeoInfo info = new GeoInfo();

		if (mAddress != null) {
			info.setLatitude(mAddress.getLatitude());
			info.setLongitude(mAddress.getLongitude());
			localAdd.setGeo_info(info);
		}

		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				// Shows the wait dialog as the request starts; both onSuccess and onFailure
				// dismiss it.
				showWaitDialog();
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				LogUtils.dTag(TAG, "addFamilyToServer=" + response.toString());
				dismissWaitDialog();
				try {
					String msg = response.optString("msg");
					// Only the message "success" saves the record. A message containing "token"
					// shows the login timeout dialog, any other text except "00000" is shown as it
					// is, and "00000" shows the generic failure.
					if (msg.equals("success")) {
						FamilyJsonBean.Family.Result result = new Gson().fromJson(response.toString(), FamilyJsonBean.Family.Result.class);
						LocalInfo localInfo = new LocalInfo();
						// The local record stores currLocal's code, the one the server got.
						localInfo.setCountry_code(currLocal.getCountry_code());
						localInfo.setProvince(provinceEt.getText().toString());
						localInfo.setCity(cityEt.getText().toString());
						localInfo.setAddr_1(addr1Et.getText().toString());
						localInfo.setAddr_2(addr2Et.getText().toString());
						localInfo.setZip_code(zipCodeEt.getText().toString());
						localInfo.setLocalName(nameEt.getText().toString());
						// The shown country name is stored, so a server-list name stays in the
						// language that was active when it was picked.
						localInfo.setCountryName(countryEt.getText().toString());
						localInfo.setLbsCode(currLocal.getLbsCode());

						if (mAddress != null) {
							localInfo.setLatitude(mAddress.getLatitude());
							localInfo.setLongitude(mAddress.getLongitude());
						}

						if (isModify) {
							// An edit keeps the original id; a new place takes the id and zone id
							// that the server returned.
							localInfo.setId(LocalAddActivity.this.localInfo.getId());
							new LocalDB(LocalAddActivity.this).updateLocal(localInfo);
						} else {
							localInfo.setId(result.getData().getLocation_id());
							localInfo.setZoneId(result.getData().getZoneId());
							new LocalDB(LocalAddActivity.this).addLocal(localInfo);
						}
						// The screen closes only after the local write; on error the form stays
						// open for a retry.
						finish();
					} else if (!msg.equals("00000")) {
						if (msg.contains("token")) {
							DialogUtil.getInstance().showLoginTimeoutDialog(LocalAddActivity.this);
						} else
							getHelper().showMessage(msg);
					} else {
						getHelper().showMessage(R.string.fail);
					}
				} catch (Exception e) {
					// Parse or database errors are only printed; the wait dialog is already gone
					// and no message is shown.
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				dismissWaitDialog();
				// Network or HTTP failures show the generic failure message and keep the form.
				getHelper().showMessage(R.string.fail);
			}
		};
		// An edit changes the place it was opened with (family request type 1, its id); a new
		// place is added.
		if (isModify) {
			localAdd.setId(localInfo.getId());
			localAdd.setType(1);
			httpClient.family(this, localAdd, responseHandler);
		} else
			httpClient.addLocation(this, localAdd, responseHandler);
	}

	/**
	 * Shared working record for the place being built. The pickers, the map result, the region
	 * lookup and the handler's division match all write it, and addFamilyToServer reads its
	 * country code and lbs code. Its country name field also holds division names in the division
	 * lists.
	 */
	LocalInfo currLocal = new LocalInfo();

	/**
	 * Parses the hex code back to a number, for example "2D" gives 45, asks StringUtils for the
	 * matching ISO string and returns the display name at the same position in the resource lists,
	 * or "UNKOWN" when none matches.
	 */
	private String getCountryName(String code) {
		int countryOrdinal = Integer.parseInt(code, 16);
		LogUtils.dTag(TAG, "countryName=" + countryOrdinal);
		String countryName = StringUtils.getCurrentLocaltionISOCountryCodeString(countryOrdinal);
		LogUtils.dTag(TAG, "countryName=" + countryName);
		String[] countryNameList = getResources().getStringArray(R.array.country_name_list);
		String[] countryCodes = getResources().getStringArray(R.array.country_code_list);
		for (int i = 0; i < countryNameList.length; i++) {
			if (countryName.equals(countryCodes[i])) {
				return countryNameList[i];
			}
		}
		return "UNKOWN";
	}

	/**
	 * Finds the displayed country name in the resource list and stores the hex of its country
	 * number in countryCode. If a name appears twice, the later match wins.
	 */
	private void getCountryCode() {
		String[] countryNameList = getResources().getStringArray(R.array.country_name_list);
		String[] countryCodes = getResources().getStringArray(R.array.country_code_list);
		String countryName = countryEt.getText().toString();
		for (int i = 0; i < countryNameList.length; i++) {
			if (countryNameList[i].equals(countryName)) {
				int index = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCodes[i]);
				countryCode = Integer.toHexString(index).toUpperCase();
			}
		}
		LogUtils.dTag(TAG, "getCountryCode:" + countryCode);
	}

	/**
	 * Each LocalInfo list is parallel by index to its name list; the pickers show the names and
	 * read the LocalInfo at the clicked position. The handler fills both.
	 */
	List<LocalInfo> divisionsListCn = new ArrayList<>();
	List<LocalInfo> divisionsListUs = new ArrayList<>();
	List<LocalInfo> divisionsListNg = new ArrayList<>();
	List<LocalInfo> countryInfoList = new ArrayList<>();
	List<String> countryNameList = new ArrayList<>();
	List<String> divisionsNameListUs = new ArrayList<>();
	List<String> divisionsNameListCn = new ArrayList<>();
	List<String> divisionsNameListNg = new ArrayList<>();

	/**
	 * Chooses the division list from currLocal's code: "2D" uses the Cn lists, "E2" the Us lists
	 * and "9C" the Ng lists. A click writes the division name to the province field and replaces
	 * currLocal's lbs code with the division's own code.
	 */
	private void showDivisionsDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
		// Focusable popup, so a touch outside closes it and key input goes to it first.
		final PopupWindow mPopWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.x800),
				(int) getResources().getDimension(R.dimen.x800), true);
		mPopWindow.setContentView(view);
		ListView listView = (ListView) view.findViewById(R.id.family_lv);
		if (currLocal.getCountry_code().equals("2D")) {
			divisionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, divisionsNameListCn);
		} else if (currLocal.getCountry_code().equals("E2")) {
			divisionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, divisionsNameListUs);
		} else if (currLocal.getCountry_code().equals("9C")) {
			divisionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, divisionsNameListNg);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				mPopWindow.dismiss();
				if (currLocal.getCountry_code().equals("2D")) {
					provinceEt.setText(divisionsListCn.get(pos).getCountryName());
					currLocal.setLbsCode(divisionsListCn.get(pos).getLbsCode());
				} else if (currLocal.getCountry_code().equals("E2")) {
					provinceEt.setText(divisionsListUs.get(pos).getCountryName());
					currLocal.setLbsCode(divisionsListUs.get(pos).getLbsCode());
				} else if (currLocal.getCountry_code().equals("9C")) {
					provinceEt.setText(divisionsListNg.get(pos).getCountryName());
					currLocal.setLbsCode(divisionsListNg.get(pos).getLbsCode());
				}
			}
		});
		listView.setAdapter(divisionsAdapter);
		mPopWindow.showAsDropDown(provinceEt);
	}

	/**
	 * Offers the server country list once the handler has built it, and the resource list before
	 * that.
	 */
	private void showCountryDialog() {
		Log.d("guo..", "showCountryDialog.." + countryNameList);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
		final PopupWindow mPopWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.x800),
				(int) getResources().getDimension(R.dimen.x800), true);
		mPopWindow.setContentView(view);
		ListView listView = (ListView) view.findViewById(R.id.family_lv);
		if (countryNameList.size() == 0) {
			countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
					getResources().getStringArray(R.array.country_name_list));
		} else {
			countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, countryNameList);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				String[] countryName;
				String[] countryCodes;
				mPopWindow.dismiss();
				// Resource mode: the clicked code is found again by its position, giving lbs code
				// i+1 and country code hex(i+1). The loop returns at the first match.
				if (countryInfoList.size() <= 0) {
					countryName = getResources().getStringArray(R.array.country_name_list);
					countryCodes = getResources().getStringArray(R.array.country_code_list);
					countryCode = countryCodes[pos];
					for (int i = 0; i < countryCodes.length; i++) {
						if (countryCode.equals(countryCodes[i])) {
							country = countryName[i];
							currLocal.setCountryName(country);
							currLocal.setLbsCode(i + 1);
							currLocal.setCountry_code(Integer.toHexString(i + 1).toUpperCase());
							countryEt.setText(country);
							Log.d("guo..", String.format("country=%s,LbsCode=%s,Country_code=%s", country, currLocal.getLbsCode(), currLocal.getCountry_code()));
							// Countries with a division list pick the province from the dialog
							if (currLocal.getCountry_code().equals("E2") || currLocal.getCountry_code().equals("2D") || currLocal.getCountry_code().equals("9C")) {
								inputState(false, provinceEt);
							}
							return;
						}
					}
				} else {
					Log.d("guo..", "getCountry_code:" + countryInfoList.get(pos).getCountry_code() + ",name=" + countryInfoList.get(pos).getCountryName());
					// Server mode copies code, lbs code and name from the entry at the clicked
					// position; this relies on countryInfoList and countryNameList being in the
					// same order.
					currLocal.setLbsCode(countryInfoList.get(pos).getLbsCode());
					currLocal.setCountry_code(countryInfoList.get(pos).getCountry_code());
					currLocal.setCountryName(countryInfoList.get(pos).getCountryName());
					countryEt.setText(countryInfoList.get(pos).getCountryName());
					//根据国家显示对应provinceEt
					if (countryInfoList.get(pos).getCountry_code().equals("2D")) {
						divisionsAdapter = new ArrayAdapter<String>(LocalAddActivity.this, android.R.layout.simple_dropdown_item_1line, divisionsNameListCn);
						provinceEt.setText(divisionsNameListCn.get(0));
						currLocal.setLbsCode(divisionsListCn.get(0).getLbsCode());
						inputState(false, provinceEt);
					} else if (countryInfoList.get(pos).getCountry_code().equals("E2")) {
						divisionsAdapter = new ArrayAdapter<String>(LocalAddActivity.this, android.R.layout.simple_dropdown_item_1line, divisionsNameListUs);
						provinceEt.setText(divisionsNameListUs.get(0));
						currLocal.setLbsCode(divisionsListUs.get(0).getLbsCode());
						inputState(false, provinceEt);
					} else if (countryInfoList.get(pos).getCountry_code().equals("9C")) {
						divisionsAdapter = new ArrayAdapter<String>(LocalAddActivity.this, android.R.layout.simple_dropdown_item_1line, divisionsNameListNg);
						provinceEt.setText(divisionsNameListNg.get(0));
						currLocal.setLbsCode(divisionsListNg.get(0).getLbsCode());
						inputState(false, provinceEt);
					} else {//可编辑
						// Other countries get an empty, typeable province and keep the
						// country-level lbs code.
						provinceEt.setText("");
						currLocal.setLbsCode(countryInfoList.get(pos).getLbsCode());
						inputState(true, provinceEt);
					}
				}

			}
		});
		listView.setAdapter(countryAdapter);
		mPopWindow.showAsDropDown(countryEt);
	}

	/**
	 * Created as a field initializer, so it uses the looper of the thread that built the activity,
	 * normally the main thread, and so it may update views. Every message, whatever its what
	 * value, rebuilds the lists from localCode and calls initCountry.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			if (localCode != null) {
				List<LocalCodeInfo.ItemsBean> countryList = localCode.getItems();
				//获取 "divisions" 信息
				countryNameList.clear();
				divisionsListCn.clear();
				divisionsListUs.clear();
				divisionsListNg.clear();
				for (LocalCodeInfo.ItemsBean countryBean : countryList) {
					LocalInfo countryInfo = new LocalInfo();
					countryInfo.setCountry_code(countryBean.getCountry_code_hex());
					countryInfo.setLbsCode(countryBean.getLbs_code());

					// Names follow UbiaUtil.isCN(): Chinese names when true, English otherwise;
					// the same choice applies to division names and to the region match.
					if (UbiaUtil.isCN()) {
						countryInfo.setCountryName(countryBean.getCountry_name_zh());
						countryNameList.add(countryBean.getCountry_name_zh());
					}
					else {
						countryInfo.setCountryName(countryBean.getCountry_name_en());
						countryNameList.add(countryBean.getCountry_name_en());
					}
					// countryInfoList is not cleared with the other lists, so each message adds
					// this country's entry again.
					countryInfoList.add(countryInfo);
					List<LocalCodeInfo.ItemsBean.DivisionsBean> divisionList = countryBean.getDivisions();
					LocalInfo divisionInfo1;
					if (divisionList != null)
						for (LocalCodeInfo.ItemsBean.DivisionsBean divisionBean : divisionList) {

							divisionInfo1 = new LocalInfo();
							divisionInfo1.setLbsCode(divisionBean.getLbs_code());
							// Divisions of short code "CN" go to the Cn list and those of "NG" to
							// the Ng list; every other country's divisions go to the Us list.
							if (countryBean.getCountry_short_code().equals("CN")) {
								if (UbiaUtil.isCN()) {
									// A division whose name equals the detected region becomes
									// currLocal's division and lbs code; if several match, the
									// last one wins.
									if (divisionBean.getName_zh().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_zh());
									}
									divisionInfo1.setCountryName(divisionBean.getName_zh());

								} else {
									if (divisionBean.getName_en().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_en());
									}
									divisionInfo1.setCountryName(divisionBean.getName_en());
								}
								divisionsListCn.add(divisionInfo1);

							} else if (countryBean.getCountry_short_code().equals("NG")) {
								if (UbiaUtil.isCN()) {
									if (divisionBean.getName_zh().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_zh());
									}
									divisionInfo1.setCountryName(divisionBean.getName_zh());

								} else {
									if (divisionBean.getName_en().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_en());
									}
									divisionInfo1.setCountryName(divisionBean.getName_en());
								}
								divisionsListNg.add(divisionInfo1);
							} else {
								if (UbiaUtil.isCN()) {
									Log.d("guo..", "region=" + region + ",getName_zh=" + divisionBean.getName_zh());
									if (divisionBean.getName_zh().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_zh());
									}
									divisionInfo1.setCountryName(divisionBean.getName_zh());

								} else {
									if (divisionBean.getName_en().equals(region)) {
										currLocal.setLbsCode(divisionBean.getLbs_code());
										currLocal.setDivision(divisionBean.getName_en());
									}
									divisionInfo1.setCountryName(divisionBean.getName_en());
								}
								divisionsListUs.add(divisionInfo1);
							}
						}
				}

				// Name lists are rebuilt after the loop so each keeps the same order as its
				// LocalInfo list.
				divisionsNameListCn.clear();
				for (LocalInfo info : divisionsListCn) {
					divisionsNameListCn.add(info.getCountryName());
				}
				divisionsNameListUs.clear();
				for (LocalInfo info : divisionsListUs) {
					divisionsNameListUs.add(info.getCountryName());
				}
				divisionsNameListNg.clear();
				for (LocalInfo info : divisionsListNg) {
					divisionsNameListNg.add(info.getCountryName());
				}
				initCountry();
			} else {
				// Without a code table there are no division lists, so the province is left for
				// typing.
				inputState(true, provinceEt);
				initCountry();
			}
			// Returning false is the Callback's "not handled" result.
			return false;
		}
	});

	/**
	 * Asks the region service for the device's location in the device language. The first call
	 * passes no content or url; the second round, from parseRegion, passes the third-party
	 * response body and its url.
	 */
	private void fillCountry(String content, final String url) {
		RegionJsonBean regionJsonBean = new RegionJsonBean();
		regionJsonBean.setLang(Locale.getDefault().getLanguage());
		regionJsonBean.setUrl(url);
		regionJsonBean.setContent(content);
		// The boolean is true only in the second round, which is also what stops a third round
		// below.
		NewApiHttpClient.getInstance().ip2region(this, url != null, regionJsonBean, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				try {
					LogUtils.dTag("guo..", "ip2region resp:" + response.toString());
					// A map address already chosen wins, and this path posts no handler message.
					if (useMapAddress) return;
					RegionJsonBean.Resp resp = new Gson().fromJson(response.toString(), RegionJsonBean.Resp.class);
					String countryCode = resp.getData().getCountry_code();
					String thirdPartyUrl = resp.getData().getThird_party_url();
					if (!StringUtils.isEmpty(countryCode)) {
						region = resp.getData().getRegion_name();
						String[] countryCodes = getResources().getStringArray(R.array.country_code_list);
						String[] countroyName = getResources().getStringArray(R.array.country_name_list);
						// A country code found in the resource list sets currLocal the same way as
						// the resource picker: position i gives lbs code i+1 and country code
						// hex(i+1).
						for (int i = 0; i < countryCodes.length; i++) {
							if (countryCode.equals(countryCodes[i])) {
								country = countroyName[i];
								currLocal.setCountryName(country);
								currLocal.setLbsCode(i + 1);
								currLocal.setCountry_code(Integer.toHexString(i + 1).toUpperCase());
								if (currLocal.getCountry_code().equals("E2") || currLocal.getCountry_code().equals("2D") || currLocal.getCountry_code().equals("9C")) {
									inputState(false, provinceEt);
								}
								break;
							}
						}
						// Posted even when the code matched nothing in the list, so the lists and
						// fields are still refreshed.
						handler.sendEmptyMessage(0);
					} else if (!StringUtils.isEmpty(thirdPartyUrl) && url == null) {
						parseRegion(thirdPartyUrl);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse error still refreshes the form, so the fields are never left
					// unbound.
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.sendEmptyMessage(0);
				super.onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	/**
	 * Fetches the raw body from the third-party url and passes it back to fillCountry with that
	 * url, which marks the second round. If the fetch fails, message 0 is posted to refresh the
	 * form.
	 */
	private void parseRegion(final String url) {
		NewApiHttpClient.getInstance().getParseRegion(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// An exception here is only printed; in that case no handler message is
					// posted.
					LogUtils.dTag("guo..", "parseRegion resp:" + new String(responseBody));
					fillCountry(new String(responseBody), url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.sendEmptyMessage(0);
				super.onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void back(View v) {
		// Sends the layout's back view through onBackPressed, so it follows the same two-step
		// rule.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		//重写返回按钮
		if (nameRl.getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		} else {
			SoundPoolUtil.getInstance().stop();
			SoundPoolUtil.getInstance().play(LocalAddActivity.this, 1);
			nameRl.setVisibility(View.VISIBLE);
		}
	}
}
