/*
 * Loads 4G data-card plan information for the payment screen and keeps device records in step with
 * the server. getCardServices asks the server for each SIM's service state and pads the reply so
 * every requested ICCID has an entry. It then copies expiry, review and subscription flags onto
 * the matching devices and calls getService, which branches on the inherited noadd flag:
 * getServiceAdd loads plan suits (from the server or from suitsJson) and derives the saving and
 * monthly price, while getServiceNoadd fetches plans for one uid/iccid pair. Results reach the
 * view through SingleLiveEvents in uc and the inherited ucBase, and a PAY_4G_SUCCESS bus event
 * restarts the chain.
 */
package cn.sylato.mv.ui.pay;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import cn.sylato.UBell.R;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.binding.command.BindingAction;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddReplyData;
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddRequest;
import com.sylato.serverapi.type.UbiaApiType_CardAggregatedPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardFlowPackageItem;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardService;
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pay4GViewModel extends PayBaseAbViewModel {
    /**
     * Appends the identity hash in hex so log lines from separate instances of this view model can
     * be told apart.
     */
    private final String TAG = "Pay4GViewModel@" + Integer.toHexString(hashCode() );
    public Pay4GViewModel.UIChangeObservable uc = new Pay4GViewModel.UIChangeObservable();

    public List<UbiaApiType_IccidInfoItem> iccidInfos;

    public UbiaApiType_CardFlowPackageItem choose4G;
    public UbiaApiType_CardAggregatedPackageItem choose4Gnew;

    public UbiaApiType_CardServicesReplyData.Data cardServices4G;
    public UbiaApiType_CardPackageServicesReplyData.Data data;
    public UbiaApiType_Card4gPackagesDevNoAddReplyData.Data dataNoAdd;

    public List<UbiaApiType_CardSuitItem> aggregatedList = new ArrayList<>();
    public UbiaApiType_CardSuitItem aggregated;

    public List<UbiaApiType_IccidInfoItem> originalIccidInfos = new ArrayList<>();



    public ObservableField<Boolean> isDays30_1 = new ObservableField<>(true);
    public ObservableField<Boolean> is7dayVisibility = new ObservableField<>( true );

    public ObservableField<Boolean> agreement = new ObservableField<>(true);

    public ObservableField<Boolean> topTabVisibility = new ObservableField<>(true);
    public ObservableField<Boolean> subscriptionTitleVisibility = new ObservableField<>(false);
    public ObservableField<Boolean> singleTitleVisibility = new ObservableField<>(false);
    public ObservableField<Integer> subscriptionVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<Integer> nonSubscriptionVisibility = new ObservableField<>(View.INVISIBLE);
    public ObservableField<Integer> firstChargeTipVisibility = new ObservableField<>(View.VISIBLE);

    public ObservableField<String> canSave = new ObservableField<> ("");

    public BindingCommand agreementOnClickCommand = new BindingCommand( new BindingAction() {
        @Override
        public void call() {
            // A null value counts as not agreed, so a click on an unset field turns it to true.
            if( Boolean.TRUE.equals( agreement.get() ) )
                agreement.set( false );
            else
                agreement.set( true );
        }
    } );





    public Pay4GViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void registerRxBus() {
        // Listens for Integer events on the default bus and handles them on an io thread;
        // PAY_4G_SUCCESS refreshes the card services, passing null so the ICCIDs come from the
        // whole device list, and other integers are ignored.
        addSubscribe(RxBus.getDefault().toObservable(Integer.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer msg) {
                        if( msg == ConstantsEvent.PAY_4G_SUCCESS ) {
                            getCardServices( null );
                        }
                    }
                }));
    }

    /**
     * False loads plan suits with getServiceAdd; true asks for the plans of the single uid/iccid
     * pair with getServiceNoadd.
     */
    public void getService() {
        if( !noadd )
            getServiceAdd();
        else
            getServiceNoadd();
    }

    // iccids为null  则获取全部iccids
    public void getCardServices( List<String> iccids ) {
        // When collecting ICCIDs, devices without deviceInfo or with an empty ICCID are skipped,
        // so the request can go out with an empty list.
        UbiaApiType_CardServicesRequest req_cardServices = new UbiaApiType_CardServicesRequest();
        if( iccids != null )
            req_cardServices.iccids = iccids;
        else {
            req_cardServices.iccids = new ArrayList<>();
            for( Device device : DeviceManagerment.DeviceList ) {
                if( device.deviceInfo != null ) {
                    if( !TextUtils.isEmpty( device.deviceInfo.iccid ) )
                        req_cardServices.iccids.add( device.deviceInfo.iccid );
                }
            }
        }

        ServerApiClient.getApiService().callCardServices( req_cardServices )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 0 updates state; 10004 opens the login-timeout dialog, and other
                    // codes and transport errors are dropped without feedback.
                    if (response.getCode() == 0 ) {
                        cardServices4G = response.getData();

                        // Padding runs before the device loop so every requested ICCID has an
                        // entry; an ICCID the server left out gets expired_utc 0 and no
                        // auto-subscription.
                        checkIccidInfo( req_cardServices.iccids );

                        for( Device device : DeviceManagerment.DeviceList ) {
                            if( device.deviceInfo == null )
                                continue;
                            // For each device a service with the same ICCID sets expire_utc, and
                            // only the first auto_subscribe entry's state is checked. The scan
                            // stops only when that list is non-empty, so a later service with the
                            // same ICCID can still overwrite expire_utc. is_review and
                            // is_subscription are only ever set to true here, never cleared.
                            for( UbiaApiType_CardService service : cardServices4G.items ) {
                                if( service.iccid.equals( device.deviceInfo.iccid ) ) {
                                    device.deviceInfo.expire_utc = service.expired_utc;
                                    if( !service.auto_subscribe.isEmpty() ) {
                                        if( service.auto_subscribe.get(0).state.equals("9_review") ) {
                                            device.deviceInfo.is_review = true;
                                        }
                                        if( service.auto_subscribe.get(0).state.equals("3_activated") ) {
                                            device.deviceInfo.is_subscription = true;
                                            device.deviceInfo.cycle_month = service.auto_subscribe.get(0).cycle_month;
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        // Plan loading starts only after a successful reply, once the device
                        // fields above are updated.
                        getService();
                    }
                    else if(response.getCode() == 10004) {
                        uc.showLoginTimeoutDialogEvent.postCall();
                    }
                }, throwable -> {
                });
    }

    /**
     * Mutates cardServices4G.items in place, so cardServices4G must be set first. An ICCID listed
     * twice in the request is added only once, because the second pass finds the first
     * placeholder.
     */
    private void checkIccidInfo( List<String> iccids ) {
        for( String iccid : iccids ) {
            boolean exist = false;
            for( UbiaApiType_CardService service : cardServices4G.items ) {
                if( iccid.equals( service.iccid ) ) {
                    exist = true;
                    break;
                }
            }
            if( exist ) continue;
            UbiaApiType_CardService service = new UbiaApiType_CardService();
            service.iccid = iccid;
            service.expired_utc = 0L;
            service.auto_subscribe = new ArrayList<>();
            cardServices4G.items.add( service );
        }
    }

    public void getServiceAdd() {
        // suitsJson counts as absent when empty or when it holds the text "null", which is what
        // Gson writes for a null object; then the suits are fetched from the server behind a
        // loading dialog.
        if( TextUtils.isEmpty( suitsJson ) || "null".equals(suitsJson) ) {
            showTimeDialog();
            UbiaApiType_CardPackageServicesRequest cpReq = new UbiaApiType_CardPackageServicesRequest();
            ServerApiClient.getApiService().callCardPackageServicesV2( cpReq )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissDialog();
                        if( response.getCode() == 0 ) {
                            data = response.getData();
                            // oneMonthPrice, priceCanSave and priceCanSavesJson are set before the
                            // init event for the current tab is posted.
                            getFirstSave( data.card_subscription_suits );

                            if( subscriptionType == 0 ) {
                                initSubscription();
                            } else
                                initNonSubscription();
                        } else {
                            showToast( response.getMsg() );
                        }
                    }, throwable -> {
                        dismissDialog();
                    });
        } else {
            // Cached path, with no request and no dialog. Price figures are recomputed only when
            // priceCanSavesJson was not supplied, so a caller passing both keeps its own saving
            // list; a null parse result shows a failure toast.
            data = GsonUtils.fromJson( suitsJson, UbiaApiType_CardPackageServicesReplyData.Data.class );
            LogUtils.dTag( TAG, "getServiceAdd suitsJson=" + suitsJson + ",data=" + data );
            if( data != null ) {
                if( priceCanSavesJson == null ) {
                    getFirstSave( data.card_subscription_suits );
                }

                if( subscriptionType == 0 ) {
                    initSubscription();
                } else
                    initNonSubscription();
            } else {
                ToastUtils.showShort( R.string.fail );
            }
        }
    }

    @Override
    public void subscriptionSwitch() {
        // Falls back to the monthly tab when single purchase is requested but its title is hidden.
        // The base call then clears all chosen products and posts the init event for the resulting
        // type. On the single tab the first-charge tip is set to GONE, not just INVISIBLE, so it
        // frees its space.
        if( subscriptionType == 1 && !Boolean.TRUE.equals( singleTitleVisibility.get() ) )
            subscriptionType = 0;

        super.subscriptionSwitch();

        if( subscriptionType == 0 ) {
            subscriptionVisibility.set( View.VISIBLE );
            firstChargeTipVisibility.set( View.VISIBLE );
            nonSubscriptionVisibility.set( View.INVISIBLE );
        }
        else {
            subscriptionVisibility.set( View.INVISIBLE );
            firstChargeTipVisibility.set( View.GONE );
            nonSubscriptionVisibility.set( View.VISIBLE );
        }
    }

    public void getServiceNoadd() {
        // Sends the inherited uid and iccid; success stores dataNoAdd and posts init4GViewEvent,
        // failure codes go to updateLog, and transport errors are ignored.
        UbiaApiType_Card4gPackagesDevNoAddRequest req_card4gPackagesDevNoAdd = new UbiaApiType_Card4gPackagesDevNoAddRequest();
        req_card4gPackagesDevNoAdd.uid = uid;
        req_card4gPackagesDevNoAdd.iccid = iccid;

        ServerApiClient.getApiService().callCard4gPackagesDevNoAdd( req_card4gPackagesDevNoAdd )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0 ) {
                        dataNoAdd = response.getData();
                        uc.init4GViewEvent.postCall();
                    } else {
                        updateLog( response.getCode(), response.getMsg() );
                    }
                }, throwable -> {});
    }

    /**
     * Finds the first suit whose ICCID list has a device_id equal to uid, which must be non-null.
     * It reads the saving from the first detail of each package in order, and the monthly amount
     * and saving from the last package; every matched suit needs a package, each with a detail.
     * Values round to two decimals half-up, e.g. "12.345" becomes 12.35. It returns true once a
     * non-empty saving is stored; if that saving is empty the search moves to the next suit, with
     * priceCanSavesJson and oneMonthPrice already overwritten.
     */
    private boolean getFirstSave( List<UbiaApiType_CardSuitItem> suits ) {
        for (UbiaApiType_CardSuitItem suit : suits) {
            List<String> priceCanSaves = new ArrayList<>();
            for (UbiaApiType_IccidInfoItem iccidinfo : suit.iccid_infos) {
                if (uid.equals(iccidinfo.device_id)) {
                    int last = suit.card_aggregated_packages.size()-1;
                    String priceCanSave = suit.card_aggregated_packages.get(last).card_package_details.get(0).amount_can_save_per_dev;
                    String oneMonthPrice = suit.card_aggregated_packages.get(last).card_package_details.get(0).amount;

                    for (UbiaApiType_CardAggregatedPackageItem pac : suit.card_aggregated_packages) {
                        priceCanSaves.add(pac.card_package_details.get(0).amount_can_save_per_dev);
                    }
                    // Gson writes the list as a JSON array of strings, e.g. ["1.00","2.50"] for
                    // two packages.
                    priceCanSavesJson = new Gson().toJson(priceCanSaves);

                    if( !TextUtils.isEmpty( oneMonthPrice ) ) {
                        BigDecimal bg = new BigDecimal(oneMonthPrice).setScale(2, RoundingMode.HALF_UP);
                        this.oneMonthPrice =  bg.doubleValue();
                    }

                    if (!TextUtils.isEmpty(priceCanSave)) {
                        BigDecimal bg = new BigDecimal(priceCanSave).setScale(2, RoundingMode.HALF_UP);
                        this.priceCanSave =  bg.doubleValue();
                        return true;
                    }
                    break;
                }
            }
        }

        return false;
    }

    /**
     * Sends a failed plan request to the server log with uid, iccid, the code as text, the message
     * and the cardpkg_err tag; any exception is only printed, so the caller's flow continues.
     */
    private void updateLog( int code, String msg ) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("iccid", iccid);
            map.put("err_code_e", "" + code );
            map.put("err_msg", msg );
            map.put("_e", "cardpkg_err");

            NewApiHttpClient.getInstance().updateLog(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Events the view observes: the login-timeout dialog after code 10004 and the no-add plan view
     * after getServiceNoadd succeeds.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Void> showLoginTimeoutDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> init4GViewEvent = new SingleLiveEvent<>();
    }


    @Override
    public void accept(Object o) throws Exception {

    }
}
