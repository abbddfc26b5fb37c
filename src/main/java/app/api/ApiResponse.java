package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java, so that Kotlin callers may read both {@code response.data} and {@code response.getData()}
 * (likewise message and isSuccess).
 */
public class ApiResponse<T> {

    @Expose
    @SerializedName(value = "DATA", alternate = {"data"})
    private T result = null;

    /**
     * Holds the RESULT status despite its name; getResult and isSuccess read it, while getData
     * reads the DATA field.
     */
    @Expose
    @SerializedName(value = "RESULT", alternate = {"result"})
    private String data = null;

    @Expose
    @SerializedName(value = "MSG", alternate = {"message", "MESSAGE"})
    private String message = null;

    public T getData() {
        return result;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public String getResult() {
        return data;
    }

    public boolean isSuccess() {
        // Case-insensitive: "SUCCESS" or "1" count as success; null is false.
        return "SUCCESS".equalsIgnoreCase(data) || "1".equalsIgnoreCase(data);
    }

    public void setResult(String result) {
        data = result;
    }

    public static <T> ApiResponse<T> fail() {
        ApiResponse<T> response = new ApiResponse<>();
        // Status "FAIL" makes isSuccess false; data stays null and getMessage returns "".
        response.setResult("FAIL");
        return response;
    }
}
