/*
 * Shows a web page from the url extra with JavaScript on and titles the screen from the loaded
 * page. When the page itself fails to load it switches the state layout to its error view, and the
 * retry tap shows the page area again and reloads.
 */
package com.dalnelia.goshort.views.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.AgreementActivityBinding;

import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;

import base.BasePresenter;

/**
 * 服务条款、隐私政策网页（Intent 参数 url）
 */
public class AgreementActivity extends BaseActivity<BasePresenter> {
    public AgreementActivityBinding binding;
    public String url = "";

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void handleIntentExtras(Bundle extra) {
        // A missing extra leaves url empty, and that empty value is still passed to loadUrl.
        url = extra.getString("url", "");
    }

    @Override
    public View createContentView() {
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(v -> finish());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                binding.title.setTitle(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts and other subresources are ignored; only a failed main
                // page shows the error view.
                if (request.isForMainFrame()) {
                    binding.stateLayout.setStateType(2);
                }
            }
        });
        binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // StateLayout switches to loading before calling this, so setting 5 straight away
                // reveals the web view for the reload instead of the spinner.
                binding.stateLayout.setStateType(5);
                binding.webView.reload();
            }
        });
        binding.webView.loadUrl(url);
    }
}
