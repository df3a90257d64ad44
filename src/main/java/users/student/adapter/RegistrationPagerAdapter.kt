package users.student.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import users.student.Step1IdentityFragment
import users.student.Step2EventConfirmFragment
import users.student.Step3FinalConfirmFragment

/**
 * Adapter for the 3-step registration flow ViewPager2
 * Provides the fragments for Step 1 (Identity), Step 2 (Event Confirm), Step 3 (Final Confirm)
 */
class RegistrationPagerAdapter(
    private val activity: AppCompatActivity
) : FragmentStateAdapter(activity) {

    /**
     * Must match the number of branches in createFragment; a larger count reaches the throwing
     * else branch.
     */
    override fun getItemCount(): Int = 3  // 3 steps: Identity → Event Confirm → Final Confirm

    /**
     * Each call returns a new instance; FragmentStateAdapter keeps and restores the fragments it
     * creates.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> Step1IdentityFragment()           // Step 1: Identity
            1 -> Step2EventConfirmFragment()       // Step 2: Event Confirm
            2 -> Step3FinalConfirmFragment()       // Step 3: Final Confirm
            else -> throw IllegalStateException("Invalid position $position")
        }
    }

    /**
     * Get fragment at position (useful for calling methods from Activity)
     */
    fun getFragment(position: Int): Fragment? {
        // Matches by type among the activity's fragments and returns the first hit, or null if
        // that page has not been created yet.
        return activity.supportFragmentManager.fragments.find { fragment ->
            when (position) {
                0 -> fragment is Step1IdentityFragment
                1 -> fragment is Step2EventConfirmFragment
                2 -> fragment is Step3FinalConfirmFragment
                else -> false
            }
        }
    }
}
