/*
 * Lets the user pick up to four report photos, shows them in four image cards and reports each
 * change of the selection to a listener. A photo chosen through ChoosePhotoHelper goes to
 * addImage, which shows it in the next free card, stores it as a File and calls updateImages. Each
 * delete button removes one entry from imagesList and then calls updateImages, which redraws all
 * four cards from the list and passes a copy of it to the listener. List indexes 0 to 2 map to
 * cards 2 to 4, and index 3 maps to card1, which is also the add button. The chooser's contracts
 * are generated in onAttach, before the view is created.
 */
package com.alletia.mobappi.fragments.reports

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.aminography.choosephotohelper.ChoosePhotoHelper
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible
import java.io.File

class ReportsImagesFragment(
    pos: Int,
    tag: String,
    private val listener: OnImagesSelectionChangeListener
) : ReportsFragment(pos, tag) {

    /**
     * Counts the images and is the index of the next free card in addImage, so it has to move
     * together with imagesList: addImage increments it and each delete decrements it.
     */
    var nImages: Int = 0

    /**
     * Selected images in card order; entry i is drawn into cardImagesHelper[i].
     */
    internal val imagesList: MutableList<File> = mutableListOf()
    internal val cardImagesHelper: MutableList<ImageView> = mutableListOf()
    internal val cardDeleteHelper: MutableList<ImageButton> = mutableListOf()

    /**
     * Dashed outline shown on free cards 2 to 4; its stroke and corners are set in onViewCreated.
     */
    private val placeholderDrawable = GradientDrawable()
    private val emptyDrawable = GradientDrawable()

    private val photoHelper: ChoosePhotoHelper by lazy {
        ChoosePhotoHelper.with(this)
            .asUri()
            .build(true, false, object : ChoosePhotoCallback<Uri> {
                override fun onChoose(uri: Uri?) {
                    if (uri != null) {
                        // Accepts a photo only while three or fewer are stored. With 3 stored, the
                        // fourth is added; with 4 stored, the pick is ignored.
                        if (imagesList.size <= 3) addImage(uri)
                    }
                }
            })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reports_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.context.apply {

            // Shows order plus one, so order 0 is displayed as "1".
            view.findViewById<STextView>(R.id.stepNumber)!!.text = (order + 1).toString()

            // card1 doubles as the add button, so it is filled last
            cardImagesHelper.add(0, view.findViewById(R.id.card2Image)!!)
            cardImagesHelper.add(1, view.findViewById(R.id.card3Image)!!)
            cardImagesHelper.add(2, view.findViewById(R.id.card4Image)!!)
            cardImagesHelper.add(3, view.findViewById(R.id.card1Image)!!)

            // Delete buttons follow the same index order, so cardDeleteHelper[i] is shown or
            // hidden together with cardImagesHelper[i].
            cardDeleteHelper.add(0, view.findViewById(R.id.deleteCard2)!!)
            cardDeleteHelper.add(1, view.findViewById(R.id.deleteCard3)!!)
            cardDeleteHelper.add(2, view.findViewById(R.id.deleteCard4)!!)
            cardDeleteHelper.add(3, view.findViewById(R.id.deleteCard1)!!)

            // card1 holds list index 3. removeAt shifts later entries left, and updateImages then
            // redraws them one card earlier. With A, B, C stored, deleting on card3 (index 1)
            // leaves A and C in cards 2 and 3.
            view.findViewById<ImageButton>(R.id.deleteCard1)!!.onClick {
                imagesList.removeAt(3)
                nImages--
                updateImages()

            }

            view.findViewById<ImageButton>(R.id.deleteCard2)!!.onClick {
                imagesList.removeAt(0)
                nImages--
                updateImages()
            }

            view.findViewById<ImageButton>(R.id.deleteCard3)!!.onClick {
                imagesList.removeAt(1)
                nImages--
                updateImages()
            }

            view.findViewById<ImageButton>(R.id.deleteCard4)!!.onClick {
                imagesList.removeAt(2)
                nImages--
                updateImages()
            }

            // Rounded 14dp corners and a 2dp colorPrimaryDark stroke with 10dp dashes and 10dp
            // gaps.
            placeholderDrawable.cornerRadius = dpToPx(14).toFloat()
            placeholderDrawable.setStroke(
                    dpToPx(2),
                    ContextCompat.getColor(this, R.color.colorPrimaryDark),
                    dpToPx(10).toFloat(),
                    dpToPx(10).toFloat()
            )

            // Starting state before any image: card1 is blank and the other cards show the dashed
            // placeholder.
            view.findViewById<ImageView>(R.id.card1Image)!!.setImageDrawable(emptyDrawable)
            view.findViewById<ImageView>(R.id.card2Image)!!.setImageDrawable(placeholderDrawable)
            view.findViewById<ImageView>(R.id.card3Image)!!.setImageDrawable(placeholderDrawable)
            view.findViewById<ImageView>(R.id.card4Image)!!.setImageDrawable(placeholderDrawable)

            // Opens the photo chooser. addImage and updateImages reset this listener, to a no-op
            // when all four cards are full.
            view.findViewById<CardView>(R.id.card1)!!.onClick { showAddImagesDialog() }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        photoHelper.generateContracts()
    }

    internal fun addImage(uri: Uri) {
        getMainActivity {
            try {

                // Draws the picture into the card at index nImages, the first free slot.
                Glide.with(this)
                        .load(uri)
                        .into(cardImagesHelper[nImages])

                // toFile accepts only file: URIs; a gallery's content: URI is copied to a file in
                // the cache first. A failure is logged by the catch below.
                imagesList.add(if (uri.scheme == ContentResolver.SCHEME_CONTENT) File.createTempFile("report", ".jpg", cacheDir).also { file ->
                    contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                } else uri.toFile())
                cardDeleteHelper[nImages].visible()
                nImages++

                if (nImages == 4) findViewById<CardView>(R.id.card1)!!.onClick {}
                else findViewById<CardView>(R.id.card1)!!.onClick { showAddImagesDialog() }

                // Redraws every card from imagesList and notifies the listener.
                updateImages()

            } catch (e: Exception) {
                elog(e, this::class.java.simpleName ?: "Unknown")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on each resume, so the cards match imagesList, for example after returning from
        // the chooser.
        updateImages()
    }

    internal fun showAddImagesDialog() {
        photoHelper.showChooser()
    }

    /**
     * Rebuilds all four cards from imagesList. Filled slots load their file and show their delete
     * button. Free slots get a blank or dashed drawable and hide the button. Finally the listener
     * receives the list.
     */
    internal fun updateImages() {
        getMainActivity {

            if (imagesList.size <= 4) {
                // A full list turns the add card's click into a no-op.
                if (imagesList.size == 4) findViewById<CardView>(R.id.card1)!!.onClick {}
                else findViewById<CardView>(R.id.card1)!!.onClick { showAddImagesDialog() }
                for (i in 0 until 4) {
                    if (i < imagesList.size) {
                        Glide.with(mContext)
                                .load(imagesList[i])
                                .into(cardImagesHelper[i])

                        cardDeleteHelper[i].visible()
                    } else {
                        // Free card1 (index 3) stays blank as the add button, and the other free
                        // cards show the dashed placeholder.
                        Glide.with(mContext)
                                .load(if (i == 3) emptyDrawable else placeholderDrawable)
                                .into(cardImagesHelper[i])

                        cardDeleteHelper[i].gone()
                    }

                }

                // toList passes a new list, so later changes to imagesList do not change what the
                // listener received.
                listener.onSelectionChanged(imagesList.toList())
            }
        }
    }

    /**
     * Receives the full current selection after each redraw, not only the change.
     */
    interface OnImagesSelectionChangeListener {
        fun onSelectionChanged(listImages: List<File>)
    }

}
