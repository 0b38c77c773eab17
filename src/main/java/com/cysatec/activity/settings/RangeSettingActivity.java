/*
 * Lets the user edit motion-detection areas as draggable eight-point polygons drawn over a still
 * snapshot of the camera, in landscape full screen. onResume registers this activity for
 * IO-control replies and asks the device for its current areas. The reply is parsed by
 * getRangePoint, scaled from device coordinates to view pixels, and redrawn through initRange on
 * the UI thread. When a drag ends, concaveToConvex checks the polygon, and a drag that leaves a
 * concave vertex is reverted to the points saved when it began.
 */
package com.cysatec.activity.settings;

import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.RangeInfo;
import cn.sylato.util.ActivityManager;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.view.dragpolygonview.DragPolygonView;
import com.sylato.IOTC.Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RangeSettingActivity extends BaseActivity implements IOCtrlCallBackInterface {



    public Button setButton,delButton,addButton;
    public DragPolygonView dpv;
    public ImageView photoView;




    private String TAG = "dev..VolSettingActivity";
    private Device device;
    private AdvancedSettings advancedSettings;

    private String mDevUID;
    private DeviceInfo deviceInfo;
    /**
     * Index of the polygon last touched, set in onStartTrackingTouch; the delete button removes
     * this index, which is 0 until a touch happens.
     */
    private int selectPolygonIndex;

    private float[][][] concaveInfo;

    /**
     * The touched polygon's eight point entries, copied when a drag starts and written back when
     * the drag leaves a concave vertex.
     */
    private PointF[] pointFS;
    private List<RangeInfo> rangeInfos = new ArrayList<>();
    private List<List<RangeInfo>> rangeInfosLists = new ArrayList<>();

    /**
     * Size of the device's detection frame, read from bytes 308 and 312 of the area reply; both
     * stay 0 until a reply is parsed.
     */
    private int uIvsWidth,uIvsHeight;

    private int rangePadding = 200;

    /**
     * Vertex index that concaveToConvex found concave, or -1 when there is none;
     * onStopTrackingTouch reads it and then resets it.
     */
    private int concavePointIndex = -1;

    private int defaultBasePointX,defaultBasePointY;


    /**
     * 画面初始化配置
     */
    private void initView() {

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setRangePoint();

            }
        });
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除选中图形
                dpv.removePolygon(selectPolygonIndex);
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加图形
                initRange(new ArrayList<>());
            }
        });



        //显示截图
        Glide.with(this).load(new DeviceDB(this).getSnapShot(device.getUid()))
                .error(R.mipmap.camera_thumbnail).placeholder(R.mipmap.camera_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(photoView);

        // The snapshot and the polygon view get the same size and are both centered, so a
        // polygon's view coordinates line up with the same image pixel. The width is height / 9 *
        // 16 with the division done first: 1080 gives 120 * 16 = 1920, while 1000 gives 111 * 16 =
        // 1776.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight();
        layoutParams.width = ScreenUtils.getScreenHeight() / 9 * 16;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams dpvParams = (RelativeLayout.LayoutParams) dpv.getLayoutParams();
        dpvParams.height = ScreenUtils.getScreenHeight();
        dpvParams.width = ScreenUtils.getScreenHeight() / 9 * 16;
        dpvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * When the given list has at least eight entries, each stored list in rangeInfosLists is drawn
     * from its first eight points. Otherwise eight default points are appended to the given list
     * and its first eight are drawn; for an empty list, as from the add button, that is a square
     * of corners and side midpoints. Example: a 1600 x 900 image gives centre (400, 450) and
     * points (200,250), (400,250), (600,250), (600,450), (600,650), (400,650), (200,650),
     * (200,450).
     */
    private void initRange(List<RangeInfo> rangeInfos) {

        if(rangeInfos.size() >= 8 ) {

            for (int i = 0;i < rangeInfosLists.size();i++) {

                dpv.addPolygon(new PointF(rangeInfosLists.get(i).get(0).x, rangeInfosLists.get(i).get(0).y),
                        new PointF(rangeInfosLists.get(i).get(1).x, rangeInfosLists.get(i).get(1).y),
                        new PointF(rangeInfosLists.get(i).get(2).x, rangeInfosLists.get(i).get(2).y),
                        new PointF(rangeInfosLists.get(i).get(3).x, rangeInfosLists.get(i).get(3).y),
                        new PointF(rangeInfosLists.get(i).get(4).x, rangeInfosLists.get(i).get(4).y),
                        new PointF(rangeInfosLists.get(i).get(5).x, rangeInfosLists.get(i).get(5).y),
                        new PointF(rangeInfosLists.get(i).get(6).x, rangeInfosLists.get(i).get(6).y),
                        new PointF(rangeInfosLists.get(i).get(7).x, rangeInfosLists.get(i).get(7).y));

            }

        }else {

            int measuredWidth = photoView.getMeasuredWidth();

            int measuredHeight = photoView.getMeasuredHeight();

             defaultBasePointX = measuredWidth / 4;

            defaultBasePointY = measuredHeight / 2;

            Log.d("dev..","defaultBasePointX="+defaultBasePointX+",defaultBasePointY="+defaultBasePointY);

            rangeInfos.add(new RangeInfo(defaultBasePointX - rangePadding,defaultBasePointY - rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX,defaultBasePointY - rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX + rangePadding,defaultBasePointY - rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX + rangePadding,defaultBasePointY));
            rangeInfos.add(new RangeInfo(defaultBasePointX + rangePadding,defaultBasePointY + rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX,defaultBasePointY + rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX - rangePadding,defaultBasePointY + rangePadding));
            rangeInfos.add(new RangeInfo(defaultBasePointX - rangePadding,defaultBasePointY));

            dpv.addPolygon(new PointF(rangeInfos.get(0).x,rangeInfos.get(0).y),
                    new PointF(rangeInfos.get(1).x,rangeInfos.get(1).y),
                    new PointF(rangeInfos.get(2).x,rangeInfos.get(2).y),
                    new PointF(rangeInfos.get(3).x,rangeInfos.get(3).y),
                    new PointF(rangeInfos.get(4).x,rangeInfos.get(4).y),
                    new PointF(rangeInfos.get(5).x,rangeInfos.get(5).y),
                    new PointF(rangeInfos.get(6).x,rangeInfos.get(6).y),
                    new PointF(rangeInfos.get(7).x,rangeInfos.get(7).y));

        }

    }

    /**
     * Converts every point of every polygon from view pixels to device-frame units and collects
     * them into one list in drawing order; that list is only written to the log.
     */
    private void setRangePoint() {

        int measuredWidth = photoView.getMeasuredWidth();

        int measuredHeight = photoView.getMeasuredHeight();

        List<DragPolygonView.Polygon> polygons = dpv.getPolygons();

        List<RangeInfo> rangeInfos = new ArrayList<>();

        for (int i = 0;i < polygons.size();i++) {

            for (int j = 0; j < polygons.get(i).getPoints().length; j++) {

                int x = (int) polygons.get(i).getPoints()[j].x;
                int y = (int) polygons.get(i).getPoints()[j].y;

                // Example: uIvsWidth 1920 and a measured width of 1600 turn a view x of 400 into
                // (1920 / 1600) * 400 = 480.
                RangeInfo rangeInfo = new RangeInfo(concaveToVideoRange(x,uIvsWidth,measuredWidth),concaveToVideoRange(y,uIvsHeight,measuredHeight));
                rangeInfos.add(rangeInfo);

            }
        }

        for (RangeInfo re : rangeInfos) {
           Log.d("dev..setRangePoint","rangeInfoX="+re.x+",rangeInfoY="+re.y);
        }

    }

    /**
     * Parses the area reply. It needs at least 316 bytes: bytes 0 to 303 hold four 76-byte area
     * records, and bytes 308 and 312 hold the frame width and height as little-endian ints.
     * Earlier groups are cleared first, then the redraw is posted with runOnUiThread.
     */
    private void getRangePoint(byte[] data) {

        Log.d("dev..getRangePoint","data.length="+data.length);
        if (data.length < 316) {
            return;
        }
        uIvsWidth = Packet.byteArrayToInt_Little(data,308);
        uIvsHeight = Packet.byteArrayToInt_Little(data,312);
        rangeInfosLists.clear();
        rangeInfos = new ArrayList<>();

        int measuredWidth = photoView.getMeasuredWidth();

        int measuredHeight = photoView.getMeasuredHeight();

        byte[] xxx = new byte[304];
        System.arraycopy(data,0,xxx,0,304);

        // 4 areas of 76 bytes each; the first 64 bytes of each hold 16 points
        byte[] rangeInfo = new byte[256];
        for (int i = 0; i < 4; i++) {
            // Record i starts at i * 76 and its first 64 bytes go to i * 64. For example, record 2
            // is read from bytes 152 to 215 into 128 to 191; the last 12 bytes of each record are
            // skipped.
            System.arraycopy(xxx, i*64+i*12, rangeInfo, i*64, 64);
        }


        Log.d("dev..getRangePoint", "viewWidth="+measuredWidth+",viewHigh="+measuredHeight);

        // Each 4-byte slot is a little-endian short x followed by a short y. Slots where either
        // value is 0 or negative are skipped. A new list starts when a passing slot's index is
        // divisible by 8, and the current list is stored whenever its size reaches a multiple of
        // 8, so a block of eight slots that all pass becomes one stored group.
        for (int i = 0; i < 64; i++) {
            int start = i*4;
            short x = Packet.byteArrayToShort_Little(rangeInfo,start);
            short y = Packet.byteArrayToShort_Little(rangeInfo,start+2);

            if (x >0 && y > 0) {
                Log.d("dev..getRangePoint","videoX="+x+",videoY="+y);
                if (i%8 == 0) {
                    rangeInfos = new ArrayList<>();
                }
                // Example: uIvsWidth 1920 and a measured width of 1600 turn a device x of 480 into
                // (1600 / 1920) * 480 = 400 after truncation.
                rangeInfos.add(new RangeInfo(concaveToViewRange(x,uIvsWidth,measuredWidth),concaveToViewRange(y,uIvsHeight,measuredHeight)));
                if (rangeInfos.size() %8 == 0) {
                    rangeInfosLists.add(rangeInfos);
                }
            }

        }


        for (int j = 0;j < rangeInfos.size();j++) {
            LogUtils.d("dev..getRangePoint","x="+rangeInfos.get(j).x+",y="+rangeInfos.get(j).y);
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every existing polygon is removed before the reply is drawn. Going from the last
                // index down means no index passed is past the end of a list that shrinks with
                // each removal.
                for (int i = dpv.getPolygons().size() - 1; i >= 0; i--) {
                    dpv.removePolygon(i);
                }
                // This is the last list built by the parse loop; initRange uses its size to choose
                // between drawing all stored groups and drawing the default shape.
                initRange(rangeInfos);
            }
        });


    }

    /**
     * Scales by frame size / view size and truncates toward zero; concaveToViewRange applies the
     * inverse ratio.
     */
    private int concaveToVideoRange(int range,int uIvsSize,int measuredSize) {
        int result;
        result = (int) (((float)uIvsSize/(float)measuredSize) * range);
        return result;
    }

    private int concaveToViewRange(int range,int uIvsSize,int measuredSize) {
        int result;
        result = (int) (((float)measuredSize/(float)uIvsSize) * range);
        return result;
    }


    /**
     * 初始化
     */
    @Override
    protected void onResume() {
        // The callback is registered before the request so that the reply reaches
        // IOCtrlResultCallback. initData must have found the device, because advancedSettings here
        // and device in initView are used without null checks.
        initCallback();
        advancedSettings.getMoveDetArea();
        initView();

        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
    }


    /**
     * 生命周期
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_range);

        super.onCreate(savedInstanceState);
        setButton = findViewById(R.id.btn_set);
        delButton = findViewById(R.id.btn_del);
        addButton = findViewById(R.id.btn_add);
        dpv = findViewById(R.id.dpv);
        photoView = findViewById(R.id.iv_photo);
        ActivityManager.getAppManager().addActivity(this);
        initData();

        //屏幕旋转方向 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //全屏
        getWindow().getAttributes().flags|= WindowManager.LayoutParams.FLAG_FULLSCREEN;

    }



    private void initData() {

        // The "dev_uid" extra is looked up first among devices MainCameraFragment holds, then in
        // the local database.
        mDevUID = getIntent().getStringExtra("dev_uid");
        device = MainCameraFragment.getExistDevice(mDevUID);
        if (device == null ) {
            DeviceDB deviceDB = new DeviceDB(this);
            device = deviceDB.getLocalDevice(mDevUID);
        }
        if (device != null) {
            deviceInfo = device.deviceInfo;
            advancedSettings = device.advancedSettings;
        }

        concaveInfo = new float[4][8][2];




    }




    /**
     * The polygon view is set up so that polygons can be dragged, a tap toggles selection, and at
     * most one polygon is selected at a time.
     */
    private void initCallback() {
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);

        // ----- Use this method to enable/disable dragging -------
        dpv.setDragEnabled(true);

        dpv.setClickToggleSelected(true);
        dpv.setMultipleSelection(false);


        // ----- Use this method to add on change listener --------
        dpv.setOnChangeListener(new DragPolygonView.OnChangeListener() {
            @Override
            public void onChanged(int polygonIndex, boolean selected) {

            }

            @Override
            public void onStartTrackingTouch(int polygonIndex) {

                // System.arraycopy throws if the polygon has fewer than eight points.
                pointFS = new PointF[8];
                System.arraycopy(dpv.getPolygon(polygonIndex).getPoints(),0,pointFS,0,8);

                Log.d("dev..","onStartTrackingTouch:"+4+",x="+pointFS[4].x+",y="+pointFS[4].y);
                selectPolygonIndex = polygonIndex;

            }

            @Override
            public void onStopTrackingTouch(int polygonIndex, int pointIndex, float x, float y) {

                // Sets concavePointIndex, and may first reverse the order of the polygon's points
                // in place.
                concaveToConvex(dpv.getPolygons().get(polygonIndex).getPoints());


                if (concavePointIndex >= 0) {

                    // restore the points from before the drag
                    List<PointF> list = new ArrayList<>();
                    list.addAll(Arrays.asList(pointFS));
                    Log.d("dev..","onStopTrackingTouch:"+concavePointIndex+",x="+pointFS[concavePointIndex].x+",y="+pointFS[concavePointIndex].y);
                    dpv.getPolygon(selectPolygonIndex).setPoints(list);
                    dpv.setPolygon(selectPolygonIndex,dpv.getPolygon(selectPolygonIndex));


                }
                concavePointIndex = -1;

            }

            @Override
            public void onPoint(int polygonIndex, int pointIndex, float x, float y) {

            }
        });
    }

    /**
     * 生命周期
     */
    @Override
    protected void onStart() {


        super.onStart();
    }


    /**
     * 生命周期
     */
    @Override
    protected void onStop() {

        super.onStop();
    }

    /*
     * 回调函数,处理SDK返回的Message
     */
    @Override
    public void IOCtrlResultCallback(int avIndex, int ctrlType, int arg0, byte[] message, int datasize) {

        // IOTYPE_USER_IPCAM_GET_MOVE_DET_AREA_RESP
        if (arg0 == 8495) {

          // Only replies whose arg0 is 8495 reach this point; all other replies are ignored.
          getRangePoint(message);
            Log.d("dev..IOTYPE_USER_IPCAM_GET_MOVE_DET_AREA_RESP", "uIvsWidth="+uIvsWidth+",uIvsHeight="+uIvsHeight);


        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }



    /**
     * The list is backed by the given array, so the reversal in correctPolygonDirection reorders
     * that array too. For each vertex i, the cross product of (i − prev) and (next − prev) is
     * computed. The first negative value is stored as concavePointIndex and ends the scan;
     * otherwise the index stays -1. Zero counts as convex: midpoint (400,250) between (200,250)
     * and (600,250) gives 200 * 0 − 400 * 0 = 0.
     */
    public List<PointF> concaveToConvex(PointF[] points) {
        List<PointF> pointList = Arrays.asList(points);
        Log.d("dev..","pointList:"+pointList.size()+".");
        correctPolygonDirection(pointList);
        int n = pointList.size();
        for (int i = 0; i < n; i++) {
            int prev = (i - 1 + n) % n;
            int next = (i + 1) % n;

            double crossProduct = (double) (pointList.get(i).x - pointList.get(prev).x) * (pointList.get(next).y - pointList.get(prev).y)
                    - (double) (pointList.get(next).x - pointList.get(prev).x) * (pointList.get(i).y - pointList.get(prev).y);
            if (!(crossProduct >= 0)){
                Log.d("dev..","凹顶点!"+i);
                concavePointIndex = i;
                break;
            }else {
                concavePointIndex = -1;
            }
            Log.d("dev..","crossProduct:"+i+".."+"crossProduct="+crossProduct);
        }

        return pointList;
    }

    /**
     * Takes the first vertex with the largest y and the cross product of its neighbours. The order
     * is kept when that value is positive or zero and reversed when it is negative. Default shape:
     * (600,650) with neighbours (600,450) and (400,650) gives 0 * 200 − (−200) * 200 = 40000, so
     * the order is kept.
     */
    private void correctPolygonDirection(List<PointF> pointList) {
        if (pointList.size() == 0) {
            return;
        }

        int maxIndex = -1;
        double maxYValue = -Double.MAX_VALUE;
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).y > maxYValue) {
                maxIndex = i;
                maxYValue = pointList.get(i).y;
            }
        }

        PointF a = pointList.get((maxIndex - 1 + pointList.size()) % pointList.size());
        PointF b = pointList.get(maxIndex);
        PointF c = pointList.get((maxIndex + 1) % pointList.size());
        double crossProduct = (double) (b.x - a.x) * (c.y - a.y) - (double) (c.x - a.x) * (b.y - a.y);
        if (crossProduct > 0) {
            // 多边形逆时针排列，不需要修正
            return;
        } else if (crossProduct < 0) {
            // 多边形顺时针排列，需要修正
            Collections.reverse(pointList);
        }
    }




}
