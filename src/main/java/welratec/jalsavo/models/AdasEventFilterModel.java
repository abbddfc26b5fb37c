package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * One ADAS event type in the event filter. Java getters, because the filter screens read it both
 * as properties and through the getters.
 */
public class AdasEventFilterModel {
    @SerializedName("adas_event_id")
    private int adasEventId;

    @SerializedName("adas_event")
    private String adasEvent = "";

    private boolean check;

    public AdasEventFilterModel() {
    }

    public AdasEventFilterModel(int adasEventId, String adasEvent, boolean check) {
        this.adasEventId = adasEventId;
        this.adasEvent = adasEvent;
        this.check = check;
    }

    public int getAdasEventId() {
        return adasEventId;
    }

    public void setAdasEventId(int adasEventId) {
        this.adasEventId = adasEventId;
    }

    public String getAdasEvent() {
        return adasEvent;
    }

    public void setAdasEvent(String adasEvent) {
        this.adasEvent = adasEvent;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
