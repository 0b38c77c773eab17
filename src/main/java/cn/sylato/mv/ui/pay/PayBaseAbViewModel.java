/*
 * Shared state and actions for the payment screens: identifiers and pricing values set by
 * subclasses or callers, the currently chosen services, and binding commands that change days or
 * subscriptionType before asking the view to redraw. getServiceList fetches purchasable products
 * for the device's region and language. It keeps the services found by ident for both the monthly
 * and single tabs and posts the init event for the current type. Every switch and load ends in a
 * SingleLiveEvent on ucBase, so the view does the drawing.
 */
package cn.sylato.mv.ui.pay;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mvvm.base.BaseModel;
import cn.sylato.mvvm.binding.command.BindingCommand;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_DeviceService;
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_ProductPurchasableRequest;
import com.sylato.serverapi.type.UbiaApiType_ProductV3;
import com.sylato.serverapi.type.UbiaApiType_ServiceV3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public abstract class PayBaseAbViewModel<M extends BaseModel> extends BaseAbViewModel<M> {
    private static final String TAG = "PayBaseAbViewModel";
    public String uid;
    public String iccid;

    public boolean noadd;
    /**
     * JSON array of per-package saving strings; while null, the 4G subclass computes it from the
     * suits.
     */
    public String priceCanSavesJson;
    public String suitsJson;

    public String name;

    public int days = 30;
    public int subscriptionType = 0;  //0=包月 1=单次



    public double oneMonthPrice;
    public double priceCanSave;


    /**
     * Must be set before getDeviceServiceByUid is called with a non-empty uid.
     */
    public UbiaApiType_DeviceServicesReplyData.Data dataService;

    public UbiaApiType_ServiceV3 subscription7;
    public UbiaApiType_ProductV3 subscriptionChoose;
    public UbiaApiType_ServiceV3 subscription30;
    public UbiaApiType_ServiceV3 subscriptionBird;
    public UbiaApiType_ProductV3 subscriptionBirdChoose;



    public UbiaApiType_ServiceV3 nonSubscription7;
    public UbiaApiType_ProductV3 nonSubscriptionChoose;
    public UbiaApiType_ServiceV3 nonSubscription30;
    public UbiaApiType_ServiceV3 nonSubscriptionBird;
    public UbiaApiType_ProductV3 nonSubscriptionBirdChoose;

    public UbiaApiType_ServiceV3 nonSubscripUpgradeService;


    public UIChangeObservableBase ucBase = new UIChangeObservableBase();

    /**
     * Both day commands only set days and post daysSwitchViewEvent; nothing is reloaded.
     */
    public BindingCommand days30ClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "days30ClickCommand");
        days = 30;
        daysSwitch();
    });

    public BindingCommand days7ClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "days7ClickCommand");
        days = 7;
        daysSwitch();
    });


    /**
     * subscriptionType is set before subscriptionSwitch because the switch reads it; an override
     * may still change it, as the 4G view model does when the single title is hidden.
     */
    public BindingCommand subscriptionClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "subscriptionClickCommand");
        subscriptionType = 0;
        subscriptionSwitch();
    });

    public BindingCommand singleClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "singleClickCommand");
        subscriptionType = 1;
        subscriptionSwitch();
    });

    public BindingCommand activateClickCommand = new BindingCommand(() -> {
        LogUtils.dTag(TAG, "activateClickCommand");

        ucBase.activateViewEvent.postCall();
    });

    public PayBaseAbViewModel(@NonNull Application application, @NonNull M model) {
        super(application, model);
    }

    public PayBaseAbViewModel(@NonNull Application application) {
        super(application);
    }

    // 天数切换
    public void daysSwitch() {
        ucBase.daysSwitchViewEvent.postCall();
    }

    // 类型切换（包月，单次）
    public void subscriptionSwitch() {
        // Every chosen product is cleared on each type switch so a selection from the other tab is
        // never carried over.
        subscriptionChoose = null;
        nonSubscriptionChoose = null;
        subscriptionBirdChoose = null;
        nonSubscriptionBirdChoose = null;

        if( subscriptionType == 0 )
            initSubscription();
        else
            initNonSubscription();
    }

    public void getNonSubscriptionServiceList() {
        getServiceList( "non-subscription" );
    }

    public void getAllServiceList() {
        getServiceList( "all" );
    }

    private void getServiceList( String type ) {
        showTimeDialog( 20 );
        UbiaApiType_ProductPurchasableRequest req = new UbiaApiType_ProductPurchasableRequest();
        req.product_type = type;
        req.is_ios = false;
        // uid is sent only for a specific type; "all" requests go out without it.
        if( !"all".equals( type ) )
            req.uid = uid;
        req.country_region_code = UbiaUtil.getRegionCode();
        req.lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry().toLowerCase();
        // Chinese is split by script: a country code containing tw, hk or hant maps to zht and any
        // other zh locale to zhs, e.g. zh_TW gives zht and zh_CN gives zhs; other languages are
        // sent unchanged.
        if( req.lang.equals( "zh" ) ) {
            if( country.contains( "tw" ) || country.contains( "hk" ) || country.contains( "hant" ) )
                req.lang = "zht";
            else
                req.lang = "zhs";
        }
        ServerApiClient.getApiService().callGetProductPurchasable( req )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog();
                    if (response.getCode() == 0 ) {
                        // 升级套餐，取列表最后一项
                        for (UbiaApiType_ServiceV3 service : response.getData().upgrade_service_list ) {
                            // An empty upgrade list leaves the earlier value in place.
                            nonSubscripUpgradeService = service;
                        }

                        // The same service object is stored for the monthly and single tabs; a
                        // repeated ident keeps its last entry, and an ident missing from the reply
                        // leaves the earlier value.
                        for( UbiaApiType_ServiceV3 service : response.getData().service_list ) {
                            if( "Ucloud7".equals( service.ident ) ) {
                                subscription7 = service;
                                nonSubscription7 = service;
                            }

                            if( "Ucloud30".equals( service.ident ) ) {
                                subscription30 = service;
                                nonSubscription30 = service;
                            }

                            if( "BirdDetection".equals( service.ident ) ) {
                                subscriptionBird = service;
                                nonSubscriptionBird = service;
                            }
                        }

                        // The init event is posted only on code 0; other codes and errors just
                        // close the dialog, with no message.
                        if( subscriptionType == 0 )
                            initSubscription();
                        else
                            initNonSubscription();
                    }
                }, throwable -> { dismissDialog(); });
    }

    public void initNonSubscription() {
        ucBase.initNonSubscriptionViewEvent.postCall();
    }

    public void initSubscription() {
        ucBase.initSubscriptionViewEvent.postCall();
    }

    public void callUpgradeOrder() {

    }


    /**
     * Returns the first service whose uid equals uid, or null when uid is empty or nothing
     * matches.
     */
    public UbiaApiType_DeviceService getDeviceServiceByUid() {
        if( !TextUtils.isEmpty( uid ) ) {
            for( UbiaApiType_DeviceService service : dataService.items ) {
                if( service.uid.equals( uid ) )
                    return service;
            }
        }

        return null;
    }



    public class UIChangeObservableBase {
        public SingleLiveEvent<Void> initNonSubscriptionViewEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initSubscriptionViewEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> daysSwitchViewEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> activateViewEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initTotalViewEvent = new SingleLiveEvent<>();
    }
}
