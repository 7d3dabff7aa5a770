/*
 * Drives the in-call screen by turning CallManager's current state into which view groups are
 * visible, what the state label reads and which buttons are enabled. CallManager callbacks reach
 * it through callListener, which onCreate registers and onDestroy removes; most of them lead to
 * updateState, which also runs on every onResume and onNewIntent. updateState branches on
 * single-call, two-call and no-call states and hands off to showOutgoingUi,
 * updateActiveCallButtons, updateCallPair and showConferenceDialog. In the no-call case it
 * dismisses every sheet and dialog, releases the proximity wake lock and finishes. Contact lookups
 * run on Dispatchers.IO, and their results are written to views only after switching back to
 * Dispatchers.Main.
 */
package com.torteren.dialer.callscreen.contacts.activities

import app.ui.callscreen.CallScreenAdapter
import app.ui.callscreen.ContactListAdapter
import android.Manifest
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.telecom.Call
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.HostActivity
import calls.CallListener
import calls.CallManager
import calls.CallStates
import calls.NoCallState
import calls.SingleCallState
import calls.TwoCallsState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torteren.dialer.callscreen.contacts.R
import databinding.CallScreenBinding
import app.calls.helpers.blurBitmap
import app.calls.helpers.createRippleDrawable
import app.calls.helpers.disableAll
import app.calls.helpers.enableViews
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getAudioManager
import app.calls.helpers.getAvatarBackgroundRes
import app.calls.helpers.getAvatarIconRes
import app.calls.helpers.getCurrentCallInfo
import app.calls.helpers.getPowerManager
import app.calls.helpers.getStringRes
import app.calls.helpers.getWallpaperPath
import app.calls.helpers.hasPermission
import app.calls.helpers.hideViews
import app.calls.helpers.log
import app.calls.helpers.setViewGone
import app.calls.helpers.showViews
import app.calls.notification.CallNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.contacts.tasks.ActionClickListener
import app.contacts.tasks.ActionClickListener2
import app.contacts.tasks.ActionClickListener3
import app.contacts.tasks.AnswerAndDisconnectClickListener
import app.contacts.tasks.AnswerClickListener
import app.contacts.tasks.AudioRouteListener
import app.contacts.tasks.BlockNumberClickListener
import app.contacts.tasks.CallConferenceAction
import app.contacts.tasks.CallDisconnectAction
import app.contacts.tasks.ButtonClickListener
import app.contacts.tasks.CallActionClickListener
import app.contacts.tasks.CallAnswerClickListener
import app.contacts.tasks.CallControlClickListener
import app.contacts.tasks.CallNowClickListener
import app.contacts.tasks.CallScreenActionClickListener
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.CallScreenDialogListener
import app.contacts.tasks.CallScreenResetClickListener
import app.contacts.tasks.ConfirmActionClickListener
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactClickListener2
import app.contacts.tasks.ContactEditClickListener
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.DialogActionClickListener
import app.contacts.tasks.DialpadClickListener
import app.contacts.tasks.HoldClickListener
import app.contacts.tasks.MainClickListener
import app.contacts.tasks.MenuClickListener
import app.contacts.tasks.MergeCallClickListener
import app.contacts.tasks.MiscClickListener
import app.contacts.tasks.PlusKeyLongClickListener
import app.contacts.tasks.ScreenLockHelper
import app.contacts.tasks.ScreenWakeHelper
import app.contacts.tasks.ShareAppClickListener
import app.contacts.tasks.UnholdClickListener
import app.contacts.tasks.ViewClickListener
import app.contact.model.CallConference
import app.contact.model.RecentCall
import sheets.ConferenceSheetBinding
import java.util.Calendar
import java.util.ConcurrentModificationException

/**
 * Holds the call layout binding, the proximity wake lock and references to each open sheet, dialog
 * and adapter, so that later state updates can refresh or dismiss them instead of stacking new
 * ones.
 */
class CallScreenActivity : HostActivity() {

    /**
     * The binding is inflated on first access. onCreate hands its root to setContentView, so every
     * later view access uses that same instance.
     */
    val binding by lazy { CallScreenBinding.inflate(this.layoutInflater) }

    /**
     * While this is true, updateCallPair, showOutgoingUi, updateActiveCallButtons, onCallChanged
     * and the single-call incoming branch return without touching views. Within this class it is
     * only ever assigned false, in the two-call incoming branch of updateState.
     */
    @JvmField
    var isFinishing = false
    /**
     * Set by updateAudioRoute to whether the route equals RecentCall.SPEAKER. It decides whether
     * the proximity wake lock is released or acquired.
     */
    @JvmField
    var speakerOn = false

    /**
     * Stays null until the first acquireWakeLock. It is replaced with a fresh lock whenever the
     * previous one is no longer held.
     */
    var wakeLock: PowerManager.WakeLock? = null


    /**
     * Holds the audio-route bottom sheet built by showAudioRouteDialog. While it is showing, route
     * changes refresh conferenceAdapter instead of opening a second sheet.
     */
    var conferenceSheet: BottomSheetDialog? = null
    /**
     * Holds the conference participant sheet built by showConferenceDialog. While it is showing,
     * later calls replace pendingMenuAdapter's list in place.
     */
    var callOptionsSheet: BottomSheetDialog? = null

    /**
     * Loaded from the "swap_buttons" preference in onCreate. The incoming branch of updateState
     * reads the preference again into a local of the same name and does not use this field.
     */
    @JvmField
    var swapButtons = false
    /**
     * Dismissed, if showing, when updateState sees no call.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Assigned by showOptionsDialog and dismissed, if showing, when updateState sees no call.
     */
    var optionsDialog: AlertDialog? = null
    /**
     * Adapter of the audio-route sheet. showAudioRouteDialog swaps its items while that sheet
     * stays open.
     */
    var conferenceAdapter: CallScreenAdapter? = null

    /**
     * Adapter of the conference sheet. Its contacts list is replaced whenever showConferenceDialog
     * runs while callOptionsSheet is showing.
     */
    var pendingMenuAdapter: ContactListAdapter? = null


    /**
     * A null route returns before any view changes. Otherwise it sets the hold button image from
     * CallManager.audioState, derives speakerOn and the wake-lock state from the route, sets the
     * audio route button's activated state and icon, and finally lets an open route sheet follow
     * the change.
     */
    fun updateAudioRoute(route: RecentCall?) {
        route ?: return

        val audioState = CallManager.audioState()
        // Only an audio state of exactly 3 selects the activated speaker image. A null state or
        // any other value falls to the speaker_off branch.
        if (audioState != null && (audioState == 3)) {
            val drawable = ContextCompat.getDrawable(
                this,
                R.drawable.speaker
            )

            binding.holdButton.apply {
                setActivated(true)
                setImageDrawable(drawable)


            }

        } else {
            val drawable = ContextCompat.getDrawable(
                this,
                R.drawable.speaker_off
            )
            binding.holdButton.apply {
                setActivated(false)
                setImageDrawable(drawable)

            }
        }
        // On speaker the proximity wake lock is released, so the sensor no longer blanks the
        // screen. Any other route acquires it again.
        speakerOn = route == RecentCall.SPEAKER
        if (speakerOn) {
            releaseWakeLock()
        } else {
            acquireWakeLock()
        }



        binding.audioRouteButton.apply {
            // The button is activated only for route ids 8 and 2. Every other id leaves it
            // unactivated.
            isActivated = route.id == 8 || route.id == 2
            setImageDrawable(
                ContextCompat.getDrawable(
                    this@CallScreenActivity,
                    route.iconRes
                )
            )

        }
        // Passing false never opens a sheet. It only re-marks, re-sorts and refreshes, or
        // dismisses, a route sheet that is already open, so the sheet tracks the new route.
        showAudioRouteDialog(false)
    }


    /**
     * The same object is added to CallManager.listeners in onCreate and removed in onDestroy, so
     * removal matches the registration.
     */
    val callListener = object : CallListener {
        override fun onStateChanged() {
            updateState()

        }

        // Mirrors the canAddCall check made once in onCreate, keeping the add-call button in step
        // with later changes.
        override fun onCanAddCallChanged(canAdd: Boolean) {
            if (canAdd) {
                enableViews(binding.addCallButton)
            } else {
                arrayOf(
                    binding.addCallButton
                ).disableAll()
            }
        }

        // Uses the same icon and activated-state rule as the initial mute setup in onCreate.
        override fun onMuteChanged(isMuted: Boolean) {
            val drawable = if (isMuted) ContextCompat.getDrawable(
                this@CallScreenActivity,
                R.drawable.ic_mic_off
            ) else ContextCompat.getDrawable(
                this@CallScreenActivity,
                R.drawable.ic_mic_on_vector
            )


            binding.muteButton.apply {
                setActivated(isMuted)
                setImageDrawable(drawable)
            }
        }

        // Refreshes the caller name and number first, then re-runs the whole state update for the
        // changed call.
        override fun onCallUpdated(call: Call) {

            onCallChanged(call)
            updateState()


        }

        override fun onAudioRouteChanged(route: RecentCall) {
            updateAudioRoute(route)

        }
    }

    /**
     * The show argument picks the held timer when true and the main timer otherwise. Both use the
     * active call's connect time. connectTimeMillis is wall-clock time, so its age is measured
     * against Calendar and then placed on the elapsedRealtime scale the chronometer counts from.
     */
    fun startCallTimer(show: Boolean) {
        val call = CallManager.activeCall
        val baseTime = call?.details?.connectTimeMillis ?: 0L

        // With no active call or a connect time of 0, the chosen timer starts from whatever base
        // it already has.
        if (baseTime == 0L) {
            when (show) {
                true -> binding.heldCallTimer.start()
                else -> binding.callTimer.start()
            }

            return
        }

        // Example: a call connected 65,000 ms ago gives diff 65,000. The base becomes
        // elapsedRealtime minus 65,000, and the timer reads 01:05.
        val diff = Calendar.getInstance().timeInMillis - baseTime

        when (show) {
            true -> {
                binding.heldCallTimer.base = SystemClock.elapsedRealtime() - diff
                binding.heldCallTimer.start()
            }

            else -> {
                binding.callTimer.base = SystemClock.elapsedRealtime() - diff
                binding.callTimer.start()
            }
        }
    }

    /**
     * A null onHold acts as a reset to the single-call layout, which is why updateState calls it
     * with (null, null, false). When a held call exists, it hides the single caller info, shows
     * the two-call group and fills in the held caller's name. Config true, as passed by the
     * outgoing-while-holding branch, leaves the held timer unstarted.
     */
    fun updateCallPair(
        active: Call?, onHold: Call?, Config: Boolean
    ) {
        if (isFinishing) return

        if (onHold == null) {
            // Show only active call in normal layout
            binding.twoCallsInfoGroup.setViewGone(true)
            binding.heldCallText.setViewGone(true)
            binding.heldCallTimer.setViewGone(true)
            return
        }

        binding.callerInfoGroup.setViewGone(true)
        binding.callStateText.setViewGone(true)
        binding.callTimer.setViewGone(true)
        binding.twoCallsInfoGroup.setViewGone(false)

        // The contact lookup runs on IO, and the held name and timer are touched only inside
        // withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            val heldContact = getCurrentCallInfo(onHold)
            withContext(Dispatchers.Main) {
                binding.heldCallText.text = heldContact.name
                if (!Config) {
                    startCallTimer(true)
                }
            }
        }

    }

    /**
     * The audio route is synced before the state branch, on every call. A state combination that
     * no branch matches leaves the views exactly as they were.
     */
    fun updateState() {
        updateAudioRoute(CallManager.currentRoute())
        val state = CallManager.currentState()
        when (state) {

            is SingleCallState -> {
                val call = state.call
                // Clears any two-call layout left from an earlier state before the single-call
                // views are chosen.
                updateCallPair(null, null, false)

                // Hidden by default here. Only the active-or-holding branch below can show it
                // again.
                binding.conferenceButton.setViewGone(true)
                if (CallStates.isIncoming(call)) {
                    log("SingleCall:updateState:isIncoming")
                    if (isFinishing) return
                    binding.apply {
                        hideViews(
                            callTimer,
                            endCallButton,
                            callInfoText,
                            activeCallGroup,
                            twoCallsActionsGroup,
                            singleCallActionsGroup,
                            dialpadGroup,
                            waitingCallGroup
                        )

                        showViews(callStateText, callerInfoGroup, incomingInfoGroup)


                        callStateText.text = getStringRes(R.string.Incoming_Call)

                        // A value of 0, which is also the default when unset, shows the slide
                        // control. Any other value n shows the two buttons, with drawables taken
                        // from getAvatarIconRes(n - 1) and getAvatarBackgroundRes(n - 1); for
                        // example, 2 uses index 1.
                        val getButtonPosition = getAppPreferences().getInt("call_button_position", 0)
                        if (getButtonPosition == 0) {
                            slideAnswerGroup.setViewGone(false)
                            buttonAnswerGroup.setViewGone(true)
                        } else {
                            slideAnswerGroup.setViewGone(true)
                            buttonAnswerGroup.setViewGone(false)

                            val res1 =
                                this@CallScreenActivity.createRippleDrawable(
                                    R.drawable.call_end_drawable,
                                    getAvatarIconRes(getButtonPosition - 1)
                                )
                            val res2 =
                                this@CallScreenActivity.createRippleDrawable(
                                    R.drawable.answer_drawable,
                                    getAvatarBackgroundRes(getButtonPosition - 1)
                                )
                            val swapButtons =
                                getAppPreferences().getBoolean("swap_buttons", false)
                            // Swapping exchanges the images and labels together, so each label
                            // stays with its drawable. The click listeners set in onCreate stay on
                            // their sides.
                            if (swapButtons) {
                                leftCallButton.setImageDrawable(res2)
                                rightCallButton.setImageDrawable(res1)
                                leftCallButtonText.text = getStringRes(R.string.Accept)
                                rightCallButtonText.text = getStringRes(R.string.Decline)
                            } else {
                                leftCallButton.setImageDrawable(res1)
                                rightCallButton.setImageDrawable(res2)
                                leftCallButtonText.text = getStringRes(R.string.Decline)
                                rightCallButtonText.text = getStringRes(R.string.Accept)
                            }
                        }

                    }
                }
                else  if (CallStates.OUTGOING_STATES.contains(CallStates.getState(call))) {
                    log("SingleCall:updateState:outgoingUI")
                    showOutgoingUi()

                } else if (  CallStates.isActive(call)|| CallStates.getState(call)==Call.STATE_HOLDING ) {
                    // A held call counts with active calls here, so a single held call also gets
                    // the active layout and starts the main timer.
                    log("SingleCall:updateState:isActive")
                    // The conference button is visible only when this call is a conference.
                    binding.conferenceButton.setViewGone(!CallStates.isConference(call))
                    updateActiveCallButtons(false)
                    // Passing false only refreshes an open participant sheet and never opens one.
                    showConferenceDialog(false)
                }


            }

            is TwoCallsState -> {
                val call = state.call
                val onHold = state.secondCall
                //hide combineBtn
                binding.conferenceButton.setViewGone(true)
                // Three pairings are handled: incoming with an active call, outgoing with a held
                // call, and active with a held call. Any other combination falls through with no
                // view change.
                if (CallStates.isIncoming(call) && CallStates.isActive(onHold)) {
                    log("TwoCalls:updateState:isIncoming:isActive")
                    isFinishing = false

                    binding.apply {
                        hideViews(
                            callTimer,
                            endCallButton,
                            callInfoText,
                            activeCallGroup,
                            twoCallsActionsGroup,
                            singleCallActionsGroup,
                            slideAnswerGroup,
                            buttonAnswerGroup,
                            dialpadGroup
                        )

                        showViews(callStateText, callerInfoGroup, waitingCallGroup, incomingInfoGroup)
                        callStateText.text = getStringRes(R.string.Incoming_Call)
                        // Stops the main timer, because the waiting layout hides it and a new
                        // active layout restarts it later.
                        callTimer.stop()
                        // Resets the two-call group so that the waiting layout uses the single
                        // caller-info group shown above.
                        updateCallPair(null, null, false)

                    }

                } else if(CallStates.OUTGOING_STATES.contains(CallStates.getState(call)) &&
                            CallStates.getState(onHold) ==Call.STATE_HOLDING){
                    log("TwoCalls:updateState:isOutgoing:isOnHold")
                            showOutgoingUi()
                    // Config true keeps the held timer stopped while the new call is still
                    // dialling.
                    updateCallPair(call, onHold, true)
                } else if(CallStates.isActive(call) && CallStates.getState(onHold) == Call.STATE_HOLDING ){
                    log("TwoCalls:updateState:isActive:isOnHold")
                            //show combine btn
                    binding.conferenceButton.setViewGone(!CallStates.isConference(call))
                    updateActiveCallButtons(true)
                    // Config false also starts the held-call timer once the held contact's name is
                    // set.
                    updateCallPair(call, onHold, false)
                    showConferenceDialog(false)
                }


            }

            is NoCallState -> {
                // The steps run in this order: restore the audio mode, dismiss each of the four
                // sheets and dialogs, release the wake lock, cancel the call notification, then
                // finish. Dismissing first keeps the dialogs from outliving the activity window.
                log("NoCall:updateState:finish")
                // A failure while resetting the audio mode is swallowed, so the remaining cleanup
                // and finish still run.
                try {
                    val audioManager = this.getAudioManager()
                    audioManager.mode = AudioManager.MODE_NORMAL
                } catch (_: Exception) {
                }
                conferenceSheet?.let {
                    if (it.isShowing) it.dismiss()
                }
                callOptionsSheet?.let {
                    if (it.isShowing) it.dismiss()
                }
                alertDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                optionsDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                releaseWakeLock()
                CallNotificationManager(this).cancelNotification()
                finish()


            }
        }


    }

    /**
     * Plays the digit's DTMF tone on the active call and stops it 150 ms later through the main
     * looper. It then appends the digit to the dialpad input, so "12" followed by '3' reads "123".
     * With no active call, both tone calls are skipped but the digit is still appended.
     */
    fun handlePenDigitPress(c: Char) {
        CallManager.activeCall?.playDtmfTone(c)// play dtmf tone

        Handler(Looper.getMainLooper()).postDelayed({
            CallManager.activeCall?.stopDtmfTone()
        }, 150)


        binding.dialpadInput.let {
            val currentText = it.text.toString()
            val newText = currentText + c
            it.text = newText
        }
    }


    /**
     * Shows the single-call layout with the "Calling" label and disables the hold button.
     * updateActiveCallButtons enables hold again once the call becomes active.
     */
    fun showOutgoingUi() {
        if (isFinishing) return
        binding.apply {

            hideViews(
                callTimer,
                waitingCallGroup,
                twoCallsActionsGroup,
                incomingInfoGroup,
                dialpadGroup,
                slideAnswerGroup,
                buttonAnswerGroup
            )

            showViews(
                callStateText,
                endCallButton,
                callInfoText,
                activeCallGroup,
                singleCallActionsGroup,
                callerInfoGroup
            )
            callStateText.text = getStringRes(R.string.Calling)
            arrayOf(
                holdButton
            ).disableAll()
        }
    }

    /**
     * Marks each route selected when its id equals the current route's id, and marks none when
     * there is no current route. It then sorts the routes by id, so ids [8, 1, 2] become [1, 2,
     * 8]. An open sheet is dismissed when exactly two routes remain and refreshed otherwise. A new
     * sheet is built only when show is true; with show false and no sheet open, nothing else
     * happens.
     */
    fun showAudioRouteDialog(show: Boolean) {
        val audioRoutes: Array<RecentCall> = CallManager.audioRoutes()
        val currentRoute: RecentCall? = CallManager.currentRoute()

        for (audioRoute in audioRoutes) {
            val isSelected = currentRoute != null && audioRoute.id == currentRoute.id
            audioRoute.selected = isSelected
        }
        if (audioRoutes.size > 1)
            audioRoutes.sortBy { it.id }

        if (conferenceSheet?.isShowing == true) {
            if (audioRoutes.size == 2) {
                conferenceSheet?.dismiss()
            }else {
                conferenceAdapter?.let { adapter ->
                    adapter.items = audioRoutes.toList()
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            if (show) {
                // This local binding shadows the activity's binding, and only the sheet's views
                // are set through it.
                val binding = ConferenceSheetBinding.inflate(this.layoutInflater)
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(binding.rootLayout)
                binding.titleText.setViewGone(true)
                conferenceAdapter =
                    CallScreenAdapter(
                        this,
                        audioRoutes.toList(),
                        AudioRouteListener(bottomSheetDialog)
                    )
                val layoutManager = LinearLayoutManager(this)

                binding.recyclerView.apply {
                    this.layoutManager = layoutManager
                    adapter = conferenceAdapter
                }
                bottomSheetDialog.show()
                // The sheet is stored after it is shown, so later route changes find it through
                // isShowing.
                conferenceSheet = bottomSheetDialog

            }
        }

    }

    /**
     * The wake lock is acquired before the isFinishing check, so it is taken even when the views
     * are left alone. show true selects the two-call actions with merge and unhold enabled; false
     * selects the single-call actions with hold enabled. Either way, the main call timer is
     * (re)started.
     */
    fun updateActiveCallButtons(show: Boolean) {
        acquireWakeLock()
        if (isFinishing) return
        binding.apply {
            hideViews(
                callStateText,
                slideAnswerGroup,
                buttonAnswerGroup,
                dialpadGroup,
                waitingCallGroup,
                incomingInfoGroup
            )

            showViews(
                callTimer,
                endCallButton,
                callInfoText,
                activeCallGroup,
                callerInfoGroup
            )
            twoCallsActionsGroup.setViewGone(!show)
            singleCallActionsGroup.setViewGone(show)
            if (show) {
                enableViews(mergeButton, unholdButton)

            } else {
                enableViews(holdButton)
            }
            startCallTimer(false)
        }

    }

    /**
     * Does nothing when there is no lock or it is already released. The lock object itself is kept
     * for acquireWakeLock to check.
     */
    fun releaseWakeLock() {
        wakeLock?.takeIf { it.isHeld }?.release()
    }

    /**
     * A new lock is created only when none exists or the last one is no longer held, so repeated
     * calls while it is held do nothing. The 10-minute timeout releases it automatically, after
     * which the next call creates a fresh one.
     */
    fun acquireWakeLock() {
        if (wakeLock == null || (wakeLock != null && wakeLock?.isHeld == false)) {
            wakeLock = getPowerManager().newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "com.torteren.dialer.callscreen.contacts:wake_lock"
            )
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)


        }


    }


    object IntentLauncher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // NEW_TASK allows starting the screen from a non-activity context. REORDER_TO_FRONT
            // brings an existing instance forward rather than stacking a new one, and onNewIntent
            // re-runs updateState when a new intent is delivered to it.
            val intent = Intent(context, CallScreenActivity::class.java)
            intent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }

    companion object {

     const val defaultValue =0

        @JvmStatic
        fun clearCallState(activity: CallScreenActivity) {
            CallManager.clearCalls(null, false)
        }

    }


    /**
     * On IO, it takes the first conference call's children (an empty list when there is none) and
     * maps each through getCurrentCallInfo into a CallConference, along with its separate and
     * disconnect capability flags. On Main, it refreshes an open participant sheet, or builds a
     * new one only when show is true.
     */
    fun showConferenceDialog(show: Boolean) {



        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Find root call
                val callsS=CallManager.calls
                val rootCall = callsS.firstOrNull { CallStates.isConference(it) }

                // Get conference children, empty when there is no conference
                val childrenSnapshot = rootCall?.children ?: emptyList()
                // Copies the children so that the mapping walks a list that cannot change under
                // it.
                val children = childrenSnapshot.toMutableList()

                // Build model off the children
                val modelList = children.map { call ->
                    val recentCall = getCurrentCallInfo(call)
                    CallConference(
                        recentCall.name,
                        recentCall.photoUri,
                        recentCall.number,
                        CallStates.hasCapability(call, Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE),
                        CallStates.hasCapability(call, Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE),
                        call
                    )
                }

                withContext(Dispatchers.Main) {
                    if (callOptionsSheet?.isShowing == true) {
                        pendingMenuAdapter?.let { adapter ->
                            adapter.contacts = ArrayList(modelList)
                            adapter.notifyDataSetChanged()
                        }
                    } else if (show) {
                        val sheetBinding = ConferenceSheetBinding.inflate(layoutInflater)
                        val sheet = BottomSheetDialog(this@CallScreenActivity)
                        sheet.setContentView(sheetBinding.rootLayout)
                        // The adapter gets its own ArrayList, and a later refresh replaces that
                        // list rather than editing it.
                        pendingMenuAdapter = ContactListAdapter(ArrayList(modelList), CallConferenceAction(0), CallDisconnectAction())
                        sheetBinding.recyclerView.layoutManager = LinearLayoutManager(this@CallScreenActivity)
                        sheetBinding.recyclerView.adapter = pendingMenuAdapter
                        sheet.show()
                        callOptionsSheet = sheet
                    }
                }

            } catch (e: ConcurrentModificationException) {
                log("exception: ${e.cause?.message}")

            }
        }
    }

    /**
     * A null call or a true isFinishing leaves the views unchanged. Otherwise the caller's name
     * and number are set on Main, and mainCallUiCoroutine then continues inside the same IO
     * coroutine.
     */
    fun onCallChanged(call: Call?) {
        if (isFinishing) return

        CoroutineScope(Dispatchers.IO).launch {
            val contact = call?.let { getCurrentCallInfo(it) } ?: return@launch
            withContext(Dispatchers.Main) {
                binding.callerNameText.text = contact.name
                binding.callerNumberText.text = contact.number
            }
            // Then the name or "unknown", the number or location and the SIM line.
            mainCallUiCoroutine(call)
        }
    }

    /**
     * Each call builds a new dialog and overwrites optionsDialog. Item taps go to
     * CallScreenDialogListener.
     */
    fun showOptionsDialog() {
        val options = resources.getStringArray(R.array.choose_options)
        val builder = MaterialAlertDialogBuilder(this)
        builder.setItems(options, CallScreenDialogListener(this) )
        optionsDialog = builder.create()
        optionsDialog?.show()
    }

    /**
     * The window and lock-screen setup runs before setContentView, and the wallpaper is applied
     * next. Only after confirming that a call exists does it register the listener, sync the mute
     * and add-call state and attach every click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the screen on and dismiss the keyguard
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // API 27 and above use the show-when-locked and turn-screen-on helpers; older versions get
        // the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScreenLockHelper.showWhenLocked(this)
            ScreenWakeHelper.turnScreenOn(this)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }

        // Request dismiss keyguard
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.requestDismissKeyguard(this, null)



        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        setContentView(binding.rootLayout)


        // -3, the default, means no wallpaper is chosen and the layout's background is kept. -2
        // reads the device wallpaper, and only with READ_EXTERNAL_STORAGE granted. Any other value
        // decodes the file from getWallpaperPath, whose argument is true only for -1.
        val pressedPosition = this.getAppPreferences().getInt("wallpaper_position", -3)
        if (pressedPosition!=-3) {
            try {
                val bitmap: Bitmap? = when (pressedPosition) {
                    -2 -> { // Device Wallpaper
                        if (this.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            val wallpaperManager = WallpaperManager.getInstance(this)
                            wallpaperManager.drawable?.toBitmap()?:null
                        } else {
                            null
                        }
                    }

                    else -> {
                        val path = this.getWallpaperPath( pressedPosition == -1 )
                        BitmapFactory.decodeFile(path)
                    }
                }

                // A missing device wallpaper leaves the background untouched
                if (bitmap != null || pressedPosition != -2) {
                    // Blurring applies only when the "blur" preference is true. Any exception
                    // while loading or blurring is swallowed and leaves the default background.
                    val finalBitmap = if (getAppPreferences().getBoolean("blur", false)) {
                        blurBitmap(bitmap!!)
                    } else {
                        bitmap
                    }
                    binding.wallpaperImage.setImageBitmap(finalBitmap)
                }
            } catch (e: Exception) {
            }
        }
        // Finishing here, before the listener is added, means a screen opened with no call never
        // registers for callbacks or click handling.
        if (CallManager.currentState() == NoCallState) {
            finish()
            return
        }

        // A missing service is treated the same as one that cannot add a call.
        if(CallManager.service?.canAddCall()==true){
            enableViews(binding.addCallButton)
        }else{
            arrayOf(binding.addCallButton).disableAll()

        }
        //mic off and on
        val microphoneMute = this.getAudioManager().isMicrophoneMute
        var drawable: Drawable? =
            if (microphoneMute)
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_mic_off
                )
            else ContextCompat.getDrawable(
                this,
                R.drawable.ic_mic_on_vector
            )


        binding.muteButton.apply {
            isActivated = microphoneMute
            setImageDrawable(drawable)
        }
        // MODE_IN_CALL stays set until updateState's no-call branch switches back to MODE_NORMAL.
        getAudioManager().mode = AudioManager.MODE_IN_CALL



        // listen for root state call changes...
        this.callListener.let { CallManager.listeners.add(it) }






        this.swapButtons =
            this.getAppPreferences().getBoolean("swap_buttons", false)

        // Fills in the caller's name and number immediately, without waiting for the first
        // listener callback.
        onCallChanged(CallManager.activeCall)



        // Setup click listeners

        binding.dialpadButton0.setOnClickListener(ActionClickListener2(0, this))

        binding.dialpadButton1.setOnClickListener(MenuClickListener(0, this))

        binding.dialpadButton2.setOnClickListener(DialogActionClickListener(0, this))
        binding.dialpadButton3.setOnClickListener(ConfirmActionClickListener(0, this))
        binding.dialpadButton4.setOnClickListener(CallNowClickListener(0, this))
        binding.dialpadButton5.setOnClickListener(DialpadClickListener(0, this))
        binding.dialpadButton6.setOnClickListener(ContactOptionClickListener(0, this))
        binding.dialpadButton7.setOnClickListener(CallScreenClickListener(1, this))
        binding.dialpadButton8.setOnClickListener(ContactClickListener(1, this))
        binding.dialpadButton9.setOnClickListener(ContactEditClickListener(1, this))
        binding.dialpadStarButton.setOnClickListener(ViewClickListener(1, this))
        binding.dialpadHashButton.setOnClickListener(ButtonClickListener(1, this))

        binding.dialpadButton0.setOnLongClickListener(PlusKeyLongClickListener(this))
        with(this.binding) {
            // The left button shows Decline (Accept once swapped) and the right one Accept (Decline
            // once swapped), the sides MiscClickListener(1) and CallAnswerClickListener(0) act on.
            leftCallButton.setOnClickListener(MiscClickListener(1, this@CallScreenActivity))
            rightCallButton.setOnClickListener(CallAnswerClickListener(0, this@CallScreenActivity))
            // Completing the slide accepts the ringing call directly through CallManager, with no
            // listener class involved.
            slideToActionView.onSlideComplete = { CallManager.accept() }
            shareText.setOnClickListener(ShareAppClickListener(1, this@CallScreenActivity))
            blockNumberView.setOnClickListener(BlockNumberClickListener(1, this@CallScreenActivity))
            answerAndDisconnectView.setOnClickListener(AnswerAndDisconnectClickListener())
            answerView.setOnClickListener(AnswerClickListener())
            endCallButton.setOnClickListener(ContactClickListener2(0, this@CallScreenActivity))
            muteButton.setOnClickListener(CallControlClickListener(0, this@CallScreenActivity))
            audioRouteButton.setOnClickListener(MainClickListener(0, this@CallScreenActivity))
            holdButton.setOnClickListener(HoldClickListener())
            callActionButton.setOnClickListener(CallActionClickListener(0, this@CallScreenActivity))
            unholdButton.setOnClickListener ( UnholdClickListener())
            mergeButton.setOnClickListener(MergeCallClickListener())
            addCallButton.setOnClickListener(ActionClickListener3(0, this@CallScreenActivity))
            conferenceButton.setOnClickListener ( CallScreenActionClickListener (this@CallScreenActivity, 1))
            primaryActionImage.setOnClickListener(ActionClickListener(1, this@CallScreenActivity))
            primaryActionText.setOnClickListener ( CallScreenResetClickListener (this@CallScreenActivity, 1))
            secondaryActionImage.setOnClickListener( CallScreenActionClickListener(this@CallScreenActivity, 0))
            secondaryActionText.setOnClickListener(ActionClickListener(0, this@CallScreenActivity))
            secondaryActionLabel.setOnClickListener( CallScreenResetClickListener ( this@CallScreenActivity,0))
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no CallManager callback reaches this activity
        // after destruction. The wake lock is released as well.
        this.callListener.let { CallManager.listeners.remove(it) }
        releaseWakeLock()

        super.onDestroy()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity may be reused for a new call, so the views are re-synced with CallManager's
        // current state.
        updateState()
    }


    override fun onResume() {
        super.onResume()
        // Re-syncs the views with CallManager's current state each time the screen resumes.
        updateState()
    }


}
