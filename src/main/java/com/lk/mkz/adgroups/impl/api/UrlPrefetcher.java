package com.lk.mkz.adgroups.impl.api;

import android.content.Context;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.adgroups.helper.net.BaseRequest;
import com.lk.mkz.adgroups.helper.net.HttpClient;
import com.lk.mkz.adgroups.helper.net.Response2;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class UrlPrefetcher {

    static final String logTag = StringDecoder.decode("", "");

    public static void prefetch(Context context, String adUrl, List<String> urls) {
        Logger.info(logTag, StringDecoder.decode("", ""), adUrl);

        if (urls == null || urls.size() == 0) {
            return;
        }

        int total = urls.size();
        for (int i = 0; i < total; i++) {
            final String url = urls.get(i);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BaseRequest request = new BaseRequest(url);
                    Future<Response2> future = HttpClient.DEFAULT_PROVIDER.getClient().submit(request, HttpClient.Priority.HIGH);
                    try {
                        Response2 response = future.get();
                        String data = response.getString();
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

}
