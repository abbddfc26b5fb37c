/*
 * Holds one server reply as Gson reads it: a data payload, a result code and a message, each taken
 * from an upper- or lower-case key. isSuccess accepts the result SUCCESS in any case, or 1; fail()
 * builds a reply whose result is FAIL, so isSuccess gives false.
 */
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
    private T data = null;

    @Expose
    @SerializedName(value = "RESULT", alternate = {"result"})
    private String result = null;

    @Expose
    @SerializedName(value = "MSG", alternate = {"message", "MESSAGE"})
    private String message = null;

    public T getData() {
        return data;
    }

    public String getMessage() {
        // A missing message reads as an empty string, so callers can show it without a null check.
        return message != null ? message : "";
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return "SUCCESS".equalsIgnoreCase(result) || "1".equalsIgnoreCase(result);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static <T> ApiResponse<T> fail() {
        ApiResponse<T> response = new ApiResponse<>();
        response.setResult("FAIL");
        return response;
    }
}
