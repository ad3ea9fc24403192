/*
 * Carries one log entry (title, content, detail, requesting user, times, type, source system,
 * count, device and version strings) between Android components by implementing Parcelable.
 * writeToParcel writes the nullable Integer id and then fifteen strings in a fixed order. The
 * protected Parcel constructor, which CREATOR uses, and readFromParcel both read them back in that
 * same order. Any field that is added, removed or reordered must be changed in all three places
 * together, or every later field is read into the wrong slot.
 */
package com.dorrelin.ajapp.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LogPlatData implements Parcelable {

    /**
     * Boxed so it can be null before an id is assigned; it is parceled with writeValue so that a
     * null survives the round trip.
     */
    private Integer id;
    // 标题
    private String logtitle;
    // 内容
    private String logcontent;
    // 详情信息
    private String loginfo;
    // 最后请求用户
    private String loguser;
    // 最后请求用户 ID
    private String loguserid;
    // 首次上传时间
    private String logfirsttime;
    // 最后修改时间
    private String logtime;
    // 日志类型
    private String logtype;
    // 源系统标识
    private String logsys;
    // 截获数量
    private String logcount;
    // 使用设备
    private String logdevice;
    // 设备唯一标识
    private String logdevicenum;
    // APP 版本信息
    private String logappversion;
    // Android 版本信息
    private String logandroidversion;
    // 是否开发版
    private String logjudge;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public LogPlatData(){
    }

    /**
     * Sets only the app version; every other field stays null until it is set.
     */
    public LogPlatData(String logappversion){
        this.logappversion = logappversion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogtitle() {
        return logtitle;
    }

    public void setLogtitle(String logtitle) {
        this.logtitle = logtitle;
    }

    public String getLogcontent() {
        return logcontent;
    }

    public void setLogcontent(String logcontent) {
        this.logcontent = logcontent;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public String getLoguser() {
        return loguser;
    }

    public void setLoguser(String loguser) {
        this.loguser = loguser;
    }

    public String getLoguserid() {
        return loguserid;
    }

    public void setLoguserid(String loguserid) {
        this.loguserid = loguserid;
    }

    public String getLogfirsttime() {
        return logfirsttime;
    }

    public void setLogfirsttime(String logfirsttime) {
        this.logfirsttime = logfirsttime;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getLogsys() {
        return logsys;
    }

    public void setLogsys(String logsys) {
        this.logsys = logsys;
    }

    public String getLogcount() {
        return logcount;
    }

    public void setLogcount(String logcount) {
        this.logcount = logcount;
    }

    public String getLogdevice() {
        return logdevice;
    }

    public void setLogdevice(String logdevice) {
        this.logdevice = logdevice;
    }

    public String getLogdevicenum() {
        return logdevicenum;
    }

    public void setLogdevicenum(String logdevicenum) {
        this.logdevicenum = logdevicenum;
    }

    public String getLogappversion() {
        return logappversion;
    }

    public void setLogappversion(String logappversion) {
        this.logappversion = logappversion;
    }

    public String getLogandroidversion() {
        return logandroidversion;
    }

    public void setLogandroidversion(String logandroidversion) {
        this.logandroidversion = logandroidversion;
    }

    public String getLogjudge() {
        return logjudge;
    }

    public void setLogjudge(String logjudge) {
        this.logjudge = logjudge;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel hands the work to the protected Parcel constructor.
     */
    public static final Creator<LogPlatData> CREATOR = new Creator<LogPlatData>() {
        @Override
        public LogPlatData createFromParcel(Parcel source) {
            return new LogPlatData(source);
        }

        @Override
        public LogPlatData[] newArray(int size) {
            // Returns an array of the given size with every slot null, as the Parcelable contract
            // expects.
            return new LogPlatData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parceled data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, writes a type tag with the value, so a null id stays null
        // instead of being forced to a number.
        dest.writeValue(this.id);
        // The strings follow in declaration order; readFromParcel and the Parcel constructor must
        // read them in exactly this order.
        dest.writeString(this.logtitle);
        dest.writeString(this.logcontent);
        dest.writeString(this.loginfo);
        dest.writeString(this.loguser);
        dest.writeString(this.loguserid);
        dest.writeString(this.logfirsttime);
        dest.writeString(this.logtime);
        dest.writeString(this.logtype);
        dest.writeString(this.logsys);
        dest.writeString(this.logcount);
        dest.writeString(this.logdevice);
        dest.writeString(this.logdevicenum);
        dest.writeString(this.logappversion);
        dest.writeString(this.logandroidversion);
        dest.writeString(this.logjudge);
    }

    /**
     * Overwrites every field of an existing instance in the same order writeToParcel used. It
     * reads from the parcel's current position, so the parcel must be positioned at the start of
     * this object's data.
     */
    public void readFromParcel(Parcel source) {
        // readValue needs a class loader to resolve the tagged type; the cast expects that an
        // Integer or null was written.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.logtitle = source.readString();
        this.logcontent = source.readString();
        this.loginfo = source.readString();
        this.loguser = source.readString();
        this.loguserid = source.readString();
        this.logfirsttime = source.readString();
        this.logtime = source.readString();
        this.logtype = source.readString();
        this.logsys = source.readString();
        this.logcount = source.readString();
        this.logdevice = source.readString();
        this.logdevicenum = source.readString();
        this.logappversion = source.readString();
        this.logandroidversion = source.readString();
        this.logjudge = source.readString();
    }

    /**
     * Used by CREATOR; it repeats the read sequence of readFromParcel, so both must be kept in
     * step with writeToParcel.
     */
    protected LogPlatData(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.logtitle = in.readString();
        this.logcontent = in.readString();
        this.loginfo = in.readString();
        this.loguser = in.readString();
        this.loguserid = in.readString();
        this.logfirsttime = in.readString();
        this.logtime = in.readString();
        this.logtype = in.readString();
        this.logsys = in.readString();
        this.logcount = in.readString();
        this.logdevice = in.readString();
        this.logdevicenum = in.readString();
        this.logappversion = in.readString();
        this.logandroidversion = in.readString();
        this.logjudge = in.readString();
    }
}
