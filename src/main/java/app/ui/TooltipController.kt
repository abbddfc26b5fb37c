/*
 * Builds and refreshes the tooltip panels of the single-vehicle screen from a TooltipBean.
 * setTooltipData fills the sensor and option lists, puts widget groups whose category is in
 * categoryOrder ahead of the rest, and routes each group by category id to a binder. Each binder
 * inflates its layout once, caches the root view in viewCache, and on every call sets texts, icons
 * and visibility. Several other categories and the OBD entry are collected into
 * tooltipWidgetDataMap and shown through one shared panel adapter. Taps go to callbacks the host
 * registers through the setters; the port cards capture theirs when bound, so those must be set
 * before setTooltipData.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import adapter.OptionsAdapter
import adapter.SensorAdapter
import adapter.WidgetsAdapter
import adapter.WidgetsPanelAdapter

import app.api.ApiResponse
import app.api.ApiClient as MyRetrofit
import app.api.ApiService as VtsService

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R

import app.binding.JobDetailBinding
import app.binding.LayTooltipAddressBinding
import app.binding.LayTooltipCameraInfoBinding
import app.binding.LayTooltipElockBinding
import app.binding.LayTooltipExpenseBinding
import app.binding.LayTooltipFuelBinding
import app.binding.TooltipHumidityLevelBinding as LayTooltipHumidityBinding
import app.binding.LayTooltipPortBinding
import app.binding.LayTooltipSpeedBinding
import app.binding.LayTooltipWidgetListBinding
import app.binding.LayTooltipWidgetPanelBinding
import app.binding.TooltipTodayActivityBinding as LayTooltipWorkHourBinding

import app.extensions.setVisible

import prefs.AppPreferences
import prefs.AppPreferences as SessionHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Hashtable
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.math.roundToInt

import api.BaseObserver
import api.ParkingRequestFactory as BaseParameter

import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.main.TooltipWidgetDetailActivity
import welratec.jalsavo.main.expense.ExpenseDetailActivity
import welratec.jalsavo.main.livecamera.twog_fourg.Live2g4gImagesActivity
import welratec.jalsavo.models.Live2g4gImageItem
import welratec.jalsavo.models.SensorData
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.VehicleInfo
import welratec.jalsavo.models.WidgetTooltipData
import welratec.jalsavo.models.Widgets

import app.singlevehicle.TooltipViewModel
import app.map.AppHelper

/**
 * Owns the tooltip views inside mainViewBinding and keeps them across refreshes, so one instance
 * is meant to be fed repeatedly through setTooltipData rather than rebuilt per bean.
 */
class TooltipController(private val context: Context, private val mainViewBinding: JobDetailBinding) {
    /**
     * Unchecked cast of the same context object, so the activity's logEvent, isInternetAvailable
     * and showNoInternetMessage can be called; a Context of any other type throws
     * ClassCastException during construction.
     */
    private val mContext = context as SingleVehicleActivity
    /**
     * Tap callbacks supplied through the setters near the end of the class; each starts null and
     * is invoked with ?., so an unset callback makes the tap do nothing.
     */
    private var onBootClick: ((Widgets) -> Unit)? = null
    private var onCameraClick: ((Int) -> Unit)? = null
    private var onDoorClick: ((Widgets) -> Unit)? = null
    private var onVehicleInfoClick: ((TooltipBean) -> Unit)? = null
    private var onImmobilizeStatus: ((Widgets) -> Unit)? = null
    private var onImmobilizeClick: ((Widgets) -> Unit)? = null
    /**
     * These four adapters are created once per controller and kept; every refresh hands new data
     * to the same instances rather than building new adapters.
     */
    private var sensorAdapter = SensorAdapter(context)
    private var optionsAdapter = OptionsAdapter(context, mContext)
    private var widgetsAdapter = WidgetsAdapter(context)
    private var widgetsPanelAdapter = WidgetsPanelAdapter(context, mContext)
    /**
     * Maps a category id, or 100000 for the shared panel, to the root view already added to
     * panelTooltip, so repeated refreshes rebind that view instead of adding a duplicate; this
     * class only ever puts entries, never removes them.
     */
    private var viewCache = Hashtable<Int, View>()
    /**
     * Gate for loadCameraImages: while true a bind may start one request, a successful response
     * sets it false, and it stays false until setLive2g4gRequest(true).
     */
    private var isLive2g4gRequest = true
    private val panelVehicleInfo = mainViewBinding.panelVehicleInfo
    private val panelTooltip = mainViewBinding.panelTooltip
    /**
     * Groups shown in the shared panel, keyed by category id; a later group with the same id
     * replaces the earlier one, and entries persist across refreshes because the map is never
     * cleared here.
     */
    private var tooltipWidgetDataMap = Hashtable<Int, WidgetTooltipData>()
    /**
     * Latest bean passed to setTooltipData, read when the evvelin unlock button is tapped rather
     * than when it is bound.
     */
    private var tooltipBean: TooltipBean? = null

    init {
        // Posted to the root's queue so the capture runs after the constructor returns instead of
        // on a view that may not have a size yet; the blurred bitmap becomes the panelBlurEffect
        // backdrop.
        mainViewBinding.root.post {
            mainViewBinding.panelBlurEffect.setImageBitmap(AppHelper.blurBitmap(context,AppHelper.getBitmapFromView(mainViewBinding.root,context)))
        }
        // Stored in the companion, so every controller shares the last ViewModel fetched;
        // ViewModelProvider scoped to the activity hands back the same instance for the same
        // activity, and bindCameraWidget relies on this being assigned first.
        tooltipViewModel = ViewModelProvider(mContext)[TooltipViewModel::class.java]

        // The adapters are attached once here; setTooltipData only pushes data into them
        // afterwards.
        panelVehicleInfo.rvSensorData.adapter=sensorAdapter
        panelVehicleInfo.rvOptions.adapter=optionsAdapter
    }

    /**
     * Fills the e-lock card: the title, the lock state from the evvelin_since widget's valueId,
     * the violation count and the battery level, then wires the unlock button and the violations
     * card.
     */
    private fun bindEvvelinWidget(data: WidgetTooltipData, binding: LayTooltipElockBinding) {
        binding.tvEvvelinTitle.text = data.label

        // A null list returns before anything is bound, so the visibility checks below always see
        // a non-null list. An empty list shows tvEvvelinNoData and hides groupEvvelin.
        val widgets = data.widgets ?: return

        // Show/hide appropriate view based on widget data
        binding.groupEvvelin.setVisible(data.widgets?.isNotEmpty() == true)
        binding.tvEvvelinNoData.setVisible(data.widgets?.isNotEmpty() == false)

        // State to track if device is locked
        var isLocked = false

        // Only the three keys below are bound here; entries keyed evvelin_violations_item are
        // ignored in this loop and are picked up later by the violations click handler.
        for (widget in widgets) {
            when (widget.keyItem) {
                "evvelin_since" -> {
                    binding.tvEvvelinSince.text = widget.value
                    // A valueId other than 4993 or 4994 leaves the icon, colors, status text and
                    // unlock button exactly as an earlier bind of this cached card left them.
                    when (widget.valueId) {
                        4993 -> { // Locked state
                            isLocked = true
                            // Update lock state UI
                            binding.ivEvvelinStatus.setImageResource(R.drawable.ic_tooltip_evvelin_lock)
                            binding.layEvvelinStatus.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTooltipEvvelinLockBackground
                                )
                            )
                            binding.tvEvvelinStatus.text = widget.label
                            binding.tvEvvelinStatus.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTooltipEvvelinLock
                                )
                            )

                            // Show unlock button
                            binding.tvEvvelinUnlock.visibility = View.VISIBLE
                            binding.tvEvvelinUnlock.text = "fli_evvelin_unlocked"
                        }

                        4994 -> { // Unlocked state
                            isLocked = false
                            // Update unlock state UI
                            binding.ivEvvelinStatus.setImageResource(R.drawable.ic_tooltip_evvelin_unlock)
                            binding.layEvvelinStatus.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTooltipEvvelinUnLockBackground
                                )
                            )
                            binding.tvEvvelinStatus.text = widget.label
                            binding.tvEvvelinStatus.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTooltipEvvelinUnLock
                                )
                            )

                            // Hide unlock button
                            binding.tvEvvelinUnlock.visibility = View.GONE
                        }
                    }
                }

                "evvelin_violations" -> {
                    // Count first, then the text AppHelper.getLabel returns for key "2032" with
                    // widget.label as its second argument, joined by one space; a value "3"
                    // becomes "3 " followed by that text.
                    binding.tvEvvelinViolations.text = "${widget.value} ${
                        AppHelper.getLabel("2032", widget.label)
                    }"
                }

                "evvelin_battery" -> {
                    // No separator is inserted: value "85" with unit "%" shows "85%".
                    binding.tvEvvelinBattery.text = "${widget.value}${widget.unit}"
                }
            }
        }

        // Set up click listeners
        binding.tvEvvelinUnlock.setOnClickListener {
            // Reads the tooltipBean field at tap time, so a tap after a refresh uses the newest
            // bean; nothing happens when the bean or its vehicleInfo is null or the vehicle status
            // is "inactive".
            tooltipBean?.let { bean ->
                bean.vehicleInfo?.let { vehicleInfo ->
                    if (vehicleInfo.vehicleStatus != "inactive")
                        onVehicleInfoClick?.invoke(bean)
                }
            }
        }

        // For violations card, open widget detail activity
        binding.layEvvelinViolations.setOnClickListener {
            // Filter violations for display in detail activity
            val violationDetails = ArrayList<Widgets>()
            // Filters the widgets list captured at bind time, not data.widgets, so a second tap
            // still finds the items even though the first tap replaced data.widgets.
            widgets.forEach { widget ->
                if (widget.keyItem.equals("evvelin_violations_item", true)) {
                    violationDetails.add(widget)
                }
            }

            // Update widget data and open detail activity
            data.widgets = violationDetails
            // data is changed in place before being sent: its widgets become only the violation
            // items, and isWidgetStatusValue carries the lock state from the last evvelin_since
            // entry seen during binding.
            data.isWidgetStatusValue = isLocked
            // The detail screen is opened only when at least one evvelin_violations_item exists.
            if ((data.widgets?.size ?: 0) > 0) {
                val intent = Intent(context, TooltipWidgetDetailActivity::class.java)
                intent.putExtra("tooltipWidgetData", data)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Shows the expense_info value and label under the group label; a null widget list returns
     * before the title is set, so a cached card keeps its previous title.
     */
    private fun bindExpenseWidget(data: WidgetTooltipData, binding: LayTooltipExpenseBinding) {
        val widgets = data.widgets ?: return

        binding.tvExpenseTitle.text = data.label

        // Set up expense data
        widgets.forEach { widget ->
            when (widget.keyItem) {
                "expense_info" -> {
                    binding.tvExpenseValue.text = widget.value
                    binding.tvExpenseLabel.text = widget.label
                }
            }
        }

        // Set up click listener
        binding.btnAddExpense.setOnClickListener {
            // Event name and category go to the activity's logEvent before the expense screen
            // opens.
            mContext.logEvent("tooltip", "tooltip_add_expense")
            val intent = Intent(context, ExpenseDetailActivity::class.java)
            intent.putExtra("isFromSingleVehicle", true)
            // currentVehicleId lives in the companion and is read at tap time, so it holds the
            // vehicle id from the most recent setTooltipData on any controller that had
            // vehicleInfo.
            intent.putExtra("vehicleId", currentVehicleId)
            context.startActivity(intent)
        }
    }

    /**
     * Paints the first port card; color and icon are resource ids resolved through ContextCompat,
     * and value also drives the card's checkbox through updatePortCheckBox.
     */
    private fun bindFirstPort(color: Int, icon: Int, label: String, value: String, binding: LayTooltipPortBinding) {
        binding.cardFirstPort.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        binding.ivFirstPort.setImageDrawable(ContextCompat.getDrawable(context, icon))
        binding.tvFirstPortLabel.text = label
        binding.tvFirstPortValue.text = value
        updatePortCheckBox(binding.cbFirstPortStatus, value)
    }

    private fun bindFirstPortClick(
        widgetData: Widgets,
        onWidgetTapListener: ((Widgets) -> Unit)?,
        binding: LayTooltipPortBinding
    ) {
        // Replaces any listener set on this card earlier, so the last widget bound to the card
        // owns its taps; a value of "na" in any letter case, such as "NA", makes the tap do
        // nothing, matching the hidden checkbox.
        binding.cardFirstPort.setOnClickListener {
            if (widgetData.value.lowercase(Locale.ENGLISH) == "na") return@setOnClickListener
            onWidgetTapListener?.invoke(widgetData)
        }
    }

    /**
     * Hides the four optional sections first so a cached card drops the ones absent from the new
     * data; top, refill and waste reappear only for matching keys, while bottom, drain and note
     * keep their old text when their key is missing.
     */
    private fun bindFuelWidget(data: WidgetTooltipData, binding: LayTooltipFuelBinding) {
        val widgets = data.widgets ?: return
        binding.layFuelRefillWaste.visibility = View.GONE
        binding.layFuelRefill.visibility = View.GONE
        binding.layFuelWaste.visibility = View.GONE
        binding.layFuelTop.visibility = View.GONE
        widgets.forEach { widget ->
            when (widget.keyItem) {
                "top" -> {
                    binding.layFuelTop.visibility = View.VISIBLE
                    binding.tvFuelTopLabel.text = widget.label
                    binding.tvFuelTopValue.text = widget.value
                    binding.tvFuelTopUnit.text = widget.unit
                }

                "bottom" -> {
                    binding.tvFuelBottomLabel.text = widget.label
                    binding.tvFuelBottomValue.text = widget.value
                    binding.tvFuelBottomUnit.text = widget.unit
                }

                "" -> {
                    // Widgets with an empty key are told apart by widgetId: 111 feeds the rounded
                    // value, 112 the plain value with its unit, and any other id is ignored.
                    if (widget.widgetId == 111) {
                        // roundToInt rounds ties upward, so "42.5" shows "43" and "42.4" shows
                        // "42"; text that is not a number, such as "--", shows "0".
                        binding.tvFuelRoundedValue.text =
                            widget.value.toDoubleOrNull()?.let { it.roundToInt().toString() } ?: "0"
                    }
                    if (widget.widgetId == 112) {
                        binding.tvFuelValue.text = widget.value
                        binding.tvFuelUnit.text = widget.unit
                    }
                }

                "fuel_available" -> {
                    // The widget's percentage chooses one of nine gauge icons through
                    // fuelIndicatorIcon; value and unit are shown as sent.
                    binding.ivFuelIndicator.setImageResource(fuelIndicatorIcon(widget.percentage))
                    binding.tvFuelAvailableValue.text = widget.value
                    binding.tvFuelAvailableUnit.text = widget.unit
                }

                "refill" -> {
                    binding.layFuelRefillWaste.visibility = View.VISIBLE
                    binding.layFuelRefill.visibility = View.VISIBLE

                    binding.tvFuelRefillLabel.text = widget.label
                    binding.tvFuelRefillValue.text = widget.value
                    binding.tvFuelRefillUnit.text = widget.unit
                }

                "waste" -> {
                    binding.layFuelRefillWaste.visibility = View.VISIBLE
                    binding.layFuelWaste.visibility = View.VISIBLE

                    binding.tvFuelWasteLabel.text = widget.label
                    binding.tvFuelWasteValue.text = widget.value
                    binding.tvFuelWasteUnit.text = widget.unit
                }

                "drain" -> {
                    binding.tvFuelDrainLabel.text = widget.label
                    binding.tvFuelDrainValue.text = widget.value
                    binding.tvFuelDrainUnit.text = widget.unit
                }

                "note" -> {
                    // Wrapped in parentheses with a leading space, so "approx" shows " (approx)"
                    // after whatever text precedes it in the layout.
                    binding.tvFuelNote.text = " (${widget.value})"
                }

                "blind_area" -> {

                }

            }
        }

    }

    /**
     * Binds the humidity_level widget; value and unit are joined with one space, so "60" and "%"
     * show "60 %".
     */
    private fun bindHumidityWidget(data: WidgetTooltipData, binding: LayTooltipHumidityBinding) {
        val widgets = data.widgets ?: return

        widgets.forEach { widget ->
            when (widget.keyItem) {
                "humidity_level" -> {
                    binding.tvHumidityLabel.text = widget.label
                    binding.tvHumidityValue.text = "${widget.value} ${widget.unit}"
                }
            }
        }

    }

    /**
     * Places immobilize, door and boot widgets on up to three port cards; the layout is chosen
     * from the total number of widgets in the group, not from how many of those three keys are
     * present.
     */
    private fun bindPortWidgets(data: WidgetTooltipData, binding: LayTooltipPortBinding) {
        val widgets = data.widgets ?: return
        // onImmobilizeStatus fires once for every immobilize widget, in list order, before any
        // card is bound; only the last one found is displayed.
        val immobilizeWidget = widgets.filter { it.keyItem == "immobilize" }
            .onEach { onImmobilizeStatus?.invoke(it) }
            .lastOrNull()
        // lastOrNull means that with duplicate keys the final occurrence is the one shown.
        val doorWidget = widgets.lastOrNull { it.keyItem == "door" }
        val bootWidget = widgets.lastOrNull { it.keyItem == "boot" }
        // Worked cases: [immobilize, door] hides the first card and puts immobilize on the second,
        // door on the third; [door, boot] puts door second and boot third; sizes 0, 1, 4 or more
        // fall to the else branch and show only the first card.
        when (widgets.size) {
            2 -> {
                binding.cardFirstPort.visibility = View.GONE
                binding.cardSecondPort.visibility = View.VISIBLE
                binding.cardThirdPort.visibility = View.VISIBLE
                // Set once the second card is taken, so later widgets go to the third card
                var checkVisibility = false
                immobilizeWidget?.let {
                    bindSecondPort(
                        R.color.colorImmobilize,
                        R.drawable.ic_tooltip_immobilize,
                        it.label,
                        it.value,
                        binding
                    )
                    bindSecondPortClick(it, onImmobilizeClick, binding)
                    checkVisibility = true
                }

                doorWidget?.let {

                    if (checkVisibility) {
                        bindThirdPort(
                            R.color.colorDoor,
                            R.drawable.ic_tooltip_door,
                            it.label,
                            it.value,
                            binding
                        )
                        bindThirdPortClick(it, onDoorClick, binding)
                    } else {
                        bindSecondPort(
                            R.color.colorDoor,
                            R.drawable.ic_tooltip_door,
                            it.label,
                            it.value,
                            binding
                        )
                        bindSecondPortClick(it, onDoorClick, binding)
                    }
                    checkVisibility = true
                }

                // Boot is never followed by another port, so it does not set checkVisibility; with
                // two widgets it lands on the third card unless neither immobilize nor door was
                // found.
                bootWidget?.let {
                    if (checkVisibility) {
                        bindThirdPort(
                            R.color.colorBoot,
                            R.drawable.ic_tooltip_boot,
                            it.label,
                            it.value,
                            binding
                        )
                        bindThirdPortClick(it, onBootClick, binding)
                    } else {
                        bindSecondPort(
                            R.color.colorBoot,
                            R.drawable.ic_tooltip_boot,
                            it.label,
                            it.value,
                            binding
                        )
                        bindSecondPortClick(it, onBootClick, binding)
                    }
                }
            }

            // With three widgets each key has a fixed card: immobilize first, door second, boot
            // third; a missing key leaves its card visible with whatever it showed before.
            3 -> {
                binding.cardFirstPort.visibility = View.VISIBLE
                binding.cardSecondPort.visibility = View.VISIBLE
                binding.cardThirdPort.visibility = View.VISIBLE

                immobilizeWidget?.let {
                    bindFirstPort(
                        R.color.colorImmobilize,
                        R.drawable.ic_tooltip_immobilize,
                        it.label,
                        it.value,
                        binding
                    )
                    bindFirstPortClick(it, onImmobilizeClick, binding)
                }

                doorWidget?.let {
                    bindSecondPort(
                        R.color.colorDoor,
                        R.drawable.ic_tooltip_door,
                        it.label,
                        it.value,
                        binding
                    )
                    bindSecondPortClick(it, onDoorClick, binding)
                }

                bootWidget?.let {
                    bindThirdPort(
                        R.color.colorBoot,
                        R.drawable.ic_tooltip_boot,
                        it.label,
                        it.value,
                        binding
                    )
                    bindThirdPortClick(it, onBootClick, binding)
                }
            }

            else -> {
                // Every present key is bound to the same first card in turn, so door overwrites
                // immobilize and boot overwrites door, and the last click listener set is the one
                // that stays.
                binding.cardFirstPort.visibility = View.VISIBLE
                binding.cardSecondPort.visibility = View.GONE
                binding.cardThirdPort.visibility = View.GONE

                immobilizeWidget?.run {
                    bindFirstPort(
                        R.color.colorImmobilize,
                        R.drawable.ic_tooltip_immobilize,
                        label,
                        value,
                        binding
                    )
                    bindFirstPortClick(this, onImmobilizeClick, binding)
                }

                doorWidget?.run {
                    bindFirstPort(R.color.colorDoor, R.drawable.ic_tooltip_door, label, value, binding)
                    bindFirstPortClick(this, onDoorClick, binding)
                }

                bootWidget?.run {
                    bindFirstPort(R.color.colorBoot, R.drawable.ic_tooltip_boot, label, value, binding)
                    bindFirstPortClick(this, onBootClick, binding)
                }
            }
        }
    }

    /**
     * Shows the group label and the address widget's value; a null widget list returns before the
     * title is set.
     */
    private fun bindAddressWidget(data: WidgetTooltipData, binding: LayTooltipAddressBinding) {
        val widgets = data.widgets ?: return

        binding.tvAddressTitle.text = data.label
        widgets.forEach { widget ->
            when (widget.keyItem) {
                "address" -> {
                    binding.tvAddress.text = widget.value
                }
            }
        }
    }

    /**
     * Splits the reading into decimal digits, units first, and writes them into seven views with
     * tvOdometerDigitOne as the units digit; 1234 gives "4","3","2","1" followed by three empty
     * strings.
     */
    private fun bindOdometerDigits(odometer: Long, binding: LayTooltipWorkHourBinding) {
        var odometerValue = odometer
        // Digits are collected from the least significant one upward
        val digits = ArrayList<String>()
        // A reading of zero or below never enters the loop, leaves digits empty, and so leaves all
        // seven views with their previous text.
        while (odometerValue > 0) {
            digits.add((odometerValue % 10).toString())
            odometerValue /= 10
        }
        // Views above the highest digit are emptied so a shorter reading leaves no old digits.
        if (digits.isNotEmpty()) {
            while (digits.size < 7) digits.add("")
        }

        // Indexes 7 and up, from readings of eight digits or more, match no branch, so only the
        // lowest seven digits show: 12345678 appears as 2345678.
        digits.forEachIndexed { index, value ->
            when (index) {
                0 -> binding.tvOdometerDigitOne.text = value
                1 -> binding.tvOdometerDigitTwo.text = value
                2 -> binding.tvOdometerDigitThree.text = value
                3 -> binding.tvOdometerDigitFour.text = value
                4 -> binding.tvOdometerDigitFive.text = value
                5 -> binding.tvOdometerDigitSix.text = value
                6 -> binding.tvOdometerDigitSeven.text = value
            }
        }
    }

    /**
     * Made visible first, so only "na" hides it; any other value, such as "Open", leaves the box
     * visible with its previous checked state, and the match ignores letter case.
     */
    private fun updatePortCheckBox(checkBox: AppCompatCheckBox, value: String) {
        checkBox.visibility = View.VISIBLE
        when (value.lowercase(Locale.ENGLISH)) {
            "on" -> checkBox.isChecked = true
            "off" -> checkBox.isChecked = false
            "na" -> checkBox.visibility = View.GONE
        }
    }

    /**
     * Same steps as bindFirstPort, applied to the second card's views.
     */
    private fun bindSecondPort(color: Int, icon: Int, label: String, value: String, binding: LayTooltipPortBinding) {
        binding.cardSecondPort.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        binding.ivSecondPort.setImageDrawable(ContextCompat.getDrawable(context, icon))
        binding.tvSecondPortLabel.text = label
        binding.tvSecondPortValue.text = value
        updatePortCheckBox(binding.cbSecondPortStatus, value)
    }

    private fun bindSecondPortClick(
        widgetData: Widgets,
        onWidgetTapListener: ((Widgets) -> Unit)?,
        binding: LayTooltipPortBinding
    ) {
        // As for the first card: replaces the card's earlier listener and ignores taps when the
        // bound value is "na" in any case.
        binding.cardSecondPort.setOnClickListener {
            if (widgetData.value.lowercase(Locale.ENGLISH) == "na") return@setOnClickListener
            onWidgetTapListener?.invoke(widgetData)
        }
    }

    /**
     * Binds the average and max rows; other keys are ignored, and a missing key leaves its row's
     * earlier text.
     */
    private fun bindSpeedWidget(data: WidgetTooltipData, binding: LayTooltipSpeedBinding) {
        val widgets = data.widgets ?: return
        widgets.forEach { widget ->
            when (widget.keyItem) {
                "average" -> {
                    binding.tvAverageLabel.text = widget.label
                    binding.tvAverageValue.text = widget.value
                    binding.tvAverageUnit.text = widget.unit
                }

                "max" -> {
                    binding.tvMaxLabel.text = widget.label
                    binding.tvMaxValue.text = widget.value
                    binding.tvMaxUnit.text = widget.unit
                }
            }
        }

    }

    /**
     * The adapter is attached and filled only when the list has items; a null list returns without
     * touching tvNoData, so it keeps its last visibility.
     */
    private fun bindListWidget(widgetTooltipData: WidgetTooltipData, binding: LayTooltipWidgetListBinding) {
        widgetTooltipData.widgets?.let {
            if (it.size > 0) {
                binding.tvNoData.visibility = View.GONE
                binding.rvWidgets.adapter = widgetsAdapter
                widgetsAdapter.setData(it)
            } else {
                binding.tvNoData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same steps as bindFirstPort, applied to the third card's views.
     */
    private fun bindThirdPort(color: Int, icon: Int, label: String, value: String, binding: LayTooltipPortBinding) {
        binding.cardThirdPort.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        binding.ivThirdPort.setImageDrawable(ContextCompat.getDrawable(context, icon))
        binding.tvThirdPortLabel.text = label
        binding.tvThirdPortValue.text = value
        updatePortCheckBox(binding.cbThirdPortStatus, value)
    }

    private fun bindThirdPortClick(
        widgetData: Widgets,
        onWidgetTapListener: ((Widgets) -> Unit)?,
        binding: LayTooltipPortBinding
    ) {
        // As for the other cards: replaces the earlier listener and ignores taps when the bound
        // value is "na".
        binding.cardThirdPort.setOnClickListener {
            if (widgetData.value.lowercase(Locale.ENGLISH) == "na") return@setOnClickListener
            onWidgetTapListener?.invoke(widgetData)
        }
    }

    /**
     * The four optional sections start hidden so a cached card shows only those present in this
     * data; running, stop, idle and inactive widgets are gathered for the bar chart instead of
     * being bound directly.
     */
    private fun bindWorkhourWidget(data: WidgetTooltipData, binding: LayTooltipWorkHourBinding) {
        val widgetsList = ArrayList<Widgets>()
        val widgets = data.widgets ?: return

        binding.groupOdometer.visibility = View.GONE
        binding.panelFirstIgnition.visibility = View.GONE
        binding.panelWorkHour.visibility = View.GONE
        binding.barChartTodayActivity.visibility = View.GONE

        widgets.forEach { widget ->
            when (widget.keyItem) {
                "distance" -> {
                    binding.tvTodayActivityTotalDistance.text = widget.value
                    binding.tvTodayActivityTotalDistanceUnit.text = widget.unit
                }
                "odometer" -> {
                    binding.groupOdometer.visibility = View.VISIBLE
                    try {
                        // toLong throws NumberFormatException for text such as "12.5" or "--"; the
                        // exception is only printed, groupOdometer stays visible, and the digit
                        // views keep their previous content.
                        bindOdometerDigits(widget.value.toLong(), binding)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                "workhour_label" -> {
                    binding.tvWorkHourLabel.text = widget.label
                }

                "today_workhour" -> {
                    binding.panelWorkHour.visibility = View.VISIBLE
                    binding.tvTodayWorkHourLabel.text = widget.label
                    binding.tvTodayWorkHourValue.text = widget.value
                    binding.tvTodayWorkHourUnit.text = widget.unit
                }

                "total_workhour" -> {
                    binding.panelWorkHour.visibility = View.VISIBLE
                    binding.tvTotalWorkHourLabel.text = widget.label
                    binding.tvTotalWorkHourValue.text = widget.value
                    binding.tvTotalWorkHourUnit.text = widget.unit
                }

                "first_ign" -> {
                    binding.panelFirstIgnition.visibility = View.VISIBLE
                    binding.tvFirstIgnitionLabel.text = widget.label
                    binding.tvFirstIgnitionValue.text = widget.value
                    binding.tvFirstIgnitionTime.text = widget.description
                }

                "running", "stop", "idle", "inactive" -> {
                    widgetsList.add(widget)
                }

            }

        }

        // The chart is shown only when at least one state widget arrived, and it receives them in
        // their original list order.
        if (widgetsList.size > 0) {
            binding.barChartTodayActivity.visibility = View.VISIBLE
            // A new DurationBarChart wrapper is built around the same chart view on every bind.
            DurationBarChart(context, binding.barChartTodayActivity).setChartData(widgetsList)
        }

    }


    /**
     * Maps a percentage onto nine icons in steps of about 12.5: 0 gives icon 0, 1 to 12 gives 1,
     * and so on up to 76 to 87 giving 7; everything else, including values above 87 and negative
     * ones, gives 8. So 50 gives 4 and 51 gives 5.
     */
    private fun fuelIndicatorIcon(fuelPercentageValue: Int): Int {
        return when (fuelPercentageValue) {
            0 -> {
                R.drawable.ic_tooltip_fuel_indicator_0
            }

            in 1..12 -> {
                R.drawable.ic_tooltip_fuel_indicator_1
            }

            in 13..25 -> {
                R.drawable.ic_tooltip_fuel_indicator_2
            }

            in 26..37 -> {
                R.drawable.ic_tooltip_fuel_indicator_3
            }

            in 38..50 -> {
                R.drawable.ic_tooltip_fuel_indicator_4
            }

            in 51..62 -> {
                R.drawable.ic_tooltip_fuel_indicator_5
            }

            in 63..75 -> {
                R.drawable.ic_tooltip_fuel_indicator_6
            }

            in 76..87 -> {
                R.drawable.ic_tooltip_fuel_indicator_7
            }

            else -> {
                R.drawable.ic_tooltip_fuel_indicator_8
            }
        }
    }

    /**
     * Values here are shared by every TooltipController in the process, not kept per instance.
     */
    companion object {
        private lateinit var tooltipViewModel: TooltipViewModel
        /**
         * Stays 0 until a setTooltipData call brings vehicleInfo; read by the add-expense button
         * when it is tapped.
         */
        private var currentVehicleId: Int = 0
        // Categories whose widgets are shown before all others
        private val categoryOrder = arrayListOf(60, 62, 63, 68, 64, 78, 76, 75, 70, 80)

    }

    /**
     * Entry point for each refresh: records the bean, pushes sensor and option data to their
     * adapters, then renders widget groups with those in categoryOrder first and the rest after,
     * each part in arrival order.
     */
    fun setTooltipData(tooltipBean: TooltipBean) {
        this.tooltipBean = tooltipBean
        tooltipBean.vehicleInfo?.run {
            currentVehicleId = vehicleId
        }
        // Only runs when sensorData is non-null; sortWith reorders the bean's own list in place,
        // and lists of zero or one item are left unsorted.
        tooltipBean.sensorData?.run {
            if (size > 1) {
                sortWith(TooltipWidgetComparator())
            }
            sensorAdapter.setData(this)
        }

        optionsAdapter.setData(tooltipBean.options)

        tooltipBean.widgetTooltipData?.run {
            // Despite the name it collects groups of any category in categoryOrder; membership is
            // all that counts, so these groups keep their arrival order rather than
            // categoryOrder's order. LinkedHashSet drops a group equal, by WidgetTooltipData's
            // equals, to one already added.
            val expenseWidgets = LinkedHashSet<WidgetTooltipData>()
            val otherWidgets = LinkedHashSet<WidgetTooltipData>()
            for (widgetData in this) {
                var isCategoryExist = false
                for (categoryId in categoryOrder) {
                    if (widgetData.categoryId == categoryId) {
                        expenseWidgets.add(widgetData)
                        isCategoryExist = true
                        break
                    }
                }
                if (!isCategoryExist) {
                    otherWidgets.add(widgetData)
                }
            }

            val combinedData = ArrayList<WidgetTooltipData>()
            combinedData.addAll(expenseWidgets)
            combinedData.addAll(otherWidgets)

            // Views are appended to panelTooltip only the first time their category appears, so on
            // later refreshes cached views keep their original positions; a category id matched by
            // no branch below is skipped.
            for (widgetData in combinedData) {
                when (widgetData.categoryId) {
                    60 -> {
                        // The driver row is hidden until a driver_name widget appears in this
                        // group.
                        widgetData.widgets?.let { widgets ->
                            panelVehicleInfo.layDriverInfo.visibility = View.GONE
                            // Ends as the last driver_mobile_number value found; both buttons
                            // capture it, and "" or "--" makes them show a toast instead of
                            // opening an app.
                            var mobileNumber = ""
                            for (widget in widgets) {
                                when (widget.keyItem) {
                                    "driver_mobile_number" -> {
                                        mobileNumber = widget.value
                                    }

                                    "status" -> {

                                    }

                                    "driver_name" -> {
                                        panelVehicleInfo.layDriverInfo.visibility = View.VISIBLE
                                        panelVehicleInfo.tvDriverName.text = widget.value
                                        if (widget.value != "--") {
                                            // Initials of the driver's name parts
                                            try {
                                                // Takes the first character of each space-separated
                                                // part, so "Alpha Beta" gives "AB"; a doubled or
                                                // leading space yields an empty part whose [0]
                                                // throws, and the catch leaves the previous initials
                                                // on screen.
                                                var initials = ""
                                                for (namePart in widget.value.split(" ")) {
                                                    initials += namePart[0]
                                                }
                                                panelVehicleInfo.tvDriverInitials.text = initials
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                            }
                                        } else {
                                            // "--" is shown as-is in place of initials.
                                            panelVehicleInfo.tvDriverInitials.text = widget.value
                                        }
                                    }

                                    "location" -> {
                                        panelVehicleInfo.tvLocation.text = widget.value
                                    }
                                }
                            }
                            panelVehicleInfo.btnDriverMessage.setOnClickListener {
                                onDriverMessageClick(mobileNumber)
                            }
                            panelVehicleInfo.btnDriverCall.setOnClickListener {
                                onDriverCallClick(mobileNumber)
                            }
                        }
                    }

                    62 -> {
                        // A cached root is wrapped again with bind(); otherwise the layout is
                        // inflated with no parent and appended to panelTooltip below.
                        val workHourBinding = viewCache[62]?.let(LayTooltipWorkHourBinding::bind) ?: LayTooltipWorkHourBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        // A category's view is inflated and added to the panel once; later calls
                        // bind the cached view again.
                        if (!viewCache.containsKey(62)) {
                            panelTooltip.addView(workHourBinding.root)
                            viewCache.put(
                                62,
                                workHourBinding.root
                            )
                        }
                        bindWorkhourWidget(widgetData, workHourBinding)
                    }

                    64 -> {
                        val speedBinding = viewCache[64]?.let(LayTooltipSpeedBinding::bind) ?: LayTooltipSpeedBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(64)) {
                            panelTooltip.addView(speedBinding.root)
                            viewCache.put(64, speedBinding.root)
                        }
                        bindSpeedWidget(widgetData, speedBinding)
                    }

                    75 -> {
                        val expenseBinding = viewCache[75]?.let(LayTooltipExpenseBinding::bind) ?: LayTooltipExpenseBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(75)) {
                            panelTooltip.addView(expenseBinding.root)
                            viewCache.put(
                                75,
                                expenseBinding.root
                            )
                        }
                        bindExpenseWidget(widgetData, expenseBinding)
                    }

                    63 -> {
                        val fuelBinding = viewCache[63]?.let(LayTooltipFuelBinding::bind) ?: LayTooltipFuelBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(63)) {
                            panelTooltip.addView(fuelBinding.root)
                            viewCache.put(63, fuelBinding.root)
                        }
                        bindFuelWidget(widgetData, fuelBinding)
                    }

                    76 -> {
                        val portBinding = viewCache[76]?.let(LayTooltipPortBinding::bind) ?: LayTooltipPortBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(76)) {
                            panelTooltip.addView(portBinding.root)
                            viewCache.put(76, portBinding.root)
                        }
                        bindPortWidgets(widgetData, portBinding)
                    }

                    70 -> {
                        val addressBinding = viewCache[70]?.let(LayTooltipAddressBinding::bind) ?: LayTooltipAddressBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(70)) {
                            panelTooltip.addView(addressBinding.root)
                            viewCache.put(
                                70,
                                addressBinding.root
                            )
                        }
                        bindAddressWidget(widgetData, addressBinding)
                    }

                    68 -> {
                        val listBinding = viewCache[68]?.let(LayTooltipWidgetListBinding::bind) ?: LayTooltipWidgetListBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(68)) {
                            panelTooltip.addView(listBinding.root)
                            viewCache.put(68, listBinding.root)
                        }
                        bindListWidget(widgetData, listBinding)
                    }

                    78 -> {
                        val cameraBinding = viewCache[78]?.let(LayTooltipCameraInfoBinding::bind) ?: LayTooltipCameraInfoBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(78)) {
                            panelTooltip.addView(cameraBinding.root)
                            viewCache.put(
                                78,
                                cameraBinding.root
                            )
                        }
                        // Receives the whole bean rather than widgetData, because the camera card
                        // reads vehicleInfo and the ViewModel's options, not this group's widgets.
                        bindCameraWidget(tooltipBean, cameraBinding)
                    }

                    80 -> {
                        val evvelinBinding = viewCache[80]?.let(LayTooltipElockBinding::bind) ?: LayTooltipElockBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(80)) {
                            panelTooltip.addView(evvelinBinding.root)
                            viewCache.put(
                                80,
                                evvelinBinding.root
                            )
                        }
                        bindEvvelinWidget(widgetData, evvelinBinding)
                    }

                    83 -> {
                        val humidityBinding = viewCache[83]?.let(LayTooltipHumidityBinding::bind) ?: LayTooltipHumidityBinding.inflate(
                            LayoutInflater.from(context)
                        )
                        if (!viewCache.containsKey(83)) {
                            panelTooltip.addView(humidityBinding.root)
                            viewCache.put(83, humidityBinding.root)
                        }
                        bindHumidityWidget(widgetData, humidityBinding)
                    }

                    // These categories are listed together in a single shared panel
                    65, 66, 67, 69, 71, 72, 89 -> {
                        // The shared panel is stored under 100000, a key none of the branches use,
                        // and is created with its adapter only once; here each matching group is
                        // only stored in the map and is shown by the setData call after the loop.
                        if (!viewCache.containsKey(100000)) {
                            val panelBinding = LayTooltipWidgetPanelBinding.inflate(
                                LayoutInflater.from(context)
                            )
                            panelTooltip.addView(panelBinding.root)
                            viewCache.put(
                                100000,
                                panelBinding.root
                            )
                            panelBinding.rvWidgetPanel.adapter = widgetsPanelAdapter
                        }
                        tooltipWidgetDataMap[widgetData.categoryId] = widgetData
                    }
                }
            }

            // OBD parameter option
            tooltipBean.obdData?.run {
                // A group carrying only the OBD id and label is stored in the same map, replacing
                // any group already under that id; this runs only when widgetTooltipData is
                // non-null, since it sits inside that run block.
                val widgetTooltipData = WidgetTooltipData()
                widgetTooltipData.categoryId = id
                widgetTooltipData.label = label ?: ""
                tooltipWidgetDataMap[widgetTooltipData.categoryId] = widgetTooltipData
            }

            // Hashtable.values has no defined order, so the shared panel's row order need not
            // follow arrival order; a new ArrayList is passed on each refresh.
            widgetsPanelAdapter.setData(ArrayList(tooltipWidgetDataMap.values))

        }
    }

    /**
     * Fetches the vehicle's 2G/4G camera images while the gate is open and shows the first through
     * Glide; the progress bar shown before the call is hidden on null data, an empty image list, a
     * failed load or a finished load. Nothing happens when offline or when the gate is closed.
     */
    private fun loadCameraImages(vehicleInfo: VehicleInfo, binding: LayTooltipCameraInfoBinding) {
        val preferenceHelper = SessionHelper.getInstance(context)
        // A service is built on every call from the stored base URL, user id and selected project
        // id.
        val commonService = MyRetrofit.getService(
            preferenceHelper.baseUrl,
            preferenceHelper.userId,
            preferenceHelper.selectedProjectId
        ).create(VtsService::class.java)

        if (this.isLive2g4gRequest) {
            if (mContext.isInternetAvailable) {
                binding.pbCameraMoreImages.visibility = View.VISIBLE
                commonService.getCameraImages(
                    BaseParameter.toRequestBody(
                        Pair("user_id", preferenceHelper.userId),
                        Pair("project_id", preferenceHelper.selectedProjectId),
                        Pair("vehicle_id", vehicleInfo.vehicleId),
                        Pair("imei_no", vehicleInfo.imeiNo)
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ApiResponse<Live2g4gImageItem>>(mContext) {
                        override fun onSuccess(t: ApiResponse<Live2g4gImageItem>) {
                            // Cleared on any successful response, even one with null data or no
                            // images, so later binds skip the request.
                            this@TooltipController.isLive2g4gRequest = false

                            if (t.getData() == null) {
                                binding.pbCameraMoreImages.visibility = View.GONE
                            }
                            t.getData()?.let {
                                if (it.images.size > 0) {
                                    binding.ivCameraImage.visibility = View.VISIBLE
                                    // The first image's imageUrl is appended directly to baseUrl,
                                    // so the two must join into a full address without an added
                                    // separator.
                                    Glide.with(context)
                                        .load(preferenceHelper.baseUrl + it.images[0].imageUrl)
                                        .centerCrop()
                                        .listener(object : RequestListener<Drawable> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                binding.pbCameraMoreImages.visibility = View.GONE
                                                binding.ivCameraImage.visibility = View.GONE
                                                // Returning false lets Glide carry on with its
                                                // normal failure handling after the views are
                                                // hidden.
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                binding.pbCameraMoreImages.visibility = View.GONE
                                                // Returning false lets Glide place the drawable into
                                                // ivCameraImage as usual.
                                                return false
                                            }
                                        }).into(binding.ivCameraImage)
                                } else {
                                    binding.pbCameraMoreImages.visibility = View.GONE
                                    binding.ivCameraImage.visibility = View.GONE
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Shows the image section only when the ViewModel's vehicle options contain id 18, then
     * reveals one row per matching camera feature in videoData and wires the three row taps.
     */
    private fun bindCameraWidget(
        tooltipBean: TooltipBean,
        binding: LayTooltipCameraInfoBinding
    ) {
        binding.layCameraImage.visibility = View.GONE

        // tooltipViewModel is lateinit; it is assigned in init, so it is ready once any controller
        // has been constructed.
        val hasOption18 = tooltipViewModel.vehicleOption.options.any { it.id == 18 }

        if (hasOption18) {
            binding.layCameraImage.visibility = View.VISIBLE

            tooltipBean.vehicleInfo?.let { vehicleInfo ->
                loadCameraImages(vehicleInfo, binding)

                // Connectivity is checked again at tap time, because it may have changed since the
                // bind.
                binding.layCameraMoreImages.setOnClickListener {
                    if (mContext.isInternetAvailable) {
                        mContext.logEvent(
                            "tooltip_camera_widget",
                            "tooltip_2g_4g_camera_image_widget"
                        )
                        val intent = Intent(context, Live2g4gImagesActivity::class.java)
                        intent.putExtra("vehicleId", vehicleInfo.vehicleId)
                        intent.putExtra("imeiNo", vehicleInfo.imeiNo)
                        context.startActivity(intent)
                    } else {
                        mContext.showNoInternetMessage()
                    }
                }
            }
        }
        // All three rows start hidden so a cached card shows only the features present in this
        // bind.
        binding.layLiveStreaming.visibility = View.GONE
        binding.laySnapshot.visibility = View.GONE
        binding.layHistoryPlayback.visibility = View.GONE

        // Both stay 0 when no matching feature exists; if both 4109 and 4112 appear, the later one
        // in cameraFeature is the id that is kept, and likewise for 4110 and 4113.
        var liveCameraId = 0
        var snapshotCameraId = 0
        tooltipViewModel.vehicleOption.videoData?.apply {
            for (feature in cameraFeature) {
                when (feature.featureId) {
                    4109, 4112 -> {
                        binding.layLiveStreaming.visibility = View.VISIBLE
                        binding.tvLiveStreaming.text = feature.featureName
                        liveCameraId = feature.featureId
                    }

                    4110, 4113 -> {
                        binding.laySnapshot.visibility = View.VISIBLE
                        binding.tvSnapshot.text = feature.featureName
                        snapshotCameraId = feature.featureId
                    }

                    4111 -> {
                        binding.layHistoryPlayback.visibility = View.VISIBLE
                        binding.tvHistoryPlayback.text = feature.featureName
                    }
                }
            }
        }

        // The listeners are attached even when a row stays hidden, and they capture the ids chosen
        // in the loop above.
        binding.layLiveStreaming.setOnClickListener {
            mContext.logEvent("tooltip_camera_widget", "tooltip_streaming_widget")
            onCameraClick?.invoke(liveCameraId)
        }

        binding.laySnapshot.setOnClickListener {
            mContext.logEvent("tooltip_camera_widget", "tooltip_snapshot_widget")
            onCameraClick?.invoke(snapshotCameraId)
        }

        binding.layHistoryPlayback.setOnClickListener {
            mContext.logEvent("tooltip_camera_widget", "tooltip_history_playback_widget")
            // History playback always passes the fixed id 4111 rather than a value read from
            // videoData.
            onCameraClick?.invoke(4111)
        }
    }

    /**
     * Opens a messaging app through an sms: URI; an empty number and "--" are both treated as
     * having no number.
     */
    private fun onDriverMessageClick(driverMobileNumber: String) {
        mContext.logEvent("tooltip_driver_info", "tooltip_driver_message")
        if (driverMobileNumber.isNotEmpty() && driverMobileNumber != "--") {
            val intentSms = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$driverMobileNumber"))
            context.startActivity(intentSms)
        } else {
            Toast.makeText(context, context.getString(R.string.mobile_number_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onDriverCallClick(driverMobileNumber: String) {
        mContext.logEvent("tooltip_driver_info", "tooltip_driver_call")
        if (driverMobileNumber.isNotEmpty() && driverMobileNumber != "--") {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
            // places the call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$driverMobileNumber")
            context.startActivity(callIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.mobile_number_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only reopens the gate; images are fetched on the next bind of the camera card, not by this
     * call.
     */
    fun setLive2g4gRequest(isRequest: Boolean) {
        this.isLive2g4gRequest = isRequest
    }

    /**
     * Read when the evvelin unlock button is tapped, so it may be set after setTooltipData.
     */
    fun setOnVehicleInfoClickListener(listener: ((TooltipBean) -> Unit)?) {
        onVehicleInfoClick = listener
    }

    /**
     * Captured by a port card when that card is bound, so it must be set before setTooltipData;
     * the boot listener behaves the same way.
     */
    fun setOnDoorClickListener(listener: ((Widgets) -> Unit)?) {
        onDoorClick = listener
    }

    fun setOnBootClickListener(listener: ((Widgets) -> Unit)?) {
        onBootClick = listener
    }

    /**
     * Read when a camera row is tapped, so it may be set at any time.
     */
    fun setOnCameraClickListener(listener: ((Int) -> Unit)?) {
        onCameraClick = listener
    }

    /**
     * Port cards capture this listener when they are bound, so set it before setTooltipData. The
     * evvelin unlock and camera clicks read their listeners at tap time instead.
     */
    fun setOnImmobilizeClickListener(listener: ((Widgets) -> Unit)?) {
        onImmobilizeClick = listener
    }

    /**
     * Invoked during bindPortWidgets for each immobilize widget, so it has to be set before
     * setTooltipData to see them.
     */
    fun setOnImmobilizeStatusListener(listener: ((Widgets) -> Unit)?) {
        onImmobilizeStatus = listener
    }

    /**
     * These getters return the callbacks as currently stored, null when unset.
     */
    fun getBootClickListener() = onBootClick

    fun getCameraClickListener() = onCameraClick

    fun getDoorClickListener() = onDoorClick

    fun getImmobilizeClickListener() = onImmobilizeClick

    fun getImmobilizeStatusListener() = onImmobilizeStatus

    fun getVehicleInfoClickListener() = onVehicleInfoClick

    /**
     * compareValues on Booleans puts false before true, and passing o2's result first reverses
     * that, moving items labeled "health_monitor" to the front. [a, health_monitor, b] sorts to
     * [health_monitor, a, b]; the JVM list sort is stable, so the other items keep their order.
     */
    class TooltipWidgetComparator : Comparator<SensorData> {
        override fun compare(o1: SensorData, o2: SensorData) =
            compareValues(
                o2.label == "health_monitor",
                o1.label == "health_monitor"
            )
    }

}
