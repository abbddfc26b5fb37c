/*
 * Holds one vehicle model entry that Gson fills from JSON: an id, a name, a selection flag and a
 * nested list of further entries. The @Expose marks on the id and name matter only when Gson is
 * set to skip fields without @Expose. In that case isCheck and vehicleModelData are neither read
 * nor written.
 */
package app.vehiclereport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VehicleModelItem(
    @Expose
    @SerializedName("vehicle_model_id")
    var vehicleModelId: Int = 0,

    @Expose
    @SerializedName("vehicle_model_name")
    var vehicleModelName: String? = null,
    var isCheck: Boolean = true ) {
        @SerializedName("vehicle_model_data")
        val vehicleModelData = arrayListOf<VehicleModelItem>()

        /**
         * Two items are equal when their id, name and isCheck all match. vehicleModelData is left
         * out, so items with different nested lists can still be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VehicleModelItem) return false

            if (vehicleModelId != other.vehicleModelId) return false
            if (vehicleModelName != other.vehicleModelName) return false
            if (isCheck != other.isCheck) return false

            return true
        }

        /**
         * Hashes the same three fields that equals compares, so equal items get equal hashes. For
         * id 5, name null and isCheck true: 31*5+0 = 155, then 31*155+1 = 4806.
         */
        override fun hashCode(): Int {
            var result = vehicleModelId
            result = 31 * result + (vehicleModelName?.hashCode() ?: 0)
            result = 31 * result + (if (isCheck) 1 else 0)
            return result
        }

        /**
         * Leaves out vehicleModelData, so nested entries do not appear in logs.
         */
        override fun toString(): String {
            return "VehicleModelItem(vehicleModelId=$vehicleModelId, vehicleModelName=$vehicleModelName, isCheck=$isCheck)"
        }

    }
