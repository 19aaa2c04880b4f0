/*
 * Groups device and app details as String fields in a mutable Serializable bean. These include
 * language, network type, app version, device model and OS version. Every accessor is a plain get
 * or set with no parsing or validation. Every field starts as null until its setter runs, so
 * readers must handle null.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;

public class UserEquipmentBean implements Serializable {
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    private String language;

    private String nettype;

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public String getNettype() {
        return nettype;
    }

    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;

    public String getDeviceLocalizedModel() {
        return deviceLocalizedModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSystemName() {
        return deviceSystemName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * physicalMemory is kept as a String, not a number, so any arithmetic or comparison needs
     * parsing by the caller, which must also cope with text that is not numeric.
     */
    public String getPhysicalMemory() {
        return physicalMemory;
    }

    /**
     * The getter, setter and field all use the spelling reginCode. Any code or data format that
     * matches by property name must use exactly that spelling.
     */
    public String getReginCode() {
        return reginCode;
    }

    public void setDeviceLocalizedModel(String deviceLocalizedModel) {
        this.deviceLocalizedModel = deviceLocalizedModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhysicalMemory(String physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    public void setReginCode(String reginCode) {
        this.reginCode = reginCode;
    }

    private String deviceLocalizedModel ;
    private String deviceModel;
    private String deviceName;
    private String deviceSystemName;
    private String osVersion;
    private String physicalMemory;
    private String reginCode;




}
