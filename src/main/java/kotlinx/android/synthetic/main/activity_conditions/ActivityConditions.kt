package kotlinx.android.synthetic.main.activity_conditions

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.alletia.mobappi.R

/**
 * The views of activity_conditions that the code reads by their ids, looked up on the activity.
 */
val Activity.fragmentToolbar: Toolbar get() = findViewById<Toolbar>(R.id.fragmentToolbar)!!
val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)!!
