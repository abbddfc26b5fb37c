package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R

/**
 * Icons by name: the server and the models name icons (an alert type, a geofence icon, a screen
 * id, a vehicle type and status), and each name is looked up among the app's drawables, with a
 * placeholder for a name that has none. Also draws map markers: icons, numbers and labels.
 */
class IconLoader(private val context: Context) {

    companion object {
        fun getInstance(context: Context) = IconLoader(context)

        operator fun get(context: Context) = IconLoader(context)

        /** Loads the image at imagePath, with the progress bar shown until it has arrived or failed. */
        fun load(context: Context, imageView: ImageView, progressBar: ProgressBar?, imagePath: String?) {
            progressBar?.visibility = View.VISIBLE
            Glide.with(context).load(imagePath).error(R.drawable.image_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        progressBar?.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        progressBar?.visibility = View.GONE
                        return false
                    }
                }).into(imageView)
        }

        fun loadIcon(context: Context, imageView: ImageView, imageUrl: String?) {
            Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_user).into(imageView)
        }

        fun getMarkerIcon(context: Context, @DrawableRes drawableRes: Int): Bitmap =
            AppHelper.createMarkerIcon(context, drawableRes)

        /** The icon of a vehicle type ("ic_" + type), else the running vehicle icon. */
        fun getVehicleIcon(context: Context, vehicleType: String?): Int =
            IconLoader(context).named("ic_$vehicleType", R.drawable.ic_vehicle_running)
    }

    private fun named(name: String, @DrawableRes fallback: Int): Int {
        // getIdentifier reads a name of digits (an expense category's id) as a resource id itself.
        val id = if (name.all { it.isDigit() }) 0 else context.resources.getIdentifier(name.lowercase(), "drawable", context.packageName)
        return if (id != 0) id else fallback
    }

    private fun isOn(value: String?) = value != null && value.trim().lowercase() in setOf("1", "on", "true", "yes")

    /** The drawable of an icon name; a name with no drawable gets the placeholder. */
    fun getIconResId(name: String?): Int = named(name ?: "", R.drawable.image_placeholder)
    fun getIconRes(name: String?): Int = getIconResId(name)
    fun getIconResource(name: String?): Int = getIconResId(name)
    fun resolveObdIcon(name: String?): Int = getIconResId(name)
    fun loadIcon(name: String?): Drawable? = ContextCompat.getDrawable(context, getIconResId(name))

    /** The background of a dashboard tile: "bg_" + its image name. */
    fun getBackgroundRes(name: String?): Int = named("bg_$name", R.drawable.bg_circle)

    /** The drawer icon of a screen: "ic_drawer_" + its screen id. */
    fun resolve(screenId: String?): Int = named("ic_drawer_$screenId", R.drawable.image_placeholder)
    fun getDrawerIcon(screenId: String?): Int = resolve(screenId)

    fun getPoiIconRes(poiImageId: Any?): Int = named("ic_poi_$poiImageId", R.drawable.ic_pin)

    /** A port of a report (pelrevik): "ic_port_" + its value. */
    fun getPortIcon(port: Any?): Int = named("ic_port_$port", R.drawable.image_placeholder)

    /**
     * The icon of a device input (ac, gps, ignition, power) in a state: "ic_ac_on" or "ic_ac_off",
     * else a tick for on and a cross for off. "1", "on", "true" and "yes" are on.
     */
    fun getPortIcon(kind: String, value: String?): Int =
        if (isOn(value)) named("ic_${kind}_on", R.drawable.ic_driver_alert_tick)
        else named("ic_${kind}_off", R.drawable.ic_driver_alert_cross)


    /**
     * The icon of a vehicle: "ic_" + type + "_" + status, else the status icon of any vehicle
     * (running, stop, idle), else the no-data icon.
     */
    fun getVehicleIcon(vehicleType: String?, vehicleStatus: String?): Int {
        val status = vehicleStatus?.lowercase()?.replace(" ", "") ?: ""
        return named(
            "ic_${vehicleType}_$status",
            when (status) {
                "running" -> R.drawable.ic_vehicle_running
                "stop" -> R.drawable.ic_vehicle_stop
                "idle" -> R.drawable.ic_vehicle_idle
                else -> R.drawable.ic_vehicle_no_data
            }
        )
    }

    fun getVehicleIconRes(vehicleType: String?, vehicleStatus: String?): Int = getVehicleIcon(vehicleType, vehicleStatus)
    fun getIcon(vehicleType: String?, vehicleStatus: String?): Int = getVehicleIcon(vehicleType, vehicleStatus)

    /** A device input's icon (ac, gps, ignition, power and its state), else a vehicle's icon. */
    fun getStatusIcon(kindOrType: String?, value: String?): Int =
        if (kindOrType in setOf("ac", "gps", "ignition", "power")) getPortIcon(kindOrType!!, value)
        else getVehicleIcon(kindOrType, value)

    /** A vehicle's map marker: its icon turned by angle, with its number written under it. */
    fun getVehicleIcon(vehicleType: String?, vehicleStatus: String?, vehicleNumber: String?, angle: Float): Bitmap {
        val icon = getMarkerIcon(getVehicleIcon(vehicleType, vehicleStatus))
        val paint = textPaint(Color.BLACK)
        val label = vehicleNumber ?: ""
        val width = maxOf(icon.width, paint.measureText(label).toInt() + 8)
        val bitmap = Bitmap.createBitmap(width, icon.height + (paint.textSize * 1.5f).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.rotate(angle, width / 2f, icon.height / 2f)
        canvas.drawBitmap(icon, (width - icon.width) / 2f, 0f, null)
        canvas.restore()
        canvas.drawText(label, width / 2f, icon.height + paint.textSize, paint)
        return bitmap
    }

    /** The colour resource of a vehicle status. */
    fun getStatusColor(status: String?): Int = when (status?.lowercase()?.replace(" ", "")) {
        "running" -> R.color.running
        "stop" -> R.color.stop
        "idle" -> R.color.idle
        "inactive" -> R.color.inactive
        else -> R.color.nodata
    }

    fun getMarkerIcon(@DrawableRes drawableRes: Int): Bitmap = AppHelper.createMarkerIcon(context, drawableRes)
    fun loadIcon(@DrawableRes drawableRes: Int): Bitmap = getMarkerIcon(drawableRes)

    /** The marker of a trip's "start" or "end". */
    fun load(point: String): Bitmap =
        getMarkerIcon(if (point == "start") R.drawable.ic_trip_report_start else R.drawable.ic_trip_report_end)

    /** A round marker with a report row's number (a stop, an idle, an inactive period) in it. */
    fun loadBitmap(number: Any?): Bitmap {
        val paint = textPaint(Color.WHITE)
        val size = (paint.textSize * 2.2f).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.stop)
        })
        canvas.drawText(number?.toString() ?: "", size / 2f, size / 2f + paint.textSize / 3, paint)
        return bitmap
    }

    fun createMarkerIcon(number: Any?): Bitmap = loadBitmap(number)
    fun loadVehicleIcon(number: Any?): Bitmap = loadBitmap(number)
    fun loadDrawable(number: Any?): Drawable = android.graphics.drawable.BitmapDrawable(context.resources, loadBitmap(number))

    /** A place's marker: a pin with its title written under it. */
    fun createLabelIcon(title: String?, model: Any?): Bitmap {
        val pin = getMarkerIcon(R.drawable.ic_pin)
        val paint = textPaint(Color.BLACK)
        val label = title ?: ""
        val width = maxOf(pin.width, paint.measureText(label).toInt() + 8)
        val bitmap = Bitmap.createBitmap(width, pin.height + (paint.textSize * 1.5f).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(pin, (width - pin.width) / 2f, 0f, null)
        canvas.drawText(label, width / 2f, pin.height + paint.textSize, paint)
        return bitmap
    }

    private fun textPaint(textColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = 12 * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
}
