/*
 * Carries one vehicle record as a single Serializable object, together with its nested
 * PortSpecification list. Ids come paired with display names, such as company_id and company_name.
 * Timezone, distance counter, unit of distance and speed detection each come as a name and value
 * pair. Fields missing from the JSON keep the defaults set here: 0, 0.0, false or empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import vehicle.document.DocumentAttachment

/**
 * The object (vehicle) being added or edited: account, device, SIM and odometer settings, its
 * profile, its port specifications and documents. The keys are those the save request sends back.
 */
class AddEditObjectItem : Serializable {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("admin_id")
    var adminId = 0

    @SerializedName("admin_name")
    var adminName = ""

    @SerializedName("reseller_id")
    var resellerId = 0

    @SerializedName("reseller_name")
    var resellerName = ""

    @SerializedName("sub_reseller_id")
    var subResellerId = 0

    @SerializedName("sub_reseller_name")
    var subResellerName = ""

    @SerializedName("company_id")
    var companyId = 0

    @SerializedName("company_name")
    var companyName = ""

    @SerializedName("branch_id")
    var branchId = 0

    @SerializedName("branch_name")
    var branchName = ""

    /**
     * Mapped from sub_user and held as a string, unlike the numeric ids around it.
     */
    @SerializedName("sub_user")
    var subAccountId = ""

    @SerializedName("is_inventory")
    var isInventory = false

    @SerializedName("name")
    var name = ""

    @SerializedName("device_model_id")
    var deviceModelId = 0

    @SerializedName("device_model")
    var deviceModel = ""

    /**
     * The only field declared nullable, and it starts as null rather than empty.
     */
    @SerializedName("port_number")
    var portNumber: String? = null

    /**
     * Held as a Long; stays 0 when the JSON lacks it.
     */
    @SerializedName("imei_no")
    var imeiNumber = 0L

    @SerializedName("sim_number")
    var simNumber = ""

    @SerializedName("secondary_sim_number")
    var secondarySimNumber = ""

    @SerializedName("device_sim_card_id")
    var deviceSimCardId = 0

    @SerializedName("device_secondary_sim_card_id")
    var deviceSecondarySimCardId = 0

    @SerializedName("timezone_name")
    var timezoneName = ""

    @SerializedName("timezone_value")
    var timezoneValue = ""

    @SerializedName("distance_counter_name")
    var distanceCounterName = ""

    /** "latlng" when the distance is counted from positions; the GPS odometer is shown then. */
    @SerializedName("distance_counter_value")
    var distanceCounterValue = ""

    @SerializedName("unit_of_distance_name")
    var unitOfDistanceName = ""

    @SerializedName("unit_of_distance_value")
    var unitOfDistanceValue = ""

    @SerializedName("speed_detection_name")
    var speedDetectionName = ""

    @SerializedName("speed_detection_value")
    var speedDetectionValue = ""

    @SerializedName("gps_odometer")
    var gpsOdometer = 0.0

    @SerializedName("relative_odometer")
    var relativeOdometer = 0.0

    @SerializedName("lbs_detection_radius")
    var lbsDetectionRadius = 0

    @SerializedName("plate_number")
    var plateNumber = ""

    @SerializedName("vehicle_model_id")
    var vehicleModelId = 0

    @SerializedName("category_id")
    var categoryId = 0

    @SerializedName("object_type")
    var objectType = ""

    @SerializedName("image_url")
    var imageUrl = ""

    /**
     * Dates are kept as the strings the JSON carries, without parsing.
     */
    @SerializedName("manufacture_date")
    var manufactureDate = ""

    @SerializedName("purchase_date")
    var purchaseDate = ""

    @SerializedName("installation_date")
    var installationDate = ""

    @SerializedName("mileage_based_on_distance")
    var mileageBasedOnDistance = 0.0

    @SerializedName("mileage_based_on_duration")
    var mileageBasedOnDuration = 0.0

    @SerializedName("registration_number")
    var registrationNumber = ""

    @SerializedName("vin_no")
    var vinNo = ""

    @SerializedName("engine_no")
    var engineNo = ""

    @SerializedName("documents")
    var documents = ArrayList<DocumentAttachment>()

    /**
     * The Kotlin name differs from its key, port_specification; the list starts empty.
     */
    @SerializedName("port_specification")
    var alPortSpecification = ArrayList<PortSpecification>()

    /** A port of the device model and the sensor connected to it. */
    class PortSpecification : Serializable {
        @SerializedName("device_port_specification_id")
        var devicePortSpecificationId = 0

        @SerializedName("model_port_specification_id")
        var modelPortSpecificationId = 0

        @SerializedName("property_name")
        var propertyName = ""

        @SerializedName("property_category")
        var propertyCategory = ""

        @SerializedName("port_allocation_id")
        var portAllocationId = 0

        @SerializedName("port_name")
        var portName = ""

        // Starts true, so a port parsed without is_checked counts as checked.
        @SerializedName("is_checked")
        var isChecked = true

        /** Set for ports picked on this screen, which unchecking removes instead of keeping. */
        var isNewPort = false
    }
}
