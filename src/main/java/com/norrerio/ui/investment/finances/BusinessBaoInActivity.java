/*
 * Transfer-in screen. It reads the product detail passed by the main product screen, shows limits
 * and balances, and recomputes the expected daily profit as the amount is typed. submit checks the
 * entered amount, then opens the trade-password dialog, whose handler is given this activity.
 * submitTurnIn posts the amount and dealPwd with action id 3. Recharge results (request code 1)
 * and results for request code 2 come back through onActivityResult. showNetworkErrorDialog passes
 * its tag on to the retry click handler.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.BusinessTreasureDetail;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NumberParser;
import com.norrerio.utils.ToastUtils;

import java.util.Map;

/**
 * 类名称: BusinessBaoInActivity. <br/>
 * <p/>
 * 功能描述: 转入.
 */
public class BusinessBaoInActivity extends BaseActivity {

    private TextView tipView;
    TextView availableBalanceView;
    private TextView userAvailableView;
    private TextView expectedProfitView;
    private TextView rechargeView;
    private Button submitButton;
    private TextView maxAmountButton;
    EditText amountInput;
    /**
     * Set from the intent before initViews; if it is absent, all view setup is skipped and the
     * view fields stay null.
     */
    BusinessTreasureDetail detail;
    UserInfo userInfo;
    /**
     * Sent as the dealPwd parameter by submitTurnIn, so it must be filled before that runs; this
     * class only reads it.
     */
    String dealPwd;

    AlertDialog dialog;

    /**
     * Defaults to "1"; only "0", taken from the isDate entry of the detail's listSum, turns on the
     * agreement checkbox requirement.
     */
    private String dateFlag = "1";
    private CheckBox agreeCheckBox;
    private TextView protocolView;

    View backView;

    /**
     * Attached to amountInput in initViews; its handler is given this activity.
     */
    private TextWatcher amountWatcher = new BusinessBaoInAmountWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_bao_in);
        readDetailFromIntent();
        // Fetched before initViews because the available-balance label is filled from it there.
        userInfo = P2PApplication.getInstance().getUserInfo();
        initViews();
    }

    private void readDetailFromIntent() {
        Intent intent = getIntent();
        detail = (BusinessTreasureDetail) intent.getSerializableExtra("businessTreasureDetail");
    }

    private void postTurnIn(String url, RequestParams params, int actionId) {
        request = HttpClient.getInstance().post(url, params, new BusinessBaoInRequestCallback(this, actionId));
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (detail != null) {
            ((TextView) findViewById(R.id.title)).setText("转入");

            TextView tipLabel = (TextView) findViewById(R.id.tip_label);
            protocolView = (TextView) findViewById(R.id.protocol);
            protocolView.setOnClickListener(this);
            // The remark template gets the start amount as text, then the invested and overflow
            // amounts formatted with thousands separators.
            tipLabel.setText(String.format(getResources().getString(R.string.bb_input_remark),
                    detail.getStartPurchaseAmount() + "",
                    MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(detail.getInvestmentAmount())),
                    MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(detail.getOverflowAmount()))));
            userAvailableView = (TextView) findViewById(R.id.userAvailable);
            tipView = (TextView) findViewById(R.id.tip);
            tipView.setText(String.format("生意宝%1$s元起投，活存活取，超低风险", detail.getStartPurchaseAmount()));
            userAvailableView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(detail.getUserAvailableIn())));
            availableBalanceView = (TextView) findViewById(R.id.availableBalance);
            amountInput = (EditText) findViewById(R.id.amount);
            amountInput.addTextChangedListener(amountWatcher);
            expectedProfitView = (TextView) findViewById(R.id.expectedProfit);
            rechargeView = (TextView) findViewById(R.id.recharge);
            rechargeView.setOnClickListener(this);

            submitButton = (Button) findViewById(R.id.submit);
            submitButton.setOnClickListener(this);

            maxAmountButton = (TextView) findViewById(R.id.maxAmount);
            maxAmountButton.setOnClickListener(this);

            availableBalanceView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable())));

            backView = findViewById(R.id.backBtn);

            agreeCheckBox = (CheckBox) findViewById(R.id.agree);
            agreeCheckBox.setOnClickListener(this);

            Map<String, Object> listSum = detail.getListSum();
            if (listSum != null) {
                Object isDateObject = listSum.get("isDate");
                if (isDateObject != null) {
                    // Any object is accepted and compared by its toString, so an Integer 0 and the
                    // string "0" both count.
                    dateFlag = isDateObject.toString();
                }
            }

            if ("0".equals(dateFlag)) {
                findViewById(R.id.agreeLayout).setVisibility(View.VISIBLE);
                // Submit starts disabled until the box is ticked; with any other flag the
                // agreement row keeps its layout visibility and submit stays enabled.
                submitButton.setEnabled(agreeCheckBox.isChecked());
            }
        }
    }

    /**
     * 计算预期收益.
     */
    final void updateExpectedProfit() {
        double amount = NumberParser.parseDouble(amountInput.getText().toString().trim());
        // Daily profit is amount × rate% ÷ yearDays, cut to whole cents by the int cast rather
        // than rounded. For example, 10000 at rate "3.65" with 365 days gives 10000 × 3.65 × 0.01
        // / 365 × 100 = 100, shown as 1.00 after MoneyFormat.
        int yearRate = (int) (amount * NumberParser.parseDouble(detail.getReleaseRate()) * 0.01 / detail.getYearDays() * 100);
        expectedProfitView.setText(MoneyUtils.MoneyFormat.format(yearRate / 100.0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                Intent intent = new Intent(BusinessBaoInActivity.this,
                        RechargeActivity.class);
                intent.putExtra("from", "invest");
                // Request code 1 marks the recharge result in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.maxAmount:
                // Fills in the smaller of the product's remaining room and the account balance, so
                // a room of 5000 and a balance of 3200 fills 3200; the cursor is then moved to the
                // end of the new text.
                double maxInput = detail.getUserAvailableIn() > userInfo.getAvailable() ? userInfo.getAvailable() : detail.getUserAvailableIn();
                amountInput.setText(MoneyUtils.MoneyFormat.format(maxInput));
                amountInput.setSelection(amountInput.getText().toString().length());
                break;
            case R.id.agree:
                // Keeps submit enabled exactly when the agreement box is ticked.
                submitButton.setEnabled(agreeCheckBox.isChecked());
                break;
            case R.id.protocol:
                Intent intentZFIngIntegral = new Intent(this, WebViewActivity.class);
                intentZFIngIntegral.putExtra("title", "生意宝协议");
                intentZFIngIntegral.putExtra("linkUrl", "http://www.lending.example/wap/syb_details/index.html");
                startActivity(intentZFIngIntegral);
                break;
            case R.id.submit:
                submit();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 提交.
     */
    private void submit() {
        String inString = amountInput.getText().toString();
        // The checks run in order: empty text, an amount not above zero, an amount over the
        // balance, then the agreement when dateFlag is "0". Only the first failing check shows a
        // toast, and passing all of them opens the trade-password dialog.
        if (TextUtils.isEmpty(inString)) {
            ToastUtils.getInstant().show(this, "请输入转入金额");
            return;
        }
        double amount = NumberParser.parseDouble(inString);
        if (amount <= 0) {
            ToastUtils.getInstant().show(this, "转入金额需大于0");
        } else if (amount > userInfo.getAvailable()) {
            ToastUtils.getInstant().show(this, "账户余额不足，请充值");
        } else if ("0".equals(dateFlag) && !agreeCheckBox.isChecked()) {
            ToastUtils.getInstant().show(this, "请同意生意宝产品服务协议");
        } else {
            DialogUtils.showDealOrLoginPwdDialog(this, false, "请输入交易密码",
                    "请输入交易密码", new BusinessBaoInPasswordSubmit(this));
        }
    }

    /**
     * 提交转入.
     */
    final void submitTurnIn() {
        RequestParams params = new RequestParams();
        // The raw text of the field is sent, not the parsed number used in the checks.
        params.put("amount", amountInput.getText().toString());
        params.put("dealPwd", dealPwd);
        showLoadingDialog();
        postTurnIn("/invest/v1/businessTreasureTurnInto", params, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 充值页面
            if (resultCode == Activity.RESULT_OK) {
                // After a successful recharge, a one-button dialog is shown whose click handler is
                // given this activity; a cancelled recharge does nothing.
                DialogUtils.showOneBtnConfirmDialog(this, "充值成功",
                        new BusinessBaoInDialogClick(this));
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result for code 2 re-reads the user info and refreshes the balance;
                // any other result closes the screen.
                userInfo = P2PApplication.getInstance().getUserInfo();
                availableBalanceView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(userInfo.getAvailable())));
            } else {
                finish();
            }
        }
    }

    /**
     * 加载用户账户信息.
     */
    final void loadAccountInfo() {
        showLoadingDialog();
        // Unlike postTurnIn, this request is not stored in the request field.
        HttpClient.getInstance().post("/user/v1/userAccountInfo", new BusinessBaoInAccountCallback(this));
    }

    /**
     * 显示网络异常弹框.
     */
    final void showNetworkErrorDialog(int tag) {
        // The cancel and retry labels come from string resources; the tag goes to the button
        // handler together with this activity.
        DialogUtils.showTowBtnDialog(this, "网络异常,请重试",
                new DialogButtonConfig(getString(R.string.cancel), getString(R.string.retry)),
                new BusinessBaoInConfirmClick(this, tag));
    }

}
