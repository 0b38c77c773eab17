/*
 * Fetches the user's coupons from the server API and publishes them to the activity as CouponBean
 * wrappers. loadData shows a loading dialog and sends a freshly built ListUserCoupons request. The
 * reply is handled on the main thread, where code 0 with data posts the converted list and code
 * 10004 shows the login-timeout dialog. Both the reply and the error callback dismiss the loading
 * dialog.
 */
package cn.sylato.activity.my;

import android.app.Activity;
import android.app.Application;

import cn.sylato.bean.CouponBean;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mvvm.bus.event.SingleLiveEvent;

import com.cysatec.widget.DialogUtil;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsReplyData;
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsRequest;
import com.sylato.serverapi.type.UbiaApiType_UserCouponInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCouponViewModel extends BaseAbViewModel<DemoRepository> {

    /**
     * Holds the events the activity observes; it is public so the activity's observer can reach
     * couponListEvent.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public MyCouponViewModel(Application application) {
        super(application);
    }

    public MyCouponViewModel(Application application, DemoRepository model) {
        super(application, model);
    }

    public class UIChangeObservable {
        public SingleLiveEvent<List<CouponBean>> couponListEvent = new SingleLiveEvent<>();
    }

    /**
     * The activity parameter is used only to show the login-timeout dialog.
     */
    public void loadData(Activity activity) {
        showTimeDialog();
        UbiaApiType_ListUserCouponsRequest request = new UbiaApiType_ListUserCouponsRequest();
        //我的优惠券
        ServerApiClient.getApiService()
                .callListUserCoupons(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {//Next
                    // Codes other than 0 and 10004 post nothing, so the screen keeps whatever list
                    // it showed before.
                    if (response.getCode() == 0) {//成功
                        List<CouponBean> couponBeans = new ArrayList<>();
                        UbiaApiType_ListUserCouponsReplyData.Data data = response.getData();
                        // A successful reply with null data posts nothing, and the activity's list
                        // stays unchanged.
                        if (data != null) {
                            List<UbiaApiType_UserCouponInfo> list = data.list;
                            for (UbiaApiType_UserCouponInfo info : list) {
                                CouponBean couponBean = new CouponBean();
                                couponBean.setCouponInfo(info);
                                // Every coupon starts collapsed each time the list is reloaded.
                                couponBean.setExpanded(false);
                                couponBeans.add(couponBean);
                            }
                            // An empty server list is still posted, which lets the activity show
                            // its empty placeholder.
                            uc.couponListEvent.postValue(couponBeans);
                        }
                    } else if (response.getCode() == 10004) {//登录超时
                        DialogUtil.getInstance().showLoginTimeoutDialog(activity);
                    }
                    // Runs after every reply code, so the dialog closes on both success and
                    // server-side failure.
                    dismissDialog();
                }, throwable -> {
                    //Error
                    dismissDialog();
                });

    }

}
