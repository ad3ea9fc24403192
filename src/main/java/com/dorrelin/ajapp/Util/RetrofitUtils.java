/*
 * Builds and caches Retrofit clients for the app's backend. It resolves each base URL from stored
 * debug settings and attaches shared header, body-logging and HTTP-logging interceptors. Most
 * public getters go through getRetrofitByCache, which turns the first argument and a port into a
 * base URL with getCommonBaseUrl. It then looks up, or creates, a Retrofit and OkHttpClient pair
 * held in two static maps under the same key. The maps, executor and builder are shared by all
 * callers and guarded by the class lock. The header-map and two-argument express variants instead
 * build a fresh client from a copy of the shared builder on every call.
 */
package com.dorrelin.ajapp.Util;

import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;

import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求框架
 */
public class RetrofitUtils {
    /**
     * Lazily created singleton; getInstance fills it once under the class lock.
     */
    private static RetrofitUtils retrofitUtils;
    /**
     * One pool shared by every client built through getOkHttpClient and getBuilder; it is created
     * once and cleanCache leaves it in place.
     */
    private static ThreadPoolExecutor executor;
    /**
     * Clients keyed by cache key: the resolved base URL for ordinary clients, or the base URL plus
     * "imgUpload" for upload clients. The map is read and written only inside blocks synchronized
     * on the class.
     */
    private static HashMap<String, OkHttpClient> okHttpClientMap = new HashMap<>();
    /**
     * Retrofit instances stored under the same keys as okHttpClientMap, so one key names a
     * Retrofit and the client it wraps.
     */
    private static HashMap<String, Retrofit> retrofitMap = new HashMap<>();
    /**
     * Set only by the four-argument createRetrofit; once set, that method returns it whatever
     * arguments later calls pass.
     */
    private Retrofit retrofit;

    /**
     * Shared, mutable builder made by getBuilder; callers copy it through build().newBuilder()
     * before adding interceptors, so the shared one keeps its original set.
     */
    private OkHttpClient.Builder builder;
    /**
     * Added first, so it is the outermost application interceptor: it sees the request before
     * headers are added and sees the response after all inner interceptors return.
     */
    private final Interceptor interceptor = chain -> {
        Request request = chain.request();
        Response proceed = chain.proceed(request);
        MediaType mediaType = proceed.body().contentType();
        // Only textual bodies are read. "application/json; charset=utf-8" has subtype "json" and
        // is logged, while "image/png" or a missing content type returns the response untouched,
        // so binary downloads are not buffered in memory.
        if (mediaType == null || !("text".equals(mediaType.type()) || mediaType.subtype().contains("json"))) {
            return proceed;
        }
        // string() reads the whole body into memory and consumes the stream, so the response below
        // must be rebuilt with a new body made from the same text; otherwise callers would get an
        // already-read body.
        String content = proceed.body().string();
        loggerInfo(request, content);
        return proceed.newBuilder()
                .body(ResponseBody.create(content, mediaType))
                .build();
    };

    /**
     * 请求头拦截器
     *
     */
    private final Interceptor headerInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();

        String baseUrl = chain.request().url().url().toString();
        // The token is read from the key-value store on every request, so a newly stored token
        // takes effect without rebuilding clients; a null value adds no header.
        String token = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        // Any URL containing "login", e.g. a path ending in /user/login, is sent without the token
        // even when one is stored.
        if (baseUrl.contains("login")) {
            token = null;
        }
        if (token != null) {
            builder.addHeader("token", token);
        }

        builder.addHeader("connection", "keep-alive");

        // Portuguese, matched case-insensitively, is sent as "pu"; any other locale sends its
        // language code unchanged, e.g. "en".
        String nowLanguages = Locale.getDefault().getLanguage().equalsIgnoreCase("PT") ? "pu" : Locale.getDefault().getLanguage();
        builder.addHeader("Accept-Language", nowLanguages);


        builder.addHeader("AppVersion", AppUtils.getAppVersionName());
        return chain.proceed(builder.build());
    };

    /**
     * 上传图片请求头拦截器
     *
     */
    private final Interceptor imgUploadHeaderInterceptor = chain -> {
        // Same headers as headerInterceptor but with no token; used by clients created with type
        // 1.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("connection", "keep-alive");
        String nowLanguages = Locale.getDefault().getLanguage().equalsIgnoreCase("PT") ? "pu" : Locale.getDefault().getLanguage();
        builder.addHeader("Accept-Language", nowLanguages);
        builder.addHeader("AppVersion", AppUtils.getAppVersionName());
        return chain.proceed(builder.build());
    };
    /**
     * Shared by every client; at BODY level it passes each request and response line, header and
     * body text to log() below.
     */
    private final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            // Outside release mode each line is also broadcast to the in-app floating debug view,
            // limited to this app's package.
            if (DebugUtils.getInstance().getDebugTAG("RetrofitUtils") != DEBUG_CHOICE.DEBUG_发版模式) {
                // Drops noisy header lines. The match is a substring test anywhere in the message,
                // so a body line containing "Date" is dropped as well.
                if (message.contains("Vary") || message.contains("Transfer") || message.contains("Date") || message.contains("Keep-Alive")) {
                    return;
                }
                Intent intent = new Intent("com.dorrelin.ajapp.widget.FloatDebugView:action_update_log_view");
                // message is reassigned here, so outside release mode the Logcat and file lines
                // below also receive the text cut to 5000 characters.
                if (message.length() > 5000) {
                    message = message.substring(0, 5000);
                }
                intent.putExtra("action_tag_log", "TAG: " + message);
                intent.setPackage(MyApplication.getContext().getPackageName());
                MyApplication.getContext().sendBroadcast(intent);
            }
            try {
                Log.d("TAG_ME", "log: " + message);
            } catch (Exception e) {
                Log.e("TAG_ME", "error log: " + message);
            }
            // File logging runs only outside release mode and only for start and end markers or
            // for lines holding a "{", which covers JSON bodies.
            if (DebugUtils.getInstance().getDebugTAG("RetrofitUtils") != DEBUG_CHOICE.DEBUG_发版模式
                    && (message.contains("-->") || message.contains("{") || message.contains("END") || message.contains("<--"))) {
                // At the end of each response it calls FileUtils.changeLine(); the marker line
                // itself is not written to the file.
                if (message.contains("<-- END HTTP")) {
                    FileUtils.changeLine();
                }
                // End markers are never written, and lines for /manage/info or containing the
                // sample courier name are skipped.
                if (!message.contains("--> END POST") && !message.contains("--> END GET") && !message.contains("<-- END HTTP")) {
                    if (!message.contains("/manage/info") && !message.contains("示例物流公司")) {
                        FileUtils.writeLogToFile("----http log: " + message);
                    }
                }
            }
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    {
        // 日志中隐藏凭据请求头
        httpLoggingInterceptor.redactHeader("token");
        httpLoggingInterceptor.redactHeader("password");
    }

    private RetrofitUtils() {
    }

    /**
     * Double-checked lazy init: the unsynchronized null check lets calls after the first skip the
     * lock.
     */
    public static RetrofitUtils getInstance() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null)
                    retrofitUtils = new RetrofitUtils();
            }
        }
        return retrofitUtils;
    }

    /**
     * 清空缓存
     */
    public void cleanCache() {
        // Takes the same lock as every map access, so a concurrent lookup cannot see a
        // half-cleared pair. Retrofit objects callers already hold keep working; the next lookup
        // for a key builds a new client that still uses the shared executor.
        synchronized (RetrofitUtils.class) {
            okHttpClientMap.clear();
            retrofitMap.clear();
        }
    }

    private OkHttpClient getOkHttpClient(String baseUrl) {
        return getOkHttpClient(baseUrl, baseUrl);
    }

    /**
     * Returns the cached client for cacheKey, or makes one with the shared executor and the
     * token-carrying header interceptor (type 0).
     */
    private OkHttpClient getOkHttpClient(String baseUrl, String cacheKey) {
        synchronized (RetrofitUtils.class) {
            OkHttpClient okHttpClient = okHttpClientMap.get(cacheKey);
            if (okHttpClient == null) {
                okHttpClient = createOkHttpClient(getThreadPoolExecutor(), 0);
                okHttpClientMap.put(cacheKey, okHttpClient);
            }
            return okHttpClient;
        }
    }

    private Retrofit getRetrofitInstance(String baseUrl) {
        return getRetrofitInstance(baseUrl, baseUrl);
    }

    private Retrofit getRetrofitInstance(String baseUrl, String cacheKey) {
        synchronized (RetrofitUtils.class) {
            // Creating inside the lock stops two threads from building two instances for one key.
            // createRetrofit takes the same lock again through getOkHttpClient, which Java's
            // reentrant monitors allow.
            Retrofit retrofit = retrofitMap.get(cacheKey);
            if (retrofit == null) {
                retrofit = createRetrofit(baseUrl, cacheKey);
                retrofitMap.put(cacheKey, retrofit);
            }
            return retrofit;
        }
    }

    /**
     * Upload pair kept under baseUrl + "imgUpload". The client and the Retrofit are checked
     * separately, so if only one entry is missing only that one is rebuilt.
     */
    public Retrofit getUploadImgRetrofitInstance(String baseUrl) {
        synchronized (RetrofitUtils.class) {
            Retrofit retrofit = retrofitMap.get(baseUrl + "imgUpload");
            OkHttpClient okHttpClient = okHttpClientMap.get(baseUrl + "imgUpload");
            if (okHttpClient == null) {
                // Each new upload client gets its own fresh pool from
                // getImgUploadThreadPoolExecutor and the token-free header interceptor.
                okHttpClient = createOkHttpClient(getImgUploadThreadPoolExecutor(), 1);
                okHttpClientMap.put(baseUrl + "imgUpload", okHttpClient);
            }
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .client(okHttpClient)
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())//支持json返回
                        .build();
                retrofitMap.put(baseUrl + "imgUpload", retrofit);
            }
            return retrofit;
        }
    }

    /**
     * type 0 selects headerInterceptor and any other value selects the upload interceptor.
     * Application interceptors run in the order added (body logger, headers, then HTTP logger), so
     * the HTTP logger sees the added headers with the token redacted.
     */
    private OkHttpClient createOkHttpClient(ThreadPoolExecutor threadPoolExecutor, int type) {
        // OkHttp accepts a protocol list only if it includes HTTP/1.1 (or prior-knowledge HTTP/2
        // alone); HTTP/2 is listed for servers that negotiate it.
        List<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_2);
        protocolList.add(Protocol.HTTP_1_1);
        // The pool keeps at most 10 idle connections, each dropped after 5 idle minutes;
        // retryOnConnectionFailure lets OkHttp retry over another route after a connection
        // failure.
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                .addInterceptor(interceptor)
                .addInterceptor(type == 0 ? headerInterceptor : imgUploadHeaderInterceptor)
                .dispatcher(new Dispatcher(threadPoolExecutor))
                .protocols(protocolList)
                .dns(Dns.SYSTEM)
                .retryOnConnectionFailure(true)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    /**
     * Builds through getOkHttpClient so the Retrofit and its client are stored under the same
     * cacheKey.
     */
    private Retrofit createRetrofit(String baseUrl, String cacheKey) {
        return new Retrofit.Builder()
                .client(getOkHttpClient(baseUrl, cacheKey))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())//支持json返回
                .build();
    }

    /**
     * Same path as getLoginRetrofit and getLockerRetrofitWithPort. The first argument is the base
     * URL used when debug mode is off, and port only matters when it is on.
     */
    public Retrofit getLoginPortRetrofit(String token, String port) {
        return getRetrofitByCache(token, port);
    }

    /**
     * isSupplier picks between supplier and non-supplier hosts when debug mode rewrites the URL.
     * Results are cached by resolved URL, so any arguments that resolve to the same URL share one
     * client.
     */
    private Retrofit getRetrofitByCache(String token, String port, boolean isSupplier) {
        return getRetrofitInstance(getCommonBaseUrl(token, port, isSupplier));
    }

    private Retrofit getRetrofitByCache(String token, String port) {
        return getRetrofitInstance(getCommonBaseUrl(token, port));
    }

    public Retrofit getLoginRetrofit(String token, String port) {
        return getRetrofitByCache(token, port);
    }

    public Retrofit getRetrofit(String token, String port) {
        return getRetrofit(token, false, port);
    }

    /**
     * 获取文件上传网络请求帮助方法
     */
    public Retrofit getUploadImgRetrofit(String baseUrl) {
        // Resolves through getRetrofitInstance under the upload key; baseUrl is used as given,
        // with no debug rewriting.
        return getRetrofitInstance(baseUrl, baseUrl + "imgUpload");
    }

    public Retrofit getRetrofit(String token, boolean isSupplier, String port) {
        return getRetrofitByCache(token, port, isSupplier);
    }

    public Retrofit getLockerRetrofitWithPort(String token, String port) {
        return getRetrofitByCache(token, port);
    }

    public Retrofit getRetrofit(String token, String deviceId, String port) {
        return getRetrofitByCache(token, deviceId);
    }

    public Retrofit getUpdateRetrofit(String token, String port, String deviceId) {
        return getUpdateRetrofit(token, false, port, deviceId);
    }

    public Retrofit getUpdateRetrofit(String token, boolean isSupplier, String port, String deviceId) {
        return getRetrofitByCache(token, port, isSupplier);
    }

    public Retrofit getTokenRetrofit(String token, String userToken) {
        return getTokenRetrofit(token, false, userToken);
    }

    /**
     * Resolves with an empty port.
     */
    public Retrofit getTokenRetrofit(String token, boolean isSupplier, String userToken) {
        return getRetrofitByCache(token, "", isSupplier);
    }

    public Retrofit getTokenRetrofit(String token, String port, boolean isSupplier) {
        return getRetrofitByCache(token, port, isSupplier);
    }

    /**
     * Empty port: with debug mode off, the given URL is used as is.
     */
    public Retrofit getDeliveryRetrofit(String token) {
        return getRetrofitByCache(token, "");
    }

    public Retrofit getTokenPortRetrofit(String token, String port, String userToken) {
        return getTokenPortRetrofit(token, false, port, userToken);
    }

    public Retrofit getTokenPortRetrofit(String token, boolean isSupplier, String port, String userToken) {
        return getRetrofitByCache(token, port, isSupplier);
    }

    /**
     * Builds the same header set as headerInterceptor for a given token, for passing to
     * getTokenPortRetrofit; the token is stored exactly as given.
     */
    public ArrayMap<String, String> getDefaultHeaders(String userToken) {
        ArrayMap<String, String> headerMap = new ArrayMap<>();
        headerMap.put("connection", "keep-alive");
        String nowLanguages = Locale.getDefault().getLanguage().equalsIgnoreCase("PT") ? "pu" : Locale.getDefault().getLanguage();
        headerMap.put("Accept-Language", nowLanguages);
        headerMap.put("token", userToken);
        headerMap.put("AppVersion", AppUtils.getAppVersionName());
        return headerMap;
    }

    public Retrofit getTokenPortRetrofit(String token, String port, ArrayMap<String, String> headerMap) {
        return getTokenPortRetrofit(token, port, headerMap, false);
    }

    public Retrofit getTokenPortRetrofit(String token, String port, ArrayMap<String, String> headerMap, boolean isSupplier) {
        // 复制共享的builder，避免拦截器累积
        OkHttpClient tokenOkHttpClient = getBuilder().build().newBuilder()
                .addInterceptor(chain -> {
                    // headerMap is captured by reference, so entries changed after this call
                    // affect later requests made through the returned Retrofit.
                    Request.Builder request = chain.request().newBuilder();
                    if (!ValidationUtil.isEmpty(headerMap)) {
                        for (int i = 0; i < headerMap.size(); i++) {
                            request.addHeader(headerMap.keyAt(i), headerMap.valueAt(i));
                        }
                        // This interceptor runs after the HTTP logger, so that logger never sees
                        // these headers; they are logged here through Logger instead.
                        Logger.t("Request").d(String.format("headers:\n%s", headerMap));
                    }
                    return chain.proceed(request.build());
                }).build();
        // Neither the client nor the Retrofit is cached, so each call makes new ones. All clients
        // built from the shared builder still share its connection pool and dispatcher.
        return new Retrofit.Builder()
                .client(tokenOkHttpClient)
                .baseUrl(getCommonBaseUrl(token, port, isSupplier))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 获取通用的baseUrl
     *
     */
    private String getCommonBaseUrl(String baseUrl, String port) {
        return getCommonBaseUrl(baseUrl, port, false);
    }

    /**
     * 获取通用的baseUrl
     */
    private String getCommonBaseUrl(String baseUrl, String port, boolean isSupplier) {
        // Debug state "0" turns on URL rewriting. Any other value returns baseUrl unchanged, so in
        // that mode the first argument must already be a full URL ending in "/", as Retrofit
        // requires.
        String debugState = MmkvUtlis.getInstance().getValues("tag_debug_status");
        if (debugState.equals("0")) {
            // Port "2022" always maps to the fixed scheduling host, whatever IP is stored.
            if ("2022".equals(port)) {
                baseUrl = "https://new.address.schedule.logistics.example";
            } else {
                String ip = MmkvUtlis.getInstance().getValues("tag_ip");
                // The stored IP may hold the pre-release label instead of an address. In that case
                // PDAUtils.isExpressSystem() and isSupplier together choose among four fixed
                // hosts.
                if ("预发布环境".equals(ip)) {
                    if (PDAUtils.isExpressSystem()) {
                        baseUrl = isSupplier ? "https://new.test.v1.logistics.example/" : "https://pre.test.v1.logistics.example/";
                    } else {
                        baseUrl = isSupplier ? "https://supplier.test.v1.logistics.example/" : "http://pre.test.v1.supply.example/";
                    }
                } else if ("192.168.2.38".equals(ip) || "192.168.2.36".equals(ip)) {
                    // For either of the two listed LAN hosts, isSupplier picks the host rather
                    // than the stored value. For example, a supplier call goes to the first listed
                    // host even when the second is stored.
                    baseUrl = (isSupplier ? "http://192.168.2.38:" : "http://192.168.2.36:") + port + "/";
                } else {
                    baseUrl = "http://" + ip + ":" + port + "/";
                }
            }
        }
        return baseUrl;
    }

    /**
     * 获取快递对接网络请求帮助方法
     */
    public Retrofit getExpressRetrofit(String baseUrl, String token) {
        // 复制共享的builder，避免拦截器累积
        OkHttpClient tokenOkHttpClient = getBuilder().build().newBuilder()
                .addInterceptor(chain -> {
                    // Fixed partner credentials go into headers on every request and no token is
                    // added here, though the shared builder's header interceptor still runs.
                    Request.Builder request = chain.request().newBuilder();
                    request.addHeader("connection", "keep-alive");
                    request.addHeader("username", "partner-test");
                    request.addHeader("password", "PASSWORD_PLACEHOLDER");
                    String nowLanguages = Locale.getDefault().getLanguage().equalsIgnoreCase("PT") ? "pu" : Locale.getDefault().getLanguage();
                    request.addHeader("Accept-Language", nowLanguages);
                    return chain.proceed(request.build());
                }).build();
        // The second argument is passed to getCommonBaseUrl as the port.
        return new Retrofit.Builder()
                .client(tokenOkHttpClient)
                .baseUrl(getCommonBaseUrl(baseUrl, token))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getExpressRetrofit(String baseUrl, String port, boolean isSupplier) {
        return getRetrofitByCache(baseUrl, port, isSupplier);
    }

    public Retrofit getTokenPortRetrofitFile(String token, String port, String userToken) {
        return getRetrofitByCache(token, port);
    }

    public Retrofit getTestServerRetrofit() {
        String baseUrl = "https://test.v1.logistics.example/";
        // With debug mode off this fixed host is used; with it on, getCommonBaseUrl replaces it
        // like any other base URL.
        return getRetrofitByCache(baseUrl, "");
    }

    public Retrofit getLogRetrofit() {
        String baseUrl = "http://203.0.113.90:8080/";
        return getRetrofitByCache(baseUrl, "");
    }


    /**
     * Lazily makes the shared builder with the same interceptors as a type 0 client but a
     * 20-second connect timeout. It returns the builder itself, so changes made to it reach every
     * later build().
     */
    public OkHttpClient.Builder getBuilder() {
        if (builder == null) {
            synchronized (RetrofitUtils.class) {
                if (builder == null) {
                    List<Protocol> protocolList = new ArrayList<>();
                    protocolList.add(Protocol.HTTP_2);
                    protocolList.add(Protocol.HTTP_1_1);
                    builder = new OkHttpClient()
                            .newBuilder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                            .addInterceptor(interceptor)
                            .addInterceptor(headerInterceptor)
                            .dispatcher(new Dispatcher(getThreadPoolExecutor()))
                            .protocols(protocolList)
                            .dns(Dns.SYSTEM)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(httpLoggingInterceptor);
                }
            }
        }
        return builder;
    }

    private Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl, String username, boolean isSupplier) {
        // Only the first call's arguments take effect; later calls return the stored instance.
        if (retrofit == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(getCommonBaseUrl(baseUrl, username, isSupplier))
                            .addConverterFactory(GsonConverterFactory.create())//支持json返回
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Core 4, max 6, queue 25. The first 4 concurrent tasks get threads and the next 25 wait in
     * the queue; only then do up to 2 more threads start. The 32nd concurrent task is rejected by
     * AbortPolicy with RejectedExecutionException. Threads beyond the core 4 exit after 60 idle
     * seconds.
     */
    public ThreadPoolExecutor getThreadPoolExecutor() {
        if (executor == null) {
            synchronized (RetrofitUtils.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(4, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(25), new ThreadFactory() {
                        private AtomicInteger count = new AtomicInteger(1);

                        @Override
                        public Thread newThread(Runnable r) {
                            // Threads are numbered per factory starting at 1, e.g. "OkHttp-1".
                            return new Thread(r, "OkHttp-" + count.getAndIncrement());
                        }
                    }, new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }

    /**
     * Builds a new pool on every call; it is not stored, so each upload client owns its own. It
     * takes 8 running plus 250 queued tasks before rejecting.
     */
    public static ThreadPoolExecutor getImgUploadThreadPoolExecutor() {
        ThreadPoolExecutor imgExecutor = new ThreadPoolExecutor(4, 8, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(250), new ThreadFactory() {
            private AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "OkHttp-" + count.getAndIncrement());
            }
        }, new ThreadPoolExecutor.AbortPolicy());
        // With core timeout allowed, even the 4 core threads exit after 60 idle seconds, so an
        // idle upload client keeps no threads alive.
        imgExecutor.allowCoreThreadTimeOut(true);
        return imgExecutor;
    }

    /**
     * Called from interceptor after the response text has been read, so the request, its body and
     * the response are logged together.
     */
    private void loggerInfo(Request request, String content) {
        Logger.t("Request").d(request);
        if (request.body() != null) {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            try {
                // Copies the request body into a local buffer so it can be read as text.
                requestBody.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // Uses the charset from the content type, falling back to UTF-8 when none is
                    // declared.
                    charset = contentType.charset(charset);
                }
                String requestBodyString = "";
                if (charset != null) {
                    requestBodyString = buffer.readString(charset);
                }
                Logger.t("RequestParam").json(requestBodyString);
            } catch (IOException e) {
                // A failure while reading the request body is only logged; the response content is
                // still logged below.
                e.printStackTrace();
                String errorMessage = e.getMessage();
                if (errorMessage != null) {
                    Logger.t("Error").e(errorMessage);
                }
            }
        }
        Logger.t("Response").json(content);
    }
}
