/*
 * Lets the user report a drama episode by choosing one reason from a string-array list and
 * optionally entering an email, then posts the report through ReportModel. handleIntentExtras
 * supplies the drama id, episode id and title, createContentView inflates the binding, and
 * initViews wires it up. Selection state lives in the reports list, which the item click listener,
 * the adapter and onClick all share. A tap rebuilds that list so only the tapped row is selected,
 * and submit reads the selected reason back from it. Success shows a toast and closes the screen;
 * failure shows the server message or a fallback chosen by network state.
 */
package com.dalnelia.goshort.views.player;

import app.binding.ReportActivityBinding;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DensityUtil;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanReport;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.ReportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import base.BaseRecyclerAdapter;

public class ReportAvtivity extends BaseActivity<BasePresenter> {
    public ReportActivityBinding binding;
    public ReportModel model;
    public int dramaId;
    public int episodeId;
    public String dramaTitle;
    public ReasonAdapter adapter;
    /**
     * Backing list for ReasonAdapter; each entry pairs a reason text with a selected flag, and
     * onClick reads the chosen reason from here at submit time.
     */
    public List<BeanReport> reports = new ArrayList<>();

    @Override
    public void handleIntentExtras(Bundle extras) {
        // Bundle.getInt returns 0 when a key is absent, so a missing id is sent to the server as
        // "0".
        dramaId = extras.getInt("dramaId");
        episodeId = extras.getInt("episodeId");
        dramaTitle = extras.getString("dramaTitle");
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ReportActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The title bar's back view and the submit button both route to onClick, which tells them
        // apart by view id.
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.btSubmit.setOnClickListener(this);
        adapter = new ReasonAdapter(this);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 15 dp to pixels for the current screen density, so row spacing looks the same
        // on any display.
        binding.recycleView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(this, 15.0f)));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Builds fresh BeanReport objects that copy only the content and mark only the
                // tapped index as selected. For example, tapping row 2 of 5 leaves index 2
                // selected and clears any earlier choice.
                List<BeanReport> list = new ArrayList<>();
                for (int i = 0; i < reports.size(); i++) {
                    BeanReport beanReport = new BeanReport();
                    beanReport.setContent(reports.get(i).getContent());
                    if (i == position) {
                        beanReport.setSelect(true);
                    } else {
                        beanReport.setSelect(false);
                    }
                    list.add(beanReport);
                }
                // Clearing and refilling keeps the same list instance, so the reports field and
                // the list handed to the adapter stay one object.
                reports.clear();
                reports.addAll(list);
                adapter.setData(reports);
            }
        });
        binding.recycleView.setAdapter(adapter);
        // Produces the localized prefix, a space and then the title in double quotes, for example
        // prefix plus " \"Title\"".
        binding.tvDramaTitle.setText(AppUtils.getString(R.string.youre_reporting) + " " + "\"" + dramaTitle + "\"");
        // Reasons come from the item_report string array and all start unselected, so submit is
        // refused until a row is tapped.
        String[] content = getResources().getStringArray(R.array.item_report);
        for (int i = 0; i < content.length; i++) {
            BeanReport beanReport = new BeanReport();
            beanReport.setContent(content[i]);
            beanReport.setSelect(false);
            reports.add(beanReport);
        }
        adapter.setData(reports);
    }

    /**
     * Renders each BeanReport as a single text row whose background marks whether that reason is
     * selected.
     */
    public class ReasonAdapter extends BaseRecyclerAdapter {
        public ReasonAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without attaching; the RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.item_report, parent, false);
            //创建一个ViewHolder
            return new ReasonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
            // The cast holds because this activity only ever gives the adapter BeanReport lists.
            bindReport(holder, (BeanReport) data, position);
        }

        public class ReasonViewHolder extends RecyclerView.ViewHolder {
            public TextView contentText;

            public ReasonViewHolder(@NonNull View itemView) {
                super(itemView);
                contentText = itemView.findViewById(R.id.tv_content);
            }
        }

        /**
         * Sets a background in both branches, so a recycled row never keeps the highlight of the
         * row it showed before.
         */
        public void bindReport(RecyclerView.ViewHolder holder, BeanReport bean, int position) {
            ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
            reasonViewHolder.contentText.setText(bean.getContent());
            if (bean.isSelect()) {
                reasonViewHolder.contentText.setBackgroundResource(R.drawable.border_pink10);
            } else {
                reasonViewHolder.contentText.setBackgroundResource(R.drawable.border_black161_10);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.back) {
            finish();
        } else if (vid == R.id.bt_submit) {
            // content stays null when no row is selected; TextUtils.isEmpty treats null and ""
            // alike, so the toast branch runs in that case.
            String content = null;
            // 取最后一个被选中的举报理由
            for (int i = 0; i < reports.size(); i++) {
                if (reports.get(i).isSelect()) {
                    content = reports.get(i).getContent();
                }
            }
            if (!TextUtils.isEmpty(content)) {
                // The email is sent exactly as typed and may be empty; no format check is made
                // here.
                submitReport(content, binding.etEmail.getText().toString(), dramaId, episodeId);
            } else {
                ToastUtils.showToast(R.string.please_select_the_reason_for_reporting);
            }
        }
    }

    /**
     * Creates a new ReportModel on each call and sends every parameter as a string; ids become
     * strings by concatenation, for example 42 becomes "42".
     */
    public final void submitReport(String content, String email, int dramaId, int episodeId) {
        model = new ReportModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("content", content);
        params.put("email", email);
        params.put("dramaId", dramaId + "");
        params.put("episodeId", episodeId + "");
        params.put("email", email);
        model.params = params;
        // The loading indicator is shown before execute, and both callback paths dismiss it before
        // doing anything else.
        showLoading();
        model.execute(new Callback() {
            // Not an override; it is reached only through onSuccess, which casts the response data
            // to BaseBean.
            public void handleSuccess(int code, String message, BaseBean bean) {
                dismissLoading();
                ToastUtils.showToast(R.string.report_successful);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // When the server gives no message, connectivity is checked at failure time to
                // choose between a generic retry text and a no-network text.
                if (TextUtils.isEmpty(message)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        message = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        message = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(message);
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                handleSuccess(code, message, (BaseBean) data);
            }
        });
    }
}
