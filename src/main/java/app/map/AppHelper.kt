package app.map

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import fe.StringFormatter
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.R
import app.ui.helpers.DialogHelper
import prefs.AppPreferences
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.JobStatus
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.models.MapTypeBean
import welratec.jalsavo.models.Table
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers. The companion is named utils, so callers write AppHelper.X or
 * AppHelper.utils.X for the same member.
 */
class AppHelper(private val context: Context) {

    private val preferences get() = AppPreferences.getInstance(context)

    /**
     * Takes the default map engine of the log-in's list (mapProviderData) as the chosen one:
     * Google for map id 1, OpenStreetMap for the others. An empty list keeps the current choice.
     */
    fun loadMapProvider() {
        if (preferences.mapProviderData.isBlank()) return
        val maps: ArrayList<MapTypeBean> = Gson().fromJson(
            preferences.mapProviderData, object : TypeToken<ArrayList<MapTypeBean>>() {}.type
        )
        val map = maps.firstOrNull { it.isDefaultMap } ?: return
        preferences.selectedMapProvider =
            if (map.mapId == 1) MapProvider.MAP_PROVIDER_GOOGLE else MapProvider.MAP_PROVIDER_OSM
        preferences.mapProvider = Gson().toJson(map)
    }

    fun getMapApiKey(): String = preferences.mapKey

    fun getDirectionsKey(): String = preferences.mapKey

    /** A test build lets the user name the server: its package ends in ".test". */
    fun isTestPackage(context: Context): Boolean = context.packageName.endsWith(".test")

    companion object utils {

        /** The vehicles of the user's filter list (the filter dialog counts them when it loads the list). */
        var filterVehicleCount = 0

        /** With one vehicle there is nothing to filter: a filter dialog does not apply itself when left. */
        fun isSingleVehicle(): Boolean = filterVehicleCount == 1

        /** A summary loads at once, without asking for a filter first, when there is nothing to choose. */
        fun canLoadWithoutFilter(): Boolean = isSingleVehicle()

        fun hideKeyboard(context: Context?, view: View?) {
            if (context == null || view == null) return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Before a filter or date panel opens, the keyboard of the screen behind it goes away. */
        fun showFilterPanel(context: Context?, view: View?) = hideKeyboard(context, view)

        fun showDatePanel(context: Context?, view: View?) = hideKeyboard(context, view)

        fun closeSearch(context: Context?, searchView: View?) {
            searchView?.clearFocus()
            hideKeyboard(context, searchView)
        }

        fun showToast(context: Context?, message: String?) {
            if (context == null || message.isNullOrEmpty()) return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * The link a location cell opens: a map search on the coordinates, or on the location text
         * when there are no coordinates (null, blank or both 0).
         */
        fun buildMapsUrl(location: String?, lat: Any?, lng: Any?): String {
            val latitude = lat?.toString()?.toDoubleOrNull() ?: 0.0
            val longitude = lng?.toString()?.toDoubleOrNull() ?: 0.0
            val query = if (latitude != 0.0 || longitude != 0.0) "$latitude,$longitude"
            else Uri.encode(location ?: "")
            return "https://www.google.com/maps/search/?api=1&query=$query"
        }

        fun getAddress(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun formatLocation(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun getLocationData(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun getLocationText(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun getLocationName(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun getMapsUrl(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)
        fun buildLocationLink(location: String?, lat: Any?, lng: Any?) = buildMapsUrl(location, lat, lng)

        /** The time part of a date pattern: "HH:mm:ss" on the 24-hour clock, else "hh:mm:ss a". */
        fun getTimePattern(is24Hour: Boolean): String = if (is24Hour) "HH:mm:ss" else "hh:mm:ss a"

        /** The text of a date filter button: the range's title, or its dates when custom. */
        fun formatDateRange(context: Context, position: Int, from: Calendar, to: Calendar): String =
            if (position in 1..6) DateFormatter.getDefaultRanges(context)[position].title
            else DateFormatter.format("dd-MM-yyyy HH:mm", from.time) + " - " +
                DateFormatter.format("dd-MM-yyyy HH:mm", to.time)

        fun getDateRangeLabel(context: Context, position: Int, from: Calendar, to: Calendar) =
            formatDateRange(context, position, from, to)

        /** The word On or Off for a device's "on" or "off" state; another state shows as it is. */
        fun getOnOffLabel(context: Context, status: String?): String = when {
            status.equals("on", true) -> context.getString(R.string.on)
            status.equals("off", true) -> context.getString(R.string.off)
            else -> status ?: ""
        }

        /** The tint of a dashboard widget's icon: red for the alert and violation widgets. */
        fun getStatusColor(context: Context, widgetType: Int): Int = ContextCompat.getColor(
            context, if (widgetType in setOf(17, 18, 103)) R.color.red else R.color.colorPrimary
        )

        /** The colour of an expense category (ids as the server sends them). */
        fun getExpenseColor(categoryId: Int, context: Context): Int = ContextCompat.getColor(
            context, when (categoryId) {
                4472 -> R.color.colorFuel
                4474 -> R.color.colorMaintenance
                4475 -> R.color.colorBreakdownExpense
                4476 -> R.color.colorAccident
                4477 -> R.color.colorFine
                4478 -> R.color.colorToll
                4479 -> R.color.colorSubstance
                4480 -> R.color.colorBonuses
                4481 -> R.color.colorDepreciation
                4482 -> R.color.colorFinancing
                4483 -> R.color.colorDriver
                4484 -> R.color.colorInsurance
                4485 -> R.color.colorTaxes
                else -> R.color.report_text_color
            }
        )

        /** A camera's live player on view for url, started at once when start is true. */
        fun createVideoPlayer(context: Context, view: NodePlayerView, url: String?, start: Boolean): NodePlayer =
            NodePlayer(context).apply {
                setPlayerView(view)
                setInputUrl(url)
                if (start) start()
            }

        fun createPlayer(context: Context, view: NodePlayerView, url: String?, start: Boolean) =
            createVideoPlayer(context, view, url, start)

        /**
         * Asks the user to rate the app (Play's in-app review), then starts counting the app's
         * opens again.
         */
        fun checkAppOpenCount(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
            }
            AppPreferences.getInstance(activity).appReviewCount = 0
        }

        fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

        /** The x-axis label of a chart point: its time of day. */
        fun millisToAxisValue(millis: Long): String =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))

        /** Draws a drawable (vector or bitmap) into a bitmap of its own size for a map marker. */
        fun createMarkerIcon(context: Context, @DrawableRes drawableRes: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableRes)!!
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            return bitmap
        }

        /** A view as it is drawn now, as a bitmap (1 x 1 before the view has a size). */
        fun getBitmapFromView(view: View, context: Context): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /** A blurred copy of a bitmap: shrunk to an eighth and stretched back with filtering. */
        fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap {
            val small = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width / 8).coerceAtLeast(1), (bitmap.height / 8).coerceAtLeast(1), true
            )
            return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        }

        /** Tells that an object's licence expired, and when; the object cannot be opened. */
        fun showExpiredDialog(context: Context, title: String, vehicleNumber: String, expireDate: String) =
            DialogHelper.showSingleButtonDialog(
                context, title, "$vehicleNumber: $expireDate", context.getString(R.string.ok), true, null
            )

        /** Tells that an object is suspended; it cannot be opened. */
        fun showSuspendedDialog(context: Context, message: String, vehicleNumber: String) =
            DialogHelper.showSingleButtonDialog(context, vehicleNumber, message, context.getString(R.string.ok), true, null)

        /** The square that holds a circle of radius metres around center. */
        fun boundsAround(center: LatLng, radius: Double): LatLngBounds {
            val diagonal = radius * Math.sqrt(2.0)
            return LatLngBounds(
                SphericalUtil.computeOffset(center, diagonal, 225.0),
                SphericalUtil.computeOffset(center, diagonal, 45.0)
            )
        }

        /** The heading from one position to the next, in degrees from -180 to 180. */
        fun distanceBetween(from: LatLng?, to: LatLng): Double =
            if (from == null) 0.0 else SphericalUtil.computeHeading(from, to)

        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        fun isValidEmail(email: String?): Boolean =
            !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** A mobile number is 10 to 15 digits, optionally after a leading "+". */
        fun isValidMobileNumber(number: String?): Boolean =
            number != null && Regex("^\\+?[0-9]{10,15}$").matches(number)

        fun isValidPasswordLength(text: String?): Boolean = isValidMobileNumber(text)

        fun hasSpace(view: TextView?): Boolean = view?.text?.contains(' ') == true

        /** The JobStatus name of a job's status code; an unknown code gives TOTAL. */
        fun getStatusName(status: Int?): String =
            (JobStatus.values().firstOrNull { it != JobStatus.TOTAL && it.code == status }
                ?: JobStatus.TOTAL).name

        /** The job status code of a JobStatus name; TOTAL and unknown names give -1. */
        fun getStatusCode(status: String): Int =
            JobStatus.values().firstOrNull { it.name == status }?.code ?: JobStatus.TOTAL.code

        fun isVehicleTypeEmpty(vehicleType: String?): Boolean = vehicleType.isNullOrBlank()

        fun setLightStatusBar(activity: Activity, light: Boolean) {
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = light
        }

        fun setStatusBarColor(activity: Activity, colorRes: Int) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        }

        /** True when the text reads as a number, such as "12" or "3.5". */
        fun isNumeric(text: String): Boolean = text.trim().toDoubleOrNull() != null

        /** A new file name for a picked or captured file: the folder word and the time. */
        fun getFolderName(name: String): String = "${name}_${System.currentTimeMillis()}"

        fun getStoragePath(name: String): String = getFolderName(name)

        /** A label of screen screenId as the user renamed its words (StringFormatter). */
        fun getLabel(mLabelKeyTo: String, mLabelText: String?): String =
            StringFormatter.format(mLabelText.orEmpty())

        fun getScreenLabel(screenId: String, text: String?): String = getLabel(screenId, text)

        fun transformText(screenId: String, text: String?): String = getLabel(screenId, text)

        fun translateLabel(screenId: String, text: String?): String = getLabel(screenId, text)

        /**
         * Opens a dashboard widget's drill-down table; count is its number of rows as the widget
         * shows it, and a table without rows ("0") tells the user there is none.
         */
        fun openDashboard(context: Context, table: Table?, count: String?) {
            if (table == null || count == "0") {
                showToast(context, context.getString(R.string.no_record_found))
                return
            }
            AppStore.table = table
            // Named rather than imported: the table screen opens the table form, and through it
            // the main screen, which this helper must not need in order to compile.
            context.startActivity(Intent().setClassName(context, "welratec.jalsavo.fragment.dashboard.DashboardTableActivity"))
        }

        /** Hands the file at url to the system download manager, into Downloads. */
        fun downloadFile(context: Context, url: String?) {
            if (url.isNullOrBlank()) return
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: getFolderName("file")
                )
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        }
    }
}
