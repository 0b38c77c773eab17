package cn.sylato.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import cn.sylato.activity.ContactActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.widget.ProgressWebView;

/**
 * The list page of the support screen: this user's Sobot H5 page (the same page ContactActivity
 * opens), in a web view. loadView loads it again, so a ticket just submitted shows up.
 */
public class WebFragment extends BaseFragment {
    private ProgressWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new ProgressWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        loadView();
        return webView;
    }

    /**
     * partnerid carries the stored USER_UUID, which ties the page to this user; calling this again
     * reloads the page.
     */
    public void loadView() {
        webView.loadUrl("https://chat.sobot.com/chat/h5/v2/index.html?sysnum=" + ContactActivity.Kefu_Companyid
                + "&partnerid=" + getHelper().getConfig("USER_UUID")
                + "&groupid=" + ContactActivity.Kefu_groupid);
    }
}
