/*
 * Schedules callback reminders and lists the saved ones. The user types a message and picks a date
 * and time; the fragment enqueues a one-time WorkManager job delayed until that moment and stores
 * the reminder, with the job's id, through the callback DAO. The screen updates from the DAO's
 * reminder flow, and each new list is applied to the adapter with DiffUtil. Adding a reminder
 * first needs the notification permission, so it may go through the permission callbacks, a
 * settings dialog and onActivityResult. onAttach sets mContext and onCreateView sets binding, and
 * both must run before onViewCreated uses them.
 */
package app.callback.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.calls.helpers.getCallbackDao
import app.calls.helpers.getStringRes
import app.calls.helpers.isBlank
import app.calls.helpers.setViewGone
import app.calls.helpers.showToastText
import app.databinding.CallbackReminderBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.callbacks.views.DateTimePicker
import com.torteren.dialer.callscreen.contacts.callbacks.worker.CallbackReminderWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.CallbackReminder
import pub.devrel.easypermissions.AfterPermissionGranted as PermissionRequestCode
import reminders.ReminderAdapter
import utils.PermissionChecker

class CallbackReminderFragment : Fragment(), PermissionHelper.PermissionCallbacks,
    PermissionHelper.PermissionDialogCallbacks {
    /**
     * The permissions requested when adding a reminder; they are spread as varargs into the
     * permission request.
     */
    private val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    lateinit var binding: CallbackReminderBinding
    /**
     * Saved as the iconResId of each new reminder; it starts as the reminder drawable.
     */
    @JvmField
    var notificationIcon: Int = R.drawable.ic_reminder
    /**
     * Set in onAttach; every DAO, WorkManager and string lookup here goes through it, so it must
     * not be read before the fragment is attached.
     */
    lateinit var mContext: FragmentActivity
    @JvmField
    var adapter: ReminderAdapter? = null

    companion object {
        /**
         * With permission already granted the reminder is added at once; otherwise the request is
         * made and the result returns through the permission callbacks.
         */
        // The name the confirm listener (MenuClickListener) calls it by.
        @JvmStatic
        fun onConfirmClick(fragment: CallbackReminderFragment) = addReminderOrRequestPermission(fragment)

        /**
         * The request carries the notification rationale string. Its outcome comes back to this
         * fragment through onRequestPermissionsResult.
         */
        fun addReminderOrRequestPermission(fragment: CallbackReminderFragment) {
            when (PermissionChecker.hasPermission(fragment.mContext)) {
                true -> fragment.addReminder()
                else -> PermissionHelper.requestPermissions(
                    fragment,
                    getStringRes(fragment.mContext, R.string.permission_rationale_post_notifications),
                    *fragment.permissions
                )
            }
        }
    }

    /**
     * Request code 123 is the same code that onPermissionsDenied checks.
     */
    @PermissionRequestCode(123)
    private fun addReminder() {
        setViewGone(binding.viewTitle, true)

        // A blank message puts an error on the text field and returns before anything is scheduled
        // or saved.
        val message = binding.text.text.toString().let {
            if (isBlank(it)) {
                binding.text.error = getStringRes(mContext, R.string.error_reminder_message)
                return
            }
            it
        }
        // The picker date is in epoch milliseconds. A time earlier than now shows a toast and
        // stops. A time equal to the current clock passes the check.
        val dateTime = binding.picker.date.let {
            if (it < System.currentTimeMillis()) {
                showToastText(mContext, getStringRes(mContext, R.string.error_reminder_past_date))
                return
            }
            it
        }
        PermissionChecker.ensureAllowed(mContext)

        // The delay is measured from a second clock read. For example, a picker date 60000 ms
        // after now gives a delay of about 60000 ms, less any time spent since the check.
        val delay = dateTime - System.currentTimeMillis()

        // The message reaches the worker as input data under the key input_message.
        val inputData = Data.Builder().putString("input_message", message).build()

        val workRequest =
            OneTimeWorkRequest.Builder(CallbackReminderWorker::class.java).setInputData(inputData)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS).build()

        WorkManager.getInstance(mContext).enqueue(workRequest)

        // The work request id is stored with the reminder so onDeleteClicked can later cancel this
        // exact job.
        val reminder = CallbackReminder(
            message = message,
            iconResId = notificationIcon,
            dateTime = dateTime,
            workRequestId = workRequest.id
        )

        // The insert runs on IO. Only after it finishes does the Main block clear the text field.
        this.lifecycleScope.launch(Dispatchers.IO) {
            getCallbackDao(mContext).insert(reminder)

            withContext(Dispatchers.Main) {
                binding.text.setText("")

                // Runs the button1 toggle listener again, so the visibility of the picker and
                // group1 flips back after a save.
                binding.button1.performClick()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray,
    ) {
        // Hands the raw result to PermissionHelper, which reports back through this fragment's
        // PermissionCallbacks methods.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The last fetch time is written before the reminders are collected. collectLatest cancels
        // an unfinished UI update when a newer list arrives.
        this.lifecycleScope.launch(Dispatchers.IO) {
            getCallbackDao(mContext).updateLastFetchTime(System.currentTimeMillis())

            getCallbackDao(mContext).getAllReminders().collectLatest { reminders ->
                withContext(Dispatchers.Main) {
                    // The empty-state view is passed gone=true whenever the list has items.
                    setViewGone(binding.view, reminders.isEmpty().not())

                    adapter?.let {
                        // The diff is computed against the old items before they are replaced. The
                        // swap must happen before dispatchUpdatesTo, so the adapter already
                        // reports the new list when the updates are applied.
                        val result =
                            DiffUtil.calculateDiff(ReminderAdapter.DiffCallback(it.items, reminders))
                        it.items = reminders
                        result.dispatchUpdatesTo(it)
                    }
                }
            }
        }

        adapter = ReminderAdapter(mContext, flowCollector = object : ListAdapterCallback {
            override fun onDeleteClicked(reminder: CallbackReminder) {
                // Deleting cancels the scheduled job by its stored id and then removes the row on
                // IO. The flow then emits the shorter list, which updates the screen.
                WorkManager.getInstance(mContext)
                    .cancelWorkById(reminder.workRequestId)

                lifecycleScope.launch(Dispatchers.IO) {
                    getCallbackDao(mContext).delete(reminder)
                }
            }

            override fun onItemClicked(reminder: CallbackReminder) {
            }

        })

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified this is needed because, inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CallbackReminderFragment.adapter
        }

        binding.picker.apply {
            // The picker opens at the current time, which addReminder accepts only if the clock
            // has not yet moved past it.
            date = System.currentTimeMillis()
        }

        binding.button2.setOnClickListener {
            addReminderOrRequestPermission(this)
        }

        // Each press flips the picker. group1 then gets the same gone flag as the picker's new
        // state, and view is made visible exactly when the picker was visible before the press.
        binding.button1.setOnClickListener {
            binding.view.setVisibility(if (binding.picker.visibility == View.VISIBLE) View.VISIBLE else View.GONE)

            setViewGone(binding.picker, binding.picker.visibility == View.VISIBLE)
            setViewGone(binding.group1, binding.picker.visibility == View.GONE)
        }

        binding.button.setOnClickListener {
            setViewGone(binding.group2, binding.group2.isVisible.not())
        }

        // Runs the toggle once at startup, so the screen opens with the picker in its flipped
        // state.
        binding.button1.performClick()

        // The listener is attached before check(), so the default Work selection also passes
        // through ReminderThemeSelectListener.
        binding.group2.setOnCheckedChangeListener(ReminderThemeSelectListener(this))

        binding.group2.check(R.id.radioWork)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only denials for request code 123 get handled. If none of the denied permissions is
        // permanently denied, nothing happens.
        if (requestCode == 123) {
            when (PermissionHelper.somePermissionPermanentlyDenied(
                fragment = this,
                deniedPermissions = perms
            )) {
                true -> {
                    val dialogContext = requireContext()
                    // 16061 comes back through onActivityResult once the settings screen closes
                    PermissionDialogBuilder(
                        this, -1,
                        dialogContext.getString(R.string.permission_settings_rationale),
                        dialogContext.getString(R.string.permission_settings_title),
                        dialogContext.getString(android.R.string.ok),
                        dialogContext.getString(android.R.string.cancel),
                        16061
                    ).show()
                }

                else -> Unit
            }
        }
    }

    override fun onRationaleDismissed(arrayList: ArrayList<String>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On return from settings, the permission is checked again, and the reminder is added only
        // if it is now granted. Otherwise the return is silent.
        if (requestCode == 16061) {
            if (PermissionChecker.hasPermission(mContext)) {
                addReminder()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentActivity throws ClassCastException here.
        mContext = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.callback_reminder, container, false)

        // Every child below is required by the layout; a missing one is reported by its resource name.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

        val button = root.findViewById<MaterialButton>(R.id.button) ?: throw missingView(R.id.button)
        val button1 = root.findViewById<MaterialButton>(R.id.button1) ?: throw missingView(R.id.button1)
        val picker = root.findViewById<DateTimePicker>(R.id.picker) ?: throw missingView(R.id.picker)
        val text = root.findViewById<AppCompatEditText>(R.id.text) ?: throw missingView(R.id.text)
        val button2 = root.findViewById<FloatingActionButton>(R.id.button2) ?: throw missingView(R.id.button2)
        val group1 = root.findViewById<androidx.constraintlayout.widget.Group>(R.id.group1)
            ?: throw missingView(R.id.group1)
        // view1 and the six radio buttons are looked up only to confirm they exist; they are not
        // passed into the binding.
        val view1 = root.findViewById<AppCompatImageView>(R.id.view1) ?: throw missingView(R.id.view1)
        val view = root.findViewById<AppCompatImageView>(R.id.view) ?: throw missingView(R.id.view)
        val radioWork = root.findViewById<MaterialRadioButton>(R.id.radioWork) ?: throw missingView(R.id.radioWork)
        val radioTravel = root.findViewById<MaterialRadioButton>(R.id.radioTravel)
            ?: throw missingView(R.id.radioTravel)
        val group2 = root.findViewById<RadioGroup>(R.id.group2) ?: throw missingView(R.id.group2)
        val radioPayment = root.findViewById<MaterialRadioButton>(R.id.radioPayment)
            ?: throw missingView(R.id.radioPayment)
        val radioMeeting = root.findViewById<MaterialRadioButton>(R.id.radioMeeting)
            ?: throw missingView(R.id.radioMeeting)
        val radioOutdoor = root.findViewById<MaterialRadioButton>(R.id.radioOutdoor)
            ?: throw missingView(R.id.radioOutdoor)
        val radioDefault = root.findViewById<MaterialRadioButton>(R.id.radioDefault)
            ?: throw missingView(R.id.radioDefault)
        val recycler = root.findViewById<RecyclerView>(R.id.recycler) ?: throw missingView(R.id.recycler)
        val viewTitle = root.findViewById<MaterialTextView>(R.id.viewTitle) ?: throw missingView(R.id.viewTitle)
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val constraint = root as ConstraintLayout
        binding = CallbackReminderBinding(
            rootView = constraint,
            button = button,
            button1 = button1,
            picker = picker,
            text = text,
            button2 = button2,
            group1 = group1,
            view = view,
            group2 = group2,
            recycler = recycler,
            viewTitle = viewTitle
        )
        return constraint
    }
}

// The app helpers under the plain-call form this fragment calls them by.
private fun getStringRes(context: Context, id: Int): String = context.getStringRes(id)

private fun setViewGone(view: View, gone: Boolean) = view.setViewGone(gone)

/**
 * String.isBlank is true for an empty string and for one made only of whitespace.
 */
private fun isBlank(text: String): Boolean = text.isBlank()

private fun getCallbackDao(context: Context) = context.getCallbackDao()
