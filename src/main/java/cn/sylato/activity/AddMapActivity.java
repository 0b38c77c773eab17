/*
 * Lets the user pick a place on a Google map and returns its reverse-geocoded Address as the
 * "data" extra with RESULT_OK. onCreate sets up Places autocomplete and requests the map and
 * location permissions; onMapReady then centres the camera. Each time the camera settles,
 * onCameraIdle saves the centre and geocodes it on a worker thread into mAddress, asking the
 * server for the country when the device gives a numeric or missing code. The tag view's loading
 * flag and pendingIdle keep one lookup running at a time.
 */
package cn.sylato.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.UbiaUtil;
import cn.sylato.view.LocationTagView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddMapActivity extends BaseActivity implements
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationChangeListener,
        PlaceSelectionListener, LocationTagView.AnimatorUpdateListener, View.OnClickListener {


    /**
     * Intent extra key for an Address to edit; when present the title shows modification, the
     * camera starts there and device-location updates are not listened to.
     */
    public static final String edit = "map_edit";

    public static final int REQUESTCODE = 10001;
    private Thread thread;
    private GoogleMap map;
    private Geocoder geocoder;
    /**
     * Latest reverse-geocoded address, written on the lookup thread and read on the main thread;
     * it stays null until a lookup returns a result and keeps its old value when one returns none.
     */
    private Address mAddress;
    private Address mEditAddress;
    public LocationTagView tagView;

    public TextView tagAddress;
    public TextView rightTv;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there.
     */
    private Handler handler = new Handler();
    /**
     * Set when the camera settles while a lookup runs; the lookup's finally block clears it and
     * repeats onCameraIdle once.
     */
    private boolean pendingIdle;
    private static final String TAG = "MapActivity";
    /**
     * Static, so the first valid device fix outlives this activity and centres the map when the
     * screen next opens in the same process.
     */
    private static Location LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_map);

        findById();
        // Null when the screen is opened to add a new place rather than edit one.
        mEditAddress = getIntent().getParcelableExtra(edit);
        if (mEditAddress != null) {
            setTitle(getString(R.string.modify_location));
        }else {
            setTitle(getString(R.string.family_add));
        }
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.ok);
        rightTv.setOnClickListener(this);


        // Initialize the SDK
        String apikey = UbiaUtil.getApplicationPlaceholders(getApplicationContext(),"com.google.android.geo.API_KEY");
        // Places needs its key before the autocomplete fragment is used; UbiaUtil fetches it under
        // the name com.google.android.geo.API_KEY.
        Places.initialize(getApplicationContext(), apikey);

        // The default locale makes address lines come back in the device language; the map arrives
        // later in onMapReady, so map is null until then.
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);

        // The cast requires the layout's autocomplete_fragment to be an
        // AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        autocompleteFragment.setHint(getString(R.string.family_add_addr_empty));
        //Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));

        // A chosen place arrives in onPlaceSelected, which reads only the LAT_LNG field requested
        // above.
        autocompleteFragment.setOnPlaceSelectedListener(this);

        tagView.setAnimationListener(this);
        // Asked on every creation with request code 1; the answer comes back in
        // onRequestPermissionsResult.
        requestPermission();

        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int googlePlayServicesAvailable = instance.isGooglePlayServicesAvailable(this);
        if(googlePlayServicesAvailable == ConnectionResult.SUCCESS){
            LogUtils.dTag(TAG, "google SUCCESS ");
        }
        LogUtils.dTag(TAG, "google server " + googlePlayServicesAvailable);
    }

    private void findById() {
        tagView = (LocationTagView) findViewById(R.id.tag_view);
        tagAddress = (TextView) findViewById(R.id.tv_tag_address);
        rightTv = (TextView) findViewById(R.id.right_tv);
    }


    /**
     * Override this method to lay out and display your map.
     * If Google Play services is not installed on the device, the user will be
     * prompted to install it inside the SupportMapFragment. This method will
     * only be triggered once the user has installed Google Play services and
     * returned to the app.
     *
     * @param googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Camera listeners can only be attached once the map exists; each positioning below ends
        // in onCameraIdle, which starts the first lookup.
        map = googleMap;
        map.setOnCameraMoveStartedListener(this);
        map.setOnCameraMoveListener(this);
        map.setOnCameraMoveCanceledListener(this);
        map.setOnCameraIdleListener(this);
        // Start position, first match wins: the edited address, then the static device fix, then
        // the saved camera centre, then the default; the first three use zoom 15, the default zoom
        // 12.
        if (mEditAddress != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(
                            new LatLng(mEditAddress.getLatitude(), mEditAddress.getLongitude()))
                            .zoom(15)
                            .build()));
        } else if (LOCATION != null) {
            //有定位到地图中心
            LogUtils.dTag(TAG,"locality location " + LOCATION.toString());
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(
                            new LatLng(LOCATION.getLatitude(), LOCATION.getLongitude()))
                            .zoom(15)
                            .build()));
        } else if (getCameraLocationLatitude() != 0 && getCameraLocationLongitude() != 0) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(
                            new LatLng(getCameraLocationLatitude(), getCameraLocationLongitude()))
                            .zoom(15)
                            .build()));
        } else {
            //默认地理位置，悉尼
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(
                            new LatLng(-33.868, 151.2086))
                            .zoom(12)
                            .build()));
        }

    }

    /**
     * Stores the centre as decimal strings in the private "map_config" file; apply writes to disk
     * asynchronously, and this is called from the lookup thread on every settled camera.
     */
    private void saveCameraLocation(double latitude, double longitude) {
        SharedPreferences preferences = getSharedPreferences("map_config", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("map_camera_latitude", String.valueOf(latitude));
        editor.putString("map_camera_longitude", String.valueOf(longitude));
        editor.apply();
    }

    /**
     * Parses the string saved by saveCameraLocation, so String.valueOf round-trips the double;
     * with nothing saved the default "0" gives 0.0.
     */
    private double getCameraLocationLatitude() {
        SharedPreferences preferences = getSharedPreferences("map_config", MODE_PRIVATE);
        String latitude = preferences.getString("map_camera_latitude", "0");
        return Double.valueOf(latitude);
    }

    private double getCameraLocationLongitude() {
        SharedPreferences preferences = getSharedPreferences("map_config", MODE_PRIVATE);
        String longitude = preferences.getString("map_camera_longitude", "0");
        return Double.valueOf(longitude);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        //返回true表示地图视图不会移动到用户的当前位置，
        // 返回false表示相机移动到用户的当前位置
        return false;
    }

    /**
     * Tapping the blue location dot hides the address label until the next onAnimationEnd shows
     * it.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {
        tagAddress.setVisibility(View.GONE);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Any move hides the label; the reason code is only logged.
        tagAddress.setVisibility(View.GONE);
        LogUtils.dTag(TAG,"onCameraMoveStarted " + reason);
    }

    @Override
    public void onCameraMove() {
        tagAddress.setVisibility(View.GONE);
    }

    @Override
    public void onCameraMoveCanceled() {
        LogUtils.dTag(TAG,"onCameraMoveCanceled");
    }

    /**
     * Each time the camera settles, the centre is saved and reverse-geocoded on a background
     * thread; an idle during a request in progress is looked up again once that request ends.
     */
    @Override
    public void onCameraIdle() {
        LogUtils.dTag(TAG,"onCameraIdle");
        tagView.startAnimation();
        // The target is read on the main thread and captured as finals, since the worker must not
        // touch the GoogleMap object.
        final double latitude = map.getCameraPosition().target.latitude;
        final double longitude = map.getCameraPosition().target.longitude;
        // The loading flag is the busy marker: several idles during one lookup collapse into a
        // single repeat.
        if (tagView.isLoading()) {
            pendingIdle = true;
        } else {
            // Set before the thread starts so an idle arriving meanwhile is queued rather than
            // starting a second lookup.
            tagView.setLoading(true);
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Saved before geocoding, so the centre is remembered even when the lookup
                        // fails.
                        saveCameraLocation(latitude, longitude);
                        // Blocking call returning at most one result; it throws IOException when
                        // the lookup service cannot be reached.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            mAddress = addresses.get(0);
                            LogUtils.dTag(TAG, mAddress.getAddressLine(0));
                            LogUtils.dTag(TAG, mAddress.toString());
                            // [0-9]* matches empty or all-digit text: "US" does not match and its
                            // first address line is shown at once, while "86" or "" matches and,
                            // like a null code, sends the lookup to the server.
                            Pattern pattern = Pattern.compile("[0-9]*");
                            if (mAddress.getCountryCode() != null && !pattern.matcher(mAddress.getCountryCode()).matches()) {
                                // 并非全数字
                                tagView.setText(mAddress.getAddressLine(0));
                                dismissWaitDialog();
                            } else {
                                // country code is numeric, look it up via the server
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        doHttpGetLocationGeocoding();
                                    }
                                });
                            }
                        }

                    } catch (IOException e) {
                        // On IOException the tag text is cleared and a toast shown on the main
                        // thread; mAddress keeps its previous value.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tagView.setText("");
                                Toast.makeText(getBaseContext(), "no network ", Toast.LENGTH_SHORT).show();
                                dismissWaitDialog();
                            }
                        });
                    } finally {
                        // Loading is cleared even when the server lookup was only posted, so a new
                        // idle can start before that response returns.
                        tagView.setLoading(false);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The replay reads the camera's position at that moment, not the
                                // one from the queued idle.
                                if (pendingIdle) {
                                    pendingIdle = false;
                                    AddMapActivity.this.onCameraIdle();
                                }
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Fixes with latitude or longitude exactly 0 are rejected, and the listener stays attached
        // until a usable fix arrives.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            LogUtils.dTag(TAG,"onMyLocationChange location error");
            return;
        }
        LogUtils.dTag(TAG,"onMyLocationChange " + location.toString());
        //更新完数据后禁止监听
        map.setOnMyLocationChangeListener(null);
        // Only recentres when no fix was kept from an earlier opening, since onMapReady already
        // centred on that one; the assignment below runs either way.
        if (LOCATION == null)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(
                            new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(15)
                            .build()));
        LOCATION = location;
    }

    @Override
    public void onError(@NonNull Status status) {

    }

    @Override
    public void onPlaceSelected(@NonNull Place place) {
        // The animation ends in onCameraIdle, so the chosen place is geocoded like a manual pan.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(
                        new LatLng(place.getLatLng().latitude, place.getLatLng().longitude))
                        .zoom(15)
                        .build()));
    }

    @Override
    public void onAnimationEnd(String text) {
        // Null or empty text hides the label instead of showing a blank one.
        if (!TextUtils.isEmpty(text)) {
            tagAddress.setText(text);
            tagAddress.setVisibility(View.VISIBLE);
        } else {
            tagAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm is ignored while a lookup thread runs; otherwise mAddress is returned, which is
        // null if no lookup has yielded an address and keeps its device country code while a
        // server lookup is unanswered.
        if (v.getId() == R.id.right_tv) {
            if (!tagView.isLoading()) {
                setResult(RESULT_OK, new Intent().putExtra("data", mAddress));
                finish();
            }
        }
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // Requires both the permission and a ready map; onMapReady does not call this, so the
        // layer turns on only when the grant arrives after the map is ready.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (map != null) {
                map.setMyLocationEnabled(true);
                map.setOnMyLocationClickListener(this);
                // When editing, no location-change listener is attached, so the camera is not
                // pulled away from the edited address.
                if (mEditAddress == null)
                    map.setOnMyLocationChangeListener(this);
            }
        }
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, used by requestPermission, is handled.
        if (requestCode != 1) {
            return;
        }
        // Fine and coarse location must both be granted; the third result is not checked, and a
        // cancelled request gives empty arrays that fail the length test.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends mAddress's coordinates with lang "en" and takes the country short name from the
     * response as the new country code.
     */
    private void doHttpGetLocationGeocoding() {
        if (mAddress == null)
            return;
        Map<String, String> param = new LinkedHashMap<String, String>();
        param.put("latitude", String.valueOf(mAddress.getLatitude()));
        param.put("longitude", String.valueOf(mAddress.getLongitude()));
        param.put("lang", "en");
        NewApiHttpClient.getInstance().getLocationGeocoding(this, param, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getLocationGeocoding response:" + response);
                dismissWaitDialog();
                try {
                    // Expected shape: data.results[].address_components[].types[]; the first
                    // component whose types include "country" supplies short_name, e.g. types
                    // ["country","political"] with short_name "FR" sets the code to "FR".
                    JsonObject rootObj = new JsonParser().parse(response.toString()).getAsJsonObject();
                    JsonObject dataObj = rootObj.getAsJsonObject("data");
                    JsonArray resultsArr = dataObj.getAsJsonArray("results");
                    for (JsonElement addrcompsElement : resultsArr) {
                        JsonObject addrcompObj = (JsonObject) addrcompsElement;
                        JsonArray addrcompsArr = addrcompObj.getAsJsonArray("address_components");
                        for (JsonElement addrcompElement : addrcompsArr) {
                            JsonObject addressObj = (JsonObject) addrcompElement;
                            JsonArray addrcompTypesArr = addressObj.get("types").getAsJsonArray();
                            for (JsonElement typeElement : addressObj.get("types").getAsJsonArray()) {
                                String type = typeElement.getAsString();
                                if ("country".equals(type)) {
                                    //国家简短名称是否匹配成功
                                    mAddress.setCountryCode(addressObj.get("short_name").getAsString());
                                    LogUtils.iTag("lxw", addressObj.get("short_name").getAsString());
                                    return;
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception ex) {
                    // A missing key or wrong JSON type throws; the error is logged and finally
                    // still shows the address line with the old country code.
                    LogUtils.iTag("lxw", ex.getMessage());
                } finally {
                    // Runs on every success outcome, including the returns inside try, so the
                    // label shows the address line whether or not a country was found.
                    tagView.setText(mAddress.getAddressLine(0));
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content) {
                // On failure the tag text and the country code stay as they were.
                LogUtils.dTag("guo..", "getLocationGeocoding onFailure:" + content);
                dismissWaitDialog();

            }
        });
    }
}
