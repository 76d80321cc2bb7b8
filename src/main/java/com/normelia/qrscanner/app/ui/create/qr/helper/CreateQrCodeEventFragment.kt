/*
 * Builds a calendar-event barcode from a form: a title, a second text field that is sent as the
 * event's location, and start and end dates and times chosen in Material date and time dialogs.
 * Date picks, and end times on a same-day event, are checked against the other end of the range;
 * an accepted value goes into a selected* field and its label, while a refused one only shows a
 * toast. getBarcodeSchema reads those fields when the base class asks for the schema. Setup in
 * onViewCreated needs mActivity to be attached, and every dialog is shown through that activity's
 * fragment manager.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.databinding.EventFormBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.VEvent
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import com.normelia.qrscanner.app.utils.AppUtils
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class CreateQrCodeEventFragment:BaseCreateBarcodeFragment() {
    /**
     * Set in onAttach and cleared in onDetach. While it is null, onViewCreated skips all setup and
     * the pickers are built but never shown.
     */
    var mActivity: FragmentActivity? = null
    private lateinit var binding:EventFormBinding
    private var clipboardManager:ClipboardManager? = null
    private var isStartDatePicker = true
    /**
     * Last confirmed hour and minute for each end of the range. They are null until the first
     * pick, so a picker first opens at the current time and later reopens at the previous pick.
     */
    private var startHourValue:Int? = null
    private var startMinuteValue:Int? = null
    private var endHourValue:Int? = null
    private var endMinuteValue:Int? = null
    /**
     * Start date and start time begin as the moment the fragment is built, not midnight, while a
     * start date chosen in the picker is local midnight. End values stay null until picked, and
     * getBarcodeSchema passes that null on.
     */
    private var selectedStartDate: Long? = System.currentTimeMillis()
    private var selectedEndDate: Long? = null
    private var selectedStartTime: Long? = System.currentTimeMillis()
    private var selectedEndTime: Long? = null
    /**
     * Mirrors the checkbox. While true, the end date follows the start date, end-date clicks are
     * refused, and an end time must be later than the start time.
     */
    private var sameDateIsChecked = false

    companion object {
        // The start date's click: opens the start date picker.
        @JvmStatic
        fun handleClick(fragment: CreateQrCodeEventFragment, view: View?) {
            fragment.isStartDatePicker = true
            fragment.showStartDatePicker()
        }
    }
    override fun getBarcodeSchema(): Schema {
        // The title becomes the summary and editTextSummary becomes the location. Dates and times
        // are passed as the raw millisecond values held in the fields.
        return VEvent(
            summary = binding.editTextTitle.textString(),
            location = binding.editTextSummary.textString(),
            start = selectedStartDate,
            end = selectedEndDate,
            timeStart = selectedStartTime,
            timeEnd = selectedEndTime,


        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventFormBinding.inflate(inflater,container,false)
        // Lets layout expressions bound to LiveData update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity no listener, default date or clipboard text is set up.
        if (mActivity == null) return
        clipboardManager =
            context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }


        binding.editTextTitle.requestFocus()
         //UI update logic when user input data
        try {
            //enable the create button only when the title is not empty
            val textListener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs after every edit, deletions included, so clearing the title disables the
                // create button again.
                override fun afterTextChanged(s: Editable?) {
                    parentActivity
                        .setCreateBarcodeButtonEnabled(binding.editTextTitle.text?.isNotEmpty() == true)
                }
            }
            binding.editTextTitle.addTextChangedListener(textListener)
        }catch (e:Exception){
            e.printStackTrace()
        }
        //setting data and time
        settingCurrentDateAndTime()
        //Handling icon click from edit text
        setClickListeners()

        // Needs the binding from onCreateView, so it only works once the view exists.
        copyPaste()

    }

    private fun copyPaste() {
        // The clip is read once here, and the click listener below pastes this same snapshot, so
        // text copied later is not seen until the view is created again.
        val clipboard = clipboardManager?.primaryClip
        if (clipboard != null) {
            if (clipboard.itemCount > 0) {
                // coerceToText also gives text for items that hold a URI or an intent instead of
                // plain text.
                val textToPaste = clipboard.getItemAt(0).coerceToText(requireContext()).toString()
                binding.textClipboard.setText(textToPaste)
            }
        }
        binding.textClipboard.setOnClickListener {
            val clipData: ClipData? = clipboard
            if (clipData != null && clipData.itemCount > 0) {
                val primaryClip = clipData.getItemAt(0)

                val textToPaste = primaryClip.coerceToText(requireContext()).toString()
                // The paste goes into whichever of the two fields has focus; if neither has it,
                // the click changes nothing.
                val editText = when {
                    binding.editTextTitle.hasFocus() -> binding.editTextTitle
                    binding.editTextSummary.hasFocus() -> binding.editTextSummary
                    else -> null  // No edit text is focused
                }
                editText?.setText(textToPaste)
                // Puts the cursor after the pasted text.
                editText?.setSelection(textToPaste.length)
            }
        }

    }

    private fun setClickListeners() {
        // The end date and end time are cleared first. When checked, the end date copies the start
        // date; in both branches the end time label goes back to its placeholder.
        binding.checkBoxSameDate.setOnClickListener {
            sameDateIsChecked = binding.checkBoxSameDate.isChecked
            selectedEndDate = null
            selectedEndTime = null
            if (sameDateIsChecked){
                selectedStartDate?.let {
                    // The start value is copied as it stands, so while the start date is still the
                    // initial "now" value, the end date carries that time of day as well.
                    selectedEndDate = it
                    //setting end date
                    val date = try {
                        // java.sql.Time extends Date, so the pattern still prints the calendar
                        // date of these millis, in the default zone and locale: abbreviated month,
                        // two-digit day, four-digit year.
                        val systemDate = Time(it)
                        val formatter = SimpleDateFormat("MMM dd, yyyy")
                        formatter.format(systemDate).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    binding.textEndDate.setText(date)
                    binding.textEndTime.setText(getString(R.string.end_time))
                }
            }else{
                selectedEndDate = null
                val endDate = getString(R.string.end_date)
                binding.textEndDate.setText(endDate)
                binding.textEndTime.setText(getString(R.string.end_time))
            }

        }
        binding.textStartDate.setOnClickListener {
            handleClick(this, it)
        }
        binding.textStartTime.setOnClickListener {
            isStartDatePicker = true
            showStartTimePicker()
        }
        binding.textEndDate.setOnClickListener {
            // While the box is checked the end date is tied to the start date, so the picker is
            // not opened.
            if (sameDateIsChecked) {
                Toast.makeText(
                    requireContext(),
                    "First uncheck same as start date",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                isStartDatePicker = false
                showEndDatePicker()
            }
        }
        binding.textEndTime.setOnClickListener {
            // The end time stays editable whether or not the box is checked.
            isStartDatePicker = false
            showEndTimePicker()
        }
    }

    private fun settingCurrentDateAndTime() {
        //setting start date
        val date = AppUtils.formatDate(System.currentTimeMillis())
        binding.textStartDate.setText(date)
        //setting start time
        val time = AppUtils.formatTime(System.currentTimeMillis())
        binding.textStartTime.setText(time)
        // selectedStartTime is replaced by the value parsed back from the shown text, so it is
        // built the same way as times picked later. selectedStartDate keeps its initial value.
        selectedStartTime = AppUtils.parseTimeMillis(time)
    }

    private fun showEndDatePicker() {


        try {
            // Default to current date if none is selected,  Otherwise, use the available date

            val dateToUse = selectedEndDate ?: System.currentTimeMillis()

            val builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(dateToUse + TimeZone.getDefault().getOffset(dateToUse))
                .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)


            val picker = builder.build()
            mActivity?.supportFragmentManager?.let { picker.show(it, "DATE_PICKER") }

            // Positive button click. The picker works in UTC: it shows the UTC day of the
            // selection and gives the picked day's UTC midnight, so dates go in and come out
            // shifted by the zone's offset and are kept as local times.
            picker.addOnPositiveButtonClickListener { utcDay ->
                val it = utcDay - TimeZone.getDefault().getOffset(utcDay)

                // With no start date, the end date is checked against the current moment.
                if (selectedStartDate==null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis < it) {
                        selectedEndDate=null
                        selectedEndDate = it
                        //setting end date
                        val date =  try {
                            val systemDate=Time(it)
                            val formatter=SimpleDateFormat("MMM dd, yyyy")
                            formatter.format(systemDate).toString()
                        } catch (e:Exception){
                            e.printStackTrace()
                            ""
                        }
                        binding.textEndDate.setText(date)
                    }else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.the_end_date_must_be_after_the_start_date),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{

                    // The check is strict. Once a start date has been picked it is local midnight,
                    // so choosing the same day gives equal values and is refused, and the end must
                    // fall on a later day. With the initial start of "now", today's midnight is
                    // earlier and is refused too, while tomorrow's midnight passes.
                    if (selectedStartDate!! < it) {
                        selectedEndDate=null
                        selectedEndDate = it
                        //setting end date
                        val date =  try {
                            val systemDate=Time(it)
                            val formatter=SimpleDateFormat("MMM dd, yyyy")
                            formatter.format(systemDate).toString()
                        } catch (e:Exception){
                            e.printStackTrace()
                            ""
                        }
                        binding.textEndDate.setText(date)
                    }else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.the_end_date_must_be_after_the_start_date),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }


            }

        }catch (e:Exception){
            // Catches only failures while building or showing the picker; the listener runs later,
            // when the user confirms.
            e.printStackTrace()
        }

    }

    private fun showEndTimePicker() {
       
    try{
        // Get the current time,  Default to current time if none is available
        val calendar = Calendar.getInstance()
        // Calendar.HOUR_OF_DAY gives 0 to 23, which is the range setHour takes even in 12-hour
        // display mode and the range picker.hour returns.
        val hour = endHourValue ?: calendar.get(Calendar.HOUR_OF_DAY)
        val minute = endMinuteValue ?: calendar.get(Calendar.MINUTE)

        val builder = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setTitleText("Select time") // Optional title
            .setTheme(R.style.ThemeOverlay_App_MaterialTime)
            .setHour(hour)
            .setMinute(minute)


        val picker = builder.build()
        mActivity?.supportFragmentManager?.let { picker.show(it, "TIME_PICKER") }

        // Positive button click
        picker.addOnPositiveButtonClickListener {
            endHourValue = null
            val selectedHour = picker.hour
            // The hour and minute are remembered before the check below, so even a refused time is
            // what the picker shows the next time it opens.
            endHourValue = selectedHour
            endMinuteValue = null
            val selectedMinute = picker.minute
            endMinuteValue = selectedMinute
            val formattedTime = AppUtils.formatTime12Hour(selectedHour, selectedMinute)
            // Converted through the 12-hour text, the same path used for selectedStartTime, so the
            // two values compare on the same basis. A refused time is not kept.
            val pickedEndTime = AppUtils.parseTimeMillis(formattedTime)
            if (sameDateIsChecked) {
                // Times are compared only on a same-day event; otherwise any end time is kept.
                // before is strict, so an end time equal to the start time is refused.
                val startTime = Time(selectedStartTime!!)
                val endTime = Time(pickedEndTime)
                if (startTime.before(endTime)) {
                    selectedEndTime = pickedEndTime
                    binding.textEndTime.setText(formattedTime)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.the_end_time_must_be_after_the_start_time),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }else{
                selectedEndTime = pickedEndTime
                binding.textEndTime.setText(formattedTime)
            }
        }

        
    }catch (e:Exception){
        e.printStackTrace()
    }
    }

    private fun showStartDatePicker() {

        try {
            // Default to current date if none is selected,  Otherwise, use the available date
            selectedStartDate=selectedStartDate?: System.currentTimeMillis()

            val builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedStartDate!! + TimeZone.getDefault().getOffset(selectedStartDate!!))
                .setTheme(R.style.ThemeOverlay_App_MaterialCalendar)


            val picker = builder.build()
            mActivity?.supportFragmentManager?.let { picker.show(it, "DATE_PICKER") }

            // Positive button click; the day is shifted from UTC as in showEndDatePicker.
            picker.addOnPositiveButtonClickListener { utcDay ->
                val it = utcDay - TimeZone.getDefault().getOffset(utcDay)
                // When an end date exists apart from the start, the start must be strictly before
                // it. Without one, any date is accepted, and the same-date box keeps the end date
                // on it.
                if (selectedEndDate != null && !sameDateIsChecked) {

                    // Strict as well: a start date on the end date's own day equals it and is
                    // refused.
                    if (selectedEndDate!!>it) {
                        selectedStartDate=null
                        selectedStartDate = it

                        //setting start date
                        val date =  try {
                            val systemDate=Time(it)
                            val formatter=SimpleDateFormat("MMM dd, yyyy")
                            formatter.format(systemDate).toString()
                        } catch (e:Exception){
                            e.printStackTrace()
                            ""
                        }
                        binding.textStartDate.setText(date)


                    }else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.the_start_date_must_be_before_the_end_date),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {

                    selectedStartDate=null
                    selectedStartDate = it
                    //setting start date
                    val date =  try {
                        val systemDate=Time(it)
                        val formatter=SimpleDateFormat("MMM dd, yyyy")
                        formatter.format(systemDate).toString()
                    } catch (e:Exception){
                        e.printStackTrace()
                        ""
                    }
                    binding.textStartDate.setText(date)
                    // Keeps the end date and its label in step with the new start while the box is
                    // checked.
                    if (sameDateIsChecked) {
                        selectedEndDate = it
                        binding.textEndDate.setText(date)
                    }

                }

            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun showStartTimePicker() {

        try{
            // Get the current time,  Default to current time if none is available
            val calendar = Calendar.getInstance()
            // Falls back to the current hour (0 to 23) and minute until a start time has been
            // confirmed once.
            val hour = startHourValue ?: calendar.get(Calendar.HOUR_OF_DAY)
            val minute = startMinuteValue ?: calendar.get(Calendar.MINUTE)

            val builder = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText("Select time") // Optional title
                .setTheme(R.style.ThemeOverlay_App_MaterialTime)
                .setHour(hour)
                .setMinute(minute)


            val picker = builder.build()
            mActivity?.supportFragmentManager?.let { picker.show(it, "TIME_PICKER") }

            // Positive button click
            picker.addOnPositiveButtonClickListener {
                startHourValue = null
                val selectedHour = picker.hour
                // Remembered so that reopening the picker starts at this time.
                startHourValue = selectedHour
                startMinuteValue = null
                val selectedMinute = picker.minute
                startMinuteValue = selectedMinute
                val formattedTime = AppUtils.formatTime12Hour(selectedHour, selectedMinute)
                binding.textStartTime.setText(formattedTime)
                // No check against a kept end time is made here; start and end times are compared
                // only when the end time is picked.
                selectedStartTime = AppUtils.parseTimeMillis(formattedTime)
            }


        }catch (e:Exception){
            e.printStackTrace()
        }
       

    }
}
