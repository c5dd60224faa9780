/*
 * Runs the reservation form for a finance product. onCreate reads the order summary, service
 * phone, product id and minimum amount from the starting intent. Every onStart then checks login:
 * it fills name and phone from the cached user, fetches account info when none is cached, or opens
 * LoginActivity. onActivityResult fills the fields once login returns OK and closes the form
 * otherwise. A tap on submit goes through submit's checks before submitApplication posts the
 * request. Listener and callback objects are built with this activity so they can call back into
 * it.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FinanceOrderActivity extends BaseActivity {

    private String orderStr;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText amountEdit;
    private Button submitButton;
    private int productId;
    private double leastInvestAmount;

    String servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStr = getIntent().getStringExtra("toOrderStr");
        servicePhone = getIntent().getStringExtra("phoneNum");
        // A missing id becomes -1. A missing minimum becomes 0, so negative amounts are still
        // turned away.
        productId = getIntent().getIntExtra("id", -1);
        leastInvestAmount = getIntent().getDoubleExtra("leastInvestAmount", 0);
        setContentView(R.layout.activity_finance_order);
        initViews();
    }

    void showConfirmDialog(String content) {
        View content1 = View.inflate(this, R.layout.dialog_succ_auth, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create(); // 创建对话框
        dialog.setView(content1.getRootView());
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout on show() and would replace earlier content. With setCancelable(false), a
        // back press or outside tap cannot close it, so only the two buttons can.
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_succ_auth);// 为确认框设置内容
        TextView con = (TextView) window.findViewById(R.id.dialog_content_info);
        con.setText(content);
        TextView ok = (TextView) window.findViewById(R.id.dialog_confirm_btn);
        TextView cal = (TextView) window.findViewById(R.id.dialog_cancle_btn);
        ok.setOnClickListener(new FinanceOrderPhoneClickListener(this, dialog));
        cal.setOnClickListener(new FinanceOrderDialogCancelListener(this, dialog));
    }

    public void phone() {
        if (servicePhone != null) {
            // Strips dashes and spaces, so "400-123 4567" dials "4001234567". ACTION_CALL starts
            // the call directly and needs the CALL_PHONE permission.
            String correctNumber = servicePhone.replace("-", "").replace(" ", "").trim();
            Intent innternalIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + correctNumber));
            startActivity(innternalIntent);
        } else {
            ToastUtils.getInstant().show(this, "网络忙，未获取到客服电话");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitle();
        TextView mPhoneQuerybtn = (TextView) findViewById(R.id.finance_lect_phonebtn);
        // The same number fetched from the intent is shown as the button text and is dialled by
        // phone(); the text is empty when the extra is null.
        mPhoneQuerybtn.setText(servicePhone);
        mPhoneQuerybtn.setOnClickListener(new CustomerServiceClickListener(this));
        TextView toorderInfo = (TextView) findViewById(R.id.topinfo);
        toorderInfo.setText(orderStr);
        nameEdit = (EditText) findViewById(R.id.cart_user_realname);
        phoneEdit = (EditText) findViewById(R.id.cart_user_phone);
        amountEdit = (EditText) findViewById(R.id.finance_lect_amount_edit);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new FinanceOrderSubmitClickListener(this));
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.header_title_text);
        titleView.setText("立即预约");
    }

    private void submitApplication() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        // Normalises the amount through Double, so "100" is sent as "100.0". submit has already
        // checked that the text parses, so this does not throw on that path.
        params.put("applyMoney", String.valueOf(Double.valueOf(amountEdit.getText().toString().trim())));
        String realName = nameEdit.getText().toString().trim();
        try {
            // Percent-encodes the name as UTF-8, for example a space becomes "+". If the exception
            // were raised, the raw trimmed name would be sent.
            realName = URLEncoder.encode(realName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("userName", realName);
        params.put("mobile", phoneEdit.getText().toString().trim());
        params.put("applyType", 2);
        HttpClient.getInstance().post("/user/v1/applyProductUserLoan", params, new FinanceOrderSubmitCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the login screen returns. In that case the user is logged in, and
        // the fields are filled again from the cached or fetched info.
        if (P2PApplication.getInstance().isLogined()) {
            UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                fillUserInfo(userInfo);
            } else {
                loadAccountInfo();
            }
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            // The result comes back in onActivityResult, which checks only resultCode and ignores
            // the request code.
            startActivityForResult(it, 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            UserInfo userInfo = P2PApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                fillUserInfo(userInfo);
            }
        } else {
            // Any result other than OK, such as backing out of login, closes the form, so it is
            // never left open without a user.
            finish();
        }
    }

    void fillUserInfo(UserInfo userInfo) {
        nameEdit.setText(userInfo.getRealName());
        phoneEdit.setText(userInfo.getPhone());
    }

    private void loadAccountInfo() {
        HttpClient.getInstance().post("/user/v1/userAccountInfo", new FinanceOrderUserInfoCallback(this));
    }


    /*
     * 提交前客户信息手机号码检查
     */
    final void submit() {

        if (TextUtils.isEmpty(nameEdit.getText().toString().trim()) || TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请完成申请资料的填写");
        } else {
            String phoneNum = phoneEdit.getText().toString().trim();
            // A prefilled masked number such as "138****5678" becomes "13811115678", so only its
            // format is checked by isMobileNO.
            phoneNum = phoneNum.replace("*", "1");
            phoneNum.replace("*", "1");
            if (!PwdValidator.isMobileNO(phoneNum)) {
                DialogUtils.showOneBtnDialog(this, getString(R.string.phone_error), false);
                return;
            }
            // The checks run in this order: amount present, amount parsable, then at or above the
            // minimum. Only the first failure is reported.
            if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                ToastUtils.getInstant().show(this, "请完成申请资料的填写");
            } else if (!isValidAmount(amountEdit.getText().toString().trim())) {
                ToastUtils.getInstant().show(this, "请输入正确的金额");
            } else if (Double.valueOf(amountEdit.getText().toString()) < leastInvestAmount) {// 投标金额低于起购金额
                ToastUtils.getInstant().show(this, "购买金额低于起购金额，请重新输入");
            } else {
                submitApplication();
            }
        }

    }

    /**
     * Any text that Double.valueOf accepts passes, including forms like "1e3" (1000) or "-5";
     * range is left to the minimum check in submit.
     */
    private boolean isValidAmount(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
