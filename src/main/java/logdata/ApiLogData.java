/*
 * Holds the details of one backend call in plain mutable fields. Each setter stores the value it
 * is given without any check. Fields that are never set keep their Java defaults: null for the
 * strings and 0 for the numbers.
 */
package logdata;

/**
 * One backend call as ApiLogUtility records it: the method, when it was called, by whom, and on
 * which app and device.
 */
public class ApiLogData {
  private String methodName;
  private long timeMillis;
  /**
   * The numeric time and its text form are set by separate calls, and nothing here keeps the two
   * in step.
   */
  private String time;
  private int userId;
  private int projectId;
  private String packageName;
  private String appVersion;
  private String manufacturer;
  private String model;
  private int sdkVersion;

  public void setMethodName(String methodName) { this.methodName = methodName; }
  public void setTimeMillis(long timeMillis) { this.timeMillis = timeMillis; }
  public void setTime(String time) { this.time = time; }
  public void setUserId(int userId) { this.userId = userId; }
  public void setProjectId(int projectId) { this.projectId = projectId; }
  public void setPackageName(String packageName) { this.packageName = packageName; }
  public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
  public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
  public void setModel(String model) { this.model = model; }
  public void setSdkVersion(int sdkVersion) { this.sdkVersion = sdkVersion; }
}
