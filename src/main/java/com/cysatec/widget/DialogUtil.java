/*
 * Builds and shows the app's modal dialogs from layout resources through one shared instance
 * obtained with getInstance. Each show method inflates a layout, fills in its text and wires
 * button listeners, either the caller's own or ones from the nested callback interfaces. It then
 * shows the dialog and returns it so the caller can dismiss it later. Overloads hand down to one
 * fullest variant, filling the missing arguments with null or zero. Instance state is shared by
 * every caller: the time picker keeps the chosen range in fields between scroll events, the
 * calendar dialog is built once and reused, and the login-expiry dialog is tracked so that only
 * one is on screen at a time.
 */
package com.cysatec.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.LoginActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.result.ResultAccount;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.DateUtil;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.CancelDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.OnDateChangeListener;
import com.haibin.calendarview.OnDateSelectedListener;
import com.othershe.calendarview.bean.DateBean;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialogs are created and shown directly on the calling thread, so callers must be on the main
 * thread. Only showLoginTimeoutDialog switches to the UI thread by itself.
 */
public class DialogUtil {

    /**
     * Package name of the companion app that openUBoxPro checks for and launches. The URL on the
     * next line is opened instead when no launch intent is found.
     */
    private static final String UBOX_PRO_PACKAGE_NAME = "com.ubianet.uboxpro";
    private static final String UBOX_PRO_DOWNLOAD_URL = "https://app.vendor.example/app/uboxpro/";
    /**
     * Filled lazily by getInstance. Because there is only one instance, every instance field below
     * is shared by all callers.
     */
    static DialogUtil mDialogUtil;
    /**
     * Month value the calendar dialog is scrolled to. It is seeded from the months argument on the
     * first build and stepped by the previous-month and next-month buttons.
     */
    int scrollMonth;
    /**
     * Start and end times of the range edited in showNumberPicker. They are reset from the
     * arguments on each call, updated only when a picker's scroll goes idle, and validated when OK
     * is tapped.
     */
    int selStartHour;
    int selStartMin;
    int selEndHour;
    int selEndMin;
    /**
     * Created on the first showCalendarDialog call and kept afterwards, so later calls only show
     * it again.
     */
    public Dialog calendarDialog;
    /**
     * Assigned together with calendarDialog and handed out by getCalendarView.
     */
    public CalendarView mCalendarView;
	PopupWindow popupWindow = null;
    /**
     * Soft reference to the login-expiry dialog, so a second expiry report can check whether one
     * is already showing. If the reference has been cleared, the dialog counts as not showing.
     */
    private SoftReference<Dialog> loginTimeoutDialog;
    private ProgressDialog progressDialog;
	/**
	 * Only stored and returned here. Nothing in this class creates or shows it.
	 */
	public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
	/**
	 * Receives the preset name typed in showPresetAddDialog, as raw text that may be empty.
	 */
	public interface PresetAddCallback {
        public void commit(String name);
    }
    /**
     * show is called right after the verification dialog appears. It receives the send label and
     * the input field so the caller can wire up sending and read the code.
     */
    public interface SendValidateCallback {
        public void commit();

        public void show(TextView send, EditText et);
    }

    /**
     * Button hooks for showPresetWatchDialog. setting receives the preview image view so the
     * caller can refresh it.
     */
    public interface PresetWatchCallback {
        public void enable();

        public void setting(ImageView watchImg);

        public void cancel();
    }
    /**
     * Lazily creates the single instance. The method is synchronized, so concurrent first calls
     * still create only one.
     */
    public static synchronized DialogUtil getInstance() {
        if (mDialogUtil == null) {
            synchronized (DialogUtil.class) {
                if (mDialogUtil == null) {
                    mDialogUtil = new DialogUtil();
                }
            }
        }
        return mDialogUtil;
    }
    
    /**
     * Shows a coupon summary anchored to the bottom of the screen at full width, on a transparent
     * window background. Tapping outside or tapping the close label dismisses it. The activate
     * label dismisses it first and then forwards the click to the listener, which may be null.
     */
    public Dialog showCouponDetailDialog(Context mcontext, String packageText, String originPriceText, String buyTypeText, String countText,
                                     String devicesText, String couponPriceText, String totalText, View.OnClickListener l) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_coupon_detail, null);
        dialog.setCanceledOnTouchOutside(true);

        TextView close = (TextView) view.findViewById(R.id.tv_close);

        TextView package1 = (TextView) view.findViewById(R.id.tv_package);
        TextView originPrice = (TextView) view.findViewById(R.id.tv_original_price);
        TextView buyType = (TextView) view.findViewById(R.id.tv_buy_type);
        TextView count = (TextView) view.findViewById(R.id.tv_count);
        TextView devices = (TextView) view.findViewById(R.id.tv_devices);
        TextView couponPrice = (TextView) view.findViewById(R.id.tv_coupon_price);
        TextView total = (TextView) view.findViewById(R.id.tv_total);
        
        TextView activate = (TextView) view.findViewById(R.id.tv_activate);

        TextView title = (TextView) view.findViewById(R.id.tv_coupon_title);
        // Appends a colon to the title text that comes from the layout. Each call inflates a fresh
        // view, so the colon is added only once per dialog.
        title.append(":");
        package1.setText(packageText);
        originPrice.setText(originPriceText);
        buyType.setText(buyTypeText);
        count.setText(countText);
        devices.setText(devicesText);
        couponPrice.setText(couponPriceText);
        total.setText(totalText);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (l != null) {
                    l.onClick(v);
                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Clearing both the window background and the decor view background leaves only the
            // layout's own background visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.getDecorView().setBackgroundColor(0);

            // Gravity and the MATCH_PARENT width are applied to the window after setContentView,
            // which overrides the default centered, content-wrapped dialog size.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }


        dialog.show();
        return dialog;
    }
    /**
     * Overload with no cancel listener, so the cancel button falls back to setCancel.
     */
    public Dialog showComfirmDialogIcon(Context mcontext, final int drawable, String buttonText, String message, final View.OnClickListener lln) {
        return showComfirmDialogIcon(mcontext, drawable, buttonText, message, lln, null);
    }

    /**
     * Confirm dialog with an icon layout that a tap outside cannot close. The confirm button gets
     * lln directly, so it does not close the dialog unless lln does.
     */
    public Dialog showComfirmDialogIcon(Context mcontext, final int drawable, String buttonText, String message, final View.OnClickListener lln, View.OnClickListener cancel) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_comfirm_icon, null);
        dialog.setCanceledOnTouchOutside(false);

        TextView comfirm_del_device_content3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
        TextView cancel_btn = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        TextView ok_btn = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
        ok_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));


        ok_btn.setText(buttonText);
        comfirm_del_device_content3.setText(message);
        cancel_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));

        ok_btn.setOnClickListener(lln);
        // A supplied cancel listener replaces the setCancel wiring. Passing null hands the button
        // to CancelDialog.setCancel instead.
        if (cancel != null) {
            cancel_btn.setOnClickListener(cancel);
        } else {
            dialog.setCancel(cancel_btn);
        }
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Title-and-text dialog built on a plain Dialog. A null cancelString hides the cancel button
     * entirely. Neither button dismisses the dialog, so the listeners must do it.
     */
    public Dialog showIconTitleDialog(Context activity, String title, String tip, String okString, String cancelString, View.OnClickListener onOkClick, View.OnClickListener onCancelClick) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_comfirm_title_icon, null);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        tvTitle.setText(title);
        tvText.setText(tip);

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        if (null == cancelString) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelString);
            tvCancel.setOnClickListener(onCancelClick);
        }

        tvOk.setText(okString);
        tvOk.setOnClickListener(onOkClick);

        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    public Dialog showTipDialogIcon(Context mcontext, String message, View.OnClickListener lln) {
        CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_tip_icon, null);
        dialog.setCanceledOnTouchOutside(false);

        TextView comfirm_del_device_content3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(lln);
        comfirm_del_device_content3.setText(message);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Single-listener form: lln becomes the confirm action and the cancel button falls back to
     * setCancel.
     */
    public Dialog showComfirmDialog(Context mcontext, String title, String buttonText, String message, View.OnClickListener lln) {
        return showComfirmDialog(mcontext, title, buttonText, null, message, 0, lln, null);
    }

    /**
     * Mind the order passed down: lln2 becomes the confirm action and lln the cancel action. This
     * is the reverse of the seven-argument overload below.
     */
    public Dialog showComfirmDialog(Context mcontext, String title, String buttonText, String message, View.OnClickListener lln, View.OnClickListener lln2) {
        return showComfirmDialog(mcontext, title, buttonText, null, message, 0, lln2, lln);
    }

    /**
     * Keeps the listener order as given: lln confirms and lln2 cancels.
     */
    public Dialog showComfirmDialog(Context mcontext, String title, String buttonText, String cancelText, String message, View.OnClickListener lln, View.OnClickListener lln2) {
        return showComfirmDialog(mcontext, title, buttonText, cancelText, message, 0, lln, lln2);
    }

    /**
     * Fullest confirm dialog, which a tap outside cannot close. The two upper content views are
     * always hidden, and only the third one shows the message.
     */
    public Dialog showComfirmDialog(Context mcontext, String title, String buttonText, String cancelText, String message, int resid, View.OnClickListener lln, View.OnClickListener lln2) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_comfirm, null);
        dialog.setCanceledOnTouchOutside(false);

        TextView comfirm_del_device_content = (TextView) view.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) view.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
        TextView cancel_btn = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        TextView ok_btn = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
        comfirm_del_device_content.setVisibility(View.GONE);
        comfirm_del_device_content2.setVisibility(View.GONE);
        comfirm_del_device_content3.setVisibility(View.VISIBLE);


        ok_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));
        ok_btn.setText(buttonText);

        TextView textTitle = (TextView) view.findViewById(R.id.text_title);

        // A null title or message hides its view. The setText(null) that follows then just leaves
        // that view empty.
        if (title == null) {
            textTitle.setVisibility(View.GONE);
        }
        textTitle.setText(title);

        if (message == null) {
            comfirm_del_device_content3.setVisibility(View.GONE);
        }
        comfirm_del_device_content3.setText(message);
        // Starts centered so that single-line messages look balanced. The real line count only
        // exists after layout, which is why the listener below does the check.
        comfirm_del_device_content3.setGravity(Gravity.CENTER);
        // Align the message to the start once it wraps to more than one line
        comfirm_del_device_content3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call so the check runs once. Otherwise
				// every later layout pass, including the one triggered by the gravity change,
				// would run it again.
				comfirm_del_device_content3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int lineCount = comfirm_del_device_content3.getLineCount();
				if (lineCount > 1) {
					comfirm_del_device_content3.setGravity(Gravity.START);

				}
			}
		});

        // A null lln2 hands the cancel button to setCancel. A null cancelText keeps the label from
        // the layout.
        if (lln2 == null) {
            dialog.setCancel(cancel_btn);
        } else {
            cancel_btn.setOnClickListener(lln2);
        }
        if (cancelText != null) {
            cancel_btn.setText(cancelText);
        }
        cancel_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));
        ok_btn.setOnClickListener(lln);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Tip dialog with no message body. okText is null here, so the layout's own ok label is kept.
     */
    public Dialog showTipDialog(Context activity, int y, String title, String cancelText, View.OnClickListener onCancelClick, View.OnClickListener onOkClick) {
        return showTipDialog(activity, y, title, cancelText, null, onCancelClick, onOkClick);
    }

    /**
     * Passes down no message and gravity 0, which leaves the message view's layout gravity
     * untouched.
     */
    public Dialog showTipDialog(Context activity, int y, String title, String cancelText, String okText, View.OnClickListener onCancelClick, View.OnClickListener onOkClick) {
        return showTipDialog(activity, y, title, null, cancelText, okText, 0, onCancelClick, onOkClick);
    }

    /**
     * Fullest tip dialog. Neither the back key nor an outside tap closes it, so only its buttons
     * do. Example: showTipDialog(ctx, 0, t, cancel, onCancel) arrives here with msgTxt null,
     * okText null, gravity 0 and onOkClick null, so only the title and a cancel button wired
     * through setCancel are set up.
     */
    public Dialog showTipDialog(Context activity, int y, String title, String msgTxt, String cancelText, String okText, int gravity, View.OnClickListener onCancelClick, View.OnClickListener onOkClick) {
        final CancelDialog dialog = new CancelDialog(activity, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_text_tip, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        TextView text_content = view.findViewById(R.id.text_msg);

        if (title != null) {
            // The title is bolded through HTML only when the message equals one particular string
            // resource. Every other title is set as plain text.
            if (msgTxt != null && msgTxt.equals(activity.getString(R.string.comm_freq_pir_warn_single_tip))) {
                text_title.setText(Html.fromHtml("<b>" + title + "</b>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                text_title.setText(title);
            }
        } else {
            text_title.setVisibility(View.GONE);
        }
        // Only positive values are applied, so 0 means the layout's own gravity is kept.
        if (gravity > 0) {
            text_content.setGravity(gravity);
        }
        if (msgTxt != null) {
        	text_content.setVisibility(View.VISIBLE);
            // A message containing a <br> tag is parsed as compact HTML so that the breaks render.
            // Any other text is shown literally, tags included.
            if (msgTxt.contains("<br>")) {
                text_content.setText(Html.fromHtml(msgTxt, Html.FROM_HTML_MODE_COMPACT));
            } else {
                text_content.setText(msgTxt);
            }
        }
        text_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                text_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = text_title.getLineCount();
                // Unlike the confirm dialog, the title switches to start alignment only beyond two
                // lines, so a two-line title stays centered.
                if (lineCount > 2) {
                    text_title.setGravity(Gravity.START);
                }
            }
        });
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);

        if (okText != null) {
            ok_btn.setText(okText);
        }
        // The ok button is made visible only when a listener is supplied. Setting okText alone
        // does not show it.
        if (onOkClick != null) {
            ok_btn.setVisibility(View.VISIBLE);
            ok_btn.setOnClickListener(onOkClick);
        }
        cancel_btn.setText(cancelText);
        if (null == onCancelClick) {
            dialog.setCancel(cancel_btn);
        } else {
            cancel_btn.setOnClickListener(onCancelClick);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A positive y shifts the window vertically from its gravity position. Zero or a negative
        // value keeps the default position.
        if (y > 0) {
            params.y = y;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setBackgroundColor(0);
        // The width is fixed at 350 dp, converted to pixels by the helper that shares this class's
        // simple name in cn.sylato.widget, which is why it is written fully qualified. The height
        // wraps the content.
        params.width = cn.sylato.widget.DialogUtil.dip2px(activity, 350.0F);
        Log.d("dlg..", "params.width=" + params.width);
        Log.d("dlg..", "params.width 2=" + cn.sylato.widget.DialogUtil.dip2px(activity, 350.0F));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The same params object is also passed as the content view's layout params, so the view
        // is laid out at that width.
        dialog.setContentView(view, params);
        dialog.show();

        // Gravity is set after show, which centers the window whatever the theme says.
        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Defaults to no cancel listener, no extra tip line and the normal service button label.
     */
    public Dialog showFailGuideDialog(Context mcontext, boolean hasGuide, String title, final View.OnClickListener onKefuClick, final View.OnClickListener onGuideClick) {
        return showFailGuideDialog(mcontext, hasGuide, title, onKefuClick, onGuideClick, null);
    }

    public Dialog showFailGuideDialog(Context mcontext, boolean hasGuide, String title, final View.OnClickListener onKefuClick, final View.OnClickListener onGuideClick, View.OnClickListener onCancelClick) {
        return showFailGuideDialog(mcontext, hasGuide, title, onKefuClick, onGuideClick, onCancelClick, false, false);
    }

    /**
     * Failure dialog with cancel, service and optional guide buttons; only those buttons close it.
     * hasGuide false hides the guide button, showTip reveals the extra tip line, and
     * isTroubleshooting swaps the service button label. The service and guide listeners are set
     * exactly as given, so they must dismiss the dialog themselves if that is wanted.
     */
    public Dialog showFailGuideDialog(Context mcontext, boolean hasGuide, String title, final View.OnClickListener onKefuClick, final View.OnClickListener onGuideClick, View.OnClickListener onCancelClick, boolean showTip, boolean isTroubleshooting) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_fail_tip, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        text_title.setText(title);
        TextView textTip = view.findViewById(R.id.text_tip);
        if (showTip) {
            textTip.setVisibility(View.VISIBLE);
        }

        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView kefu_btn = (TextView) view.findViewById(R.id.kefu_btn);
        TextView guide_btn = (TextView) view.findViewById(R.id.guide_btn);
        if (!hasGuide) {
            guide_btn.setVisibility(View.GONE);
        }
        if (isTroubleshooting) {
            kefu_btn.setText(R.string.fault_troubleshooting);
        }
        if (onCancelClick != null) {
            cancel_btn.setOnClickListener(onCancelClick);
        } else {
            dialog.setCancel(cancel_btn);
        }
        kefu_btn.setOnClickListener(onKefuClick);
        guide_btn.setOnClickListener(onGuideClick);
        // Same window setup as the fullest showTipDialog: transparent background, 350 dp wide,
        // wrapping height, and centered after show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setBackgroundColor(0);
        params.width = cn.sylato.widget.DialogUtil.dip2px(mcontext, 350.0F);
        Log.d("dlg..", "params.width=" + params.width);
        Log.d("dlg..", "params.width 2=" + cn.sylato.widget.DialogUtil.dip2px(mcontext, 350.0F));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(view, params);
        dialog.show();

        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Shows a notice taken from the account result; only its cancel button closes it. data must be
     * non-null. Its title stays centered until it wraps past one line, and the content gets a
     * clickable see-more link only when a detail URL is present.
     */
    public Dialog showNoticeTipDialog(Context mcontext, ResultAccount.NoticesDTO data, ClickableSpan clickableSpan, View.OnClickListener onCancelClick) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_notice_tip, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);

        TextView text_content = view.findViewById(R.id.text_content);
        text_title.setGravity(Gravity.CENTER);
        text_title.setText(data.getTitle());
        text_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                text_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = text_title.getLineCount();
                if (lineCount > 1) {
                    text_title.setGravity(Gravity.START);
                }
            }
        });
        text_content.setGravity(Gravity.START);

        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        String content = data.getContent();

        // With no detail URL, the content is shown as plain text followed by a newline.
        if (TextUtils.isEmpty(data.getDetail_url())) {
            text_content.setText(content + "\n");
        } else {
            String seeDetail = mcontext.getString(R.string.see_more);
            // 创建一个 SpannableString对象
            SpannableString textSp = new SpannableString(content);
            SpannableString sp = new SpannableString(seeDetail);
            // Only the see-more text carries the clickable span. The content in front of it is
            // appended without any span.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Open the notice detail page
                    String url = data.getDetail_url();
                    // Opens the detail URL in WebActivity with an empty title. The activity is
                    // started through ActivityUtils, not through mcontext.
                    Intent intent2Web = new Intent(mcontext, WebActivity.class);
                    intent2Web.putExtra("url", url);
                    intent2Web.putExtra("title", "");
                    ActivityUtils.startActivity(intent2Web);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文件颜色
                    ds.setColor(Color.BLUE);
                    // 设置下划线
                    ds.setUnderlineText(false);
                }
            }, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // LinkMovementMethod is what makes the ClickableSpan respond to taps. Without it the
            // link would render but do nothing when tapped.
            text_content.setMovementMethod(LinkMovementMethod.getInstance());
            text_content.setMaxLines(Integer.MAX_VALUE);
            text_content.setEllipsize(TextUtils.TruncateAt.END);
            text_content.append(textSp);
            text_content.append(sp);
            text_content.append("\n");
            text_content.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight color keeps the span from showing a colored block while it
            // is pressed.
            text_content.setHighlightColor(UbiaApplication.getInstance().getResources().getColor(R.color.transparent));
        }

        if (null == onCancelClick) {
            dialog.setCancel(cancel_btn);
        } else {
            cancel_btn.setOnClickListener(onCancelClick);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.setContentView(view);
        dialog.show();

        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Rating prompt with three actions; only its buttons close it. The ok button is shown only
     * when onOkClick is given, a null onCancelClick falls back to setCancel, and onNextClick is
     * set exactly as given.
     */
    public Dialog showAppraisalDialog(Context mcontext, View.OnClickListener onCancelClick, View.OnClickListener onOkClick, View.OnClickListener onNextClick) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_appraisal, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);

        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        TextView next = (TextView) view.findViewById(R.id.next);

        if (onOkClick != null) {
            ok_btn.setVisibility(View.VISIBLE);
            ok_btn.setOnClickListener(onOkClick);
        }
        if (null == onCancelClick) {
            dialog.setCancel(cancel_btn);
        } else {
            cancel_btn.setOnClickListener(onCancelClick);

        }
        next.setOnClickListener(onNextClick);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.setContentView(view);
        dialog.show();


        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Scrollable offline-reason text with fault and contact buttons plus an ok button. It uses
     * CancelDialog's default theme, not the transparent one.
     */
    public Dialog showWifiOfflineReasonDialog(Context mcontext, String tip, View.OnClickListener onKefuClick, View.OnClickListener onGuideClick, View.OnClickListener onOkClick) {
        final CancelDialog dialog = new CancelDialog(mcontext);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_offline_reason, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_doc = (TextView) view.findViewById(R.id.tv_doc);

        TextView btn_fault = (TextView) view.findViewById(R.id.btn_fault);
        TextView btn_contact = (TextView) view.findViewById(R.id.btn_contact);

        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(R.string.offline_reason);

        tv_doc.setGravity(Gravity.START);
        tv_doc.setMovementMethod(new ScrollingMovementMethod());
        tv_doc.setText(tip);

        TextView ok_btn = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);

        // ok_btn receives both setCancel and onOkClick. A View holds one click listener at a time,
        // so whichever listener was set last handles the tap.
        dialog.setCancel(ok_btn);
        btn_fault.setOnClickListener(onKefuClick);
        btn_contact.setOnClickListener(onGuideClick);
        ok_btn.setOnClickListener(onOkClick);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * Offline help text with a service button. Mode 3 relabels the service button for mobile data
     * recharge, and any other mode keeps the contact label. The cancel button, labeled ok, is
     * handed to setCancel.
     */
    public Dialog showDiagHelpDocDialog(Context mcontext, int mode, String tip, View.OnClickListener onOkClick) {
        final CancelDialog dialog = new CancelDialog(mcontext);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_diag_doc, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_doc = (TextView) view.findViewById(R.id.tv_doc);

        TextView cancel_btn = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        TextView service_btn = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);

        tv_doc.setVisibility(View.VISIBLE);
        service_btn.setTextColor(mcontext.getResources().getColor(R.color.red));
        cancel_btn.setText(R.string.ok);

        tv_doc.setGravity(Gravity.LEFT);
        service_btn.setText(R.string.my_contact_us);

        if (mode == 3) {
            service_btn.setText(R.string.setting_4g_recharge);
        }

        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(R.string.offline_reason);

        tv_doc.setMovementMethod(new ScrollingMovementMethod());
        tv_doc.setText(tip);

        dialog.setCancel(cancel_btn);
        cancel_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));
        service_btn.setOnClickListener(onOkClick);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * Preset preview dialog. A value of 1 shows the ok button in the theme color and any other
     * value shows it in gray, but tapping ok still calls enable either way. None of the three
     * buttons dismisses the dialog, so the callback must do it. With a null callback, every button
     * does nothing.
     */
    public Dialog showPresetWatchDialog(final Context mcontext, int value, Bitmap bitmap, final PresetWatchCallback callback) {
        final CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_preset_watch, null);
        final ImageView watchImg = (ImageView) view.findViewById(R.id.watch_img);
        if (null != bitmap) {
            watchImg.setImageBitmap(bitmap);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        TextView setting_btn = (TextView) view.findViewById(R.id.preset_watch_setting);

        if (value == 1) {
            ok_btn.setTextColor(mcontext.getResources().getColor(R.color.theme_color));
        } else {
            ok_btn.setTextColor(mcontext.getResources().getColor(R.color.gray_color));
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null != callback) {
                    callback.cancel();
                }
            }
        });

        setting_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null != callback) {
                    callback.setting(watchImg);
                }
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.enable();
                }
            }
        });

        LogUtils.dTag("dlg..", "showPresetWatchDialog..");
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Preset naming dialog. Tapping ok hands the raw field text, which may be empty, to the
     * callback without dismissing, so the callback decides whether to close the dialog or reject
     * the name.
     */
    public Dialog showPresetAddDialog(Context activity, Bitmap bitmap, final PresetAddCallback callback) {
        final CancelDialog dialog = new CancelDialog(activity, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_preset_add, null);

        ImageView img = (ImageView) view.findViewById(R.id.preset_img);
        if (null != bitmap) {
            img.setImageBitmap(bitmap);
        }

        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        final EditText nameEt = (EditText) view.findViewById(R.id.preset_name_et);

        dialog.setCancel(cancel_btn);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.commit(nameEt.getText().toString());
                }
            }
        });
        LogUtils.dTag("dlg..", "showPresetAddDialog..");
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Convenience form with no vertical offset and no ok button.
     */
    public Dialog showTipDialog(Context activity, String title, String cancelText, View.OnClickListener onCancelClick) {
        return showTipDialog(activity, 0, title, cancelText, onCancelClick);
    }

    public Dialog showUBoxProDialog(Context mcontext) {
        return showUBoxProDialog(mcontext, null);
    }

    /**
     * Tells the user the device is not supported here and offers to open the companion app. The
     * dialog is created after its listeners, so they reach it through a one-element array that is
     * filled once showTipDialog returns. Both buttons dismiss the dialog before acting, and cancel
     * then forwards the click to the optional onClick.
     */
    public Dialog showUBoxProDialog(Context mcontext, View.OnClickListener onClick) {
        Dialog[] dialogs = new Dialog[1];
        View.OnClickListener onCancelClick = view -> {
            Dialog dialog = dialogs[0];
            if (null != dialog) {
                dialog.dismiss();
            }

            if (null != onClick) {
                onClick.onClick(view);
            }
        };

        // 安装/打开ubox pro
        View.OnClickListener onOkClick = view -> {
            Dialog dialog = dialogs[0];
            if (null != dialog) {
                dialog.dismiss();
            }

            openUBoxPro(mcontext);
        };

        String msg = mcontext.getString(R.string.comm_device_appid_nosupport);
        String cancelStr = mcontext.getString(R.string.cancel);
        String okStr = mcontext.getString(R.string.comm_go_to_ubox_pro);
        dialogs[0] = showTipDialog(mcontext, 0, msg, cancelStr, okStr, onCancelClick, onOkClick);
        return dialogs[0];
    }

    /**
     * Launches the companion app if it is installed and otherwise opens its download page. Either
     * way, this app then exits.
     */
    private void openUBoxPro(Context context) {
        Intent i = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // i null so the browser fallback below is used. An installed package with no launcher
            // entry also yields a null intent.
            context.getPackageManager().getPackageInfo(UBOX_PRO_PACKAGE_NAME, 0);
            i = context.getPackageManager().getLaunchIntentForPackage(UBOX_PRO_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (null == i) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(UBOX_PRO_DOWNLOAD_URL));

        }

        context.startActivity(i);
        // Exits right after starting the other activity, so no code after this call in the caller
        // can rely on the app staying alive.
        AppUtils.exitApp();
    }

    /**
     * Passes a null ok listener, so the ok button is never made visible.
     */
    public Dialog showTipDialog(Context activity, int y, String title, String cancelText, View.OnClickListener onCancelClick) {
        return showTipDialog(activity, y, title, cancelText, onCancelClick, null);
    }

    /**
     * Picker for a start and end time range. The chosen values live in the shared sel fields,
     * which are reset from the arguments here and then updated only when each picker's scroll goes
     * idle. OK validates the range and passes mode back unchanged to the callback. Tapping outside
     * dismisses the dialog without calling back.
     */
    public Dialog showNumberPicker(Context mcontext, final int mode, int startHour, int startMin, int endHour, int endMin, NumPickerCallback callback) {
        selStartHour = startHour;
        selStartMin = startMin;
        selEndHour = endHour;
        selEndMin = endMin;
        Dialog dialog = new Dialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_numberpicker, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        NumberPicker numberPickerStartHour = (NumberPicker) view.findViewById(R.id.number_picker_start_hour);
        numberPickerStartHour.setValue(startHour);
        NumberPicker numberPickerStartMin = (NumberPicker) view.findViewById(R.id.number_picker_start_min);
        numberPickerStartMin.setValue(startMin);
        final NumberPicker numberPickerEndHour = (NumberPicker) view.findViewById(R.id.number_picker_end_hour);
        numberPickerEndHour.setValue(endHour);
        final NumberPicker numberPickerEndMin = (NumberPicker) view.findViewById(R.id.number_picker_end_min);
        numberPickerEndMin.setValue(endMin);

        numberPickerStartHour.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (NumberPicker.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    LogUtils.dTag("cn.sylato.ubox", String.format(Locale.US, "newVal: %d", view.getValue()));
                    selStartHour = view.getValue();
                    // Hour 24 on the start picker wraps to 0 and also moves the end-hour picker to
                    // 0.
                    if (selStartHour == 24) {
                        selStartHour = 0;
                        numberPickerEndHour.setValue(0);
                    }
                }
            }
        });
        numberPickerStartMin.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (NumberPicker.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    LogUtils.dTag("cn.sylato.ubox", String.format(Locale.US, "newVal: %d", view.getValue()));
                    selStartMin = view.getValue();
                }
            }
        });
        numberPickerEndHour.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (NumberPicker.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    LogUtils.dTag("cn.sylato.ubox", String.format(Locale.US, "newVal: %d", view.getValue()));
                    selEndHour = view.getValue();
                    // End hour 24 means end of day, so the minutes are forced to 0 and the minute
                    // picker stays disabled until another hour is chosen.
                    if (selEndHour == 24) {
                        selEndMin = 0;
                        numberPickerEndMin.setEnabled(false);
                        numberPickerEndMin.setValue(0);
                    } else {
                        numberPickerEndMin.setEnabled(true);
                    }
                }
            }
        });
        numberPickerEndMin.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (NumberPicker.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    LogUtils.dTag("cn.sylato.ubox", String.format(Locale.US, "newVal: %d", view.getValue()));
                    selEndMin = view.getValue();
                    // Keeps the minutes at 0 whenever the end hour is 24, even after the minute
                    // picker has been scrolled.
                    if (selEndHour == 24) {
                        selEndMin = 0;
                        numberPickerEndMin.setValue(0);
                    }
                }
            }
        });
        Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order. Equal start and end times are rejected unless the start
                // hour is 0, and then a start later than the end is rejected. Example: 08:30 to
                // 08:30 gives the same-time message, 22:00 to 06:00 gives the later-than message,
                // and both 00:00 to 00:00 and 08:00 to 24:00 reach commit. The messages do not
                // dismiss the dialog, and commit does not either.
                if (selStartHour == selEndHour && selStartMin == selEndMin && selStartHour != 0) {
                    ActivityHelper mHelper = new ActivityHelper(UbiaApplication.context);
                    mHelper.showMessage(R.string.setting_pir_active_same);
                } else if (selStartHour > selEndHour || (selStartHour == selEndHour && selStartMin > selEndMin)) {
                    ActivityHelper mHelper = new ActivityHelper(UbiaApplication.context);
                    mHelper.showMessage(R.string.setting_pir_active_later);
                } else {
                    callback.commit(mode, selStartHour, selStartMin, selEndHour, selEndMin);
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Month calendar dialog that is built only on the first call. Later calls just show the cached
     * dialog, so the context, date, months and callback passed then are ignored, and the listeners
     * keep the ones from the first call. date must be non-null and is updated in place as the user
     * moves between months or selects days.
     */
    public void showCalendarDialog(Context mcontext, long currentMilis, DateBean date, int months, final CalendarCallback mDialogcallback) {
        if (calendarDialog == null) {
            this.scrollMonth = months;
            calendarDialog = new Dialog(mcontext, R.style.Theme_Transparent);
            View view = calendarDialog.getLayoutInflater().inflate(R.layout.dialog_calendar, null);
            calendarDialog.setCanceledOnTouchOutside(false);
            final TextView calendar_title = (TextView) view.findViewById(R.id.calendar_title);
            ImageView next_month = (ImageView) view.findViewById(R.id.next_month);
            ImageView last_month = (ImageView) view.findViewById(R.id.last_month);
            Button okBtn = (Button) view.findViewById(R.id.calendar_ok);
            mCalendarView = view.findViewById(R.id.calendarView);

            DateUtil.getTimeDiff();
            Calendar.getInstance();
            // currentMilis is divided by 1000 before it is passed as the calendar's current date.
            // Only positive values are used.
            if (currentMilis > 0) {
                mCalendarView.setCurDate(currentMilis/1000);
            }
            mCalendarView.scrollToCurrent(months);
            // selDate holds the year and month on display, starting from the calendar's current
            // year and the months argument. A stored date with a positive year and month overrides
            // both.
            final int[] selDate = new int[]{mCalendarView.getCurYear(), months};
            if (null != date.getSolar() && date.getSolar()[0] > 0 && date.getSolar()[1] > 0) {
                selDate[0] = date.getSolar()[0];
                selDate[1] = date.getSolar()[1];
            }
            // The title reads year/month when isLanguageCns is true and month/year otherwise, for
            // example Y/M versus M/Y.
            if (UbiaUtil.isLanguageCns()) {
                calendar_title.setText(String.format("%d/%d", mCalendarView.getCurYear(), months));
            } else {
                calendar_title.setText(String.format("%d/%d", months, mCalendarView.getCurYear()));
            }

            // Moving to another page updates both the caller's date and selDate. The next-month
            // button compares selDate against today.
            mCalendarView.setOnDateChangeListener(new OnDateChangeListener() {
                @Override
                public void onDateChange(int sYear, int SMonth, int sDay, String s1, String s2) {
                    LogUtils.dTag("dlg..onDateChange", String.format("%s/%s/%s", String.valueOf(sYear), String.valueOf(SMonth), String.valueOf(sDay)));
                    date.setSolar(sYear, SMonth, sDay);
                    selDate[0] = sYear;
                    selDate[1] = SMonth;
                    if (UbiaUtil.isLanguageCns()) {
                        calendar_title.setText(String.format("%d/%d", sYear, SMonth));
                    } else {
                        calendar_title.setText(String.format("%d/%d", SMonth, sYear));
                    }
                }

                @Override
                public void onYearChange(int i) {
                }
            });
            next_month.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Calendar instance = Calendar.getInstance();
                    int currentY = instance.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added before comparing with the
                    // one-based month in selDate. Example: when the current month of the current
                    // year is on display, next does nothing, so the user cannot page into the
                    // future.
                    int currentM = instance.get(Calendar.MONTH);
                    currentM += 1;
                    if (selDate[0] == currentY && selDate[1] == currentM) {
                    } else {
                        scrollMonth += 1;
                        mCalendarView.scrollToRight();
                        mDialogcallback.nextMonth(date);
                    }
                }
            });
            last_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scrollMonth steps down by one. Below 0 the view scrolls left; otherwise it
                    // jumps to that month index. At exactly 0 it scrolls left and then jumps to
                    // index 0. lastMonth is notified in every case.
                    scrollMonth -= 1;
                    if (scrollMonth == 0) {
                        mCalendarView.scrollToLeft();
                    }
                    if (scrollMonth < 0) {
                        mCalendarView.scrollToLeft();
                    } else {
                        mCalendarView.scrollToCurrent(scrollMonth);
                    }
                    mDialogcallback.lastMonth(date);
                }
            });
            // Tapping a day updates the title and date but leaves selDate unchanged.
            mCalendarView.setOnDateSelectedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(int sYear, int sMonth, int sDay, String s1, String s2) {
                    LogUtils.dTag("dlg..onDateChangeSelected", String.format("%s/%s/%s", sYear, sMonth, sDay));
                    if (UbiaUtil.isLanguageCns()) {
                        calendar_title.setText(String.format("%d/%d", sYear, sMonth));
                    } else {
                        calendar_title.setText(String.format("%d/%d", sMonth, sYear));
                    }
                    date.setSolar(sYear, sMonth, sDay);
                }
            });
            // OK dismisses the cached dialog and notifies the callback. The dialog is not rebuilt,
            // so the next show reopens it in its last state.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarDialog.dismiss();
                    if (null != mDialogcallback) {
                        mDialogcallback.commit();
                    }
                }
            });
            calendarDialog.setContentView(view);
        }
        calendarDialog.show();
    }

    /**
     * Verification code dialog. The buttons get the caller's listeners directly and do not dismiss
     * it. After show, the field takes focus and callback.show receives the send label and the
     * field, so callback must be non-null.
     */
    public Dialog showValidataDialog(Context activity, View.OnClickListener onOkClick, final SendValidateCallback callback, View.OnClickListener onCancelClick) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_validate, null);
        dialog.setCanceledOnTouchOutside(false);
        EditText edit_view = (EditText) view.findViewById(R.id.edit_view);
        edit_view.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        TextView send_tv = (TextView) view.findViewById(R.id.send_tv);

        cancel_btn.setOnClickListener(onCancelClick);
        ok_btn.setOnClickListener(onOkClick);

        dialog.setContentView(view);
        dialog.show();
        // Focus is requested after show, once the field belongs to the displayed window.
        edit_view.setFocusable(true);
        edit_view.requestFocus();
        edit_view.setFocusableInTouchMode(true);
        callback.show(send_tv, edit_view);
        return dialog;
    }

    /**
     * Returns the calendar view from the first showCalendarDialog call, or null if that call has
     * not happened yet.
     */
    public CalendarView getCalendarView() {
        if (mCalendarView != null) {
            return mCalendarView;
        }

        return null;
    }

    /**
     * Shows a login-expired notice on the UI thread, at most one at a time; a null activity is
     * ignored. OK dismisses the notice, logs out through MainActivity, finishes MainActivity,
     * opens a login screen and finishes the given activity.
     */
    public void showLoginTimeoutDialog(Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Returns early while an earlier notice is still showing, so repeated expiry
                    // reports produce a single dialog.
                    if (loginTimeoutDialog != null && loginTimeoutDialog.get() != null && loginTimeoutDialog.get().isShowing()) {
                        return;
                    }
                    // The reference is replaced with each newly shown dialog. The OK listener
                    // reads it at tap time to dismiss that dialog.
                    loginTimeoutDialog = new SoftReference<>(showTipDialog(activity, activity.getString(R.string.login_expired), activity.getString(R.string.ok), new View.OnClickListener() {
                        public void onClick(View v) {
                            if (loginTimeoutDialog != null && loginTimeoutDialog.get() != null) {
                                loginTimeoutDialog.get().dismiss();
                            }

                            MainActivity.logoutBack();

                            ActivityManager.getAppManager().finishActivity(MainActivity.class);
                            // isXega chooses between two login activity classes that share the
                            // simple name LoginActivity. Both paths start the chosen one and
                            // finish the current activity.
                            if (UbiaAppUtils.isXega()) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                Intent intent = new Intent(activity, cn.sylato.mv.ui.login.LoginActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }));
                }
            });
        }
    }



    

    /**
     * Read-only summary of data usage with one button, which is handed to setCancel.
     */
    public Dialog showFlowDialog(Context mcontext, String flow, String startDate, String endDate) {
    	CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
    	View inflate = dialog.getLayoutInflater().inflate(R.layout.dialog_flow_tip, null);
    	dialog.setCanceledOnTouchOutside(false);
    	TextView start_date_tv = (TextView) inflate.findViewById(R.id.start_date_tv);
        start_date_tv.setText(startDate);

        TextView end_date_tv = (TextView) inflate.findViewById(R.id.end_date_tv);
        end_date_tv.setText(endDate);

        TextView left_flow_tv = (TextView) inflate.findViewById(R.id.left_flow_tv);
        left_flow_tv.setText(flow);

        TextView cancel_btn = (TextView) inflate.findViewById(R.id.cancel_btn);
        dialog.setCancel(cancel_btn);

        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    /**
     * Usage summary with an optional recharge button. When recharge is not allowed, the button and
     * its separator are hidden. The ok button goes through setCancel, while recharge calls the
     * callback without dismissing the dialog.
     */
    public Dialog showFlowRechargeDialog(Context mcontext, String flow, String startDate, String endDate,boolean isAllowRecharge, final DialogCallback mDialogcallback) {
        CancelDialog dialog = new CancelDialog(mcontext, R.style.Theme_Transparent);
        View inflate = dialog.getLayoutInflater().inflate(R.layout.dialog_flow_2_tip, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView start_date_tv = (TextView) inflate.findViewById(R.id.start_date_tv);
        start_date_tv.setText(startDate);

        TextView end_date_tv = (TextView) inflate.findViewById(R.id.end_date_tv);
        end_date_tv.setText(endDate);

        TextView left_flow_tv = (TextView) inflate.findViewById(R.id.left_flow_tv);
        left_flow_tv.setText(flow);

        TextView flow_ok_tv = (TextView) inflate.findViewById(R.id.flow_ok_tv);
        TextView flow_recharge_tv = (TextView) inflate.findViewById(R.id.flow_recharge_tv);
        if (!isAllowRecharge) {
            flow_recharge_tv.setVisibility(View.GONE);
            inflate.findViewById(R.id.separator).setVisibility(View.GONE);
        }
        dialog.setCancel(flow_ok_tv);
        flow_recharge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogcallback.commit();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    

    /**
     * Permission rationale dialog. Cancel notifies the callback and then saves the state of the
     * deny check box under Constants.PERMISSIONDENY, while ok only notifies. Neither button
     * dismisses the dialog, and cancel needs a non-null callback.
     */
    public Dialog showPriTipDialog(final Context mcontext, final DialogTipCallback mDialogcallback) {
        final ActivityHelper helper = new ActivityHelper(mcontext);
        final Dialog dialog = new Dialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_permission, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        CheckBox cb = (CheckBox) view.findViewById(R.id.deny_cb);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogcallback.cancel();
                helper.saveConfig(Constants.PERMISSIONDENY, cb.isChecked());
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDialogcallback) {
                    mDialogcallback.commit();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Terms and privacy consent dialog. The text is put together from five spans: an opening line,
     * the bracketed terms title, a joiner, the bracketed privacy title and a closing line
     * formatted with the app name. The two titles are links. Tapping a link passes a URL to
     * commit(String) without closing the dialog, while ok and cancel dismiss it first and then
     * call commit() or cancel().
     */
    public void showPriTipDialog(final Context mcontext, final DialogPriCallback mDialogcallback) throws Exception {
        final Dialog dialog = new Dialog(mcontext, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_private, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        TextView tv_private = (TextView) view.findViewById(R.id.text);

        SpannableString registerTip = new SpannableString(mcontext.getString(R.string.protocol_tip_head));

        SpannableString strServiceTerms = new SpannableString("《" + mcontext.getString(R.string.register_protocol_title_1) + "》");
        SpannableString strAnd = new SpannableString(mcontext.getString(R.string.protocol_and));
        SpannableString strPrivacy = new SpannableString("《" + mcontext.getString(R.string.register_protocol_title_2) + "》");

        SpannableString end = new SpannableString(String.format(mcontext.getString(R.string.protocol_end), mcontext.getString(R.string.app_name)));

        strServiceTerms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL resource is a format template, filled here with a fixed literal
                // argument.
                String url = String.format(mcontext.getString(R.string.term_service_url), "ubox");
                mDialogcallback.commit(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文件颜色
                ds.setColor(Color.BLUE);
                // 设置下划线
                ds.setUnderlineText(false);
            }
        }, 0, strServiceTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = String.format(mcontext.getString(R.string.privacy_url), "ubox");
                mDialogcallback.commit(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文件颜色
                ds.setColor(Color.BLUE);
                // 设置下划线
                ds.setUnderlineText(false);
            }
        }, 0, strPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_private.append(registerTip);
        tv_private.append(strServiceTerms);
        tv_private.append(strAnd);
        tv_private.append(strPrivacy);
        tv_private.append(end);

        // Needed for the two ClickableSpans to receive taps.
        tv_private.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back notifies cancel but returns false, so the dialog's normal back handling
                // still runs afterwards.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (null != mDialogcallback) {
                        mDialogcallback.cancel();
                    }
                }
                return false;
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != mDialogcallback) {
                    mDialogcallback.cancel();
                }
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != mDialogcallback) {
                    mDialogcallback.commit();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }




    /**
     * commit(String) is for link taps in the consent text, commit() is for agreeing, and cancel is
     * for declining or pressing back.
     */
    public interface DialogPriCallback {
        public void commit(String url);

        public void commit();

        public void cancel();
    }

    /**
     * Hooks for the permission rationale dialog. cancel runs before the deny choice is saved.
     */
    public interface DialogTipCallback {
        public void commit();

        public void cancel();
    }



    /**
     * Called by the recharge action in showFlowRechargeDialog.
     */
    public interface DialogCallback {
        public void commit();
    }

    /**
     * Receives the mode passed to showNumberPicker, unchanged, together with the validated range.
     */
    public interface NumPickerCallback {
        public void commit(int mode, int startHour, int startMin, int endHour, int endMin);
    }

    /**
     * Calendar dialog hooks. nextMonth and lastMonth receive the same DateBean that
     * showCalendarDialog updates in place, and commit fires after OK has dismissed the dialog.
     */
    public interface CalendarCallback {
        public void commit();

        public void onDateChange(int sYear, int SMonth, int sDay);

        public void nextMonth(DateBean date);

        public void lastMonth(DateBean date);
    }

    


}
