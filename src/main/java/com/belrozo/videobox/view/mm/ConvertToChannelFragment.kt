/*
 * Shows a screen that converts a group chat into a channel under a topic name the user edits; the
 * group is named by an ID in the fragment arguments. launch opens the screen only for a non-blank
 * ID. onViewCreated binds the views and listeners, then onActivityCreated hands the ID to
 * MMConvertToChannelViewModel and observes its LiveData. The group name fills the topic field and
 * the member text fills the warning. The convert result drives a blocking waiting dialog, then
 * either closes the screen with RESULT_OK or shows an error.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.ListResult
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.viewmodel.MMConvertToChannelViewModel
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.LiveResult
import us.zoom.uicommon.fragment.DialogFragmentUtils
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.utils.ZmSnackbarUtils
import us.zoom.uicommon.widget.ZMToast
import us.zoom.videomeetings.R

class ConvertToChannelFragment : DialogFragmentUtils() {

    companion object {
        /**
         * Argument key under which launch stores the group ID and onActivityCreated reads it back.
         */
        private const val GROUP_JID_ARG = "com.belrozo.videobox.view.mm.groupJid"

        fun launch(fragment: Fragment, groupId: String?, requestCode: Int) {
            // A null, empty or whitespace-only ID opens nothing, so the screen is never shown
            // without a group.
            if (groupId.isNullOrBlank()) {
                return
            }
            val args = Bundle()
            args.putString(GROUP_JID_ARG, groupId)
            SimpleActivity.show(
                fragment,
                ConvertToChannelFragment::class.java.name, args, requestCode, false, 1
            )
        }
    }

    private lateinit var viewModel: MMConvertToChannelViewModel

    private lateinit var warningMessageTextView: TextView
    private lateinit var btnBack: ImageButton
    private lateinit var btnConvert: Button
    private lateinit var editChatTopic: EditText
    private lateinit var clearAllButton: ImageButton

    /**
     * Holds the waiting dialog shown while loading, so later states can dismiss it; it is null
     * when none is shown.
     */
    private var progressDialog: WaitingDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MMConvertToChannelViewModel::class.java)
        val groupId = arguments?.getString(GROUP_JID_ARG)
        // Arguments without the ID close the screen before any observer is registered.
        if (groupId.isNullOrBlank()) {
            finishFragment(true)
            return
        }
        viewModel.setGroupId(groupId)

        // These observers use viewLifecycleOwner and touch lateinit views, which relies on
        // onViewCreated having already run.
        viewModel.getTopicNameLiveData().observe(viewLifecycleOwner) {
            showWarningMessage(it)
        }

        viewModel.getGroupNameLiveData().observe(viewLifecycleOwner) {
            setTopicText(it)
        }

        viewModel.getConvertResult().observe(viewLifecycleOwner) {
            onConvertStateChanged(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.zm_mm_convert_to_channel_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        warningMessageTextView = view.findViewById(R.id.descText)
        btnBack = view.findViewById(R.id.btnBack)
        btnConvert = view.findViewById(R.id.btnConvert)
        editChatTopic = view.findViewById(R.id.editChatTopic)
        clearAllButton = view.findViewById(R.id.clearAllButton)

        // Convert starts disabled; the text watcher enables it once the topic has non-blank text,
        // including text set from the group name.
        btnConvert.isEnabled = false
        bindListeners()
    }

    private fun bindListeners() {
        btnBack.setOnClickListener {
            finishFragment(true)
        }
        editChatTopic.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Because of the trim, a topic of only spaces keeps Convert disabled while the
                // clear button still shows, since that check uses the untrimmed text.
                btnConvert.isEnabled = s != null && s.toString().trim().isNotEmpty()
                if (s?.toString()?.isNotEmpty() == true) {
                    clearAllButton.visibility = View.VISIBLE
                } else {
                    clearAllButton.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
        btnConvert.setOnClickListener {
            KeyboardUtils.hideKeyboard(context, view)
            // The trimmed topic is sent, so " Team " converts with the name "Team".
            viewModel.convertToChannelWithName(editChatTopic.text.toString().trim())
        }
        clearAllButton.setOnClickListener {
            editChatTopic.setText("")
            editChatTopic.requestFocus()
        }

    }

    private fun showWarningMessage(memberString: String?) {
        if (memberString != null) {
            warningMessageTextView.text = getString(R.string.zm_convert_to_channel_warn_msg_312009, memberString)
        }
    }

    private fun setTopicText(name: String?) {
        if (name != null) {
            // Setting the text fires the watcher in bindListeners, which updates Convert and the
            // clear button.
            editChatTopic.setText(name)
        }
    }

    private fun onConvertStateChanged(result: LiveResult<Any>) {
        // The data must be a ListResult or null: any other type throws from the cast, and null
        // leaves the screen unchanged.
        val data = result.getData() as ListResult<*>?
        data?.let {
            when (it.status) {
                Status.LOADING -> {
                    showWaitingDialog()
                }

                Status.SUCCESS -> {
                    // Success dismisses the waiting dialog and closes the screen with RESULT_OK.
                    progressDialog?.dismiss()
                    finishFragment(Activity.RESULT_OK)
                }

                Status.ERROR -> {
                    progressDialog?.dismiss()
                    try {
                        // Any exception while converting the error code is caught below and shown
                        // as the generic unknown error, as are codes with no branch.
                        val errorCode = it.errorCode?.toInt()
                        when (errorCode) {
                            10 -> {
                                ZMToast.show(context, R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG)
                            }

                            R.string.zm_mm_create_same_group_name_error_59554 -> {
                                ZMToast.show(context, R.string.zm_mm_create_same_group_name_error_59554, Toast.LENGTH_LONG)
                            }

                            else -> {
                                showUnknownError()
                            }
                        }
                    } catch (e: Exception) {
                        showUnknownError()
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun showWaitingDialog() {
        // Dismissing and clearing the old dialog first keeps repeated LOADING states from stacking
        // dialogs.
        progressDialog?.apply {
            dismiss()
        }
        progressDialog = null
        // The dialog is shown only while the fragment has a context. It cannot be cancelled, so it
        // stays until a SUCCESS or ERROR state dismisses it.
        if (context != null) {
            progressDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            progressDialog?.setCancelable(false)
            progressDialog?.show(parentFragmentManager, WaitingDialog::class.java.name)
        }
    }

    private fun showUnknownError() {
        ZmSnackbarUtils.make(contentView, getString(R.string.zm_alert_unknown_error)).show()
    }

}
