package com.pm.android.app_update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.core.nav.RequiresUserLevel

@RequiresUserLevel(level = RequiresUserLevel.Level.Open)
class AppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)
        (findViewById(R.id.updateMessage) as TextView).text = getString(R.string.update_required, getString(R.string.app_name))

        val url = UpdateRequiredManager.instance.getStoreUrl()

        // Tries the saved store URL first; if none is saved or no activity can open it, falls back
        // to the Play Store page for this package.
        (findViewById(R.id.updateButton) as Button).setOnClickListener({
            val storePage = "https://play.google.com/store/apps/details?id=$packageName"
            try {
                val store = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: storePage))
                startActivity(store)
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storePage)))
            }
        })
    }
}
