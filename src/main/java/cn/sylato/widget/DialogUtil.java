package cn.sylato.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.DialogCheckboxTipBinding;
import cn.sylato.UBell.databinding.DialogComfirmBinding;
import cn.sylato.UBell.databinding.DialogDeleteDeviceBinding;
import cn.sylato.UBell.databinding.DialogDeviceNameBinding;
import cn.sylato.UBell.databinding.DialogEditLinkBinding;
import cn.sylato.UBell.databinding.DialogEditTipBinding;
import cn.sylato.UBell.databinding.DialogEditVcsBinding;
import cn.sylato.UBell.databinding.DialogFriendQrcodeBinding;
import cn.sylato.UBell.databinding.DialogSettingSynctimeBinding;
import cn.sylato.UBell.databinding.DialogTextTipBinding;
import cn.sylato.UBell.databinding.DialogUidsSelBinding;
import cn.sylato.UBell.databinding.PopoDeviceApinfoSettingBinding;
import cn.sylato.UBell.databinding.PopoDeviceNameinfoSettingBinding;
import cn.sylato.UBell.databinding.PopoDeviceSdSettingBinding;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.cysatec.Device;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.List;

/**
 * Dialogs of the device, account and setup screens. Each show method builds its dialog from the
 * layout it names, shows it, and keeps it as the current dialog (getDialog). Where a button only
 * reports to the callback, the caller closes the dialog itself.
 */
public class DialogUtil {

    /**
     * The single shared instance. Its dialog field is shared by every screen, so getDialog returns
     * whichever dialog was shown last from anywhere.
     */
    static DialogUtil mDialogUtil;
    private Dialog dialog;

    public static synchronized DialogUtil getInstance() {
        if (mDialogUtil == null) {
            mDialogUtil = new DialogUtil();
        }
        return mDialogUtil;
    }

    /**
     * The dialog shown last through this instance, or null before the first one.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for positive values. For example, 5dp at density
        // 2.75 is 13.75, then 14.25, then 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        // Uses the system density rather than a context's. For example, 100px at density 3.0 is
        // 33.33, then 33.83, then 33.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private Dialog show(Dialog d, View view) {
        d.setContentView(view);
        d.show();
        // Recorded only after show() returns.
        dialog = d;
        return d;
    }

    /**
     * Shows d with view as its content. ok, when given, closes the dialog if okCloses and then
     * runs onOk; cancel, when given, closes it and runs onCancel.
     */
    private Dialog show(Dialog d, View view, View ok, boolean okCloses, Runnable onOk, View cancel, Runnable onCancel) {
        // onOk must be non-null when ok is given, and onCancel when cancel is given. With
        // okCloses, the dialog is gone before onOk runs, so the callback may open another dialog.
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (okCloses) {
                    d.dismiss();
                }
                onOk.run();
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                d.dismiss();
                onCancel.run();
            });
        }
        return show(d, view);
    }

    /**
     * A dialog that a touch outside does not close.
     */
    private static CancelDialog fixedDialog(Context context) {
        CancelDialog d = new CancelDialog(context, R.style.Theme_Transparent);
        // Only outside touches are ignored. The back key still cancels unless setCancelable(false)
        // is also called.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    /**
     * Sets the text unless it is null, which keeps the layout's text.
     */
    private static void setText(TextView view, String text) {
        if (text != null) {
            view.setText(text);
        }
    }

    /**
     * Builds the wait dialog but does not show it: the callers show it themselves once their
     * timeout is armed.
     */
    public ProgressDialog showProgressDialog(Activity activity, String msg) {
        // This dialog is not recorded, so getDialog does not return it.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public Dialog showTextTipDialog(Context context, String msg, String btnText, final DialogCallback callback) {
        return showAdvancedTextTipDialog(context, msg, btnText, callback, 0, Gravity.CENTER);
    }

    /**
     * One-button tip. The button reports cancel() and leaves closing to the caller. A textColor
     * of 0 keeps the layout's colour.
     */
    public Dialog showAdvancedTextTipDialog(Context context, String msg, String btnText, final DialogCallback callback, int textColor, int gravity) {
        CancelDialog d = fixedDialog(context);
        DialogTextTipBinding binding = DialogTextTipBinding.inflate(d.getLayoutInflater());
        // The back key cannot close it, and the button does not close it either. Only the caller's
        // cancel() handler can dismiss it, through the returned dialog or getDialog.
        d.setCancelable(false);
        binding.textTitle.setVisibility(View.GONE);
        binding.textMsg.setVisibility(View.VISIBLE);
        binding.textMsg.setText(msg);
        binding.textMsg.setGravity(gravity);
        if (textColor != 0) {
            binding.textMsg.setTextColor(textColor);
        }
        binding.okBtn.setVisibility(View.GONE);
        binding.cancelBtn.setText(btnText);
        return show(d, binding.getRoot(), binding.cancelBtn, false, () -> callback.cancel(), null, null);
    }

    public Dialog showYesOrNoDialog(Context context, String title, String msg, final DialogCallback callback) {
        return showNotificationDialog(context, title, msg, null, callback);
    }

    /**
     * Confirm dialog: OK closes it and reports commit(), the other button closes it and reports
     * cancel(). An empty title or a null message hides that text; a null cancelText keeps the
     * layout's label.
     */
    public Dialog showNotificationDialog(Context context, String title, String msg, String cancelText, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogComfirmBinding binding = DialogComfirmBinding.inflate(d.getLayoutInflater());
        binding.comfirmDelDeviceContent.setVisibility(View.GONE);
        binding.comfirmDelDeviceContent2.setVisibility(View.GONE);
        // A null or empty title hides the title. The message is hidden only when it is null, so ""
        // shows an empty row.
        if (TextUtils.isEmpty(title)) {
            binding.textTitle.setVisibility(View.GONE);
        } else {
            binding.textTitle.setText(title);
        }
        binding.comfirmDelDeviceContent3.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        setText(binding.comfirmDelDeviceContent3, msg);
        setText(binding.comfirmDelDeviceCancel, cancelText);
        return show(d, binding.getRoot(), binding.comfirmDelDeviceComfirm, true, () -> callback.commit(),
                binding.comfirmDelDeviceCancel, () -> callback.cancel());
    }

    /**
     * Tip with a check box: OK reports commit("1") when the box is ticked and commit("0") when
     * not. Null button texts keep the layout's labels.
     */
    public Dialog showCheckBoxDialog(Context context, String msg, String okText, String cancelText, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogCheckboxTipBinding binding = DialogCheckboxTipBinding.inflate(d.getLayoutInflater());
        binding.tvText.setText(msg);
        setText(binding.okBtn, okText);
        setText(binding.cancelBtn, cancelText);
        return show(d, binding.getRoot(), binding.okBtn, true, () -> callback.commit(binding.checkbox.isChecked() ? "1" : "0"),
                binding.cancelBtn, () -> callback.cancel());
    }

    public Dialog deleteDeviceDialog(Context context, int owner, int type, final DialogCallback callback) {
        return deleteDeviceDialog(context, owner, type, null, callback);
    }

    /**
     * Delete confirmation. type 0 is a device, 1 a box. Only an owner deleting a device is offered
     * the box to clear its cloud recordings too; OK reports commit("1") when it is ticked, else
     * commit("0").
     */
    public Dialog deleteDeviceDialog(Context context, int owner, int type, String msg, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogDeleteDeviceBinding binding = DialogDeleteDeviceBinding.inflate(d.getLayoutInflater());
        setText(binding.textMsg, msg);
        // The tick counts only when the box is offered: owner 1 and type 0.
        boolean canClean = owner == 1 && type == 0;
        binding.cleanCb.setVisibility(canClean ? View.VISIBLE : View.GONE);
        return show(d, binding.getRoot(), binding.comfirmDelDeviceComfirm, true, () -> callback.commit(canClean && binding.cleanCb.isChecked() ? "1" : "0"),
                binding.comfirmDelDeviceCancel, () -> callback.cancel());
    }

    /**
     * Asks for an email or phone number. Confirm reports commit(input) and leaves the dialog open
     * until the caller accepts the input.
     */
    public Dialog showEditVcsTipDialog(Context context, String title, String text, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogEditVcsBinding binding = DialogEditVcsBinding.inflate(d.getLayoutInflater());
        binding.textTitle.setText(title);
        setText(binding.editView, text);
        // The input is trimmed. The lock password below is passed as typed.
        return show(d, binding.getRoot(), binding.comfirmBtn, false, () -> callback.commit(binding.editView.getText().toString().trim()),
                binding.cancelBtn, () -> callback.cancel());
    }

    /**
     * Asks for the lock password (hidden input); confirm closes the dialog and reports
     * commit(password).
     */
    public Dialog showLockPwdEditTipDialog(Context context, String title, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogEditTipBinding binding = DialogEditTipBinding.inflate(d.getLayoutInflater());
        binding.textTitle.setText(title);
        binding.editView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return show(d, binding.getRoot(), binding.comfirmBtn, true, () -> callback.commit(binding.editView.getText().toString()),
                binding.cancelBtn, () -> callback.cancel());
    }

    /**
     * Asks for the password of the account to link, twice. OK reports cancel() when it is empty,
     * commit() when the two differ and commit(password) otherwise; the caller closes the dialog
     * (getDialog) once the link succeeds.
     */
    public Dialog showLinkAuthAccount(Context context, String account, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogEditLinkBinding binding = DialogEditLinkBinding.inflate(d.getLayoutInflater());
        binding.textTitle.setText(account);
        // The cancel button dismisses without reaching the callback. Here cancel() means the
        // password was empty, not that the dialog closed.
        d.setCancel(binding.cancelBtn);
        return show(d, binding.getRoot(), binding.okBtn, false, () -> {
            String pwd = binding.passwordEt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                callback.cancel();
            } else if (!pwd.equals(binding.passwordEt2.getText().toString())) {
                // commit() with no argument means the two entries differ.
                callback.commit();
            } else {
                callback.commit(pwd);
            }
        }, null, null);
    }

    /**
     * Daylight saving choice; confirm reports commit("1") when ticked, else commit("0").
     */
    public Dialog daylightDialog(Context context, final DialogCallback callback) {
        CancelDialog d = fixedDialog(context);
        DialogSettingSynctimeBinding binding = DialogSettingSynctimeBinding.inflate(d.getLayoutInflater());
        // The tick starts from UbiaUtil.isDaylightTime().
        binding.daylightCb.setChecked(UbiaUtil.isDaylightTime());
        return show(d, binding.getRoot(), binding.comfirmDelDeviceComfirm, true, () -> callback.commit(binding.daylightCb.isChecked() ? "1" : "0"),
                binding.comfirmDelDeviceCancel, () -> callback.cancel());
    }

    /**
     * The account as a QR code, for a friend to scan; a touch outside closes it.
     */
    public Dialog showQrcodeDialog(Context context, String account, String tip) {
        CancelDialog d = new CancelDialog(context, R.style.Theme_Transparent);
        DialogFriendQrcodeBinding binding = DialogFriendQrcodeBinding.inflate(d.getLayoutInflater());
        // A touch outside or the back key closes it, and no callback is told.
        d.setCanceledOnTouchOutside(true);
        binding.tipTv.setText(tip);
        // The matrix is asked for the bitmap's own size, so each pixel maps to one matrix cell.
        int size = dip2px(context, 240);
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // UTF-8, so an account with non-ASCII characters still encodes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(account, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // get takes column then row. pixels is row-major, so index y*size+x. Both
                    // colours are opaque.
                    pixels[y * size + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            binding.accountQrcodeImg.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show(d, binding.getRoot());
    }

    /**
     * The camera's hotspot name and password. OK checks both and reports commit("name,password").
     */
    public Dialog showApInfoDialo(Context context, String apName, String apPwd, final DialogCallback callback) {
        final CancelDialog d = new CancelDialog(context, R.style.Theme_Transparent);
        final PopoDeviceApinfoSettingBinding binding = PopoDeviceApinfoSettingBinding.inflate(d.getLayoutInflater());
        binding.settingApnameEt.setText(apName);
        binding.settingAppwdEt.setText(apPwd);
        binding.settingAppwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.settingAppwdEt.setDrawableListener(new EditTextDrawable.DrawableListener() {
            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                EditTextDrawable et = binding.settingAppwdEt;
                // The right-hand icon switches between hidden and plain text.
                et.setTransformationMethod(et.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the switch.
                et.setSelection(et.getText().toString().length());
            }
        });
        return show(d, binding.getRoot(), binding.btnOkPwd, false, () -> {
            String name = binding.settingApnameEt.getText().toString().trim();
            // The name is trimmed; the password is not. The password must be at least 8
            // characters.
            String pwd = binding.settingAppwdEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.add_input_name);
            } else if (pwd.length() < 8) {
                ToastUtils.showShort(R.string.password_tooshort_8);
            } else {
                // The dialog closes only when both checks pass. Otherwise it stays open and a
                // toast explains why.
                d.dismiss();
                callback.commit(name + "," + pwd);
            }
        }, null, null);
    }

    /**
     * Rename (showName) or change the lock password. A non-empty name closes the dialog and goes
     * to nameCallback; the lock password must be typed twice alike before lockCallback gets the
     * old and new one.
     */
    public Dialog showNamePwdDialog(Context context, String name, boolean showName, final DialogCallback nameCallback,
                                    DialogCallback pwdCallback, final DialogcallPasswordback lockCallback) {
        final CancelDialog d = new CancelDialog(context, R.style.Theme_Transparent);
        final PopoDeviceNameinfoSettingBinding binding = PopoDeviceNameinfoSettingBinding.inflate(d.getLayoutInflater());
        binding.nameLayout.setVisibility(showName ? View.VISIBLE : View.GONE);
        binding.lockLayout.setVisibility(showName ? View.GONE : View.VISIBLE);
        binding.settingDevicenameEt.setText(name);
        binding.btnOkName.setOnClickListener(v -> {
            String newName = binding.settingDevicenameEt.getText().toString().trim();
            // An empty name keeps the dialog open, but nameCallback still gets "".
            if (!TextUtils.isEmpty(newName)) {
                d.dismiss();
            }
            nameCallback.commit(newName);
        });
        return show(d, binding.getRoot(), binding.btnOkLock, false, () -> {
            String newPwd = binding.settingLockNewpwdEt.getText().toString();
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showShort(R.string.login_password_empty);
            } else if (!newPwd.equals(binding.settingLockConfimpwdEt.getText().toString())) {
                ToastUtils.showShort(R.string.password_diff);
            } else {
                d.dismiss();
                // The old password is passed on as typed, without a check here.
                lockCallback.commit(binding.settingLockOldpwdEt.getText().toString(), newPwd);
            }
        }, null, null);
    }

    /**
     * SD card and cloud storage of a device: sizes (GB, or the free percentage when
     * sdMemoryDisplay is 1), recording to the card on or off (tapping switches it on the device),
     * and cloud recording for owners outside hotspot mode. Tapping the cloud row runs
     * cloudClick, the size row formatClick, OK okClick; closing reports callback.cancel().
     */
    public Dialog showSDInfoDialog(Context context, final Device device, int providerCloud, String title, int totalSize, int freeSize,
                                   int firmwareVersionPrefix, int videoToSd, int sdMemoryDisplay, DeviceInfo deviceInfo, boolean isApMode,
                                   final DialogCallback callback, View.OnClickListener cloudClick, View.OnClickListener formatClick,
                                   View.OnClickListener okClick) {
        CancelDialog d = new CancelDialog(context, R.style.Theme_Transparent);
        final PopoDeviceSdSettingBinding binding = PopoDeviceSdSettingBinding.inflate(d.getLayoutInflater());
        // Zero or less means there is no card. This branch also keeps the percentage below from
        // dividing by zero.
        if (totalSize <= 0) {
            binding.settingDevicetotalTv.setText(R.string.page26_btnFormat_noSd);
            binding.settingDevicefreeTv.setText("");
        } else if (sdMemoryDisplay != 1) {
            // Sizes are divided by 1024 to show GB. For example, 30436 gives "29.72 GB".
            // String.format uses the default locale, so the decimal mark can be a comma.
            binding.settingDevicetotalTv.setText(String.format("%.2f", totalSize / 1024f) + " GB");
            binding.settingDevicefreeTv.setText(String.format("%.2f", freeSize / 1024f) + " GB");
        } else {
            binding.settingDevicetotalTv.setText("100%");
            // Truncated, not rounded. For example, 3000 free of 30436 is 9.857, shown as "9%".
            binding.settingDevicefreeTv.setText((int) ((double) freeSize / totalSize * 100) + "%");
        }
        // A one-element array, so the lambda can change the value while the captured reference
        // stays final.
        final int[] toSd = {videoToSd};
        binding.sdVideoSwitchImg.setImageResource(toSd[0] == 1 ? R.mipmap.live_btn_switch_on : R.mipmap.live_btn_switch_off);
        binding.seVideoRl.setOnClickListener(v -> {
            toSd[0] = toSd[0] == 1 ? 0 : 1;
            // The device's field is updated and the setting is sent to it. The icon follows toSd,
            // not the device.
            device.advancedSettings.videoToSd = toSd[0];
            device.advancedSettings.videoToSd(toSd[0]);
            binding.sdVideoSwitchImg.setImageResource(toSd[0] == 1 ? R.mipmap.live_btn_switch_on : R.mipmap.live_btn_switch_off);
        });
        // deviceInfo must not be null.
        boolean showCloud = !isApMode && deviceInfo.owner == 1;
        binding.cloudSaveRlayout.setVisibility(showCloud ? View.VISIBLE : View.GONE);
        // The switch shows on only when providerCloud is above 0 and no_cloud is 0.
        binding.cloudSaveSwitchImg.setImageResource(providerCloud > 0 && deviceInfo.no_cloud == 0 ? R.mipmap.live_btn_switch_on : R.mipmap.live_btn_switch_off);
        binding.cloudSaveRlayout.setOnClickListener(cloudClick);
        binding.settingDevicetotalRl.setOnClickListener(formatClick);
        binding.btnOkPwd.setOnClickListener(okClick);
        // Runs on every close, whether by back, outside touch or a dismiss from the caller's click
        // listeners. So callback.cancel() reports any close, not only a cancel.
        d.setOnDismissListener(dialogInterface -> callback.cancel());
        return show(d, binding.getRoot());
    }

    /**
     * Picks one of the Bluetooth devices found. Tapping a row marks it and reports
     * chooseItem(position); confirm and cancel close the dialog first. videoGuideClick opens a
     * row's setup video.
     */
    public BleDialog showChoseListDialog(Activity activity, List<Device> devices, int sel, String title,
                                         final DialogChooseUidscallback callback, View.OnClickListener videoGuideClick) {
        final BleDialog d = new BleDialog(activity, R.style.Theme_Transparent);
        DialogUidsSelBinding binding = DialogUidsSelBinding.inflate(d.getLayoutInflater());
        d.setCanceledOnTouchOutside(false);
        // Only the confirm and cancel buttons close it.
        d.setCancelable(false);
        binding.title.setText(title);
        final BleDialog.ListAdapter adapter = new BleDialog.ListAdapter();
        adapter.setOnVideoGuideOnClick(videoGuideClick);
        adapter.setData(devices, sel, false, activity);
        d.setListAdapter(adapter);
        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener((parent, view, position, id) -> {
            // sel is set before the refresh, so the tapped row is drawn as marked.
            adapter.sel = position;
            adapter.notifyDataSetChanged();
            callback.chooseItem(position);
        });
        // Recorded as the current dialog like the others, and returned as its own BleDialog type.
        show(d, binding.getRoot(), binding.comfirmBtn, true, () -> callback.commit(), binding.cancelBtn, () -> callback.cancel());
        return d;
    }

    /**
     * Drop-down of suggested device names under anchor; a picked name goes to the callback.
     */
    public static PopupWindow showDeviceNamePopup(Activity activity, View anchor, final DeviceNameCallback callback) {
        DialogDeviceNameBinding binding = DialogDeviceNameBinding.inflate(activity.getLayoutInflater());
        // Fixed at 350dp wide. Created focusable, so the popup takes key input.
        final PopupWindow popupWindow = new PopupWindow(binding.getRoot(), dip2px(activity, 350), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View[] rows = {binding.name1Ll, binding.name2Ll, binding.name3Ll, binding.name4Ll, binding.name5Ll,
                binding.name6Ll, binding.name7Ll, binding.name8Ll, binding.name9Ll, binding.name10Ll};
        final TextView[] names = {binding.name1Tv, binding.name2Tv, binding.name3Tv, binding.name4Tv, binding.name5Tv,
                binding.name6Tv, binding.name7Tv, binding.name8Tv, binding.name9Tv, binding.name10Tv};
        // rows[i] and names[i] belong together. A tap on either reports the text of names[i].
        for (int i = 0; i < rows.length; i++) {
            final TextView name = names[i];
            View.OnClickListener onName = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the name is reported.
                    popupWindow.dismiss();
                    callback.onNameSelected(name.getText().toString());
                }
            };
            rows[i].setOnClickListener(onName);
            name.setOnClickListener(onName);
        }
        View.OnClickListener onCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        binding.nameCancelLl.setOnClickListener(onCancel);
        binding.nameCancelTv.setOnClickListener(onCancel);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Each show method states which of these it calls and with what string. commit() and
     * commit(String) are separate signals.
     */
    public interface DialogCallback {
        public void commit();

        public void commit(String msg);

        public void cancel();
    }

    public interface DialogcallPasswordback {
        public void commit();

        public void commit(String oldPwd, String newPwd);

        public void cancel();
    }

    public interface DeviceNameCallback {
        public void onNameSelected(String name);
    }

    /**
     * chooseItem positions index the devices list passed to showChoseListDialog.
     */
    public interface DialogChooseUidscallback {
        public void commit();

        public void chooseItem(int position);

        public void cancel();
    }
}
