/*
 * Shows the detail page of a transferred claim. onCreate inflates the layout, initViews binds and
 * sizes the views and wires each clickable one to onClick, and initData reads the invest id, sets
 * the login-gated state, registers the creditor receiver and requests the transfer detail for
 * TransferDetailCallback. Four lazily created fragments share the investment_content container,
 * and showTab switches between them, which needs loanObject set first. Two matching rows of tab
 * views are recoloured together, and scrolling below the top reveals the sticky header. The buy
 * button passes price, value and deal-password state to ClaimPaymentActivity, or sends a guest to
 * login.
 */
package com.norrerio.std.ui.investment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.p2p.widgets.MyScrollView;
import com.norrerio.p2p.widgets.ScrollViewContainer;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.P2PApplication;
import com.norrerio.std.R;
import com.norrerio.std.account.LoginHelper;
import com.norrerio.std.beans.LoanObject;
import com.norrerio.std.beans.TransferInfo;
import com.norrerio.std.ui.MainActivity;
import com.norrerio.std.ui.login.LoginActivity;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

/**
 * The activity is its own click listener, scroll listener and pull-up listener, so every UI event
 * it handles comes back into one of its methods.
 */
public class AssignClaimDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollListener, ScrollViewContainer.OnPullUpScrollViewListener {
    /**
     * The button* views and the tab* views form two parallel tab rows. showTab and resetTabColors
     * always update both rows, so they show the same selection.
     */
    private TextView buttonDetailText;
    private View buttonDetailLine;
    private FrameLayout tabDetailButton;
    private TextView buttonRecordText;
    private View buttonRecordLine;
    private FrameLayout tabRecordButton;
    private TextView buttonTransferText;
    private View buttonTransferLine;
    private FrameLayout tabTransferButton;
    private TextView buttonDocumentText;
    private View buttonDocumentLine;
    private FrameLayout tabDocumentButton;
    private TextView claimButton;
    TextView titleText;
    TextView rateText;
    TextView termText;
    TextView amountText;
    TextView progressText;
    TextView priceText;
    private TextView hiddenText;
    /**
     * This is the container whose id each tab fragment is added to in showTab.
     */
    private FrameLayout contentContainer;
    TextView remainText;
    TextView dueDateText;
    TextView interestText;
    TextView methodText;
    ImageView bannerImage;
    private TextView favoriteLabel;
    private TextView transferLabel;
    private TextView documentLabel;
    ImageView stampImage;
    LinearLayout infoLayout;
    TextView loginHintText;
    TextView statusText;
    private TextView loginPromptText;
    private TextView registerPromptText;
    private LinearLayout loginLayout;
    /**
     * Disabled for a guest in initData, and re-enabled there or by a successful result in
     * onActivityResult.
     */
    private ScrollViewContainer scrollContainer;
    private MyScrollView pageScrollView;
    /**
     * Hidden at the end of initViews, then shown or hidden by scrollChanged as the page scrolls.
     */
    private LinearLayout stickyHeader;
    private LinearLayout stickyTabs;
    private FrameLayout tabDetailFrame;
    private FrameLayout tabRecordFrame;
    private FrameLayout tabTransferFrame;
    private FrameLayout tabDocumentFrame;
    private TextView tabDetailText;
    private TextView tabRecordText;
    private TextView tabTransferText;
    private TextView tabDocumentText;
    private View tabDetailLine;
    private View tabRecordLine;
    private View tabTransferLine;
    private View tabDocumentLine;
    private ScrollView detailScrollView;
    /**
     * Assigned only as the last step of onCreate, after initData, and showTab dereferences it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first shown. After that it is only hidden and
     * shown, never recreated.
     */
    LoanDetailFragment detailFragment;
    InvestRecordFragment recordFragment;
    ProductInfoFragment transferFragment;
    DocumentFragment documentFragment;
    View tipView;
    ImageView favoriteButton;
    /**
     * investId comes from the intent, defaulting to 0. tabIndex defaults to 2 and is copied to
     * MainActivity.currentTabIndex after a successful login.
     */
    int investId;
    int tabIndex;
    /**
     * transferInfo, loanObject and dealPwdOpened are not assigned in this class, and they are
     * package-visible. While transferInfo is null, the buy button does nothing.
     */
    TransferInfo transferInfo;
    LoanObject loanObject;
    boolean dealPwdOpened;
    /**
     * Created with the activity, registered in register and unregistered in onDestroy.
     */
    private BroadcastReceiver creditorReceiver = new CreditorReceiver(this);

    /**
     * The null checks skip tabs that were never opened, so one transaction can hide whatever
     * fragments exist.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (this.detailFragment != null) {
            ft.hide(this.detailFragment);
        }
        if (this.recordFragment != null) {
            ft.hide(this.recordFragment);
        }
        if (this.transferFragment != null) {
            ft.hide(this.transferFragment);
        }
        if (this.documentFragment != null) {
            ft.hide(this.documentFragment);
        }
    }

    /**
     * Copies the current params so the width and height carry over. It then sets only the left and
     * top margins, with right and bottom at zero, and installs the result as RelativeLayout
     * params.
     */
    private void setViewMargins(View view, int left, int top) {
        ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        m.setMargins(left, top, 0, 0);
        view.setLayoutParams(new RelativeLayout.LayoutParams(m));
    }

    /**
     * Greys every tab, then opens one transaction that hides all existing fragments. It highlights
     * both views for the chosen index, adds that tab's fragment on first use or shows the existing
     * one, and commits once. Example: calling showTab(1) twice creates InvestRecordFragment once
     * and afterwards only shows it. Creating a fragment reads loanObject, so loanObject must be
     * non-null. An index outside 0 to 3 leaves every tab grey and every fragment hidden.
     */
    private void showTab(int index) {
        resetTabColors();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                this.tabDetailText.setTextColor(getResources().getColor(R.color.status_green));
                this.tabDetailLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                this.buttonDetailText.setTextColor(getResources().getColor(R.color.status_green));
                this.buttonDetailLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                // On first use, the arguments come from loanObject: the bid id, the warrant org
                // id, and the isWarrant and isMort strings.
                if (this.detailFragment == null) {
                    this.detailFragment = new LoanDetailFragment();
                    Bundle args = new Bundle();
                    args.putInt("bidId", this.loanObject.getId());
                    args.putInt("orgId", this.loanObject.getWarrantOrg());
                    args.putString("isWarrant", this.loanObject.getIsWarrant());
                    args.putString("isMort", this.loanObject.getIsMort());
                    this.detailFragment.setArguments(args);
                    transaction.add(R.id.investment_content, this.detailFragment);
                    break;
                } else {
                    transaction.show(this.detailFragment);
                    break;
                }
            case 1:
                this.tabRecordText.setTextColor(getResources().getColor(R.color.status_green));
                this.tabRecordLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                this.buttonRecordText.setTextColor(getResources().getColor(R.color.status_green));
                this.buttonRecordLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                if (this.recordFragment == null) {
                    this.recordFragment = new InvestRecordFragment();
                    Bundle args2 = new Bundle();
                    args2.putInt("bidId", this.loanObject.getId());
                    // The status enum is passed by its name, so the fragment receives a string.
                    args2.putString("status", this.loanObject.getStatus().name());
                    this.recordFragment.setArguments(args2);
                    transaction.add(R.id.investment_content, this.recordFragment);
                    break;
                } else {
                    transaction.show(this.recordFragment);
                    break;
                }
            case 2:
                this.tabTransferText.setTextColor(getResources().getColor(R.color.status_green));
                this.tabTransferLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                this.buttonTransferText.setTextColor(getResources().getColor(R.color.status_green));
                this.buttonTransferLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                if (this.transferFragment == null) {
                    this.transferFragment = new ProductInfoFragment();
                    Bundle args3 = new Bundle();
                    args3.putInt("bidId", this.loanObject.getId());
                    this.transferFragment.setArguments(args3);
                    transaction.add(R.id.investment_content, this.transferFragment);
                    break;
                } else {
                    transaction.show(this.transferFragment);
                    break;
                }
            case 3:
                this.tabDocumentText.setTextColor(getResources().getColor(R.color.status_green));
                this.tabDocumentLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                this.buttonDocumentText.setTextColor(getResources().getColor(R.color.status_green));
                this.buttonDocumentLine.setBackgroundColor(getResources().getColor(R.color.status_green_light));
                if (this.documentFragment == null) {
                    this.documentFragment = new DocumentFragment();
                    Bundle args4 = new Bundle();
                    args4.putInt("bidId", this.loanObject.getId());
                    this.documentFragment.setArguments(args4);
                    transaction.add(R.id.investment_content, this.documentFragment);
                    break;
                } else {
                    transaction.show(this.documentFragment);
                    break;
                }
        }
        // The single commit applies the hide, add and show steps together.
        transaction.commit();
    }

    private void initData() {
        this.investId = getIntent().getIntExtra("investId", 0);
        // The index is kept only to be written to MainActivity.currentTabIndex when a login result
        // comes back.
        this.tabIndex = getIntent().getIntExtra("MainActivity.index", 2);
        // A logged-in user gets an enabled scroll container and no prompts. A guest sees the login
        // and register prompts, gets a disabled container and a clickable login layout, and
        // onActivityResult reverses this after a login.
        if (P2PApplication.getInstance().isLogined()) {
            this.scrollContainer.setDisabled(false);
            this.loginPromptText.setVisibility(8);
            this.registerPromptText.setVisibility(8);
        } else {
            this.scrollContainer.setDisabled(true);
            this.loginPromptText.setVisibility(0);
            this.registerPromptText.setVisibility(0);
            this.loginLayout.setOnClickListener(this);
        }
        // The receiver is registered before the detail request goes out.
        register();
        loadTransferDetail();
    }

    private void loadTransferDetail() {
        RequestParams params = new RequestParams();
        params.put("investId", this.investId);
        // Only the invest id is posted, and TransferDetailCallback receives this activity to
        // handle the reply.
        HttpClient.getInstance().post("https://www.lending.example/app/invest/v1/creditorTransferDetail", params, new TransferDetailCallback(this));
    }

    private void addFavorite() {
        RequestParams params = new RequestParams();
        // Both favourite requests read the loan id through transferInfo, so they need it set.
        // Adding sends the id as loanId, and removal sends it as loanIds.
        params.put("loanId", this.transferInfo.getLoanObject().getId());
        HttpClient.getInstance().post("https://www.lending.example/app/user/v1/favoriteForAdd", params, new AddFavoriteCallback(this));
    }

    private void removeFavorite() {
        RequestParams params = new RequestParams();
        params.put("loanIds", this.transferInfo.getLoanObject().getId());
        HttpClient.getInstance().post("https://www.lending.example/app/user/v1/favoriteForDel", params, new RemoveFavoriteCallback(this));
    }

    /**
     * Returns all eight labels and underlines, in both rows, to the unselected grey before showTab
     * highlights one tab.
     */
    private void resetTabColors() {
        this.tabDetailText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.tabDetailLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.tabRecordText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.tabRecordLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.tabTransferText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.tabTransferLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.tabDocumentText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.tabDocumentLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.buttonDetailText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.buttonDetailLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.buttonRecordText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.buttonRecordLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.buttonTransferText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.buttonTransferLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
        this.buttonDocumentText.setTextColor(getResources().getColor(R.color.gray_dark_2));
        this.buttonDocumentLine.setBackgroundColor(getResources().getColor(R.color.gray_light));
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        // Only this one action reaches creditorReceiver, and the unregisterReceiver call in
        // onDestroy pairs with this registration.
        filter.addAction("com.norrerio.std.ui.investment.creditor");
        registerReceiver(this.creditorReceiver, filter);
    }

    @Override
    protected void initViews() {
        // Every lookup below needs the layout that onCreate sets first with setContentView.
        super.initViews();
        TextView titleText = (TextView) findViewById(R.id.main_title_label);
        titleText.setText(R.string.assign_claim_detail);
        this.favoriteButton = (ImageView) findViewById(R.id.main_favorite_button);
        // 0 is View.VISIBLE and 8 is View.GONE, the raw values used throughout this class.
        this.favoriteButton.setVisibility(0);
        this.favoriteButton.setOnClickListener(this);
        this.scrollContainer = (ScrollViewContainer) findViewById(R.id.credit_scroll_container);
        this.scrollContainer.setOnPullUpScrollViewListener(this);
        this.bannerImage = (ImageView) findViewById(R.id.credit_banner_image);
        this.titleText = (TextView) findViewById(R.id.credit_title_text);
        this.rateText = (TextView) findViewById(R.id.credit_info1_text);
        this.termText = (TextView) findViewById(R.id.credit_info2_text);
        this.amountText = (TextView) findViewById(R.id.credit_info3_text);
        this.progressText = (TextView) findViewById(R.id.credit_info4_text);
        this.favoriteLabel = (TextView) findViewById(R.id.favorite_label);
        this.transferLabel = (TextView) findViewById(R.id.check_label);
        this.documentLabel = (TextView) findViewById(R.id.document_label);
        this.stampImage = (ImageView) findViewById(R.id.credit_detail_stamp);
        this.priceText = (TextView) findViewById(R.id.credit_price_text);
        this.hiddenText = (TextView) findViewById(R.id.credit_hidden_text);
        this.hiddenText.setVisibility(8);
        this.remainText = (TextView) findViewById(R.id.credit_day_text);
        this.dueDateText = (TextView) findViewById(R.id.credit_due_date_text);
        this.interestText = (TextView) findViewById(R.id.credit_interest_text);
        this.methodText = (TextView) findViewById(R.id.credit_method_text);
        this.infoLayout = (LinearLayout) findViewById(R.id.credit_info_layout);
        this.statusText = (TextView) findViewById(R.id.credit_status_text);
        this.loginHintText = (TextView) findViewById(R.id.loan_login_hint_text);
        this.loginPromptText = (TextView) findViewById(R.id.login_prompt_text);
        this.registerPromptText = (TextView) findViewById(R.id.register_prompt_text);
        this.loginLayout = (LinearLayout) findViewById(R.id.loan_login_layout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        ViewGroup.LayoutParams ly = this.bannerImage.getLayoutParams();
        ly.width = w;
        // The banner keeps a fixed aspect because its height is the width divided by 1.58940397. A
        // 720-pixel-wide screen gives a 453-pixel banner.
        ly.height = (int) (w / 1.58940397);
        this.bannerImage.setLayoutParams(ly);
        RelativeLayout textLayout = (RelativeLayout) findViewById(R.id.credit_title_layout);
        // Margins scale a 720 by 453 reference layout to the screen, using the full screen height
        // for the top. On a 1080 by 1920 screen, left is 30 × 1080/720 = 45 and top is 10 ×
        // 1920/453 ≈ 42.38, truncated to 42.
        setViewMargins(textLayout, (int) (30.0f * (w / 720.0f)), (int) (10.0f * (h / 453.0f)));
        RelativeLayout textLayout2 = (RelativeLayout) findViewById(R.id.layout_right_text);
        setViewMargins(textLayout2, (int) (230.0f * (w / 720.0f)), (int) (47.0f * (h / 453.0f)));
        RelativeLayout textLayout3 = (RelativeLayout) findViewById(R.id.layout_right_text_2);
        setViewMargins(textLayout3, (int) (400.0f * (w / 720.0f)), (int) (27.0f * (h / 453.0f)));
        this.claimButton = (TextView) findViewById(R.id.loan_buy_button);
        this.claimButton.setOnClickListener(this);
        this.contentContainer = (FrameLayout) findViewById(R.id.investment_content);
        this.tabDetailFrame = (FrameLayout) findViewById(R.id.tab_detail_frame);
        this.tabRecordFrame = (FrameLayout) findViewById(R.id.tab_record_frame);
        this.tabTransferFrame = (FrameLayout) findViewById(R.id.tab_transfer_frame);
        this.tabDocumentFrame = (FrameLayout) findViewById(R.id.tab_document_frame);
        this.tabDetailText = (TextView) findViewById(R.id.tab_detail_text);
        this.tabRecordText = (TextView) findViewById(R.id.tab_record_text);
        this.tabTransferText = (TextView) findViewById(R.id.tab_transfer_text);
        this.tabDocumentText = (TextView) findViewById(R.id.tab_document_text);
        this.tabDetailLine = findViewById(R.id.tab_detail_line);
        this.tabRecordLine = findViewById(R.id.tab_record_line);
        this.tabTransferLine = findViewById(R.id.tab_transfer_line);
        this.tabDocumentLine = findViewById(R.id.tab_document_line);
        this.tabDetailButton = (FrameLayout) findViewById(R.id.tab_detail_button);
        this.tabRecordButton = (FrameLayout) findViewById(R.id.tab_record_button);
        this.tabTransferButton = (FrameLayout) findViewById(R.id.tab_transfer_button);
        this.tabDocumentButton = (FrameLayout) findViewById(R.id.tab_document_button);
        this.buttonDetailText = (TextView) findViewById(R.id.button_detail_text);
        this.buttonRecordText = (TextView) findViewById(R.id.button_record_text);
        this.buttonTransferText = (TextView) findViewById(R.id.button_transfer_text);
        this.buttonDocumentText = (TextView) findViewById(R.id.button_document_text);
        this.buttonDetailLine = findViewById(R.id.button_detail_line);
        this.buttonRecordLine = findViewById(R.id.button_record_line);
        this.buttonTransferLine = findViewById(R.id.button_transfer_line);
        this.buttonDocumentLine = findViewById(R.id.button_document_line);
        // Both rows send their clicks to onClick, which maps each pair of matching ids to the same
        // tab index.
        this.tabDetailFrame.setOnClickListener(this);
        this.tabRecordFrame.setOnClickListener(this);
        this.tabTransferFrame.setOnClickListener(this);
        this.tabDocumentFrame.setOnClickListener(this);
        this.tabDetailButton.setOnClickListener(this);
        this.tabRecordButton.setOnClickListener(this);
        this.tabTransferButton.setOnClickListener(this);
        this.tabDocumentButton.setOnClickListener(this);
        this.favoriteLabel.setText(getResources().getString(R.string.favorite));
        this.transferLabel.setText(getResources().getString(R.string.check_transfer));
        this.documentLabel.setText(getResources().getString(R.string.document));
        this.detailScrollView = (ScrollView) findViewById(R.id.loan_detail_scroll_view);
        this.detailScrollView.setVerticalScrollBarEnabled(false);
        this.pageScrollView = (MyScrollView) findViewById(R.id.investment_scroll_view);
        this.pageScrollView.setVerticalScrollBarEnabled(false);
        // Scroll offsets feed scrollChanged, which toggles the sticky header.
        this.pageScrollView.setScrollListener(this);
        this.stickyHeader = (LinearLayout) findViewById(R.id.sticky_header_layout);
        this.stickyTabs = (LinearLayout) findViewById(R.id.sticky_bottom_view);
        this.stickyHeader.setVisibility(8);
        this.tipView = findViewById(R.id.loan_hint_view);
        // Tapping the tip view hides the title hint and reloads the page through initData.
        this.tipView.setOnClickListener(this);
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The request code is not checked, so any successful result
        // stores tabIndex, unlocks the page, hides the prompts and removes the login layout's
        // click handler.
        if (resultCode == -1) {
            MainActivity.currentTabIndex = this.tabIndex;
            this.scrollContainer.setDisabled(false);
            this.loginPromptText.setVisibility(8);
            this.registerPromptText.setVisibility(8);
            this.loginLayout.setOnClickListener(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.main_favorite_button /* 2131427340 */:
                // The action runs only when checkAccess passes. The button's tag holds a drawable
                // id: main_favorite adds a favourite and main_favorited removes it. A missing tag
                // reads as 0, which matches neither case, so nothing is sent.
                if (checkAccess(R.id.main_favorite_button)) {
                    if (P2PApplication.getInstance().isLogined()) {
                        Integer tag = (Integer) this.favoriteButton.getTag();
                        int tagInt = tag == null ? 0 : tag.intValue();
                        switch (tagInt) {
                            case R.drawable.main_favorite /* 2130837647 */:
                                addFavorite();
                                break;
                            case R.drawable.main_favorited /* 2130837648 */:
                                removeFavorite();
                                break;
                        }
                    } else {
                        // A guest is sent to login instead.
                        LoginHelper.login(this);
                    }
                }
                break;
            case R.id.tab_detail_frame /* 2131427432 */:
            case R.id.tab_detail_button /* 2131427446 */:
                showTab(0);
                break;
            case R.id.tab_record_frame /* 2131427435 */:
            case R.id.tab_record_button /* 2131427449 */:
                showTab(1);
                break;
            case R.id.tab_transfer_frame /* 2131427438 */:
            case R.id.tab_transfer_button /* 2131427452 */:
                showTab(2);
                break;
            case R.id.tab_document_frame /* 2131427441 */:
            case R.id.tab_document_button /* 2131427455 */:
                showTab(3);
                break;
            case R.id.loan_buy_button /* 2131427395 */:
                if (P2PApplication.getInstance().isLogined()) {
                    // While transferInfo is null, a tap on the buy button is ignored.
                    if (this.transferInfo == null) {
                        break;
                    }
                    Intent intent2 = new Intent(this, ClaimPaymentActivity.class);
                    intent2.putExtra("investId", this.investId);
                    // The payment screen gets the transfer's price and value, plus whether the
                    // deal password is open.
                    intent2.putExtra("price", this.transferInfo.getDebtTransfer().getPrice());
                    intent2.putExtra("value", this.transferInfo.getDebtTransfer().getValue());
                    intent2.putExtra("isOpenDealpwd", this.dealPwdOpened);
                    startActivity(intent2);
                    break;
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    // Request code 1 is used, and onActivityResult does not check it.
                    startActivityForResult(intent, 1);
                    break;
                }
            case R.id.loan_login_layout /* 2131427426 */:
                intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.loan_hint_view /* 2131427804 */:
                // Hides the title hint, posts DelayedShowRunnable to run 300 ms later on this
                // thread's looper, and then runs initData again.
                findViewById(R.id.title_hint).setVisibility(8);
                Handler handler = new Handler();
                handler.postDelayed(new DelayedShowRunnable(this), 300L);
                initData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_claim_detail);
        // Views must exist before initData toggles them, so initViews runs first.
        initViews();
        initData();
        // showTab reads this field, so no tab can be shown before this line runs.
        this.fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, and releases the receiver along with the
        // activity.
        unregisterReceiver(this.creditorReceiver);
    }

    @Override // com.norrerio.p2p.widgets.ScrollViewContainer.OnPullUpScrollViewListener
    public void toUpRefresh() {
    }

    @Override // com.norrerio.p2p.widgets.ScrollViewContainer.OnPullUpScrollViewListener
    public void onRefresh() {
        // The first pull-up after loanObject is set opens the detail tab. Later pulls do nothing,
        // because detailFragment is no longer null.
        if (this.detailFragment == null && this.loanObject != null) {
            showTab(0);
        }
    }

    @Override // com.norrerio.p2p.widgets.MyScrollView.ScrollListener
    public void scrollChanged(int l, int t) {
        // Any offset below the top shows the sticky header, and an offset of 0 hides it again.
        if (t > 0) {
            this.stickyHeader.setVisibility(0);
        } else {
            this.stickyHeader.setVisibility(8);
        }
    }

    /**
     * Returns the outer scroll view to the top, and scrollChanged then hides the sticky header
     * once the offset reaches 0.
     */
    public void smoothScroll() {
        this.pageScrollView.smoothScrollTo(0, 0);
    }
}
