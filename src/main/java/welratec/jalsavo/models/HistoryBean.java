package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * One command of a vehicle's immobilize, door or boot history: what was sent, when, by whom, with
 * its status and remark.
 */
public class HistoryBean {
    @SerializedName("command")
    private String command = "";

    @SerializedName("time")
    private String time = "";

    @SerializedName("user_name")
    private String userName = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("remark")
    private String remark = "";

    public String getCommand() {
        return command;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
