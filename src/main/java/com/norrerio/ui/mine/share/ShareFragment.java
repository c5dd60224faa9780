/*
 * Builds a grid of eight share channels and sends an invite message through the one selected by
 * shareType. onCreateView creates the WeChat and QQ SDK handles, fills and sizes the grid, and
 * attaches ShareItemClickListener. It then requests account info through ShareInfoCallback, or
 * opens login when no one is logged in. shareByType dispatches to one sender per channel: SENDTO
 * intents for SMS and email, the SDKs for WeChat, QQ, Qzone and Weibo, and an intent for the QR
 * code screen. Each sender uses shareTitle, shareContent and shareUrl as they stand when it runs.
 */
package com.norrerio.ui.mine.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseFragment
{
    Context context;
    private IWXAPI wxApi;
    private Tencent tencent;
    private IWeiboShareAPI weiboApi;
    private GridView gridView;
    private ShareIconAdapter gridAdapter;
    /**
     * Selects the channel in shareByType: 1 to 8 each pick a sender, while 0 and any other value
     * do nothing.
     */
    int shareType = 0;
    /**
     * Starts empty; each sender embeds whatever value it holds at share time.
     */
    String shareUrl = "";
    UserInfo userInfo;
    private String shareTitle = "示例平台APP，示例集团旗下的供应链金融服务平台";
    private String shareContent = "商户有钱缺钱就来这儿，互助金融新人注册有礼包......";

    /**
     * Encodes the bitmap as PNG into a byte array. With needRecycle set, the bitmap is recycled
     * right after encoding, so the caller must not use it again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
            bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = inflater.getContext();

        View contentView = inflater.inflate(R.layout.activity_mine_share, container, false);

        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        // Registered once here, before any sendReq from shareToWeChat.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);

        gridView = (GridView) contentView.findViewById(R.id.gv_share_choice);
        List data = new ArrayList();
        // Read with shareByType, each icon's index plus one equals the case that handles its
        // channel, for example share_sms at index 2 and shareBySms under case 3.
        data.add(Integer.valueOf(R.drawable.share_friends));
        data.add(Integer.valueOf(R.drawable.share_more));
        data.add(Integer.valueOf(R.drawable.share_sms));
        data.add(Integer.valueOf(R.drawable.share_weixin));
        data.add(Integer.valueOf(R.drawable.share_qq));
        data.add(Integer.valueOf(R.drawable.share_qrcode));
        data.add(Integer.valueOf(R.drawable.share_weibo));
        data.add(Integer.valueOf(R.drawable.share_qzone));
        gridAdapter = new ShareIconAdapter(this, data, this.context);
        gridView.setAdapter(gridAdapter);

        // Runs after setAdapter, because the height calculation returns early while the grid has
        // no adapter.
        setListViewHeightBasedOnChildren(gridView);
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new ShareItemClickListener(this));

        loadUserInfo();

        return contentView;
    }

    final void loadUserInfo()
    {
        if (P2PApplication.getInstance().isLogined()) {
            currentRequest = HttpClient.getInstance().post("/user/v1/userAccountInfo", new ShareInfoCallback(this));
        }
        else
            startActivity(new Intent(this.context, LoginActivity.class));
    }

    public void setListViewHeightBasedOnChildren(GridView gridView)
    {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // one measured item per row of four columns
        int totalHeight = 0;
        // measure(0, 0) passes UNSPECIFIED for both sides, which gives each item its natural
        // height. With eight icons, i takes 0 and 4, so two row heights are summed before the 5dp
        // padding is added.
        for (int i = 0; i < listAdapter.getCount(); i += 4)
        {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        totalHeight += DensityUtils.dip2px(context, 5.0F);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    final void shareByType()
    {
        // Read once for all cases; in both WeChat cases a value of 0 or below is treated as WeChat
        // not installed.
        int wxAppSupportAPI = wxApi.getWXAppSupportAPI();

        switch (shareType)
        {
            case 3:
                try {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // intent, and the catch turns that into a toast.
                    shareBySms();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.getInstant().show(getActivity(), "没有可用的短信客户端");
                }
                break;
            case 7:
                shareToWeibo();
                break;
            case 4:
                if (wxAppSupportAPI > 0)
                    shareToWeChat(false);
                else {
                    ToastUtils.getInstant().show(getActivity(), "未安装微信客户端");
                }
                break;
            case 1:
                // sharing to the timeline needs a newer WeChat client
                if (wxAppSupportAPI > 553779201)
                    shareToWeChat(true);
                else if (wxAppSupportAPI > 0)
                    ToastUtils.getInstant().show(getActivity(), "微信客户端版本过低");
                else {
                    ToastUtils.getInstant().show(getActivity(), "未安装微信客户端");
                }

                break;
            case 2:
                try {
                    shareByEmail();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.getInstant().show(getActivity(), "没有可用的邮件客户端");
                }
                break;
            case 8:
                shareToQzone();
                break;
            case 5:
                shareToQQ();
                break;
            case 6:
                Intent intent2 = new Intent(getActivity(), QRCodeShareActivity.class);
                // Extras are sent only when both the name and the invite code are known; otherwise
                // QRCodeShareActivity finds them empty and requests account info itself.
                if ((this.userInfo != null) && (!TextUtils.isEmpty(this.userInfo.getRealName())) && (!TextUtils.isEmpty(this.userInfo.getInviteCode())))
                {
                    intent2.putExtra("inviteCode", this.userInfo.getInviteCode());
                    intent2.putExtra("userRealName", this.userInfo.getRealName());
                }
                startActivity(intent2);
            case 0:
        }
    }

    private void shareToWeibo()
    {
        // A new API object is created on every Weibo share, and registerApp is called only after
        // the installed check passes.
        weiboApi = WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");

        if (weiboApi.isWeiboAppInstalled()) {
            weiboApi.registerApp();
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            TextObject textObject = new TextObject();
            // Weibo receives the content and the URL separated by a space, plus the share_img
            // bitmap as bytes.
            textObject.text = (this.shareContent + " " + this.shareUrl);
            weiboMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
            imageObject.imageData = bmpToByteArray(bitmap, true);
            weiboMessage.imageObject = imageObject;

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The millisecond clock value serves as the transaction id, the same as
            // buildTransaction without a prefix.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            weiboApi.sendRequest(request);
        }
        else {
            ToastUtils.getInstant().show(getActivity(), "未安装微博客户端");
        }
    }

    private void shareByEmail()
    {
        // Content and URL are joined with no separator, and the bare mailto: URI leaves the
        // recipient to the user.
        String body = shareContent + this.shareUrl;
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("android.intent.extra.SUBJECT", shareTitle);
        intent.putExtra("android.intent.extra.TEXT", body);
        getActivity().startActivity(intent);
    }

    private void shareBySms()
    {
        String smsBody = shareContent + this.shareUrl;
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        // The text travels in sms_body, and smsto: with no number leaves the recipient to the
        // user.
        intent.putExtra("sms_body", smsBody);
        getActivity().startActivity(intent);
    }

    private void shareToQQ()
    {
        Bundle qqBundle = new Bundle();
        // QQ gets the image by URL rather than as bytes. shareToQzone uses the same keys but
        // passes the image URL as a string list.
        qqBundle.putInt("req_type", 1);
        qqBundle.putString("title", this.shareTitle);
        qqBundle.putString("summary", this.shareContent);
        qqBundle.putString("targetUrl", this.shareUrl);
        qqBundle.putString("imageUrl", "http://image.invite.example/upload/logo/share_img.png");
        qqBundle.putString("appName", "示例平台");
        tencent.shareToQQ(getActivity(), qqBundle, new QQShareListener(this));
    }

    private void shareToQzone()
    {
        Bundle qqZoneBundle = new Bundle();
        qqZoneBundle.putInt("req_type", 1);

        qqZoneBundle.putString("title", this.shareTitle);
        qqZoneBundle.putString("summary", this.shareContent);
        qqZoneBundle.putString("targetUrl", this.shareUrl);
        ArrayList imageUrls = new ArrayList();
        imageUrls.add("http://image.invite.example/upload/logo/share_img.png");
        qqZoneBundle.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(getActivity(), qqZoneBundle, new QZoneShareListener(this));
    }

    private void shareToWeChat(boolean toTimeline)
    {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = this.shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webPage);

        // Timeline messages use shareContent as the title with no description, while session
        // messages carry both title and description.
        if (toTimeline)
            mediaMessage.title = this.shareContent;
        else
        {
            mediaMessage.title = this.shareTitle;
            mediaMessage.description = this.shareContent;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
        mediaMessage.thumbData = bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        // Scene 1 posts to the timeline; 0 sends to a chat session.
        req.scene = (toTimeline ? 1 : 0);
        wxApi.sendReq(req);
    }

    private String buildTransaction(String type)
    {
        // A null type yields the bare millisecond clock value. Otherwise the type is prefixed, so
        // "webpage" is followed directly by the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
