/*
 * Shows a text message in a dialog fragment with OK and cancel buttons; each button reports to an
 * optional callback and then dismisses. The text and a status code come from the arguments "doc"
 * and "status", and status 3 relabels OK as the 4G recharge action.
 */
package cn.sylato.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sylato.UBell.R;

public class MyDialog extends DialogFragment {
	String doc;
	int status;
	/**
	 * Set only through setDialogTipCallback and not kept in the arguments, so a recreated fragment
	 * has none, and its buttons then only dismiss.
	 */
	com.cysatec.widget.DialogUtil.DialogTipCallback dialogTipCallback;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, doc stays null and status stays 0, giving an empty message and the
		// default OK label.
		Bundle bundle = getArguments();
		if (bundle != null) {
			doc = bundle.getString("doc");
			status = bundle.getInt("status");
		}

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_diag_doc, container, false);//引入布局
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tvDoc = view.findViewById(R.id.tv_doc);
		TextView okBtn = view.findViewById(R.id.ok_btn);
		TextView cancelBtn = view.findViewById(R.id.cancel_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialogTipCallback != null) {
					// The callback runs before dismiss is called.
					dialogTipCallback.commit();
				}
				dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialogTipCallback != null) {
					dialogTipCallback.cancel();
				}
				dismiss();
			}
		});

		tvDoc.setText(doc);
		if (status == 3) {
			okBtn.setText(R.string.setting_4g_recharge);
		}
	}

	public void setDialogTipCallback(com.cysatec.widget.DialogUtil.DialogTipCallback callback) {
		this.dialogTipCallback = callback;
	}
}
