/*
 * Shows a module's quizzes in a swipe-refreshable list, loaded with quizList, keeping only active
 * ones sorted by order and marking those that MPreferences reports as answered. Tapping an
 * unanswered quiz opens QuizActivity for a result; an OK result with a quizId stores that id
 * through MPreferences and reloads the list. The binding exists only between onCreateView and
 * onDestroyView, so asynchronous callbacks check _binding before touching views.
 */
package com.alletia.mobappi.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.adapters.QuizAdapter
import com.alletia.mobappi.databinding.FragmentQuizRootBinding
import com.alletia.mobappi.datamanager.quizList
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.datamanager.responses.QuizListResponse
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.postDelayed
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible

class QuizRootFragment(private val module: Int, private val fragmentTitle: String) : MobappiFragment(), QuizAdapter.QuizListener {

    private var _binding: FragmentQuizRootBinding? = null
    /**
     * Throws if read while no view exists, which is why callbacks test _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Kept on the fragment rather than the view, so the same adapter is reattached if the view is
     * recreated.
     */
    private val adapter: QuizAdapter by lazy { QuizAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar(binding.fragmentToolbar, fragmentTitle)
        binding.list.adapter = adapter
        binding.swipe.setOnRefreshListener { getQuizList() }
        getQuizList()
    }

    /**
     * Shows the spinner and hides the no-data block before each request, so a retry starts from a
     * clean screen.
     */
    fun getQuizList() {
        binding.swipe.isRefreshing = true

        binding.noDataImage.gone()
        binding.noDataTitle.gone()
        binding.noDataDescription.gone()

        quizList(module) { error: Boolean, strMsg: String, response: QuizListResponse? ->
            getMainActivity {
                // The response can arrive after onDestroyView; returning here avoids reading a
                // null binding.
                if (_binding == null) return@getMainActivity
                binding.swipe.isRefreshing = false

                if (error) {
                    getMainActivity {
                        AlertDialog.Builder(this).setMessage(strMsg).apply {
                            positive(R.string.ok)
                            neutral(R.string.retry) { getQuizList() }
                        }.show()
                    }
                } else {
                    // A null response or array yields an empty list; for example, active quizzes
                    // with order 3 and 1 plus one inactive quiz become [1, 3].
                    val list = response?.array?.filter { quiz -> quiz.isActive }?.sortedBy { quiz -> quiz.order }
                    for (quiz in list ?: arrayListOf()) {
                        if (MPreferences.quizAnswered(quiz.id)) {
                            quiz.isAnswered = true
                        }
                    }
                    adapter.items = list ?: arrayListOf()
                    if (adapter.items.isEmpty()) {
                        // The no-data block appears 500 ms later, so the binding is checked again
                        // inside the delayed block; tapping the description reloads.
                        postDelayed(500) {
                            if (_binding == null) return@postDelayed
                            binding.noDataImage.visible()
                            binding.noDataTitle.visible()
                            binding.noDataDescription.visible()
                            binding.noDataDescription.setOnClickListenerWithThrottle() { getQuizList() }
                        }
                    } else {
                        binding.noDataImage.gone()
                        binding.noDataTitle.gone()
                        binding.noDataDescription.gone()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8765 is the request code used in onClick, and only an OK result is handled.
        if ((requestCode == 8765) && (resultCode == Activity.RESULT_OK)) {
            val id: Int = data?.getIntExtra("quizId", -1) ?: -1
            if (id != -1) {
                MPreferences.quizSetAnswered = id
            }
            this.getQuizList()
        }
    }

    override fun onClick(item: Quiz) {
        // Answered quizzes ignore taps, and nothing starts when the fragment has no activity.
        if (!item.isAnswered) activity?.let {
            val intent = Intent(it, QuizActivity::class.java)
            intent.putExtra("module", module)
            intent.putExtra("quiz", item)
            startActivityForResult(intent, 8765)
        }
    }
}
