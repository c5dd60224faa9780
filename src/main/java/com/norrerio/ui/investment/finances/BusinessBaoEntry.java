/*
 * Custom LinearLayout used as the home-page entry for the product: it inflates its own layout,
 * starts hidden and shows the yearly rate, the available amount and the limit. Each setter builds
 * a SpannableString in which the number and its unit suffix get different text appearance styles.
 * Only setYearRate can make the view visible, and only when the system config allows it.
 */
package com.norrerio.ui.investment.finances;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.utils.MoneyUtils;

/**
 * 类名称: BusinessBaoEntry. <br/>
 * <p/>
 * 功能描述: 生意宝首页入口.
 */
public class BusinessBaoEntry extends LinearLayout {

    private TextView yearRateView;
    private TextView availableView;
    private TextView limitView;

    /**
     * Used for inflation and for building the TextAppearanceSpans in the setters.
     */
    Context context;

    public BusinessBaoEntry(Context context) {
        // Each constructor chains down to the three-argument one, so initViews runs once whichever
        // is used.
        this(context, null);
    }

    public BusinessBaoEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessBaoEntry(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Starts GONE, so the entry stays hidden until setYearRate runs with showing allowed.
        setVisibility(GONE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_business_bao, this, true);
        findViewById(R.id.root).setOnClickListener(new BusinessBaoEntryClickListener(this));
        yearRateView = (TextView) findViewById(R.id.bb_yearRate);
        availableView = (TextView) findViewById(R.id.bb_available);
        limitView = (TextView) findViewById(R.id.bb_limit);
    }

    public void setYearRate(String yearRate) {
        // Visibility is only ever switched on here; a false config leaves the view as it is.
        if (P2PApplication.getInstance().getSysConfig().isShown()) {
            setVisibility(VISIBLE);
        }
        String yearRateString = yearRate + "%";
        SpannableString yearRateSpannable = new SpannableString(yearRateString);
        // Splits before the last character: for "5.2", the text "5.2%" gets Style20 on 0 to 3 and
        // Style30 on the percent sign.
        yearRateSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style20), 0,
                yearRateString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yearRateSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style30),
                yearRateString.length() - 1, yearRateString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yearRateView.setText(yearRateSpannable, TextView.BufferType.SPANNABLE);
    }

    public void setAvailable(String availableAmount) {
        // Double.valueOf throws on null or non-numeric input. The unit suffix is two characters,
        // so the spans split at length - 2.
        String availableString = MoneyUtils.format2(Double.valueOf(availableAmount)) + "万元";
        SpannableString availableSpannable = new SpannableString(availableString);
        availableSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style24), 0,
                availableString.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        availableSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style25),
                availableString.length() - 2, availableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        availableView.setText(availableSpannable, TextView.BufferType.SPANNABLE);
    }

    public void setLimit(String limitAmount) {
        // Same split as setYearRate with a one-character unit; the amount string is shown as
        // given, without money formatting.
        String amountString = limitAmount + "元";
        SpannableString amountSpannable = new SpannableString(amountString);
        amountSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style24), 0,
                amountString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountSpannable.setSpan(
                new TextAppearanceSpan(context, R.style.Style25),
                amountString.length() - 1,
                amountString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        limitView.setText(amountSpannable, TextView.BufferType.SPANNABLE);
    }
}
