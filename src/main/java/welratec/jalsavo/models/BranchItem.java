package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

/**
 * A branch in the branch filters; branchId "0" stands for "All". Java getters, because the filter
 * screens read it both as properties and through the setters.
 */
public class BranchItem {
    @SerializedName("branch_id")
    private String branchId = "";

    @SerializedName("branch_name")
    private String branchName = "";

    private boolean branch;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public boolean isBranch() {
        return branch;
    }

    public void setBranch(boolean branch) {
        this.branch = branch;
    }
}
