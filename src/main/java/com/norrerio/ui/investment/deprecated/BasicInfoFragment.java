/*
 * Shows a bid's borrower details in collapsible sections: personal info, guarantee, warrant
 * summary, warrant info and mortgage. onAttach shows a loading dialog and creates pendingRequests.
 * onActivityCreated binds every view, and then loadArguments sets section visibility from the bid
 * type, prodId and the warrant and mortgage flags before posting the personal-info request, plus
 * the warrant summary request when isWarrant is not "yes". Each toggle row stores its open or
 * closed state as a drawable id in its view tag, and onClick flips that state; the warrant-info
 * and mortgage sections fetch their data on the first expand. Every posted request is kept so that
 * onDestroy can cancel it.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.ProductType;
import com.norrerio.beans.WarrantInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated 已过时
 */
@Deprecated
public class BasicInfoFragment extends BaseFragment implements
        android.view.View.OnClickListener {

    /**
     * Inserts a comma every three digits in the integer part of a numeric string, keeping a
     * leading minus sign and everything from the first '.' unchanged. The digits are reversed so
     * that groups are counted from the ones place, then reversed back after the commas go in.
     * Example: for "-1234567.89" the sign is removed and ".89" is split off; "7654321" becomes
     * "765,432,1", which reverses to "1,234,567", giving "-1,234,567.89".
     */
    public static String addComma(String str) {
        boolean neg = false;
        if (str.startsWith("-")) { // 数字串中有负号
            str = str.substring(1);
            neg = true;
        }
        String tempstr = null;
        if (str.indexOf('.') != -1) { // 数字串中有小数点
            tempstr = str.substring(str.indexOf('.'));
            str = str.substring(0, str.indexOf('.'));
        }
        StringBuilder str2 = new StringBuilder(str);
        str2.reverse(); // 字符串"反转"
        // Starts at 3 and steps by 4 because each insertion lengthens the builder by one; after
        // "765,4321" the next group boundary is index 7. An integer part of three or fewer digits
        // gets no comma, so "-123" stays "-123".
        for (int i = 3; i < str2.length(); i += 4) {
            str2.insert(i, ',');
        }
        str2.reverse();
        // The sign goes back only after the second reverse, so it lands in front instead of being
        // counted among the digits.
        if (neg)
            str2.insert(0, '-');
        if (tempstr != null)
            str2.append(tempstr);
        return str2.toString();
    }

    /**
     * Views of the warrant-info section, which starts collapsed and loads its data on the first
     * expand.
     */
    LinearLayout warrantInfoContainer;
    ListView warrantInfoList;

    TextView warrantInfoEmptyText;

    ListView guaranteeList;

    private RelativeLayout personalInfoToggle;
    private RelativeLayout guaranteeToggle;
    private RelativeLayout warrantSummaryToggle;
    private LinearLayout personalInfoContainer;
    private LinearLayout guaranteeContainer;
    private LinearLayout warrantSummaryContainer;
    private ImageView personalInfoArrow;
    private ImageView guaranteeArrow;
    private ImageView warrantSummaryArrow;
    /**
     * Tag sections that loadArguments shows or hides according to the bid type, prodId and the
     * mortgage flag.
     */
    private LinearLayout mortgageTagSection;
    private LinearLayout guaranteeTagSection;
    private LinearLayout pledgeTagSection;
    private LinearLayout loanTagSection;

    RelativeLayout mortgageToggle;
    ImageView mortgageArrow;
    RelativeLayout mortgageContainer;
    ListView mortgageList;
    TextView mortgageEmptyText;
    /**
     * Null when the application has no system config.
     */
    String imageUrlPrefix;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        showLoadingDialog();
        // Created here, before onActivityCreated posts any request, so the request methods can add
        // to the list and onDestroy can iterate it.
        pendingRequests = new ArrayList<HttpRequestTask>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.investment_basic_info,
                container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews must come first, because loadArguments sets visibility on the views it binds.
        bindViews();
        loadArguments();
    }

    LinearLayout personalInfoHeader; // 个人信息头部
    RelativeLayout personalInfoBodyPlaceholder; // 个人信息内容占位
    TextView realNameText; // 姓名
    TextView genderText; // 性别
    TextView ageText; // 年龄
    TextView phoneText; // 电话
    TextView addressText; // 住址
    TextView idNumberText; // 证件号码
    ListView personalList; // 记录列表
    TextView personalInfoTitle; // 个人信息记录标题
    ListView contactList; // 紧急联系人列表
    TextView incomeText; // 收入
    TextView jobText; // 职务
    TextView marriageText; // 婚否
    TextView educationText; // 学历

    private void bindViews() {
        personalInfoHeader = (LinearLayout) contentView
                .findViewById(R.id.personal_info_header);
        personalInfoBodyPlaceholder = (RelativeLayout) contentView
                .findViewById(R.id.personal_info_container_placeholder);
        personalInfoTitle = (TextView) contentView
                .findViewById(R.id.personal_info_title);
        realNameText = (TextView) contentView
                .findViewById(R.id.investment_realname_tv);
        genderText = (TextView) contentView.findViewById(R.id.gender_text);
        ageText = (TextView) contentView.findViewById(R.id.age_text);
        phoneText = (TextView) contentView.findViewById(R.id.phone_text);
        addressText = (TextView) contentView.findViewById(R.id.address_text);
        idNumberText = (TextView) contentView
                .findViewById(R.id.id_number_text);
        personalList = (ListView) contentView
                .findViewById(R.id.personal_record_list);
        contactList = (ListView) contentView
                .findViewById(R.id.urgency_contact_list);
        incomeText = (TextView) contentView.findViewById(R.id.income_tv);
        jobText = (TextView) contentView.findViewById(R.id.job_tv);
        marriageText = (TextView) contentView.findViewById(R.id.marriage_tv);
        educationText = (TextView) contentView.findViewById(R.id.education_tv);

        personalInfoToggle = (RelativeLayout) contentView
                .findViewById(R.id.personal_info_toggle);
        // The tag holds the drawable id of the arrow state, and onClick switches on it; arrow_down
        // means expanded, so these three sections start expanded.
        personalInfoToggle.setTag(R.drawable.arrow_down);
        personalInfoToggle.setOnClickListener(this);

        guaranteeToggle = (RelativeLayout) contentView
                .findViewById(R.id.guarantee_toggle);
        guaranteeToggle.setTag(R.drawable.arrow_down);
        guaranteeToggle.setOnClickListener(this);

        warrantSummaryToggle = (RelativeLayout) contentView
                .findViewById(R.id.warrant_summary_toggle);
        warrantSummaryToggle.setTag(R.drawable.arrow_down);
        warrantSummaryToggle.setOnClickListener(this);

        personalInfoContainer = (LinearLayout) contentView
                .findViewById(R.id.personal_info_container);
        guaranteeContainer = (LinearLayout) contentView
                .findViewById(R.id.guarantee_container);
        warrantSummaryContainer = (LinearLayout) contentView
                .findViewById(R.id.warrant_summary_container);

        personalInfoArrow = (ImageView) contentView
                .findViewById(R.id.personal_info_arrow);
        guaranteeArrow = (ImageView) contentView
                .findViewById(R.id.guarantee_arrow);
        warrantSummaryArrow = (ImageView) contentView
                .findViewById(R.id.warrant_summary_arrow);

        warrantTagSection = (LinearLayout) contentView
                .findViewById(R.id.warrant_tag_section);
        warrantSection = (LinearLayout) contentView
                .findViewById(R.id.warrant_section);
        warrantInfoToggle = (RelativeLayout) contentView
                .findViewById(R.id.warrant_info_toggle);
        // Warrant info starts collapsed, with tag arrow_right and its container hidden, so the
        // first click goes through the load-on-expand branch in onClick.
        warrantInfoToggle.setTag(R.drawable.arrow_right);
        warrantInfoToggle.setOnClickListener(this);
        warrantInfoArrow = (ImageView) contentView
                .findViewById(R.id.warrant_info_arrow);
        warrantInfoContainer = (LinearLayout) contentView
                .findViewById(R.id.warrant_info_container);
        warrantInfoContainer.setVisibility(View.GONE);
        warrantInfoEmptyText = (TextView) contentView
                .findViewById(R.id.warrant_info_empty_text);
        warrantInfoList = (ListView) contentView
                .findViewById(R.id.warrant_info_list);

        guaranteeList = (ListView) contentView.findViewById(R.id.guarantee_list);

        mortgageTagSection = (LinearLayout) contentView
                .findViewById(R.id.mortgage_tag_section);
        guaranteeTagSection = (LinearLayout) contentView.findViewById(R.id.guarantee_tag_section);
        pledgeTagSection = (LinearLayout) contentView.findViewById(R.id.pledge_tag_section);
        loanTagSection = (LinearLayout) contentView.findViewById(R.id.loan_tag_section);
        mortgageToggle = (RelativeLayout) contentView
                .findViewById(R.id.mortgagetoggle);
        // Mortgage also starts collapsed and is loaded on its first expand, like warrant info.
        mortgageToggle.setTag(R.drawable.arrow_right);
        mortgageToggle.setOnClickListener(this);
        mortgageArrow = (ImageView) contentView
                .findViewById(R.id.mortgage_info_arrow);
        mortgageContainer = (RelativeLayout) contentView
                .findViewById(R.id.mortgagecontainer);
        mortgageContainer.setVisibility(View.GONE);
        mortgageList = (ListView) contentView.findViewById(R.id.mortagage_list);
        mortgageEmptyText = (TextView) contentView
                .findViewById(R.id.mortgagelist_empty);
    }

    private int bidId;
    private int orgId;
    /**
     * String flags compared against "yes"; when missing, loadArguments defaults them to "no".
     */
    private String isWarrant;
    private String loanType;
    private String isMortgage;
    private LinearLayout warrantTagSection;
    private LinearLayout warrantSection;
    RelativeLayout warrantInfoToggle;
    ImageView warrantInfoArrow;
    private View contentView;
    /**
     * Read from the "yingHangFlag" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private int bankFlag; // 是否银行标

    private void loadArguments() {
        bidId = getArguments().getInt("bidId", 0);
        orgId = getArguments().getInt("orgId", 0);
        isWarrant = getArguments().getString("isWarrant", "no");
        isMortgage = getArguments().getString("isMort", "no");
        loanType = getArguments().getString("type");
        bankFlag = getArguments().getInt("yingHangFlag");

        // Defaults to -1 when absent, so only an explicit prodId of 16 triggers the branch below.
        int prodId = getArguments().getInt("prodId", -1);

        // For the "天标" type, the guarantee, pledge, loan and warrant tag sections and the mortgage
        // toggle are hidden.
        if (loanType.equals("天标")) {
            guaranteeTagSection.setVisibility(View.GONE);
            pledgeTagSection.setVisibility(View.GONE);
            loanTagSection.setVisibility(View.GONE);
            warrantTagSection.setVisibility(View.GONE);
            mortgageToggle.setVisibility(View.GONE);
        }

        // Runs after the type check, so for prodId 16 the loan tag section ends up visible even if
        // the "天标" branch had hidden it.
        if (prodId == 16) {
            guaranteeTagSection.setVisibility(View.GONE);
            pledgeTagSection.setVisibility(View.GONE);
            loanTagSection.setVisibility(View.VISIBLE);
            warrantTagSection.setVisibility(View.GONE);
            mortgageToggle.setVisibility(View.GONE);
        }

        // "yes" hides the warrant section and skips the summary request; any other value,
        // including the default "no", shows the section and posts the request.
        if ("yes".equals(isWarrant)) {
            warrantSection.setVisibility(View.GONE);
        } else {
            warrantSection.setVisibility(View.VISIBLE);
            requestWarrantSummary();
        }

        // The mortgage tag section is visible only when the flag is exactly "yes".
        if ("yes".equals(isMortgage)) {
            mortgageTagSection.setVisibility(View.VISIBLE);
        } else {
            // 非抵押标
            mortgageTagSection.setVisibility(View.GONE);
        }

        if (null != P2PApplication.getInstance().getSysConfig()) {
            imageUrlPrefix = P2PApplication.getInstance().getSysConfig()
                    .getImageUrlPre();
        }
        // Posted after all visibility decisions, for every bid.
        requestPersonalInfo();
    }

    private HttpRequestTask personalInfoRequest;

    private void requestPersonalInfo() {
        RequestParams params = new RequestParams();
        params.put("bidId", bidId);
        //获取个人资料信息
        personalInfoRequest = HttpClient.getInstance().post("/invest/v1/loanExtPersonalInfo", params,
                new BasicInfoCallback(this));
        // Kept so that onDestroy can mark it canceled.
        pendingRequests.add(personalInfoRequest);
    }

    /* 请求抵押信息数据 */
    private HttpRequestTask mortgageRequest;

    private void requestMortgageInfo() {
        RequestParams params = new RequestParams();
        params.put("bidId", bidId);
        // Posted only from onClick, the first time the mortgage section is expanded while
        // mortgageInfoList is null.
        mortgageRequest = HttpClient.getInstance().post("/invest/v1/loanExtMortgageInfo", params, new MortgageCallback(this));
        pendingRequests.add(mortgageRequest);
    }

    /**
     * Uses the same endpoint and parameters as requestWarrantSummary; only the callback differs,
     * WarrantInfoCallback here and WarrantCallback there.
     */
    private void requestWarrantInfo() {
        RequestParams params = new RequestParams();
        params.put("bidId", bidId);
        params.put("orgId", orgId);
        warrantInfoRequest = HttpClient.getInstance().post("/invest/v1/loanExtWarrantInfo", params,
                new WarrantInfoCallback(this));
        pendingRequests.add(warrantInfoRequest);
    }

    private HttpRequestTask warrantSummaryRequest;

    private void requestWarrantSummary() {
        RequestParams params = new RequestParams();
        params.put("bidId", bidId);
        params.put("orgId", orgId);
        warrantSummaryRequest = HttpClient.getInstance().post("/invest/v1/loanExtWarrantInfo", params,
                new WarrantCallback(this));
        pendingRequests.add(warrantSummaryRequest);
    }

    private HttpRequestTask warrantInfoRequest;

    @Override
    public void onClick(View v) {
        // Each section reads its toggle's tag; a missing tag becomes 0, which matches no drawable
        // id, so that click falls to default and changes nothing.
        Integer currentState;
        switch (v.getId()) {

            case R.id.personal_info_toggle:
                currentState = (Integer) personalInfoToggle.getTag();
                switch (currentState == null ? 0 : currentState) {
                    // Expanded to collapsed: the tag and arrow switch to arrow_right and the
                    // container is hidden.
                    case R.drawable.arrow_down:
                        personalInfoToggle.setTag(R.drawable.arrow_right);
                        personalInfoArrow
                                .setBackgroundResource(R.drawable.arrow_right);
                        personalInfoContainer.setVisibility(View.GONE);
                        break;
                    // Collapsed to expanded: the tag and arrow switch to arrow_down and the
                    // container is shown.
                    case R.drawable.arrow_right:
                        personalInfoToggle.setTag(R.drawable.arrow_down);
                        personalInfoArrow
                                .setBackgroundResource(R.drawable.arrow_down);
                        personalInfoContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;

            // Same flip as the personal-info section, applied to the guarantee views.
            case R.id.guarantee_toggle:
                currentState = (Integer) guaranteeToggle.getTag();
                switch (currentState == null ? 0 : currentState) {
                    case R.drawable.arrow_down:
                        guaranteeToggle.setTag(R.drawable.arrow_right);
                        guaranteeArrow
                                .setBackgroundResource(R.drawable.arrow_right);
                        guaranteeContainer.setVisibility(View.GONE);
                        break;
                    case R.drawable.arrow_right:
                        guaranteeToggle.setTag(R.drawable.arrow_down);
                        guaranteeArrow
                                .setBackgroundResource(R.drawable.arrow_down);
                        guaranteeContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;

            // Same flip, applied to the warrant summary views.
            case R.id.warrant_summary_toggle:
                currentState = (Integer) warrantSummaryToggle.getTag();
                switch (currentState == null ? 0 : currentState) {
                    case R.drawable.arrow_down:
                        warrantSummaryToggle.setTag(R.drawable.arrow_right);
                        warrantSummaryArrow
                                .setBackgroundResource(R.drawable.arrow_right);
                        warrantSummaryContainer.setVisibility(View.GONE);
                        break;
                    case R.drawable.arrow_right:
                        warrantSummaryToggle.setTag(R.drawable.arrow_down);
                        warrantSummaryArrow
                                .setBackgroundResource(R.drawable.arrow_down);
                        warrantSummaryContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.warrant_info_toggle:
                // Same null-to-0 handling as the other cases, written as a ternary.
                currentState = (Integer) warrantInfoToggle.getTag() == null ? 0
                        : (Integer) warrantInfoToggle.getTag();
                switch (currentState) {
                    case R.drawable.arrow_down:
                        warrantInfoToggle.setTag(R.drawable.arrow_right);
                        warrantInfoArrow.setBackgroundResource(R.drawable.arrow_right);
                        warrantInfoContainer.setVisibility(View.GONE);
                        break;
                    case R.drawable.arrow_right:
                        // While warrantInfo is null, the click only posts the request and returns
                        // without changing the tag, so the section stays collapsed; a click made
                        // once warrantInfo is set expands it without a new request.
                        if (null == warrantInfo) {
                            requestWarrantInfo();
                            return;
                        } else {
                            warrantInfoToggle.setTag(R.drawable.arrow_down);
                            warrantInfoArrow.setBackgroundResource(R.drawable.arrow_down);
                            warrantInfoContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;

            case R.id.mortgagetoggle:
                currentState = (Integer) mortgageToggle.getTag();
                switch (currentState == null ? 0 : currentState) {
                    case R.drawable.arrow_down:
                        mortgageToggle.setTag(R.drawable.arrow_right);
                        mortgageArrow
                                .setBackgroundResource(R.drawable.arrow_right);
                        mortgageContainer.setVisibility(View.GONE);
                        break;
                    case R.drawable.arrow_right:
                        // Same load-on-expand rule as warrant info, except that a loading dialog
                        // is shown before the request is posted.
                        if (null == mortgageInfoList) {
                            showLoadingDialog();
                            requestMortgageInfo();
                            return;
                        } else {
                            mortgageToggle.setTag(R.drawable.arrow_down);
                            mortgageArrow
                                    .setBackgroundResource(R.drawable.arrow_down);
                            mortgageContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * onClick treats null here as "not loaded yet" for the warrant-info and mortgage sections.
     */
    WarrantInfo warrantInfo;
    List<ProductType> mortgageInfoList;

    private List<HttpRequestTask> pendingRequests;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the canceled flag on every task posted during this fragment's life.
        for (HttpRequestTask task : pendingRequests) {
            task.setCanceled(true);
        }
    }
}
