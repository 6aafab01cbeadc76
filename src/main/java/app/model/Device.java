/*
 * Binds one device record from JSON; the getters expose only the device id string, the device name
 * and the record id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Device implements Serializable {

    /**
     * getId returns this value from the id key. It is separate from the device_id string that
     * getDeviceId returns.
     */
    @SerializedName("id")
    private Integer recordId;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("date")
    private String date;

    @SerializedName("status")
    private Integer status;

    @SerializedName("user_id")
    private Integer userId;

    public String getDeviceId(){
        return deviceId;
    }

    public String getDeviceName(){
        return deviceName;
    }

    public Integer getId(){
        return recordId;
    }
}
