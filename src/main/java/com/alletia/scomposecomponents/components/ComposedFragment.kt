/*
 * Embeds an Android fragment in a Compose layout by building a FrameLayout with a newly generated
 * view id and placing a fragment, created from the view's context, into that container. One
 * overload takes an AndroidX fragment manager and one takes the framework manager. An activity
 * extension reuses a single fragment instance.
 */
package com.alletia.scomposecomponents.components

import android.app.FragmentTransaction
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alletia.skotlinextensions.replaceFragment

@Composable
fun ComposedFragment(
  fragmentManager: FragmentManager,
  fragmentCreation: (Context) -> Fragment
) {
  AndroidView(modifier = Modifier.fillMaxSize(),
      factory = { context ->
        FrameLayout(context).also { layout ->
          layout.id = View.generateViewId()
          fragmentManager.replaceFragment(layout.id, fragmentCreation(context))
        }
      })
}

@Composable
fun ComposedFragment(
  fragmentManager: android.app.FragmentManager,
  fragmentCreation: (Context) -> android.app.Fragment
) {
  AndroidView(modifier = Modifier.fillMaxSize(),
      factory = { context ->
        FrameLayout(context).also { layout ->
          layout.id = View.generateViewId()
          fragmentCreation(context).run {
            fragmentManager.beginTransaction().apply {
              // Inside apply, plain this is the transaction, so this@run names the newly created
              // fragment.
              replace(layout.id, this@run)
              commit()
            }
          }
        }
      })
}

@Composable
fun AppCompatActivity.ComposedFragment(fragment: Fragment) = ComposedFragment(supportFragmentManager) {
  // A fragment cannot be added twice, so an already added instance is removed synchronously before
  // it is placed in the new container.
  fragment.also { if (it.isAdded) supportFragmentManager.beginTransaction().remove(it).commitNow() }
}
