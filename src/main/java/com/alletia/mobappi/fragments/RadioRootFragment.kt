/*
 * Shows the radio screen: tints the status bar, spinner and volume seekbar with the primary dark
 * colour, then hides the controls behind a spinner until setupViews has checked RadioPlayer.
 * setupViews runs on a background coroutine, wires the volume and play listeners, reads the player
 * state, and switches to the main dispatcher to reveal the controls or an error label. While the
 * fragment is resumed, a RadioPlayer listener reruns setupViews, and listenerLock keeps that
 * registration from landing after onPause. The home button navigates back, or opens MenuActivity
 * when this is the task root.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.RadioPlayer
import com.alletia.skotlinextensions.anima
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.setListener
import com.alletia.skotlinextensions.setStatusbarColor
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_radio.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RadioRootFragment : MobappiFragment(R.layout.activity_radio) {

    /**
     * Guards listenerWanted and the register/unregister calls, so the thread started in onResume
     * registers only if onPause has not run since.
     */
    private val listenerLock = Any()
    private var listenerWanted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val time = System.currentTimeMillis()
        toolbar(fragmentToolbar)

        val primary = ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimaryDark)

        // status bar
        getMainActivity {
            setStatusbarColor(primary)
        }

        // progress bar
        progress.setProgressColor(primary)

        // seekbar
        val d = volume.progressDrawable.mutate()
        // mutate gives this seekbar its own drawable state, so the colour filter does not tint
        // other views that share the same resource.
        d.setColorFilter(primary, PorterDuff.Mode.SRC_IN)
        volume.progressDrawable = d

        // default stuff
        radio_title.text = RadioPlayer.title
        radio_subtitle.text = ""

        // The controls start hidden; setupViews reveals them only while one of them is still GONE.
        volume.gone()
        play.gone()
        progress.visible()

        setupViews()

        dlog("Time for onCreate: " + (System.currentTimeMillis() - time) + "ms", "RadioActivity")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getMainActivity {
            setStatusbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }
    }

    /**
     * The player state is read on the background thread and then handed to Main as plain values
     * for the view updates.
     */
    fun setupViews(): Job = GlobalScope.launch {
        val time = System.currentTimeMillis()
        if (RadioPlayer.isWorking) {
            volume.setListener { RadioPlayer.volume = it }
            play.setOnClickListener {
                val radioPlays = RadioPlayer.toggle()
                if (radioPlays) {
                    play.setImageResource(R.drawable.radio_pause)
                } else {
                    play.setImageResource(R.drawable.radio_play)
                }
            }
            val currentVolume = RadioPlayer.volume
            val playing = RadioPlayer.isPlaying
            launch(Dispatchers.Main) {
                volume.progress = currentVolume
                if (playing) {
                    play.setImageResource(R.drawable.radio_pause)
                } else {
                    play.setImageResource(R.drawable.radio_play)
                }

                // This check keeps repeated calls from the player listener from re-running the
                // animation once the controls are already shown.
                if (volume.visibility == View.GONE || play.visibility == View.GONE) {
                    constraint.anima()
                    volume.visible()
                    play.visible()
                    errorLabel.gone()
                    progress.gone()
                }
            }
        } else {
            // If the player is not working, the spinner is swapped for the error label and the
            // controls stay gone.
            launch(Dispatchers.Main) {
                constraint.anima()
                progress.gone()
                errorLabel.visible()
            }
        }
        dlog("Time for setupViews: " + (System.currentTimeMillis() - time) + "ms", "RadioActivity")
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the thread starts. If onPause clears it first, the thread sees
        // false and skips registering.
        synchronized(listenerLock) { listenerWanted = true }
        Thread {
            synchronized(listenerLock) {
                if (listenerWanted) {
                    RadioPlayer.registerListener {
                        setupViews()
                    }
                }
            }
        }.start()
    }


    override fun onPause() {
        super.onPause()
        synchronized(listenerLock) {
            listenerWanted = false
            // Unregistering under the same lock means it cannot interleave with the registration
            // block in onResume.
            RadioPlayer.unregisterListener()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        when (item.itemId) {
            android.R.id.home, R.id.home -> {
                result = true
                getMainActivity {
                    if (!isTaskRoot) onBackPressed()
                    else {
                        //Start menu if we can't go back any further
                        finish()
                        val intent = Intent(this, MenuActivity::class.java)
                        intent.clearTask()
                        // A negative request code makes startActivityForResult behave like
                        // startActivity, so no result is delivered back.
                        startActivityForResult(intent, -1, null)
                    }
                }

            }
        }
        // Returns true only for the two home ids; every other item returns false without calling
        // super.
        return result
    }
}
