/*
 * Shows the details of a claim the user has bought, taken from the launching Intent under the key
 * "creditor". onCreate reads that bean, initViews binds the title bar and body views and wires
 * their clicks, and fillViews writes the bean's values into them. The bottom button opens the
 * repayment plan screen for the claim, and the title-bar action opens the agreement in a web view.
 * Clicks on any other view go to the base activity's handler.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.invest.PaymentDetailActivity;
import com.norrerio.utils.MoneyUtils;

import java.text.SimpleDateFormat;

/**
 * Registered as the click listener of both the title-bar action and the bottom button, so onClick
 * tells them apart by view id.
 */
public class CreditorBuyedDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /* 标题栏 */
    private RelativeLayout titleBar;
    /* 标题文本 */
    private TextView titleText;
    /* 合同文本 */
    private TextView contractButton;
    /* 回款计划按钮 */
    private Button detailButton;

    /* 年化收益率 */
    private TextView rateText;
    /* 剩余期数 */
    private TextView remainPeriodsText;
    /* 价值 */
    private TextView valueText;
    /* 已获收益 */
    private TextView interestText;
    /* 转让收益 */
    private TextView amountText;
    /* 购买价格 */
    private TextView priceText;
    /* 转让时间 */
    private TextView timeText;
    /* 债权标题 */
    private TextView loanTitleText;

    /* 债权对象 */
    private CreditorBuyed creditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditor_buyed_detail);
        // The caller must put this extra before starting the screen, and it has to be read before
        // initViews because fillViews dereferences creditor for every field.
        creditor = (CreditorBuyed) getIntent().getSerializableExtra("creditor");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = (RelativeLayout) findViewById(R.id.title);
        // The title and action views are looked up inside the title bar, so these ids only need to
        // be unique within that layout.
        titleText = (TextView) titleBar.findViewById(R.id.title_name);
        contractButton = (TextView) titleBar.findViewById(R.id.title_more);

        detailButton = (Button) findViewById(R.id.common_button);

        rateText = (TextView) findViewById(R.id.rate); // 预期年化收益率
        remainPeriodsText = (TextView) findViewById(R.id.remain_periods); // 剩余期数
        valueText = (TextView) findViewById(R.id.value); // 债权有效价值
        interestText = (TextView) findViewById(R.id.interest); // 已获利息
        amountText = (TextView) findViewById(R.id.amount); // 可得转让收益
        priceText = (TextView) findViewById(R.id.price); // 转让价格
        timeText = (TextView) findViewById(R.id.time); // 完成时间
        loanTitleText = (TextView) findViewById(R.id.loanTitle);

        titleText.setText("转让详情");
        contractButton.setText("查看合同");
        contractButton.setVisibility(View.VISIBLE);
        contractButton.setOnClickListener(this);

        detailButton.setOnClickListener(this);

        // Runs last because it writes into every view field bound above.
        fillViews();
    }

    private void fillViews() {
        loanTitleText.setText(creditor.getLoanTitle());
        String rateString = "年化收益率：" + creditor.getYearRateString() + "%";
        // The reward part is appended only when its string is non-empty and its numeric value is
        // above zero; for example, a year rate of "8" and a reward of "1.5" give "年化收益率：8%+1.5%".
        if (!TextUtils.isEmpty(creditor.getRewardRateString())
                && creditor.getRewardRate().doubleValue() > 0d) {
            rateString += "+" + creditor.getRewardRateString() + "%";
        }
        rateText.setText(rateString);
        remainPeriodsText.setText("剩余期数：" + creditor.getNumber());
        valueText.setText(creditor.getValue() + "元");
        // The double and the int are added as numbers before "元" is concatenated, so the reward
        // interest loses its fraction: 12.5 and 3.7 give 12.5 + 3 = 15.5, shown as "15.5元".
        interestText.setText(creditor.getInterest().doubleValue()
                + creditor.getRewardInterest().intValue() + "元");
        // Adds the claim value and the interest accrued by days, formats the sum with MoneyFormat,
        // then inserts thousands separators; value 10000 plus 25.3 formats 10025.3.
        amountText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat
                .format(creditor.getValue().doubleValue()
                        + creditor.getTransferInterestByDays().doubleValue()))
                + "元");
        priceText.setText(creditor.getPrice() + "元");
        // The pattern stops at minutes, and a new formatter is built on each fill using the
        // default locale and time zone.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeText.setText(dft.format(creditor.getTransferTime()));
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        case R.id.common_button:
            // 跳转回款计划
            Intent intent = new Intent(CreditorBuyedDetailActivity.this,
                    PaymentDetailActivity.class);
            // The claim's creId is sent under the key "loanId".
            intent.putExtra("loanId", creditor.getCreId());
            startActivity(intent);
            break;
        case R.id.title_more: {
            Intent agreementIntent = new Intent(CreditorBuyedDetailActivity.this,
                    WebViewActivity.class);
            // Needs the application to hold the current user's info, because the user id goes into
            // the agreement link together with the claim's orgId and type=1.
            int userId = P2PApplication.getInstance().getUserInfo().getId();
            agreementIntent
                    .putExtra(
                            "linkUrl",
                            "https://www.lending.example/creditor/view_creditor_agreement.do?type=1&creditorId="
                                    + creditor.getOrgId() + "&userId=" + userId);
            agreementIntent.putExtra("autoTitle", true);
            startActivity(agreementIntent);
        }
            break;
        default:
            // View ids not handled here fall through to the base activity.
            super.onClick(paramView);
        }
    }
}
