/*
 * Sets up a customer-service screen with a pager and two tab headers, looking up its views in
 * onCreate; showList switches the pager to its second page, while onClick and initView have empty
 * bodies.
 */
package cn.sylato.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.fragment.TicketFragment;
import cn.sylato.fragment.WebFragment;
import cn.sylato.widget.NoScrollViewPager;

import com.http.NewApiHttpClient;

import java.util.ArrayList;
import java.util.List;

public class AddDevicePushActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Public mutable statics: every instance and any other class share these values and can
     * overwrite them.
     */
    public static String Kefu_Companyid = "YOUR_COMPANY_ID";
    public static String Kefu_fieldid_light = "YOUR_FIELD_ID_LIGHT";
    public static String Kefu_fieldid_uid = "YOUR_FIELD_ID_UID";
    public static String Kefu_groupid = "YOUR_GROUP_ID";
    public static String Kefu_typeid = "YOUR_TYPE_ID";



    private String uid,sobotToken;
    private int tolist;
    boolean isSetupFail;

    private List<Fragment> list = new ArrayList<Fragment>();
    public ImageView rightIco;
    public NoScrollViewPager mPager;
    public WebFragment listFragment;
    private TicketFragment ticketFragment;
    public LinearLayout listTitle;
    public LinearLayout ticketTitle;
    public ImageView listLine;
    public ImageView ticketLine;
    public TextView ticketTv;
    public TextView listTv;
    /**
     * Shared client instance, fetched when the activity object is constructed.
     */
    private NewApiHttpClient httpClient = NewApiHttpClient.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view comes first because findById, run after super.onCreate, looks its views
        // up in this layout.
        setContentView(R.layout.activity_contact);
        super.onCreate(savedInstanceState);
        findById();
        setTitle(getString(R.string.kefu));
    }
    /**
     * Each lookup casts to a concrete view type; an id absent from the layout leaves its field
     * null.
     */
    private void findById() {
        mPager = (NoScrollViewPager)findViewById(R.id.view_pager);
        listTitle = (LinearLayout)findViewById(R.id.ticket_list);
        ticketTitle = (LinearLayout)findViewById(R.id.ticket_form);
        ticketTv = (TextView)findViewById(R.id.ticket_tv);
        ticketLine = (ImageView)findViewById(R.id.ticket_line);
        listTv = (TextView)findViewById(R.id.list_tv);
        rightIco = (ImageView)findViewById(R.id.right_image);

        listLine = (ImageView)findViewById(R.id.list_line);

    }

    @Override
    public void onClick(View v) {

    }

    private void initView(){

    }

    /**
     * Index 1 is the second page; mPager is assigned in findById, so this must not run before
     * onCreate.
     */
    public void showList() {
        mPager.setCurrentItem(1);

    }
}
