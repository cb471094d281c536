package com.lk.mkz.t.adgroups.impl.vww;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanralio.StringDecoder;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.t.adgroups.helper.ui.BasicAdActivity;
import com.lanralio.impl.data.DeviceInfo;

import java.io.File;

import org.json.JSONObject;

public class WebViewActivity extends BasicAdActivity {


    private static OnCloseListener finishCallback = OnCloseListener.NONE;


    private String[] urlList;//history
    private String url;
    private String title = "";

    private int errorCode = 1001110;

    private LinearLayout rootLayout;
    private ProgressWebView webView;
    private boolean keyBackBlocked = true;
    //标题文本
    private TextView titleView;

    private TickTimer countDown;

    //下载
    private DownloadManager downloadManager;
    private long downloadId;
    private BroadcastReceiver downloadReceiver;


    @Override
    protected boolean shouldInitAds() {
        return false;
    }

    @Override
    protected void setupAds() {

        url = getIntent().getStringExtra(StringDecoder.decode("", ""));
        title = getIntent().getStringExtra(StringDecoder.decode("", ""));
        urlList = getIntent().getStringArrayExtra(StringDecoder.decode("", ""));

        buildLayout();

        loadPage();

        AppExecutors.postToDiskThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    deviceInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    deviceInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    deviceInfo.put(StringDecoder.decode("", ""), getPackageName());
                    deviceInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    JSONObject log = DeviceInfo.buildReportJson(getApplicationContext(), deviceInfo, StringDecoder.decode("", ""));
                    Log.i(StringDecoder.decode("", ""), log.toString(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 加载链接
     */
    private void loadPage() {
        try {
            if (url.startsWith(StringDecoder.decode("", ""))
                    || url.startsWith(StringDecoder.decode("", ""))) {
                webView.loadUrl(url);
            } else {
                Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(url));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCloseButton();
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                downloadFile(url);
            }
        });

    }

    private void buildLayout() {

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);


        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        rootLayout.addView(titleLayout);

        titleView = new TextView(this);
        LinearLayout.LayoutParams initParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setPadding(30, 8, 30, 8);
        titleView.setLayoutParams(initParams);
        titleView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        titleLayout.addView(titleView);

        TextView downLoadTitle = new TextView(this);
        LinearLayout.LayoutParams downTParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        downTParams.gravity = Gravity.CENTER;
        downLoadTitle.setLayoutParams(downTParams);
        downLoadTitle.setPadding(0, 0, 30, 0);
        downLoadTitle.setTextSize(18);
        downLoadTitle.setText(title);
        downLoadTitle.setSingleLine(true);
        downLoadTitle.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("", "")));
        downLoadTitle.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        titleLayout.addView(downLoadTitle);

        webView = new ProgressWebView(this);
        webView.setLoadListener(new ProgressWebView.LoadListener() {
            @Override
            public void onLoadDone() {
                cancelCountDown();
                showCloseButton();
            }
        });
        webView.setTitleView(downLoadTitle);
        LinearLayout.LayoutParams indParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        indParams.weight = 1;
        webView.setLayoutParams(indParams);
        rootLayout.addView(webView);
        setContentView(rootLayout);

        countDown = new TickTimer(new TickTimer.TickListener() {
            public void onTick(long millisUntilFinished) {
                if (titleView != null) {
                    titleView.setTextSize(18);
                    titleView.setText(StringDecoder.decode("", ""));
                }
                if (millisUntilFinished <= 600) {
                    showCloseButton();
                }
            }

            public void onFinish() {
                showCloseButton();
            }

        }, 3000, 1000);
        countDown.start();

    }


    /**
     * 显示关闭按钮
     */
    private void showCloseButton() {

        keyBackBlocked = false;

        titleView.setText(StringDecoder.decode("", ""));
        titleView.setTextSize(30);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    public interface OnCloseListener {

        OnCloseListener NONE = new OnCloseListener() {
            @Override
            public void onClose() {

            }
        };

        void onClose();
    }

    /**
     * 下载完成后打开文件。
     */
    private void openDownloadedFile() {
        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (fileUri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent openFileIntent = new Intent(StringDecoder.decode("", ""));
                openFileIntent.setDataAndType(fileUri, StringDecoder.decode("", ""));
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openFileIntent);
            } else {
                openFile(fileUri);
            }
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        //1、取消定时器
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }


    /**
     * 如果返回键被阻止，则禁用返回键。
     *
     * @param event 当前发生的键事件。
     * @return 如果事件被此视图消费，则为true。
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyBackBlocked) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        if (webView != null) {

            if (DeviceUtils.randomInt(0, 100) < 5) {
                try {
                    CookieManager.getInstance().removeSessionCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {

                        }
                    });
                    CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {

                        }
                    });
                    CookieManager.getInstance().flush();
                    webView.clearCache(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            webView.loadDataWithBaseURL(null, "", StringDecoder.decode("", ""), StringDecoder.decode("", ""),null);

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (isFinishing()) {
            finishCallback.onClose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键且可以回退时，回退到上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // 返回键且无法回退时关闭当前页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent retIntent = new Intent();
            setResult(RESULT_CANCELED, retIntent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home://点击返回键
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Intent retIntent = new Intent();
                    setResult(RESULT_CANCELED, retIntent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 使用给定的标题和链接启动此页面。
     */
    public static void launch(Context context, String title, String url, OnCloseListener listener) {
        finishCallback = listener != null ? listener : OnCloseListener.NONE;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), url);
        intent.putExtra(StringDecoder.decode("", ""), title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    public static void launch(Context context, String url) {
        launch(context, "", url, null);
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url) {
        try {
            Uri uri = Uri.parse(url);
            downloadManager = (DownloadManager) getSystemService(StringDecoder.decode("", ""));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager
                    .Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(StringDecoder.decode("", ""));
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_LONG).show();
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() +
                    StringDecoder.decode("", ""));
            downloadId = downloadManager.enqueue(request);
            registerDownloadReceiver(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册下载接收器，监听下载完成
     */
    private void registerDownloadReceiver(final long downloadId) {
        IntentFilter filter = new IntentFilter(StringDecoder.decode("", ""));
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long completeDownloadId = intent.getLongExtra(StringDecoder.decode("", ""), -1);
                if (completeDownloadId == downloadId) {
                    openDownloadedFile();
                }
            }
        };
        registerReceiver(downloadReceiver, filter);

    }

    private void openFile(Uri url) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("", ""));//设置intent的Action属性
        intent.addCategory(StringDecoder.decode("", ""));//设置intent的category属性
        File file = getDownloadedFile();
        if (file != null && file.exists()) {
            intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode("", ""));//设置intent的data和Type属性。
            intent.addFlags(268435456);
            startActivity(intent);     //打开
        }
    }


    private File getDownloadedFile() {
        File file = null;
        if (downloadId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor downloadingCursor = downloadManager.query(query);
            if (downloadingCursor != null) {
                if (downloadingCursor.moveToFirst()) {
                    String fileUri = downloadingCursor.getString(downloadingCursor.getColumnIndex(StringDecoder.decode("", "")));
                    if (!TextUtils.isEmpty(fileUri)) {
                        file = new File(Uri.parse(fileUri).getPath());
                    }

                }
                downloadingCursor.close();
            }
        }
        return file;
    }

}
