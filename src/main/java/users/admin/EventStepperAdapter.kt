/*
 * Supplies ViewPager2 with the six event-creation steps, creating a new fragment for each page
 * position. Positions 0–5 match the indices that the review step passes to navigateToStep.
 */
package users.admin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventStepperAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 6 // Total number of steps

    /**
     * Any position outside 0–5 throws, so getItemCount must stay in step with these branches.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EventStep1BasicInfoFragment()
            1 -> EventStep1MediaFragment()        // Media / Banner
            2 -> EventStep3ScheduleFragment()     // Schedule
            3 -> EventStep4VenueFragment()        // Location / Venue
            4 -> EventStep4RegistrationFragment() // Registration / Fees
            5 -> EventStep6ReviewFragment()       // Final Step
            else -> throw IllegalArgumentException("Invalid step position")
        }
    }
}
