package syleVel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsFragment

/** The settings page: [SettingsFragment] with its toolbar, whose back button ends this activity. */
class FormActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would give a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment.companion.newInstance(true, null, intent.getStringExtra("form_source")))
                .commit()
        }
    }

    companion object {
        /**
         * The companion itself, so callers can write FormActivity.launcher.startActivity(...).
         */
        val launcher: Companion
            get() = this

        /** Opens the settings page; [formSource] names the page it is opened from. */
        fun startActivity(context: Context, formSource: String?) {
            val intent = Intent(context, FormActivity::class.java)
            intent.putExtra("form_source", formSource)
            // A context that is not an Activity can only start an activity in a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
