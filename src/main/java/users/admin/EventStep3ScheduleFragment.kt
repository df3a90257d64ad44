/*
 * Schedule step of event creation: start, end and registration deadline are each edited through a
 * date button and a time button. Each click reads the current value from the shared view model,
 * opens a platform picker seeded with it, and writes the merged result back through the matching
 * setter. The formData observer then redraws all six buttons from the model, so the buttons only
 * show what the model holds. Values are epoch milliseconds, with 0 meaning not set.
 */
package users.admin

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.talbevio.campus.databinding.FragmentEventStep3ScheduleBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Schedule step: start, end and registration deadline, each set with a date and a time picker.
 */
class EventStep3ScheduleFragment : Fragment() {

    private var _binding: FragmentEventStep3ScheduleBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EventCreationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventStep3ScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons of a pair write through the same setter. The date picker changes only the
        // day, and the time picker changes only the hour and minute of the stored value.
        binding.btnStartDate.setOnClickListener { pickDate(current()?.startTime ?: 0L) { viewModel.setStartTime(it) } }
        binding.btnStartTime.setOnClickListener { pickTime(current()?.startTime ?: 0L) { viewModel.setStartTime(it) } }
        binding.btnEndDate.setOnClickListener { pickDate(current()?.endTime ?: 0L) { viewModel.setEndTime(it) } }
        binding.btnEndTime.setOnClickListener { pickTime(current()?.endTime ?: 0L) { viewModel.setEndTime(it) } }
        binding.btnRegDeadlineDate.setOnClickListener {
            pickDate(current()?.registrationDeadline ?: 0L) { viewModel.setRegistrationDeadline(it) }
        }
        binding.btnRegDeadlineTime.setOnClickListener {
            pickTime(current()?.registrationDeadline ?: 0L) { viewModel.setRegistrationDeadline(it) }
        }

        viewModel.formData.observe(viewLifecycleOwner) { data ->
            show(data.startTime, binding.btnStartDate, binding.btnStartTime, "Start")
            show(data.endTime, binding.btnEndDate, binding.btnEndTime, "End")
            show(data.registrationDeadline, binding.btnRegDeadlineDate, binding.btnRegDeadlineTime, "Deadline")
        }
    }

    /**
     * May be null before the model has emitted a value; callers then fall back to 0, meaning
     * unset.
     */
    private fun current() = viewModel.formData.value

    /**
     * 0 means not set yet: the buttons then name what they pick.
     */
    private fun show(time: Long, dateButton: MaterialButton, timeButton: MaterialButton, label: String) {
        // Both patterns use the device locale and default time zone, and the time uses a 12-hour
        // clock with an AM/PM marker.
        if (time > 0L) {
            dateButton.text = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(time))
            timeButton.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time))
        } else {
            // For example, label End with time 0 gives the texts End date and End time.
            dateButton.text = "$label date"
            timeButton.text = "$label time"
        }
    }

    /**
     * Changes the day of time (today when unset), keeping its time of day.
     */
    private fun pickDate(time: Long, onPicked: (Long) -> Unit) {
        val cal = calendarOf(time)
        DatePickerDialog(requireContext(), { _, year, month, day ->
            cal.set(year, month, day)
            onPicked(cal.timeInMillis)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Changes the time of day of time (on today when unset), keeping its day.
     */
    private fun pickTime(time: Long, onPicked: (Long) -> Unit) {
        val cal = calendarOf(time)
        TimePickerDialog(requireContext(), { _, hour, minute ->
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)
            onPicked(cal.timeInMillis)
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show()
    }

    /**
     * Seeded with the current time when time is 0. Seconds and milliseconds are zeroed either way,
     * so stored values are whole minutes. For example, picking a date for an unset start at
     * 14:37:52 stores that date at 14:37:00.
     */
    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply {
        if (time > 0L) timeInMillis = time
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
