// Stand-in for com.aminography.choosephotohelper.callback.ChoosePhotoCallback (choosephotohelper,
// not served by any registry here): receives the chosen photo, or null when it was removed.
package com.aminography.choosephotohelper.callback

interface ChoosePhotoCallback<T> {
    fun onChoose(photo: T?)
}
