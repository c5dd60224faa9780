/*
 * Runs the withdrawal screen: it shows the cached available balance, then loads the bound bank
 * cards, the fee configuration, regions, a product panel and a bid list over HTTP, and previews
 * the fee and net amount as the user types. Requests go through requestData or direct posts with
 * callback objects, and the package-private handle and update methods take a JSONObjectFetchResult
 * and apply its data to fields and views. A withdrawal must pass validateWithdrawInput and then a
 * trade password dialog whose WithdrawPwdSubmitListener posts it. WithdrawReceiver reloads
 * balance, cards and bids when its broadcast arrives.
 */
package com.norrerio.ui.mine.withdraw;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BankCard;
import com.norrerio.beans.Bid;
import com.norrerio.beans.Region;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.investment.finances.BidListAdapter;
import com.norrerio.ui.investment.finances.BusinessBaoEntry;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.StringUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;
import com.norrerio.widgets.wheel.ChangeAddressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for pages started with startActivityForResult; onActivityResult switches on
     * them to choose what to reload.
     */
    private static final int REQUEST_WITHHOLD_OPENING = 9;
    private final int REQUEST_CREATE_BINDCARD = 5;
    private final int REQUEST_AUTHORIZE = 8;
    private final int REQUEST_GET_RESERVED_MOBILE = 3;
    private BroadcastReceiver withdrawReceiver;

    /**
     * Request kinds passed through requestData to WithdrawRequestCallback; only BID_LIST also
     * opens the loading dialog.
     */
    private final int WITHDRAW_RESERVE_FEE = 0;
    private final int WITHDRAW_BANK_CARDS = 1;
    final int WITHDRAW_REQUEST = 2;
    private static final int BUSINESS_BAO_INFO = R.id.set_referrer_button;
    private static final int USER_ACCOUNT_INFO = 6;
    private static final int BID_LIST = 10;

    /**
     * Set by updateBankCardView from the first card; when true, validateWithdrawInput also demands
     * a region and a branch name.
     */
    boolean hasSubBank;

    DecimalFormat amountFormat;

    /**
     * Width measured from measureLabelView and applied to the form labels and the bank card
     * adapter's titles so they line up.
     */
    private int labelWidth;
    UserInfo userInfo;
    private ListView bidListView;
    private ListView bankCardListView;
    TextView availableAmountView;
    private TextView feeView;
    private TextView receiveAmountView;
    private Button withdrawButton;
    /**
     * Fee rule text from the fee response, in the form "rules@max,min"; it stays null until
     * handleFeeRate runs.
     */
    private String feeRateConfig;
    private TextView withdrawAllView;
    BusinessBaoEntry businessBaoView;
    private LinearLayout addBankCardLayout;
    private LinearLayout regionSelectLayout;
    private TextView limitLabelView;
    private TextView arrivalLabelView;
    private TextView dateLabelView;
    private TextView feeTitleView;
    private TextView measureLabelView;
    private TextView feeLabelView;
    private TextView hintTextView;
    private TextView bankLabelView;

    TextView provinceTextView;
    LinearLayout subBankLayout;
    TextView cityTextView;
    EditText branchEditText;

    /**
     * Last values computed by updateFeePreview; a negative receivableAmount makes
     * onWithdrawButtonClick refuse the withdrawal.
     */
    private double receivableAmount;
    private double feeAmount;

    BankCardAdapter bankCardAdapter;
    EditText amountEditText;
    /**
     * Index into bankCardList of the card sent with the withdrawal; it starts at the first card.
     */
    int selectedCardIndex;
    /**
     * -1 means no region chosen, and WithdrawPwdSubmitListener then sends neither region nor
     * branch.
     */
    int selectedRegionIndex = -1;
    /**
     * Limits used until handleFeeRate replaces them with the values after "@" in the fee
     * configuration.
     */
    private double maxAmount = 200000;
    private double minAmount = 10;

    List<Region> regionList;
    List<BankCard> bankCardList;

    /**
     * The receiver is built here so the same instance is registered in onCreate and unregistered
     * in onDestroy. The pattern "##0.00 " always gives two decimals plus a trailing space, so
     * 1234.5 formats as "1234.50 ".
     */
    public WithdrawActivity() {
        regionList = new ArrayList<Region>(15);
        bankCardList = new ArrayList<BankCard>();
        amountFormat = new DecimalFormat("##0.00 ");
        withdrawReceiver = new WithdrawReceiver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before loadInitialData writes the balance into them, and listeners are
        // attached afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        initViews();
        loadInitialData();
        bindListeners();
        registerAmountReceiver();
    }

    /**
     * Listens for the "with_draw_refresh" action; WithdrawReceiver then calls refreshData.
     */
    private void registerAmountReceiver() {
        final IntentFilter amountFilter = new IntentFilter("with_draw_refresh");
        amountFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(withdrawReceiver, amountFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_center_id)).setText(R.string.withdraw_apply);
        availableAmountView = (TextView) findViewById(R.id.available_amount_id);
        feeView = (TextView) findViewById(R.id.fee_value_id);
        feeTitleView = (TextView) findViewById(R.id.fee_title_id);
        receiveAmountView = (TextView) findViewById(R.id.receive_amount_value_id);
        amountEditText = (EditText) findViewById(R.id.amount_input_id);

        withdrawButton = (Button) findViewById(R.id.withdraw_btn_id);
        withdrawAllView = (TextView) findViewById(R.id.input_all_amount_id);
        bidListView = (ListView) findViewById(R.id.bid_detail_list_id);
        arrivalLabelView = (TextView) findViewById(R.id.arrival_time_label_id);
        regionSelectLayout = (LinearLayout) findViewById(R.id.select_region_layout_id);
        branchEditText = (EditText) findViewById(R.id.sub_branch_content_id);
        bankCardListView = (ListView) findViewById(R.id.bank_card_list_id);
        provinceTextView = (TextView) findViewById(R.id.province_layout_id);
        cityTextView = (TextView) findViewById(R.id.city_layout_id);
        limitLabelView = (TextView) findViewById(R.id.limit_label_id);


        subBankLayout = (LinearLayout) findViewById(R.id.sub_bank_layout);
        bankLabelView = (TextView) findViewById(R.id.bank_label_id);
        dateLabelView = (TextView) findViewById(R.id.date_label_id);
        measureLabelView = (TextView) findViewById(R.id.measure_label_id);
        feeLabelView = (TextView) findViewById(R.id.fee_cost_label_id);
        hintTextView = (TextView) findViewById(R.id.withdraw_msg_id);
        addBankCardLayout = (LinearLayout) findViewById(R.id.add_bankcard_layout_id);
        // Label widths are set here, before any card response arrives, because updateBankCardView
        // hands labelWidth to the card adapter.
        setLabelWidths();
        businessBaoView = (BusinessBaoEntry) findViewById(R.id.business_bao_view_id);
    }

    private void setLabelWidths() {
        labelWidth = ViewUtils.getViewMeasuredWidth(measureLabelView);
        feeLabelView.setWidth(labelWidth);
        limitLabelView.setWidth(labelWidth);
        arrivalLabelView.setWidth(labelWidth);
        bankLabelView.setWidth(labelWidth);
        dateLabelView.setWidth(labelWidth);
    }

    /**
     * Re-reads the cached balance and reloads account info, cards and bids. Unlike loadInitialData
     * it does not reload the fee rules, regions or the product panel, so those keep their first
     * values.
     */
    final void refreshData() {
        userInfo = P2PApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            availableAmountView.setText(MoneyUtils.addComma(amountFormat.format(userInfo.getAvailable())));
        } else {
            availableAmountView.setText("0.00");
        }
        loadUserAccount();
        requestData("/user/v1/bankBindingCardList", new RequestParams(), WITHDRAW_BANK_CARDS);
        requestData("/invest/v1/loanInvestListByBidding", new RequestParams(), BID_LIST);
    }

    /**
     * Initial load: cached balance, account info, cards, the fee rules for type "TX", regions, the
     * product panel and the bid list.
     */
    private void loadInitialData() {
        userInfo = P2PApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            availableAmountView.setText(MoneyUtils.addComma(amountFormat.format(userInfo.getAvailable())));
        } else {
            availableAmountView.setText("0.00");
        }
        loadUserAccount();
        requestData("/user/v1/bankBindingCardList", new RequestParams(), WITHDRAW_BANK_CARDS);

        RequestParams rateParams = new RequestParams();
        rateParams.put("type", "TX");
        requestData("/user/v1/capitalOperationFee", rateParams, WITHDRAW_RESERVE_FEE);
        loadRegions();
        final RequestParams bidParams = new RequestParams();
        requestData("/invest/v1/homePageBusinessTreasure", new RequestParams(), BUSINESS_BAO_INFO);
        requestData("/invest/v1/loanInvestListByBidding", bidParams, BID_LIST);
    }

    /**
     * The inherited request field keeps only the latest call, so each later requestData call
     * replaces this reference.
     */
    private void loadUserAccount() {
        request = HttpClient.getInstance().post("/user/v1/userAccountInfo",
                new AccountInfoCallback(this));
    }

    private void bindListeners() {
        withdrawAllView.setOnClickListener(this);
        regionSelectLayout.setOnClickListener(this);
        addBankCardLayout.setOnClickListener(this);
        bankCardListView.setOnItemClickListener(new BankCardClickListener(this));
        amountEditText.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Returns false and offers to open quick payment when the real name is empty, the mobile is
     * unverified or the trade password is unset. With a null userInfo it returns true without any
     * check.
     */
    final boolean checkBankAccountOpened() {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getRealName())
                    || !userInfo.isMobileVerified() || userInfo.isDealPwdEmpty()) {
                DialogUtils.showTowBtnDialog(this,
                        "请先开通银行卡快捷支付", new DialogButtonConfig("取消",
                                "去开通"), new RechargeDialogListener(this));
                return false;
            }
        }
        return true;
    }

    /**
     * The reply goes to ProvinceCallback; regionList is what the region dialog in onClick is built
     * from.
     */
    private void loadRegions() {
        final RequestParams params = new RequestParams();
        params.put("subRegionId", 0);
        HttpClient.getInstance().post("/platinfo/v1/regionProsOrCitysList", params,
                new ProvinceCallback(this));
    }

    /**
     * The kind code travels with WithdrawRequestCallback so the reply can be told apart. The
     * loading dialog is opened only for BID_LIST and is closed in handleBidList.
     */
    final void requestData(String url, RequestParams params, int loadCardRequset) {
        if (loadCardRequset == BID_LIST) {
            showLoadingDialog();
        }
        request = HttpClient.getInstance().post(url, params, new WithdrawRequestCallback(this, loadCardRequset));
    }

    /**
     * Reads the three values under the response's own key spellings and passes them unchanged to
     * the panel.
     */
    void updateBusinessBao(JSONObjectFetchResult fetchResult) {
        JSONObject businessBaoJson = (JSONObject) fetchResult.data;
        String avilableAmount = businessBaoJson.getString("avilableAmount");
        String releaseRate = businessBaoJson.getString("releaseRate");
        String startPurchaseAmount = businessBaoJson.getString("startPurchaseAmount");
        businessBaoView.setYearRate(releaseRate);
        businessBaoView.setLimit(startPurchaseAmount);
        businessBaoView.setAvailable(avilableAmount);
    }

    /**
     * Acts only on code "000000"; the web page returns with REQUEST_AUTHORIZE, which makes
     * onActivityResult reload account info.
     */
    void openAuthorizationPage(JSONObjectFetchResult fetchResult) {
        if (fetchResult.code != null && "000000".equals(fetchResult.code)) {
            final JSONObject data = (JSONObject) fetchResult.data;
            final String url = data.getString("url");
            final Intent intent = new Intent(this, ThirdWebPageActivity.class);
            intent.putExtra("title", "授权");
            intent.putExtra("url", url);
            startActivityForResult(intent, REQUEST_AUTHORIZE);
        }
    }

    /**
     * On success the parsed user is stored in the application-wide cache, which refreshData,
     * loadInitialData and onActivityResult read back. The balance text on screen is not updated
     * here.
     */
    void handleAccountInfo(JSONObjectFetchResult fetchResult) {
        if (fetchResult.code != null && "000000".equals(fetchResult.code)) {
            userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData((JSONObject) fetchResult.data);
            P2PApplication.getInstance().setUserInfo(userInfo);
        } else {
            ToastUtils.getInstant().show(this, "获取用户信息失败");
        }
    }

    /**
     * The page returns with REQUEST_CREATE_BINDCARD, after which onActivityResult reloads account
     * info.
     */
    void openBindCardPage(JSONObjectFetchResult fetchResult) {
        final JSONObject data = (JSONObject) fetchResult.data;
        final String url = data.getString("url");
        final Intent intent = new Intent(this, ThirdWebPageActivity.class);
        intent.putExtra("title", getString(R.string.add_bankcard));
        intent.putExtra("url", url);
        startActivityForResult(intent, REQUEST_CREATE_BINDCARD);
    }

    /**
     * The fee shown first is computed for amount 0, so a percentage rule shows 0.00 while a fixed
     * rule shows its fixed fee.
     */
    final void handleFeeRate(JSONObjectFetchResult resultFetch) {
        final JSONObject jsonObject = (JSONObject) resultFetch.data;
        feeRateConfig = jsonObject.getString("feeRateRegular");
        feeView.setText(amountFormat.format(getWithdrawFee(0, feeRateConfig)));
        maxAmount = parseMaxAmount(feeRateConfig);
        minAmount = parseMinAmount(feeRateConfig);
    }

    /**
     * The list is replaced by the parsed cards and the view is rebuilt, which selects the first
     * card again.
     */
    final void handleBankCards(JSONObjectFetchResult resultFetch) {
        bankCardList.clear();
        bankCardList = ResponseParser.getInstance().parseBankCardData(resultFetch.data);
        updateBankCardView();
    }

    /**
     * Bids are read from the "mjz" array. The list height is set from its children, and the
     * loading dialog opened by requestData is closed here.
     */
    final void handleBidList(JSONObjectFetchResult fetchResult) {
        final JSONObject dataResponseRoot = (JSONObject) fetchResult.data;
        final List<Bid> bids = new ArrayList<Bid>();
        bids.addAll(ResponseParser.getInstance().analyBids(
                dataResponseRoot.getJSONArray("mjz").toString()));
        final BidListAdapter bidAdapter = new BidListAdapter(this, bids);
        bidListView.setAdapter(bidAdapter);
        ViewUtils.setListViewHeightBasedOnChildren(bidListView, 0);
        dimissLoadingDialog();
        bidListView.setOnItemClickListener(new InvestItemClickListener(this, bidAdapter));

    }

    /**
     * With cards present it shows the list, enables the amount input, the button and the fill-all
     * link, and selects the first card. With none it shows the add-card row and disables them all.
     */
    final void updateBankCardView() {
        if (bankCardList.size() > 0) {
            bankCardListView.setVisibility(View.VISIBLE);
            addBankCardLayout.setVisibility(View.GONE);
            amountEditText.setEnabled(true);
            withdrawButton.setEnabled(true);
            withdrawAllView.setEnabled(true);
            this.withdrawAllView.setTextColor(getResources().getColor(R.color.red_color));
            bankCardAdapter = new BankCardAdapter(this, bankCardList);
            bankCardAdapter.setTitleWidth(labelWidth);
            bankCardAdapter.setSelectedItem(0);
            bankCardListView.setAdapter(bankCardAdapter);
            final ViewGroup.LayoutParams params = bankCardListView
                    .getLayoutParams();
            // The list is sized to hold every card without scrolling, so three cards take three
            // times the item height.
            params.height = bankCardAdapter.getCount()
                    * getResources().getDimensionPixelOffset(
                    R.dimen.item_bankcard_select_height);
            bankCardListView.setLayoutParams(params);
            amountEditText.setEnabled(true);
            withdrawAllView.setEnabled(true);
            // Only the first card decides the sub-branch fields. A null value leaves hasSubBank
            // and the branch layout as they were. A match with the literal compared here shows the
            // fields and makes region and branch required.
            if (bankCardList.get(0).getOpenSubBank() != null) {
                addBankCardLayout.setVisibility(View.GONE);
                bankCardListView.setVisibility(View.VISIBLE);
                if (bankCardList.get(0).getOpenSubBank().equals("aaa")) {
                    hasSubBank = true;
                    subBankLayout.setVisibility(View.VISIBLE);
                } else {
                    hasSubBank = false;
                    subBankLayout.setVisibility(View.GONE);
                }
            }
        } else {
            bankCardListView.setVisibility(View.GONE);
            addBankCardLayout.setVisibility(View.VISIBLE);
            amountEditText.setEnabled(false);
            withdrawButton.setEnabled(false);
            withdrawAllView.setEnabled(false);
            this.withdrawAllView.setTextColor(getResources().getColor(R.color.gray_bg));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // resultCode is ignored, so the reloads also run when the started page was cancelled.
        switch (requestCode) {
            case REQUEST_CREATE_BINDCARD:
                requestData("/user/v1/userAccountInfo",
                        new RequestParams(), USER_ACCOUNT_INFO);
                break;
            case REQUEST_GET_RESERVED_MOBILE:
                userInfo = P2PApplication.getInstance().getUserInfo();
                break;
            case REQUEST_AUTHORIZE:
                requestData("/user/v1/userAccountInfo",
                        new RequestParams(), USER_ACCOUNT_INFO);
                break;
            case REQUEST_WITHHOLD_OPENING: // 请求代扣开通
                requestData("/user/v1/bankBindingCardList", new RequestParams(),
                        WITHDRAW_BANK_CARDS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.input_all_amount_id:
                // When the balance shows "0.00" the field gets "0.00"; otherwise it gets the
                // formatted balance and the cursor moves to its end.
                if (availableAmountView.getText().toString().trim()
                        .equals("0.00")) {
                    amountEditText.setText("0.00");
                } else {
                    amountEditText.setText(amountFormat.format(userInfo
                            .getAvailable()));

                    final Editable ea = amountEditText.getText();
                    Selection.setSelection(ea, ea.toString().trim().length());
                }

                break;
            case R.id.select_region_layout_id:
                // The dialog starts at the province and city already picked, or at a fixed default
                // when no city is set yet.
                final ChangeAddressDialog addressDialog = new ChangeAddressDialog(this, regionList);
                addressDialog.getWindow().setWindowAnimations(R.style.loading_dialog_style);
                if (TextUtils.isEmpty(cityTextView.getText())) {
                    addressDialog.setAddress("湖北省", "武汉市");
                } else {
                    addressDialog.setAddress(provinceTextView.getText().toString(), cityTextView
                            .getText().toString());
                }
                addressDialog.show();
                addressDialog.setOnAddressChangedListener(new AddressChangedListener(this));

                break;

            case R.id.add_bankcard_layout_id:
                // The inherited checkClick gates the click before RechargeActivity opens with
                // "mFastPay" set to true.
                if (checkClick(v.getId())) {
                    Intent i = new Intent(this, RechargeActivity.class);
                    i.putExtra("mFastPay", true);
                    startActivity(i);
                    break;
                }

            default:
                break;
        }
    }

    public void onWithdrawButtonClick(View target) {
        // Clearing focus first ends any editing before the checks read the fields.
        amountEditText.clearFocus();
        branchEditText.clearFocus();
        // The fee can exceed the amount: with a fixed fee of 2 and an amount of 1,
        // receivableAmount is -1 and this dialog stops the withdrawal.
        if (receivableAmount < 0) {
            DialogUtils.showOneBtnDialog(this, "提现手续费为"+feeAmount + "元,提现金额不能少于手续费", "无法提现",
                    "知道了", true);
            return;
        }
        if (checkClick(target.getId()) && validateWithdrawInput()) {

            // The text has already passed validateWithdrawInput; a value that parses to zero is
            // still refused with a toast.
            if (Double.parseDouble(amountEditText.getText().toString()) <= 0.0) {
                ToastUtils.getInstant().show(this, "提现金额不能为0");
                return;
            }
            // The password entered here reaches WithdrawPwdSubmitListener, which checks it and
            // posts the withdrawal.
            DialogUtils
                    .showDealOrLoginPwdDialog(this, false, "请输入交易密码", "",
                            new WithdrawPwdSubmitListener(this));
        }

    }

    /**
     * Rewrites the amount field in steps, and each step tests the original string s, not text
     * already rewritten by an earlier step.
     */
    protected void formatAmountInput(String  s ) {

        // A leading zero not followed by a dot, or a leading dot, clears the field: "0", "05" and
        // ".5" are cleared, "0.5" is kept.
        if (s.startsWith("0") && s.indexOf(".") != 1
                || s.startsWith(".")) {
            amountEditText.setText("");
            Editable etext = amountEditText.getText();
            Selection.setSelection(etext, etext.toString().trim().length());
            return;
        }
        // A second dot is removed by dropping the last character: "1.2." becomes "1.2".
        if (s.indexOf(".") != s.lastIndexOf(".")) {
            amountEditText.setText(s.substring(0, s.length() - 1));
            Editable etext = amountEditText.getText();
            Selection.setSelection(etext, etext.toString().trim().length());
        }
        // The pattern accepts only digits and dots, so "12a" is cut back to "12".
        if (s.length() > 0
                && !PwdValidator.matches("^[0-9]{0}([0-9]|[.])+$",
                s)) {
            amountEditText.setText(s.substring(0, s.length() - 1));
            Editable etext = amountEditText.getText();
            Selection.setSelection(etext, etext.toString().trim().length());
        }

        // More than two decimals drops the last character: "12.345" becomes "12.34".
        final String[] split = s.split("\\.");
        if (split != null && split.length > 1) {
            final String sub = split[1];
            if (sub.length() > 2) {
                amountEditText.setText(s.substring(0,
                        s.length() - 1));
                Editable etext = amountEditText.getText();
                Selection.setSelection(etext, etext.toString().trim()
                        .length());
            }
        }


        // An amount above the balance is replaced by the formatted balance. Text that is not a
        // number makes parseDouble throw; the exception is caught and this check is skipped.
        try {
            // 输入金额不能大于账户现有余额
            if (userInfo != null
                    && Double.parseDouble(s) > userInfo
                    .getAvailable()) {
                final String formatedMaxAmount = amountFormat.format(userInfo
                        .getAvailable());
                if (formatedMaxAmount.equals("0.00")) {
                    this.amountEditText.setText("");
                } else {
                    this.amountEditText.setText(formatedMaxAmount);
                    final Editable ea1 = this.amountEditText
                            .getText();
                    Selection.setSelection(ea1, ea1.toString().trim()
                            .length());
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * The fee is computed on the amount capped at maxAmount. With a single 0.5 percent rule and a
     * max of 200000, typing 300000 gives a fee of 1000 and a receivable of 299000.
     */
    final void updateFeePreview() {
        final String amount = amountEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(amount)) {
            final Double doubleAmount = Double.parseDouble(amount);
            try {
                feeAmount = getWithdrawFee(doubleAmount<maxAmount?doubleAmount:maxAmount, feeRateConfig);
                receivableAmount = doubleAmount - feeAmount;
                // When the fee exceeds the amount, the fee is still shown but the received amount
                // reads 0.00.
                if (receivableAmount>= 0) {
                    feeView.setText(amountFormat.format(feeAmount));
                    receiveAmountView.setText(amountFormat
                            .format(receivableAmount));

                } else {

                    feeView.setText(amountFormat.format(feeAmount));
                    receiveAmountView.setText("0.00");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty field shows the fee for amount 0 and nothing received.
            feeView.setText(amountFormat.format(getWithdrawFee(0, feeRateConfig)));
            receiveAmountView.setText("0.00");
        }
    }

    private double parseMaxAmount(final String config) {
        final String[] multiGroup = StringUtils.split(config, "@");
        final String[] finalGroup = StringUtils.split(multiGroup[1], ",");
        return MoneyUtils.round(Double.parseDouble(finalGroup[0]));
    }

    private double parseMinAmount(final String config) {
        final String[] multiGroup = StringUtils.split(config, "@");
        final String[] finalGroup = StringUtils.split(multiGroup[1], ",");
        return MoneyUtils.round(Double.parseDouble(finalGroup[1]));
    }

    /**
     * The part before "@" holds "bound,value,type" rules separated by "|". Rules are scanned in
     * order and the first whose bound is at least the amount wins; type "b" means percent of the
     * amount, any other type a fixed fee. With "1000,2,y|50000,0.1,b", 500 costs 2, 20000 costs
     * 20, and 60000 matches no rule and costs 0. A single rule ignores its bound.
     */
    public static double getWithdrawFee(final double amount, final String config) {
        final String[] multiGroup = StringUtils.split(config, "@");
        if (multiGroup[0].indexOf("|") != -1) { // 分段费率
            final String[] rateMultiConfig = StringUtils.split(multiGroup[0], "\\|");
            for (int i = 0; i < rateMultiConfig.length; ++i) {
                final String[] rateConfig = StringUtils.split(rateMultiConfig[i], ",");
                if (amount <= Double.parseDouble(rateConfig[0])) {
                    if ("b".equals(rateConfig[2])) { // 百分比
                        return MoneyUtils.round((Double.parseDouble(rateConfig[1]) / 100) * amount);
                    } else {// 金额
                        return MoneyUtils.round(Double.parseDouble(rateConfig[1]));
                    }
                }
            }
        } else { // 非分段提现费率
            final String[] finalGroup = StringUtils.split(multiGroup[0], ",");
            if ("b".equals(finalGroup[2])) { // 百分比
                return MoneyUtils.round((Double.parseDouble(finalGroup[1]) / 100) * amount);
            } else {// 金额
                return MoneyUtils.round(Double.parseDouble(finalGroup[1]));
            }
        }
        return 0;
    }

    /**
     * Checks in order: a bound card, no unpaid overdue loan, max and min, then empty, "0", format,
     * and region and branch when hasSubBank is set. It returns true only after every check passes;
     * each failure except an exact "0" shows a dialog.
     */
    private boolean validateWithdrawInput() {
        final String amount = amountEditText.getText().toString();
        if (bankCardList.size() == 0) {
            DialogUtils.showOneBtnDialog(WithdrawActivity.this, "请先添加银行卡", false);
        } else if (userInfo.isYuqiUnpaid()) {
            DialogUtils.showOneBtnDialog(this, "您有逾期借款未还，请先还清逾期借款", false);
        } else {// 可提现

            // Limits are checked before the format check, so "5" with a minimum of 10 gets the
            // minimum dialog.
            if (!amount.trim().equals("")) {
                final Double withdrawAmount = Double.parseDouble(amount);
                if (withdrawAmount > maxAmount) {
                    DialogUtils.showOneBtnDialog(this, "对不起，最大提现金额为"
                            + MoneyUtils.MoneyFormat.format(maxAmount) + "元", false);
                    return false;
                } else if (withdrawAmount < minAmount) {
                    DialogUtils.showOneBtnDialog(this, "对不起，最小提现金额为"
                            + MoneyUtils.MoneyFormat.format(minAmount) + "元", false);
                    return false;
                }
            }
            if (amount.isEmpty()) {
                DialogUtils.showOneBtnDialog(this,
                        getString(R.string.pls_input_invest_amount), false);
            } else if(amount.equals("0"))
            {
            	withdrawButton.setFocusable(false);
            	
            }else if (!PwdValidator.validateEditParams(amount)) {
                DialogUtils.showOneBtnDialog(this,
                        getString(R.string.invalid_amount), false);
            } else {
                // A card that needs a sub-branch requires both a region from the dialog and a
                // non-empty branch name.
                if (hasSubBank) {
                    if (selectedRegionIndex == -1) {
                        DialogUtils.showOneBtnDialog(this,
                                getString(R.string.pls_select_region), false);
                        return false;
                    }
                    if (TextUtils.isEmpty(branchEditText.getText().toString())) {
                        DialogUtils.showOneBtnDialog(this,
                                getString(R.string.pls_input_sub_branch), false);
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when PwdValidator accepts the password and it has at least six characters;
     * every other case shows a dialog and returns false.
     */
    boolean validateDealPassword(final String dealPwd) {
        if (dealPwd.isEmpty()) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.pls_input_deal_pwd), false);
        } else if (PwdValidator.validatePaymenPwd(dealPwd)) {
            if (dealPwd.length() < 6) {
                DialogUtils.showOneBtnDialog(this, getString(R.string.require_digit_pwd), false);
            } else {
                return true;
            }
        } else {
            DialogUtils.showOneBtnDialog(this, getString(R.string.require_digit_pwd), false);
        }
        return false;
    }

    /**
     * The window content is replaced after show(), so the custom layout takes over the dialog; its
     * separators are hidden and the message is set. Its button closes the dialog, broadcasts a
     * refresh and finishes the screen, while a back press or outside tap only closes it.
     */
    final void showSubmitSuccessDialog() {
        final View dialogView = View
                .inflate(this, R.layout.one_btn_customview, null);
        final AlertDialog submitSuccessDialog = new AlertDialog.Builder(this)
                .create();
        submitSuccessDialog.setView(dialogView);
        submitSuccessDialog.show();
        final Window window = submitSuccessDialog.getWindow();
        window.setContentView(R.layout.one_btn_customview);
        window.findViewById(R.id.dice_first_separator).setVisibility(View.GONE);
        window.findViewById(R.id.dice_seccond_separator).setVisibility(
                View.GONE);

        ((TextView) window.findViewById(R.id.title_desc)).setText("申请提现成功，请耐心等待审核！");

        final View btn = window.findViewById(R.id.dice_know_btn);
        btn.setBackgroundResource(R.drawable.yunying_gonggao_btn_bg_shape);
        btn.setOnClickListener(new WithdrawSuccessClickListener(this, submitSuccessDialog));
        submitSuccessDialog.setCancelable(true);
        submitSuccessDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Sends BroadcastActions.REFRESH_ACTION with the default category so that listening screens
     * can reload.
     */
    final void sendRefreshBroadcast() {
        final Intent i = new Intent(BroadcastActions.REFRESH_ACTION);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        sendBroadcast(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAmountReceiver in onCreate.
        unregisterReceiver(withdrawReceiver);
    }
}
