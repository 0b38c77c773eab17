/*
 * Shows the faces the face server holds for one camera (the "uid" extra) and offers adding,
 * renaming and deleting them. onCreate reads the uid and looks up the camera's zone in DeviceDB.
 * onResume reloads the list every time, so the list refreshes after FaceAddActivity finishes. The
 * adapter's swipe callbacks index faceResultList, which getFaceList clears and rebuilds. Server
 * answers use flag 1 for success; a delete that succeeds reloads the list, and other answers
 * switch to the empty layout or show the server's message.
 */
package cn.sylato.activity.my.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.FaceResult;
import cn.sylato.util.ActivityManager;
import cn.sylato.widget.FaceListAdapter;

import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.LogUtils;
import com.http.HttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.face.FaceHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceListActivity extends BaseActivity implements FaceListAdapter.onSwipeListener {

    public ListView faceLv;
    public Button addBtn;
    private FaceListAdapter faceListAdapter;
    public ProgressBar progressBar;
    HttpClient httpClient = new HttpClient();
    FaceHttpClient faceHttpService = FaceHttpClient.getInstance(this);

    public static int MODIFY_CODE=1;

    /**
     * Rebuilt by every getFaceList answer; swipe positions from the adapter index this list.
     */
    List<FaceResult> faceResultList = new ArrayList<>();
    private String faceUid;

     int zoneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        this.setContentView(R.layout.activity_face_list);
        super.onCreate(savedInstanceState);
        faceUid = getIntent().getStringExtra("uid");

       DeviceDB deviceDB=new DeviceDB(this);
        // The uid must exist in the local DeviceDB; its zone picks the server both for calls and
        // for thumbnail URLs.
        zoneId=deviceDB.getLocalDevice(faceUid).deviceInfo.zoneid;
        LogUtils.dTag("guo..face", "uid:"+faceUid);
        initView();
    }

    /**
     * emptyFace swaps the list for the empty layout, and emptyDeviceList also hides addBtn; every
     * call in this class passes false for emptyDeviceList.
     */
    private void showEmptyLayout(boolean emptyDeviceList,boolean emptyFace) {
        // 为空布局
        LogUtils.dTag("guo..face", "isEmptyDeviceList:"+emptyDeviceList+",isEmptyFace:"+emptyFace);
        if(emptyFace) {
            findViewById(R.id.face_empty_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.face_list_rl).setVisibility(View.GONE);
            if(emptyDeviceList) {
                // 品牌下无设备，则不可添加人脸
                addBtn.setVisibility(View.GONE);
            }
        }else {
            findViewById(R.id.face_empty_ll).setVisibility(View.GONE);
            findViewById(R.id.face_list_rl).setVisibility(View.VISIBLE);

            addBtn.setVisibility(View.VISIBLE);
        }
    }
    private void initView() {
        this.setTitle(getString(R.string.face));

        faceListAdapter = new FaceListAdapter(this);
        // The adapter reports swipe actions back to this activity through onDel and onModify.
        faceListAdapter.setOnDelListener(this);
        faceLv = (ListView) findViewById(R.id.face_lv);
        addBtn = (Button) findViewById(R.id.face_add_btn);
        progressBar = (ProgressBar) findViewById(R.id.MyprogressBar);
        addBtn.setOnClickListener(v -> gotoAddFace());
        // Both add buttons open FaceAddActivity in the same way.
        findViewById(R.id.face_add_btn2).setOnClickListener(v -> gotoAddFace());
    }

    @Override
    public void onResume() {

        // Runs on the first resume too, so this is also the initial load.
        getFaceList();


        super.onResume();
    }
    public void gotoAddFace() {
        Intent intent = new Intent();
        // No "face" extra is sent, so FaceAddActivity opens in Add mode.
        intent.putExtra("faceUid", faceUid);
        intent.setClass(this, FaceAddActivity.class);
        startActivity(intent);
    }
    @Override
    public void onDel(int which) {
        // which is a row position; the face's token is what the server deletes.
        delFace(faceResultList.get(which).getFaceToken());
    }

    @Override
    public void onModify(int which) {
        FaceResult faceResult = faceResultList.get(which);
        Intent intent = new Intent(this, FaceAddActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("faceUid", faceUid);
        // Putting the face in as "face" switches FaceAddActivity to Edit mode, where it reads it
        // back with getSerializableExtra.
        bundle.putSerializable("face", faceResult);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void delFace(String faceToken) {
        showWaitDialog();

        faceHttpService.deleteFace(faceUid, zoneId,faceToken,  this, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(JSONObject response) {
               dismissWaitDialog();
                LogUtils.dTag("guo..face getFaceList", "返回="+response.toString()+" 返回时间："+ System.currentTimeMillis());
                if (response != null) {
                    String msg=response.optString("message");
                    int flag=response.optInt("flag");
                    // flag 1 reloads the list from the server; otherwise the server's message is
                    // shown as a toast.
                    if(flag==1) {
                        getFaceList();
                    }else {
                        Toast.makeText(FaceListActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog();
                super.onFailure(error, response);
                LogUtils.dTag("guo..face uploadface", "fail="+response.toString());

            }
        });

    }

    private void getFaceList() {
        showWaitDialog();
        // The progress bar and the wait dialog are both hidden again in onSuccess and in
        // onFailure.
        progressBar.setVisibility(View.VISIBLE);
        faceHttpService.getFaceList(faceUid, zoneId, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(JSONObject response) {
                dismissWaitDialog();
                // Old entries are dropped before the flag is checked, so any success answer
                // replaces the list.
                faceResultList.clear();
                LogUtils.dTag("guo..face getFaceList", "返回="+response.toString()+" 返回时间："+ System.currentTimeMillis());
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    response.optString("message");
                    int flag=response.optInt("flag");
                    if(flag==1) {
                        try {
                            JSONArray  data=response.optJSONArray("data");
                            // Each entry's fields are read with optString, so a missing field
                            // becomes an empty string instead of an error.
                            for(int i=0;i<data.length();i++) {
                                JSONObject t=data.getJSONObject(i);
                                String facename=t.optString("facename");
                                LogUtils.dTag("guo..face getFaceList", "facename="+facename);

                                String thumburl=t.optString("thumburl");
                                LogUtils.dTag("guo..face getFaceList", "thumburl="+thumburl);
                                String facetoken=t.optString("facetoken");
                                LogUtils.dTag("guo..face getFaceList", "facetoken="+facetoken);

                                FaceResult faceResult=new FaceResult();
                                faceResult.setFaceName(facename);

                                // zones 0 and 4 use the CN server, all others the US server
                                if(zoneId==0||zoneId==4){
                                    // thumburl is relative and is joined onto the base URL by
                                    // plain concatenation.
                                    faceResult.setFaceThumburl(FaceHttpClient.BASE_URL_CN+thumburl);
                                }else {
                                    faceResult.setFaceThumburl(FaceHttpClient.BASE_URL_US+thumburl);
                                }

                                faceResult.setFaceToken(facetoken);
                                faceResultList.add(faceResult);
                            }
                            if(faceResultList.size()==0) {
                                // 接口返回成功，但是集合为空，显示无人脸布局

                                showEmptyLayout(false, true);
                            }else  {
                                showEmptyLayout(false, false);
                                // The adapter is given the list and set on the ListView again on
                                // each load.
                                faceListAdapter.setData(faceResultList);
                                faceLv.setAdapter(faceListAdapter);
                            }

                        } catch (JSONException e) {
                            // A JSON error is only printed, and the layout keeps its previous
                            // state.
                            e.printStackTrace();
                        }

                    }else {
                        // 接口返回数据无人脸，显示无人脸布局
                        showEmptyLayout(false, true);
                    }
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog();
                super.onFailure(error, response);
                progressBar.setVisibility(View.GONE);
                // 接口失败，显示无人脸布局
                showEmptyLayout(false, true);
                LogUtils.dTag("guo..face uploadface", "fail="+response.toString());

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; the add and edit screens are started without waiting for a
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
