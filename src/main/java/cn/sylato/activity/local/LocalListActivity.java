/*
 * Shows the entries stored in LocalDB in a ListView, opens LocalAddActivity to add one, and
 * deletes entries through a server request. onCreate binds the views and the add actions, and
 * onResume reloads the whole list from the database each time the screen comes to the front, so
 * entries added elsewhere appear on return. A delete comes in through the adapter's onDel
 * callback. It first checks DeviceManagerment's device list for a device in that entry, and only
 * if none matches does it send the request. On result code 0 the entry is removed from LocalDB and
 * from the in-memory list. refreshList switches between the empty-state add button and the list.
 */
package cn.sylato.activity.local;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.widget.FamilyListAdapter;

import com.cysatec.Device;
import com.cysatec.database.LocalDB;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class LocalListActivity extends BaseActivity implements FamilyListAdapter.onSwipeListener{


    private FamilyListAdapter adapter;
    /**
     * Holds the rows currently given to the adapter; it is replaced on every getFamilyList call
     * and shrunk in place after a successful delete.
     */
    private List<LocalInfo> localInfoList;
    public RelativeLayout addBtn;
    public ListView familyLv;
    private View addDeviceView;

    private String TAG = "guo..LocalList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_list);
        super.onCreate(savedInstanceState);
        findById();
        initView();
    }

    private void findById(){
        familyLv = findViewById(R.id.family_lv);
        addBtn = findViewById(R.id.family_add_ll);
    }

    @Override
    public void onResume() {
        // Runs after onCreate as well, so findById and initView have already set familyLv and
        // addBtn, which getFamilyList and refreshList use.
        getFamilyList();
        super.onResume();
    }

    private void initView(){

        setTitle(getString(R.string.family_add_list_title));

        // Inflated without a parent and added as a list footer, so it sits after all data rows.
        addDeviceView = getLayoutInflater().inflate(R.layout.camera_list_foot, null);

        TextView addTv =  addDeviceView.findViewById(R.id.add_tv);
        addTv.setText(R.string.family_add);

        try {

            familyLv.addFooterView(addDeviceView);

            familyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer's position equals the number of entries. With 3 entries,
                    // positions 0 to 2 are entries and 3 is the footer, so only the footer opens
                    // the add screen; taps on entries do nothing here.
                    if(position >= localInfoList.size()){
                        Intent intent = new Intent(LocalListActivity.this, LocalAddActivity.class);
                        startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {

            getHelper().showMessage("initView:"+e.getMessage());
        }

        // This button is only visible when the list is empty (see refreshList), so it replaces the
        // footer as the way to add the first entry.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LocalListActivity.this, LocalAddActivity.class);
                startActivity(intent);

            }
        });

    }

    private void getFamilyList(){
        try {
            localInfoList = new LocalDB(this).getLocalList();
            //初始化Adapter
            adapter = new FamilyListAdapter(this);
            // Registers this activity so that the adapter's swipe actions call onModify and onDel
            // with the row position.
            adapter.setOnDelListener(this);
            //信息与Adapter绑定
            familyLv.setAdapter(adapter);
            // The data is set after the adapter is attached; positions given to onDel index into
            // this same list.
            adapter.setData(localInfoList);

            // Also makes a null result from getLocalList fail inside this try, where it is
            // reported through showMessage instead of crashing.
            refreshList();

        } catch (Exception e) {

            getHelper().showMessage("getFamilyList:"+e.getMessage());
        }
    }


    /**
     * Sends a family request with the saved TOKEN, type 2 and the entry id. Only a server reply of
     * code 0 removes the entry locally.
     */
    private void deleteFamily(final LocalInfo localInfo){
        FamilyJsonBean.Family family = new FamilyJsonBean().new Family();
        family.setToken(this.getHelper().getConfig("TOKEN"));
        family.setType(2);
        family.setId(localInfo.getId());
        httpClient.family(this, family, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onFinish() {
                dismissWaitDialog();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG, "deleteFamily="+response.toString());
                dismissWaitDialog();
                try {

                    int code=response.optInt("code");
                    String msg = response.optString("msg");

                    if (code == 0) {
                        // The local database row is removed first, then the same object is taken
                        // out of the list and the adapter is refreshed, so the screen matches the
                        // database without a reload.
                        LogUtils.dTag(TAG,"deleteFamily=" + localInfo.getId());
                        new LocalDB(LocalListActivity.this).removeDeviceByUID(localInfo.getId());
                        localInfoList.remove(localInfo);
                        adapter.setData(localInfoList);
                        refreshList();
                    } else if (code == 30015) {

                        DialogUtil.getInstance().showTipDialog(LocalListActivity.this, getString(R.string.delete_local_exist), getString(R.string.ok), null);

                    } else {
                        getHelper().showMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Needs localInfoList to be non-null. With zero entries only the add button shows; otherwise
     * only the list and its footer show.
     */
    private void refreshList(){

        if(localInfoList.size() == 0){
            addBtn.setVisibility(View.VISIBLE);
            familyLv.setVisibility(View.GONE);
        }else{
            addBtn.setVisibility(View.GONE);
            familyLv.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onModify(int pos) {

    }

    @Override
    public void onDel(int pos) {

        // The entry is checked against every known device. The first device whose familyId equals
        // the entry id stops the delete and shows a tip.
        List<Device> deviceList = DeviceManagerment.getDeviceList();
        LocalInfo localInfo = localInfoList.get(pos);

        for (Device device : deviceList) {

            if(device.deviceInfo.familyId == localInfo.getId()){
                DialogUtil.getInstance().showTipDialog(LocalListActivity.this, getString(R.string.delete_local_exist), getString(R.string.ok), null);

                return;
            }
        }
        // Reached only when no device matched.
        deleteFamily(localInfoList.get(pos));
    }
}
