/*
 * Shows one claim the user has offered for transfer and, while it is still transferring, lets them
 * cancel it. onCreate reads the bean from the Intent, initViews binds the views and wires their
 * clicks, and fillViews picks one of two presentations by the status string. "transferring" shows
 * the rates, the publish and end times, and the bottom button. Any other status shows the period
 * count and the deal date and hides the button and the end-time row. The button opens a
 * transaction-password dialog, and cancelCreditor checks a password locally before posting a
 * cancel request keyed by the old claim id.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.PwdValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CreditorOutDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /* 标题栏 */
    private RelativeLayout titleBar;
    /* 标题文本 */
    private TextView titleText;
    /* 合同文本 */
    private TextView contractButton;

    /* 提交按钮 */
    private Button submitButton;

    /* 项目标题 */
    private TextView loanTitleText;
    /* 收益率或转让期数 */
    private TextView rateText;
    /* 价值 */
    private TextView valueText;
    /* 转让价格 */
    private TextView priceText;
    /* 手续费 */
    private TextView feeText;
    /* 实收金额 */
    private TextView receivableText;
    /* 发布或成交时间 */
    private TextView dateText;
    /* 转让时间标签 */
    private TextView timeLabel;
    /* 结束时间 */
    private TextView endTimeText;
    /* 状态 */
    private TextView statusText;
    /* 结束时间区控件 */
    private RelativeLayout endTimeRow;
    /* 手续费计算说明 */
    private TextView formulaText;

    /**
     * Set once in onCreate; the fill, the agreement link and the cancel request all read from it.
     */
    private CreditorTurnOutedBean creditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditor_out_detail);
        // Must be read before initViews, since fillViews dereferences it immediately.
        creditor = (CreditorTurnOutedBean) getIntent().getSerializableExtra(
                "creditor");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = (RelativeLayout) findViewById(R.id.title);
        titleText = (TextView) titleBar.findViewById(R.id.title_name);
        contractButton = (TextView) titleBar.findViewById(R.id.title_more);

        submitButton = (Button) findViewById(R.id.common_button);

        rateText = (TextView) findViewById(R.id.rate); // 预期年化收益率
        valueText = (TextView) findViewById(R.id.value); // 债权有效价值
        // The layout ids do not match the field names here: the price goes into R.id.interest, the
        // fee into R.id.amount and the received total into R.id.price.
        priceText = (TextView) findViewById(R.id.interest); //转让价格
        feeText = (TextView) findViewById(R.id.amount); //手续费
        receivableText = (TextView) findViewById(R.id.price); // 转让总额
        dateText = (TextView) findViewById(R.id.time);
        loanTitleText = (TextView) findViewById(R.id.loanTitle);
        endTimeText = (TextView) findViewById(R.id.end_time); // 结束时间
        statusText = (TextView) findViewById(R.id.project_status); //转让状态
        endTimeRow = (RelativeLayout) findViewById(R.id.end_time_row);
        timeLabel = (TextView) findViewById(R.id.time_label);
        formulaText = (TextView) findViewById(R.id.formula);

        titleText.setText("转让详情");
        contractButton.setText("查看合同");
        contractButton.setVisibility(View.VISIBLE);
        contractButton.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        fillViews();
    }

    private void fillViews() {
        loanTitleText.setText(creditor.getProjectName());
        String status = creditor.getCreStatus();
        // The displayed value is the claim value plus the interest accrued by days, formatted and
        // comma-separated, the same sum shown on the bought-claim screen.
        valueText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat
                .format(creditor.getValue().doubleValue()
                        + creditor.getTransferInterestByDays().doubleValue()))
                + "元");
        priceText.setText(creditor.getPrice() + "元");
        // The minus sign only marks the fee as a deduction; the stored fee itself is not negated.
        feeText.setText("-" + creditor.getFee() + "元");
        // The received total is the price minus the fee, so a price of 1000 with a fee of 5
        // formats 995.
        receivableText.setText(MoneyUtils.MoneyFormat.format(creditor.getPrice()
                .doubleValue() - creditor.getFee().doubleValue())
                + "元");
        formulaText.setText("(转让价格×手续费率："
                + MoneyUtils.MoneyFormat.format(creditor.getCreditorTransferRate().doubleValue() * 100)
                + "%)");
        // Calling equals on the constant lets a null status fall into the else branch instead of
        // throwing.
        if ("transferring".equals(status)) {
            String rateString = "年化收益率：" + creditor.getYearRateString()
                    + "%";
            // The reward rate is appended only when its string is non-empty and its value is above
            // zero.
            if (!TextUtils.isEmpty(creditor.getRewardRateString())
                    && creditor.getRewardRate().doubleValue() > 0d) {
                rateString += "+" + creditor.getRewardRateString() + "%";
            }
            rateText.setText(rateString);
            statusText.setText("转让中");
            submitButton.setVisibility(View.VISIBLE);
            endTimeRow.setVisibility(View.VISIBLE);
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeLabel.setText("转让发布时间：");
            // The publish time comes from getCreateTime, while the end time below is computed from
            // getTransferCreateTime.
            dateText.setText(dft.format(creditor.getCreateTime()));

            // 结束时间为转让创建时间后两天
            Calendar cal = Calendar.getInstance();
            cal.setTime(creditor.getTransferCreateTime());
            // Adds two calendar days at the same time of day, so a transfer created at 10:00 shows
            // an end time at 10:00 two days later, using the same seconds-level pattern.
            cal.add(Calendar.DATE, 2);
            endTimeText.setText(dft.format(cal.getTime()));
        } else {
            // For example, a remaining period number of 3 with a zcount of 12 shows "转让期数：3/12".
            rateText.setText("转让期数：" + creditor.getRemainPeriodNo() + "/"
                    + creditor.getZcount());
            statusText.setText("已转让");
            timeLabel.setText("成交时间：");
            // The deal date is already a string on the bean and is shown unformatted.
            dateText.setText(creditor.getTransferDate());
            // Hiding the button means a claim that is no longer transferring offers no way to
            // start a cancellation.
            submitButton.setVisibility(View.GONE);
            endTimeRow.setVisibility(View.GONE);
        }
    }

    private void openAgreement() {
        Intent agreementIntent = new Intent(CreditorOutDetailActivity.this,
                WebViewActivity.class);
        // Needs the logged-in user's info, and the link uses type=3 with the old claim id, unlike
        // the bought-claim screen.
        int userId = P2PApplication.getInstance().getUserInfo().getId();
        agreementIntent
                .putExtra(
                        "linkUrl",
                        "https://www.lending.example/creditor/view_creditor_agreement.do?type=3&creditorId="
                                + creditor.getOldCreId() + "&userId=" + userId);
        agreementIntent.putExtra("autoTitle", true);
        startActivity(agreementIntent);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        case R.id.common_button:
            submit();
            break;
        case R.id.title_more: {
            openAgreement();
        }
            break;
        default:
            super.onClick(paramView);
        }
    }

    private void submit() {
        // The listener receives this activity, so it can reach the activity's package-visible
        // methods once a password is entered.
        AlertDialog alertDialog = DialogUtils.showDealOrLoginPwdDialog(
                CreditorOutDetailActivity.this, false, "请输入交易密码",
                "请输入交易密码", new CreditorOutPasswordListener(this));
        // The dialog can be dismissed with back or by touching outside it, which abandons the
        // cancellation.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns true only when the password is non-empty, passes PwdValidator.validatePaymenPwd and
     * has at least 6 characters; each failure shows a one-button dialog and returns false. The
     * password must not be null, since isEmpty is called on it directly.
     */
    private boolean checkPassword(String password) {
        boolean flag = false;
        if (password.isEmpty()) {
            DialogUtils.showOneBtnDialog(this, getString(R.string.pwd_empty),
                    false);
        } else if (!PwdValidator.validatePaymenPwd(password)
                || password.length() < 6) {
            DialogUtils.showOneBtnDialog(this,
                    getString(R.string.payment_pwd_wrong), false);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Package-visible and final, so other classes in this package can trigger the cancellation but
     * subclasses cannot override it. Nothing is sent when checkPassword fails.
     */
    final void cancelCreditor(String password) {
        if (checkPassword(password)) {
            // The loading dialog is shown before the asynchronous post starts.
            showLoadingDialog();
            RequestParams params = new RequestParams();
            // The cancel request uses oldCreId, the same id used in the agreement link, and sends
            // the password as "dealpwd".
            params.put("creditorId", creditor.getOldCreId());
            params.put("dealpwd", password);
            HttpClient.getInstance().post(
                    "/invest/v1/cancelCreditorForApp", params,
                    new CreditorOutResultCallback(CreditorOutDetailActivity.this));
        }
    }
}
