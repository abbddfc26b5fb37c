/*
 * Holds one maintenance record that Gson reads and renders it as a ten-cell table row.
 * getTitleItems and getTableRowData list the same ten columns in the same order, so a change to
 * one must be mirrored in the other. The row shows only the text fields. The ids and millisecond
 * values are reached through getters, and the dates' text forms have no getters. The class
 * declares no setters or constructor, so its fields are filled by Gson alone.
 */
package welratec.jalsavo.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.welratec.manager.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import table.TableCell;
import table.TableRowProvider;
import table.TitleItem;

/**
 * A vehicle's maintenance record: when it went in, the estimated and actual recovery, the time it
 * took and the remark. Dates come both as text to show and as milliseconds to sort and edit by.
 * Java getters, because the maintenance screens read it both as properties and through the
 * getters.
 */
public class MaintenanceDetailItem implements Serializable, TableRowProvider {
    @SerializedName("maintenance_id")
    private int maintenanceId;

    @SerializedName("maintenance_type_id")
    private int maintenanceTypeId;

    @SerializedName("company_id")
    private String companyId = "";

    @SerializedName("branch_id")
    private String branchId = "";

    /**
     * Unlike companyId and branchId, which are strings, vehicleId is an int, so Gson fails the
     * parse if vehicle_id arrives as non-numeric text.
     */
    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("vehicle")
    private String vehicle = "";

    @SerializedName("company")
    private String company = "";

    @SerializedName("branch")
    private String branch = "";

    /**
     * Reaches the row through String.valueOf, so the cell reads "true" or "false" rather than a
     * localized word.
     */
    @SerializedName("is_vehicle_in_maintenance")
    private boolean vehicleInMaintenance;

    @SerializedName("maintenance_type")
    private String maintenanceType = "";

    @SerializedName("maintenance_date")
    private String maintenanceDate = "";

    /**
     * Stays 0 when the key is missing, so callers that sort or edit by these values get the epoch
     * for such a record.
     */
    @SerializedName("maintenance_date_millies")
    private long maintenanceDateMillies;

    @SerializedName("estimate_recovery_date")
    private String estimateRecoveryDate = "";

    @SerializedName("estimate_recovery_millies")
    private long estimateRecoveryMillies;

    @SerializedName("recovery_date")
    private String recoveryDate = "";

    @SerializedName("recovery_date_millies")
    private long recoveryDateMillies;

    @SerializedName("time_taken")
    private String timeTaken = "";

    @SerializedName("remark")
    private String remark = "";

    /**
     * Static, so the headers can be built before any row exists. The in-maintenance and time-taken
     * columns take the default width, and the other eight are set to 160.
     */
    public static ArrayList<TitleItem> getTitleItems(Context context) {
        return new ArrayList<>(Arrays.asList(
                new TitleItem(context.getString(R.string.master_object), 160),
                new TitleItem(context.getString(R.string.company), 160),
                new TitleItem(context.getString(R.string.branch), 160),
                new TitleItem(context.getString(R.string.in_maintenance)),
                new TitleItem(context.getString(R.string.master_maintance_type), 160),
                new TitleItem(context.getString(R.string.maintenance_date), 160),
                new TitleItem(context.getString(R.string.estimate_recovery_date), 160),
                new TitleItem(context.getString(R.string.recovery_date), 160),
                new TitleItem(context.getString(R.string.time_taken)),
                new TitleItem(context.getString(R.string.remark), 160)));
    }

    @Override
    public ArrayList<TableCell> getTableRowData() {
        // Cells match the titles one for one; for example, the sixth cell is maintenanceDate under
        // the maintenance-date header. A new ArrayList wraps Arrays.asList so that the result can
        // grow, which the fixed-size list alone would not allow.
        return new ArrayList<>(Arrays.asList(
                new TableCell(vehicle),
                new TableCell(company),
                new TableCell(branch),
                new TableCell(String.valueOf(vehicleInMaintenance)),
                new TableCell(maintenanceType),
                new TableCell(maintenanceDate),
                new TableCell(estimateRecoveryDate),
                new TableCell(recoveryDate),
                new TableCell(timeTaken),
                new TableCell(remark)));
    }

    public int getMaintenanceId() {
        return maintenanceId;
    }

    public int getMaintenanceTypeId() {
        return maintenanceTypeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getBranchId() {
        return branchId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public boolean isVehicleInMaintenance() {
        return vehicleInMaintenance;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    /**
     * Returns the raw milliseconds; the matching display text is reachable only through the table
     * row.
     */
    public long getMaintenanceDateMillies() {
        return maintenanceDateMillies;
    }

    public long getEstimateRecoveryMillies() {
        return estimateRecoveryMillies;
    }

    public long getRecoveryDateMillies() {
        return recoveryDateMillies;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getRemark() {
        return remark;
    }
}
