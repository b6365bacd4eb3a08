/*
 * Starts MainActivity under Robolectric and checks that its first content view is a React root
 * view running the EltaTor module.
 */
package com.eltator

import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun showsEltaTor() {
    // Set before setup so the activity's creation runs with SoLoader in test mode.
    SoLoader.setInTestMode()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    assertEquals("EltaTor", (root as ReactRootView).jsModuleName)
  }
}
