/*
 * Runs two actions, unbind and import, each driven by a scanned code. A button tap starts
 * CaptureActivity for a result, and onActivityResult puts the returned result string in a Message
 * whose what is the same request code. The handler trims that string to 20 characters and passes a
 * formatted tip and a click listener to a_2.b().a; the click calls unBind or importOrc. Those
 * build an MTool.Request from the id and the TOKEN config value, hand it to e.a() with a
 * JsonHttpResponseHandler, and map the returned code to a message.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.MTool;
import cn.sylato.manager.UserManager;
import cn.sylato.ubox.R;
import cn.sylato.widget.DialogUtil;

import com.a.e;
import com.cysatec.e.a_2;
import com.google.a.f;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class MToolMainActivity extends BaseActivity {

    @BindView
    public RelativeLayout importBtn;

    @BindView
    public RelativeLayout unBindBtn;

    /**
     * Copied from the launching intent's level extra, or 2 if that is absent; value 1 blocks
     * import and selects the notimport text for unbind code 30002.
     */
    private int level;

    /**
     * These are final with constant initializers, so they count as constant expressions and can
     * serve as switch labels; each is both the startActivityForResult request code and the
     * Message.what for its action.
     */
    private final int unBindCode = 1;
    private final int importCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife.a(this) is called before super.onCreate, so both
        // happen before the base class's onCreate runs.
        setContentView(R.layout.mtool_main);
        ButterKnife.a(this);
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.app_name));

        level = getIntent().getIntExtra("level", 2);
        unBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拉起扫码界面
                Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                // Request code 1 routes the scan result to the unbind branch of onActivityResult.
                startActivityForResult(intent, unBindCode);
            }
        });

        importBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With level 1 no scan starts and only a notice is shown; any other level,
                // including the default 2, opens the scanner with request code 2.
                if (level == 1) {
                    getHelper().showMessage(R.string.mtool_import_notsupport);
                } else {
                    //拉起扫码界面
                    Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, importCode);
                }
            }
        });
    }

    /**
     * Overrides the base back action to ask about logout through DialogUtil; only commit() acts,
     * and the text and cancel callbacks do nothing, so cancelling leaves the user on this screen.
     */
    @Override
    public void back(View v) {
        DialogUtil.getInstance().showYesOrNoDialog(this, getString(R.string.my_logout), getString(R.string.my_logout_sure), new DialogUtil.DialogCallback() {
            @Override
            public void commit() {
                logout();
            }

            @Override
            public void commit(String dialogText) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 注销用户
     */
    private void logout() {

        // The wait dialog opened here is closed in both onSuccess and onFailure below.
        showWaitDialog();

        MTool mTool = new MTool();
        MTool.User user = mTool.new User();
        // The token comes from getHelper().getConfig under key TOKEN; no other user field is set.
        user.setToken(getHelper().getConfig("TOKEN"));

        e.a().b(this, user, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog();
                Log.d("dbg..", "logoutMTool response:" + response.toString());
                // Success and failure end the same way: the stored user name becomes an empty
                // string, LoginActivity starts and this activity finishes, so the local logout
                // happens whatever the server answers.
                if (response.toString() != null) {
                    UserManager.getInstance().getUser().setUserName("");
                    startActivity(new Intent(MToolMainActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                // called when request fails
                super.onFailure(throwable, errorResponse);
                Log.d("dbg..", "logoutMTool onFailure:" + throwable.toString());
                dismissWaitDialog();
                throwable.printStackTrace();
                UserManager.getInstance().getUser().setUserName("");
                startActivity(new Intent(MToolMainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * 导入功能
     */
    private void importOrc(final String uuid) {

        showWaitDialog();

        MTool mTool = new MTool();
        MTool.Request request = mTool.new Request();
        request.setDevice_uid(uuid);

        request.setToken(getHelper().getConfig("TOKEN"));

        e.a().b(this, request, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog();
                Log.d("dbg..", "loginMTool response:" + response.toString());
                String responseStr = response.toString();
                if (responseStr != null) {
                    // The reply text and the Result class go to new f().a, and only getCode() of
                    // the returned Result is read.
                    MTool.Request.Result result = new f().a(responseStr, MTool.Request.Result.class);
                    int code = result.getCode();
                    // Code 0 means success; 10011 and 30002 both show the not-exist text, and any
                    // code not listed falls to the generic import failure message.
                    if (code == 0) {
                        getHelper().showMessage(R.string.mtool_import_success);
                    } else if (code == 10011) {
                        getHelper().showMessage(R.string.mtool_unbind_notexist);
                    } else if (code == 30007) {
                        getHelper().showMessage(R.string.mtool_unbind_notbind);
                    } else if (code == 10013) {
                        getHelper().showMessage(R.string.mtool_import_notsupport);
                    } else if (code == 30009) {
                        getHelper().showMessage(R.string.mtool_import_repeat);
                    } else if (code == 30002) {
                        getHelper().showMessage(R.string.mtool_unbind_notexist);
                    } else {
                        getHelper().showMessage(R.string.mtool_import_fail);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                // called when request fails
                super.onFailure(throwable, errorResponse);
                // A request failure only closes the wait dialog and shows a failure text; nothing
                // is retried.
                dismissWaitDialog();
                getHelper().showMessage(R.string.mtool_unbind_fail);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 解绑功能
     */
    private void unBind(final String uuid) {

        showWaitDialog();

        MTool mTool = new MTool();
        MTool.Request request = mTool.new Request();
        request.setDevice_uid(uuid);

        request.setToken(getHelper().getConfig("TOKEN"));

        // Unbind goes through e.a().a where import uses e.a().b, with the same request fields and
        // the same handler structure.
        e.a().a(this, request, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog();
                Log.d("dbg..", "loginMTool response:" + response.toString());
                String responseStr = response.toString();
                if (responseStr != null) {
                    MTool.Request.Result result = new f().a(responseStr, MTool.Request.Result.class);
                    int code = result.getCode();
                    // Unlike import, 10011 here shows the permission text, and 30002 depends on
                    // level: level 1 shows mtool_unbind_notimport, while the default level 2 shows
                    // mtool_unbind_permission.
                    if (code == 0) {
                        getHelper().showMessage(R.string.mtool_unbind_success);
                    } else if (code == 10011) {
                        getHelper().showMessage(R.string.mtool_unbind_permission);
                    } else if (code == 30007) {
                        getHelper().showMessage(R.string.mtool_unbind_notbind);
                    } else if (code == 30008) {
                        getHelper().showMessage(R.string.mtool_unbind_limit);
                    } else if (code == 30002) {
                        if (level == 1) {
                            getHelper().showMessage(R.string.mtool_unbind_notimport);
                        } else {
                            getHelper().showMessage(R.string.mtool_unbind_permission);
                        }
                    } else {
                        getHelper().showMessage(R.string.mtool_unbind_fail);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                // called when request fails
                super.onFailure(throwable, errorResponse);
                dismissWaitDialog();
                getHelper().showMessage(R.string.mtool_unbind_fail);
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled scan or a null data intent leaves the
        // screen unchanged.
        switch (requestCode) {
            case unBindCode:
                //扫描结果回调
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The extra may be missing, in which case a null uuid is sent and the handler
                    // shows the scan notice.
                    final String uuid = data.getStringExtra("result");

                    Message message = new Message();
                    message.obj = uuid;
                    message.what = unBindCode;
                    // The uuid goes through the handler rather than being used here, so both
                    // actions share the same checks and prompt code.
                    handler.sendMessage(message);
                }
                break;
            case importCode:
                //扫描结果回调
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    final String uuid = data.getStringExtra("result");

                    Message message = new Message();
                    message.obj = uuid;
                    message.what = importCode;
                    handler.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created in a field initializer with no Looper argument, so it binds to the thread that
     * constructs the activity and runs its callback there; the callback returns false on every
     * path.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String uuid = (String) msg.obj;

            if (uuid == null) {
                getHelper().showMessage(R.string.add_qrcode_scan_alarm_photo);
                return false;
            }

            // Results shorter than 20 characters are dropped without a message; longer ones are
            // cut to their first 20, so a 24-character result keeps characters 0 through 19.
            if (uuid.length() < 20) {
                return false;
            }

            uuid = uuid.substring(0, 20);
            final String finalUuid = uuid;
            switch (msg.what) {
                case unBindCode:
                    // The tip text has the trimmed uuid formatted into it; the request runs only
                    // when the listener is clicked, after which a_2.b().b is dismissed.
                    a_2.b().a(MToolMainActivity.this, getString(R.string.mtool_unbind), getString(R.string.ok),
                            String.format(getString(R.string.mtool_unbind_tip), uuid),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    unBind(finalUuid);
                                    a_2.b().b.dismiss();
                                }
                            });
                    break;
                case importCode:
                    a_2.b().a(MToolMainActivity.this, getString(R.string.mtool_import), getString(R.string.ok),
                            String.format(getString(R.string.mtool_import_tip), uuid),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    importOrc(finalUuid);
                                    a_2.b().b.dismiss();
                                }
                            });
                    break;
                default:
                    break;
            }

            return false;
        }
    });

}
