// Stand-in for JPush's JCommonService (cn.jiguang.sdk:jpush, vendor repository only): the service
// that keeps the JPush connection alive; with no JPush server there is nothing for it to run.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
