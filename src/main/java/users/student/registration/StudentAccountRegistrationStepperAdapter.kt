/*
 * Feeds a ViewPager2 the four sign-up pages, building a new fragment for a position each time the
 * pager asks for one.
 */
package users.student.registration

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class StudentAccountRegistrationStepperAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment =
        when (position) {
            // Positions start at 0 while fragment names count from 1, so position 0 is the Step1
            // contact page.
            0 -> StudentAccountStep1ContactFragment()
            1 -> StudentAccountStep2IdentityFragment()
            2 -> StudentAccountStep3ProfileFragment()
            3 -> StudentAccountStep4ReviewFragment()
            else -> throw IllegalArgumentException("Invalid step: $position")
        }
}
