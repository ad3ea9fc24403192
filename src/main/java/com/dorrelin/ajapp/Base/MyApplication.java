/*
 * Bootstraps the app process and runs two kinds of background work: a periodic log upload and an
 * MQTT command channel. onCreate sets up logging, the MMKV key-value store and its first-run
 * defaults, crash reporting, the database, the downloader, toasts and the image picker. It also
 * detects whether the device is a PDA, creates the first log file, installs the crash handler and
 * starts the upload timer. For MQTT, a client subscribes to AJAPP/#, decodes each payload as
 * GB2312 JSON and dispatches it by type through handleMqtt. When the connection fails or drops,
 * startConnectMachine polls every 3 s to rebuild the client, sharing the mqttClient, options and
 * scheduler fields.
 */
package com.dorrelin.ajapp.Base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.util.Log;
import android.widget.ImageView;

import com.dorrelin.ajapp.Bean.MqttMsgBean;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.CrashHandler;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScheduleTaskUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orm.SugarContext;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MyApplication extends Application {

    /**
     * Executor for the MQTT reconnect loop; startConnectMachine shuts it down and replaces it, and
     * stopConnectMachine shuts it down.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Runs the periodic log-file upload started by startLogTask.
     */
    private ScheduledExecutorService logScheduler;
    /**
     * Rebuilt on every connect attempt from background threads and read by pushMsg and the
     * reconnect loop, so it can change between two reads.
     */
    private MqttClient mqttClient;
    private MqttConnectOptions options;

    /**
     * Kept so that unregistering uses the same receiver instance that was registered.
     */
    private NetworkChangeReceiver mNetReceiver;

    /**
     * Set first thing in onCreate, so getContext returns null only before the application has been
     * created.
     */
    private static Context mContext;

    /**
     * The order matters: the default-value checks below read and write MMKV only after
     * MMKV.initialize has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Nothing is scheduled on this executor yet; it only gives stopConnectMachine a non-null
        // target for the first startConnectMachine call.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        //初始化日志打印框架
        initLogger();

        //初始化Global
        GlobalUtil.init(this);

        //初始化计划任务
        ScheduleTaskUtils.init();

        //初始化MMKV
        MMKV.initialize(this);

        //初始化DialogX
        DialogX.init(this);

        //初始化默认配置
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_debug_status"))){
            // Each default is written only when the key is empty; debug mode starts at "1" and the
            // login system at "0".
            MmkvUtlis.getInstance().setValues("tag_debug_status","1");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_choose_login_system"))){
            MmkvUtlis.getInstance().setValues("tag_choose_login_system","0");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_language"))){
            MmkvUtlis.getInstance().setValues("tag_language","pu");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_language_index"))){
            MmkvUtlis.getInstance().setValues("tag_language_index","0");
            // The locale is applied only on the first run, when no language index is stored, and
            // is paired with tag_language "pu" and index "0".
            LanguageUtils.applyLanguage(Locale.forLanguageTag("pt-BR"),true);
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("now_unload_car_id"))){
            // Because ObjectUtils.isEmpty treats "" as empty, keys whose default is "" are
            // rewritten with "" on every launch.
            MmkvUtlis.getInstance().setValues("now_unload_car_id","");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("now_unload_car_plate_number"))){
            MmkvUtlis.getInstance().setValues("now_unload_car_plate_number","");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("now_unload_car_need_unload_num"))){
            // The unload counters are kept as strings, starting at "0".
            MmkvUtlis.getInstance().setValues("now_unload_car_need_unload_num","0");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("now_unload_car_has_unload_num"))){
            MmkvUtlis.getInstance().setValues("now_unload_car_has_unload_num","0");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("now_unload_car_tran_site_name"))){
            MmkvUtlis.getInstance().setValues("now_unload_car_tran_site_name","");
        }
        if(ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_ip"))){
            // Default server address, used only when no address has been stored yet.
            MmkvUtlis.getInstance().setValues("tag_ip","203.0.113.10");
        }
        //初始化腾讯Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        // The crash-report channel carries the typed-in account if there is one, otherwise the
        // stored user account; if that is also missing, string concatenation yields
        // "errorAccount:null".
        if(ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_account_input"))){
            CrashReport.setAppChannel(this,"errorAccount:"+MmkvUtlis.getInstance().getValues("tag_account_input"));
        }else {
            CrashReport.setAppChannel(this,"errorAccount:"+MmkvUtlis.getInstance().getValues("tag_user_account"));
        }
        //初始化SugarOrm数据库
        SugarContext.init(this);

        // Both connect and read timeouts are 15_000 ms, that is, 15 seconds per download
        // connection.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)
                ))
                .commit();

        //初始化ToastUtils
        ToastUtils.init(this);

        //登录后更新标记，默认为0-否
        MmkvUtlis.getInstance().setValues("tag_need_login_to_update","0");

        //多图选择器初始化
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // The picker delegates every thumbnail load to Glide, using the given path as the
                // source.
                Glide.with(context).load(path).into(imageView);
            }
        });

        //设备类型初始化，0-PDA，1-手机
        try{
            // Probes for PDA hardware: if building DeviceManager or reading its ID throws, the
            // catch records a phone. The result is stored as "0" for PDA and "1" for phone.
            DeviceManager deviceManager = new DeviceManager();
            String id = deviceManager.getDeviceId(); //任意获取一个API，报错就代表当前的机器就不是PDA
            Log.e("TAG_ME","当前设备类型：PDA, ID为："+id);
            MmkvUtlis.getInstance().setValues("tag_device_type","0");
        }catch (Exception e){
            Log.e("TAG_ME","当前设备类型：Phone");
            MmkvUtlis.getInstance().setValues("tag_device_type","1");
        }

        // Unlike the defaults above, this checks for null only, so the starter log file is made
        // just once, when no file name has ever been stored.
        if(MmkvUtlis.getInstance().getValues("tag_file_name")==null){
            // The header carries the creation time; the file name uses the compact yyyyMMddHHmmss
            // stamp, giving AjUserLog followed by 14 digits and .txt.
            String init = "*********以下为示例快递揽收日志"+DateUtils.toDateStr(new Date(),"yyyy-MM-dd HH:mm:ss")+"*********\n\n";
            String init_file_name="AjUserLog"+DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+".txt";
            MmkvUtlis.getInstance().setValues("tag_file_name",init_file_name);
            FileUtils.writeTxtToFile(init,"/sdcard/data/AjApp/",init_file_name); //初始化
        }

        //各种异常拦截
        setUncaughtExceptionHandler();

        //开启日志提交线程
        startLogTask();
    }

    /**
     * Both format options strip the call-site decoration; because isLoggable always returns false,
     * this adapter prints nothing at all.
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)//（可选）是否显示线程消息。默认值：true
                .methodCount(0)//（可选）要显示的方法行数。默认2
                .tag("TAG_LOGGER")//（可选）每个日志的全局标记。默认是PRETTY_LOGGER
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false; //关闭Logger打印
            }
        });
    }

    private void setUncaughtExceptionHandler() {
        // Delegates to CrashHandler, built with the application as its context.
        CrashHandler.getInstance(this).init();
    }

    /**
     * Static access to the application context for code that holds no Context of its own.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Uploads the current rotating log file 2 minutes (120000 ms) after start and then 10 minutes
     * after each run ends. scheduleWithFixedDelay measures the gap from the end of one run to the
     * start of the next.
     */
    private void startLogTask() {
        logScheduler = Executors.newSingleThreadScheduledExecutor();
        logScheduler.scheduleWithFixedDelay(
                () -> {
                    // The file name comes from tag_file_name, the same key that onCreate and the
                    // success handler set when they create a new log.
                    File file = new File("/sdcard/data/AjApp/"+MmkvUtlis.getInstance().getValues("tag_file_name"));
                    if (file.exists()) {
                        // Builds the object key as
                        // AjAppLog/<driverId>_<username>/<yyyy-MM-dd>/<deviceId>/AjLog<timestamp><n>_UID<driverId>.txt.
                        // Here nextInt(99) yields 0 to 98, so n runs from 99 to 197 and always has
                        // three digits.
                        CosServiceUtils.uploadPicToObs(
                                MyApplication.this,
                                "AjAppLog/"+DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))+"_"+DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getUsername()+
                                        "/"+DateUtils.toDateStr(new Date(),"yyyy-MM-dd")+"/"+ (PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId())
                                        +"/AjLog"+DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(99)+99)+"_UID"+DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))+".txt",
                                file,
                                new CosServiceUtils.OnResultListener() {
                                    @Override
                                    public void onSuccess(String url, String uri) {
                                        DebugUtils.getInstance().debug("【MyApplication】上传日志成功："+url);
                                        // On success the uploaded file is deleted and a fresh one
                                        // is started. tag_file_name is updated to point at the new
                                        // file, so later writes and the next upload use it.
                                        file.delete();
                                        String init = "*********以下为示例快递揽收日志"+DateUtils.toDateStr(new Date(),"yyyy-MM-dd HH:mm:ss")+"*********\n\n";
                                        String init_file_name="AjUserLog"+DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+".txt";
                                        MmkvUtlis.getInstance().setValues("tag_file_name",init_file_name);
                                        FileUtils.writeTxtToFile(init,"/sdcard/data/AjApp/",init_file_name); //初始化
                                    }
                                    @Override
                                    public void onFail(String errorMsg) {
                                        // On failure the file is kept, so the next run uploads it
                                        // again along with anything appended since.
                                        DebugUtils.getInstance().debug("上传日志失败："+ errorMsg);
                                    }
                                }
                        );
                    }
                },
                2 * 60 * 1000,      // 首次延迟
                10 * 60 * 1000,     // 后续执行间隔
                TimeUnit.MILLISECONDS
        );
    }

    /**
     * Connects on a new thread because MqttClient.connect blocks. With no network, or on failure,
     * it hands over to the 3 s reconnect loop.
     */
    private void ToConnectMqtt() {
        Log.e("TAG_ME","ToConnect");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable()) {
                    try {
                        // Client IDs are "AJAPP" plus a random int, so each attempt presents a new
                        // ID to the broker.
                        mqttClient = new MqttClient("tcp://203.0.113.20:1883", "AJAPP" + new Random().nextInt(), new MemoryPersistence());
                        //MqttConnectionOptions
                        options = new MqttConnectOptions();
                        //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录
                        //这里设置为true表示每次连接到服务器都以新的身份连接
                        options.setCleanSession(false);
                        //设置连接的用户名
                        options.setUserName("AJAPP" +(PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId())+ new Random(100000).nextInt());
                        // The broker publishes this will message to "died/" at QoS 1, not
                        // retained, if the client drops without a clean disconnect.
                        options.setWill("died/", (" A mqtt died at time -- " + TimeUtils.getNowString()).getBytes(StandardCharsets.UTF_8), 1, false);
                        //设置连接密码
                        options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
                        // 设置超时时间 单位为秒
                        options.setConnectionTimeout(60);
                        // 设置会话心跳时间 单位为秒
                        options.setKeepAliveInterval(120);
                        //设置回调
                        mqttClient.setCallback(new MqttCallback() {
                            @Override
                            public void connectionLost(Throwable cause) {
                                Log.e("TAG_ME","连接丢失");
                                // A lost connection starts the polling loop; this client is not
                                // reconnected in place.
                                startConnectMachine();
                            }
                            @Override
                            public void messageArrived(String topic, MqttMessage message) {
                                Log.e("TAG_ME","收到MQTT消息"+topic);
                                MqttMsgBean mqttMsgBean = null;
                                try {
                                    // Only the encoding exception is caught; when it occurs,
                                    // mqttMsgBean stays null and the message is ignored.
                                    mqttMsgBean = JSON.parseObject(new String(message.getPayload(), "GB2312"), MqttMsgBean.class);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if(mqttMsgBean!=null){
                                    // If single is "1", the command applies only when its deviceId
                                    // equals this device's ID, taken from DeviceManager on a PDA
                                    // and DeviceUtils otherwise. Any other value makes it a
                                    // broadcast to all clients.
                                    if (mqttMsgBean.getSingle().equals("1")) {
                                        String deviceId=PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId();
                                        if (deviceId.equals(mqttMsgBean.getDeviceId())) {
                                            handleMqtt(mqttMsgBean);
                                        }
                                    } else {
                                        handleMqtt(mqttMsgBean);
                                    }
                                }

                            }
                            @Override
                            public void deliveryComplete(IMqttDeliveryToken token) {
                            }

                        });
                        // The client connects, then subscribes to every topic under AJAPP/ at QoS
                        // 0. Success stops any running reconnect loop.
                        mqttClient.connect(options);
                        mqttClient.subscribe("AJAPP/#", 0);
                        Log.e("TAG_ME","连接MQTT成功");
                        stopConnectMachine();
                    } catch (MqttException e) {
                        e.printStackTrace();
                        Log.e("TAG_ME","connect failed"+e);
                        startConnectMachine();
                    }
                } else {
                    startConnectMachine();
                }
            }
        }).start();
    }

    /**
     * Dispatches on type: "0" publishes the tail of the log over MQTT, "1" uploads the log file to
     * storage and "2" triggers the update check. Any other type is ignored. This runs on the MQTT
     * callback thread.
     */
    public void handleMqtt(MqttMsgBean mqttMsgBean) {
        if (mqttMsgBean.getType().equals("0")) {
            uploadLogMsgToMqtt();
        } else if (mqttMsgBean.getType().equals("1")) {
            uploadLogDataToOSS();
        }else if(mqttMsgBean.getType().equals("2")){
            CheckUpdate();
            Log.e("TAG_ME","MA:检测更新触发");
        }
    }

    private void uploadLogMsgToMqtt() {
        // Reads the fixed AjUserLog.txt, not the rotating file named by tag_file_name.
        File file = new File("/sdcard/data/AjApp/AjUserLog.txt");
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                LineNumberReader rf = new LineNumberReader(new InputStreamReader(fis));
                StringBuilder sb = new StringBuilder();
                // First pass: reading to the end leaves getLineNumber equal to the file's line
                // count.
                while (rf.readLine() != null) {
                }
                int length = rf.getLineNumber();
                // The stream is closed and reopened for a second pass, which starts again at the
                // first line; the finally block closes this second stream, even after the early
                // return.
                fis.close();
                fis = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
                int count = 0 ;
                String line = null ;
                // With fewer than 30 lines the whole file is sent; with exactly 30, illusion is 0
                // and nothing is skipped either.
                if(30 > length){
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                        sb.append("\n");
                    }
                    pushMsg(sb.toString());
                    return;
                }
                int illusion = length - 30 ;
                while ((line = bufferedReader.readLine()) != null) {
                    if (count++ < illusion ) continue ;
                    sb.append(line);
                    sb.append("\n");
                    count++;
                }
                pushMsg(sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
                // Read errors are reported back over MQTT as text rather than dropped.
                pushMsg("获取APP日志失败，出错！"+e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            pushMsg("获取APP日志失败，APP日志文件AjUserLog不存在！");
        }
    }

    /**
     * Publishes to AJLOG/log/<deviceId>, so replies are split per device. A Paho MqttMessage
     * defaults to QoS 1, not retained.
     */
    public void pushMsg(String pushMsg) {
        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(ConvertUtils.string2Bytes(pushMsg));
            mqttClient.publish("AJLOG/log/" + (PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId()), message);
        } catch (MqttException e) {
            e.printStackTrace();
            Log.e("TAG_ME","===============0");
        }
    }

    /**
     * Uploads the fixed AjUserLog.txt on its own thread under
     * AjAppLog/<date>/AjLog<timestamp><99..197>_<deviceId>_UID<driverId>.txt. A missing file ends
     * up in the FileNotFoundException branch and is only logged.
     */
    private void uploadLogDataToOSS() {
        new Thread(() -> {
            String fileName = "AjAppLog/"+DateUtils.toDateStr(new Date(),"yyyy-MM-dd")+"/AjLog"+DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(99)+99)+"_"+(PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId())+"_UID"+DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))+".txt";
            Log.e("TAG_ME", "收到上传日志命令，即将开始上传日志。");
            FileInputStream inputStream=null;
            File file = new File("/sdcard/data/AjApp/AjUserLog.txt");
            try {
                inputStream=new FileInputStream(file);
                CosServiceUtils.uploadPicToObs(MyApplication.this, fileName, inputStream, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url, String uri) {
                        Log.e("TAG_ME", "上传日志成功："+url);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        Log.e("TAG_ME", "上传日志失败："+errorMsg);
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("TAG_ME", "上传日志失败："+e);
            }
        }).start();
    }

    /**
     * Replaces any running loop with one that ticks at once and then 3 s after each tick ends. If
     * mqttClient has never been built, it only logs on every tick.
     */
    public void startConnectMachine() {
        stopConnectMachine();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(() -> {
            if (mqttClient != null) {
                // Each disconnected tick closes the old client and builds a new one. Unlike the
                // first connect, it uses a clean session, a 20 s timeout and a 10 s keep-alive.
                if (!mqttClient.isConnected()) {
                    try {
                        // The old client is closed before it is replaced; a failure to close is
                        // only logged, and the rebuild still goes ahead.
                        mqttClient.close();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                    try {
                        mqttClient = new MqttClient("tcp://203.0.113.20:1883", "AJAPP" + new Random().nextInt(), new MemoryPersistence());
                        options = new MqttConnectOptions();
                        //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录
                        //这里设置为true表示每次连接到服务器都以新的身份连接
                        options.setCleanSession(true);
                        //设置连接的用户名
                        options.setUserName("AJAPP" + (PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId()) + new Random(100000).nextInt());
                        options.setWill("died/", (" B mqtt died at time -- " + TimeUtils.getNowString()).getBytes(StandardCharsets.UTF_8), 1, false);
                        //设置连接密码
                        options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
                        // 设置超时时间 单位为秒
                        options.setConnectionTimeout(20);
                        // 设置会话心跳时间 单位为秒
                        options.setKeepAliveInterval(10);
                        //设置回调
                        mqttClient.setCallback(new MqttCallback() {
                            @Override
                            public void connectionLost(Throwable cause) {
                                Log.e("TAG_ME","连接丢失");
                                startConnectMachine();
                            }

                            @Override
                            public void messageArrived(String topic, MqttMessage message) {
                                Log.e("TAG_ME","收到MQTT消息"+topic);
                                MqttMsgBean mqttMsgBean = null;
                                try {
                                    mqttMsgBean = JSON.parseObject(new String(message.getPayload(), "GB2312"), MqttMsgBean.class);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    Log.e("TAG_ME","==++++++++++");
                                }
                                Log.e("TAG_ME","==111");
                                if(mqttMsgBean!=null){
                                    if (mqttMsgBean.getSingle().equals("1")) {
                                        Log.e("TAG_ME","==333");
                                        String deviceId=PDAUtils.isPDA()?new DeviceManager().getDeviceId():DeviceUtils.getUniqueDeviceId();
                                        if (deviceId.equals(mqttMsgBean.getDeviceId())) {
                                            handleMqtt(mqttMsgBean);
                                            Log.e("TAG_ME","==444");
                                        }
                                    } else {
                                        handleMqtt(mqttMsgBean);
                                        Log.e("TAG_ME","==555");
                                    }
                                }else {
                                    Log.e("TAG_ME","==222");
                                }

                            }
                            @Override
                            public void deliveryComplete(IMqttDeliveryToken token) {
                            }

                        });
                        mqttClient.connect(options);
                        mqttClient.subscribe("AJAPP/#", 0);
                        Log.e("TAG_ME","重连MQTT成功");
                        // Stopping from inside its own task is allowed: shutdown lets this run
                        // finish and cancels later periodic runs.
                        stopConnectMachine();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG_ME","重连MQTT失败");
                    }
                } else {
                    // A connected client leaves the loop ticking and logging until
                    // stopConnectMachine is called.
                    Log.e("TAG_ME","检测MQTT正常");
                }
            } else {
                Log.e("TAG_ME","Client为空");
            }
        }, 0, 3000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Only requests shutdown and does not wait, so a tick already in progress can still finish.
     */
    public void stopConnectMachine() {
        if (scheduler != null) {
            if (!scheduler.isShutdown()) {
                scheduler.shutdown();
            }
        }
    }

    /**
     * The false branch unregisters the receiver stored by an earlier true call, so it must follow
     * one.
     */
    public void registerNetReceiver(boolean isRegister) {
        if (isRegister) {
            IntentFilter mFilter = new IntentFilter();
            // The system broadcasts this action when network connectivity changes.
            mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mNetReceiver = new NetworkChangeReceiver();
            registerReceiver(mNetReceiver, mFilter);
        } else {
            unregisterReceiver(mNetReceiver);
        }
    }

    private void CheckUpdate() {
    }
}
