/*
 * Shows the class representative's home screen, greeting them with the name stored in auth_prefs,
 * and offers a route to verification and a logout.
 */
package users.cr

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityCrDashboardBinding
import users.student.MainActivity

class CRDashboard : AppCompatActivity() {

    private lateinit var binding: ActivityCrDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // The default covers a missing key, and the elvis operator handles the nullable platform
        // return type.
        val name = prefs.getString("logged_in_name", "Class Representative") ?: "Class Representative"
        binding.tvCrName.text = name

        // Open verification screen
        binding.cardVerification.setOnClickListener {
            startActivity(Intent(this, CRVerificationActivity::class.java))
        }

        binding.btnLogout.setOnClickListener {
            // Clears the login keys with apply, which writes asynchronously, before leaving the
            // screen.
            prefs.edit().apply {
                putBoolean("is_logged_in", false)
                remove("logged_in_role")
                remove("logged_in_user_id")
                remove("logged_in_name")
                apply()
            }
            // Finishing the affinity before starting MainActivity keeps the dashboard out of the
            // back stack after logout.
            finishAffinity()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
}
