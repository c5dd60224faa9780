/*
 * Shows the attachment list for one bid. onAttach raises a loading dialog, onCreateView inflates
 * the layout, and onActivityCreated binds the views and then reads the bidId, status and type
 * arguments. When the type is "天标", the list and notice layout are hidden and a fixed notice text
 * is shown; for any other type the attachment request is posted with a callback that is given this
 * fragment. Tapping a row opens AttachmentDetailActivity with that row's type name and with the
 * image URL prefix joined to its URL.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.AttachmentInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;

/**
 * @deprecated 已过时
 */
@Deprecated
public class AttachmentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View contentView;
    private int bidId;
    private String status;
    private String loanType;
    private LinearLayout noticeLayout;
    private TextView noticeText;
    /**
     * Set from the application's system config in initData and left null when that config is null.
     */
    private String imageUrlPrefix;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The dialog raised here is dismissed at the end of initData.
        showLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.investment_attachment, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initData, because initData changes the visibility of the views bound
        // here.
        bindViews();
        initData();
    }

    private void bindViews() {
        attachmentList = (ListView) getView().findViewById(R.id.attachment_list);
        emptyHint = (TextView) getView().findViewById(R.id.empty_tv);
        noticeText = (TextView) getView().findViewById(R.id.notice_text);
        noticeLayout = (LinearLayout) getView().findViewById(R.id.notice_layout);
    }

    @SuppressWarnings("deprecation")
    private void initData() {
        // Falls back to 0 when the argument is missing.
        bidId = getArguments().getInt("bidId", 0);
        status = getArguments().getString("status");
        loanType = getArguments().getString("type");
        if (loanType.equals("天标")) {
            noticeLayout.setVisibility(View.GONE);
            attachmentList.setVisibility(View.GONE);
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText("此标为天标，无单证信息");
        } else {
            requestAttachments();
        }
        if (P2PApplication.getInstance().getSysConfig() != null) {
            imageUrlPrefix = P2PApplication.getInstance().getSysConfig().getImageUrlPre();
        }
        // Runs right after the request is posted, not when its response arrives.
        dimissLoadingDialog();
    }

    ListView attachmentList;
    TextView emptyHint;

    private void requestAttachments() {
        RequestParams params = new RequestParams();
        params.put("bidId", bidId);
        params.put("status", status);
        // Sends bidId and status; the callback receives this fragment.
        HttpClient.getInstance().post("/invest/v1/loanExtAttatchmentInfo", params, new AttachmentCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is cast to AttachmentInfo, so the list adapter must hold
        // AttachmentInfo items.
        AttachmentInfo attachmentInfo = (AttachmentInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), AttachmentDetailActivity.class);
        intent.putExtra("typeName", attachmentInfo.getTypeName());
        // The detail screen receives the full address: the configured prefix followed by the
        // attachment's relative URL.
        intent.putExtra("url", imageUrlPrefix + attachmentInfo.getUrl());
        startActivity(intent);
    }

}
