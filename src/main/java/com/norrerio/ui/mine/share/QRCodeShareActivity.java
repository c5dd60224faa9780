/*
 * Displays an invite QR code and lets the user save a snapshot of it. The invite code and real
 * name come from intent extras. When both are present the code is drawn at once; otherwise account
 * info is requested through QRCodeInfoCallback, or the login screen opens if no one is logged in.
 * showQRCode fills the labels and renders the invite URL with ZXing into a bitmap used as the
 * frame background. The save button captures the share area and writes it as a JPEG to external
 * storage.
 */
package com.norrerio.ui.mine.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.StorageUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.RectRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class QRCodeShareActivity extends BaseActivity
{
    private RelativeLayout container;
    private RectRelativeLayout qrFrame;
    private LinearLayout shareArea;
    private ImageView qrImage;
    private Button saveButton;
    private TextView titleView;
    private TextView codeView;
    private TextView nameView;
    private TextView tipView;
    private String shareUrl;
    private Bitmap qrBitmap;
    /**
     * Bitmap size in pixels. The encoder scales the code to fill this square, and the pixel loop
     * and createBitmap use the same two values.
     */
    int qrWidth = 500;
    int qrHeight = 500;
    UserInfo userInfo;
    /**
     * readIntentExtras replaces the default "" and sets null when the extra is missing;
     * TextUtils.isEmpty treats both as empty.
     */
    String inviteCode = "";
    String realName;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_share_qrcode, null);
        setContentView(contentView);

        readIntentExtras();
        // initViews must run before showQRCode, which writes to the label and frame views.
        initViews();

        if ((!TextUtils.isEmpty(inviteCode)) && (!TextUtils.isEmpty(realName))) {
            showQRCode();
        } else {
            fetchUserInfo();
        }

        contentView.setOnClickListener(this);
    }

    private void readIntentExtras()
    {
        inviteCode = getIntent().getStringExtra("inviteCode");
        realName = getIntent().getStringExtra("userRealName");
    }

    private void fetchUserInfo()
    {
        if (P2PApplication.getInstance().isLogined())
            HttpClient.getInstance().post("/user/v1/userAccountInfo", new QRCodeInfoCallback(this));
        else
            startActivity(new Intent(this, LoginActivity.class));
    }

    final void showQRCode()
    {
        shareUrl = ("http://www.invite.example/wap/invite/reg.html?inviteCode=" + inviteCode);
        codeView.setText(inviteCode);
        nameView.setText(realName);
        tipView.setText("邀请您加入示例平台，请扫描上方二维码");
        createQRImage(shareUrl);
    }

    protected void initViews()
    {
        super.initViews();
        nameView = ((TextView)findViewById(R.id.tv_user_name));
        qrFrame = ((RectRelativeLayout)findViewById(R.id.rl_qr_code));
        codeView = ((TextView)findViewById(R.id.tv_user_code));
        container = ((RelativeLayout)findViewById(R.id.rl_qr));
        tipView = ((TextView)findViewById(R.id.tv_nearest_qr_code));
        saveButton = ((Button)findViewById(R.id.btn_save));
        qrImage = ((ImageView)findViewById(R.id.iv_qr));
        shareArea = ((LinearLayout)findViewById(R.id.ll_share_area));
        titleView = ((TextView)findViewById(R.id.tv_title));

        shareArea.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        titleView.setText("我的二维码");
    }

    public void onClick(View v)
    {
        int id = v.getId();
        // A click on the view with id view_rawId closes the screen, the save button saves, and any
        // other id goes to BaseActivity's handler.
        if (id == R.id.view_rawId) {
            finish();
            return;
        }
        if (id == R.id.btn_save) {
            saveQRCodeToSd();
        } else
            super.onClick(v);
    }

    private void saveQRCodeToSd()
    {
        // Snapshot of the share area as it is currently drawn, taken before the storage check.
        Bitmap bmp = loadBitmapFromView(this.shareArea);
        if (StorageUtils.avaiableSDCard()) {
            File locationFile = new File(Environment.getExternalStorageDirectory(), "/demoapp");
            if ((!locationFile.exists()) && (!locationFile.isDirectory())) {
                locationFile.mkdir();
            }
            File qrcodeFile = new File(Environment.getExternalStorageDirectory() + "/demoapp/qrCode.jpg");
            try {
                // Each save writes the same path, replacing any earlier image, as a JPEG at
                // quality 80.
                FileOutputStream fOut = new FileOutputStream(qrcodeFile);
                boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                if (success)
                    ToastUtils.getInstant().show(this, "二维码已保存到 /demoapp/qrCode.jpg");
                else
                    ToastUtils.getInstant().show(this, "二维码保存失败");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils.getInstant().show(this, "二维码保存失败");
            }
        } else {
            ToastUtils.getInstant().show(this, "二维码保存失败");
        }
    }

    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        // Translating by the negative scroll offsets puts the content currently scrolled into view
        // at the bitmap's origin.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    public void createQRImage(String url)
    {
        try {
            // A null or empty URL returns early and leaves the QR views untouched.
            if ((url == null) || ("".equals(url)) || (url.length() < 1)) {
                return;
            }

            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // UTF-8 for the URL text and a margin of one module around the code.
            hst.put(EncodeHintType.MARGIN, "1");
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix byteMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, this.qrWidth, this.qrHeight, hst);

            // set modules are drawn black, the rest white
            int[] pixels = new int[this.qrWidth * this.qrHeight];
            // Row-major fill: pixel (x, y) goes to index y * qrWidth + x, so (3, 2) lands at 2 *
            // 500 + 3 = 1003. setPixels below reads the array with the same stride.
            for (int y = 0; y < this.qrHeight; y++) {
                for (int x = 0; x < this.qrWidth; x++) {
                    if (byteMatrix.get(x, y))
                        pixels[(y * this.qrWidth + x)] = -16777216;
                    else {
                        pixels[(y * this.qrWidth + x)] = -1;
                    }
                }

            }

            this.qrBitmap = Bitmap.createBitmap(this.qrWidth, this.qrHeight, Bitmap.Config.ARGB_8888);
            this.qrBitmap.setPixels(pixels, 0, this.qrWidth, 0, 0, this.qrWidth, this.qrHeight);
            this.qrFrame.setBackgroundDrawable(new BitmapDrawable(this.qrBitmap));
            // The frame and image are made visible only after the bitmap is set; a WriterException
            // skips this and only prints the trace.
            this.container.setVisibility(View.VISIBLE);
            this.qrImage.setVisibility(View.VISIBLE); } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
