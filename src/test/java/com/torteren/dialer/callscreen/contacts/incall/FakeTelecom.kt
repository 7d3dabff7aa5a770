package com.torteren.dialer.callscreen.contacts.incall

import android.net.Uri
import android.os.Bundle
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.ParcelableCall
import com.torteren.dialer.callscreen.contacts.calls.services.CallService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.lang.reflect.Proxy

/**
 * Telecom's side: binds CallService like the system does and hands it framework Calls whose
 * requests (answerCall, holdCall, rejectCall...) reach Telecom's adapter, recorded in [requests]
 * (with the arguments of the last one of each name in [args]).
 */
class FakeTelecom {
    /**
     * Every request name in arrival order, with repeats kept.
     */
    val requests = mutableListOf<String>()
    /**
     * Overwritten on each request, so only the latest arguments of each name survive.
     */
    val args = mutableMapOf<String, List<Any?>>()
    /**
     * Binding as Telecom does gives the service the state that onCallAdded and the audio calls
     * rely on.
     */
    val service: CallService = Robolectric.buildService(CallService::class.java).create().bind().get()
    /**
     * InCallAdapter and IInCallAdapter are not in the public SDK, so they are reached by name.
     */
    private val adapterType = Class.forName("android.telecom.InCallAdapter")
    private val adapter: Any = Class.forName("com.android.internal.telecom.IInCallAdapter").let { binder ->
        val remote = Proxy.newProxyInstance(binder.classLoader, arrayOf(binder)) { _, method, values ->
            if (method.name != "asBinder") { requests += method.name; args[method.name] = values?.toList().orEmpty() }
            // asBinder is not a Telecom request, so it is left out of requests and args.
            null
        }
        ReflectionHelpers.callConstructor(adapterType, from(binder, remote))
    }

    /** Telecom's Phone: it makes the Calls, and a conference finds its children through it (Call.getChildren). */
    private val phone: Any = ReflectionHelpers.callConstructor(
        Class.forName("android.telecom.Phone"), from(adapterType, adapter),
        from(String::class.java, "com.android.server.telecom"), from(Int::class.javaPrimitiveType, 35)
    )

    /** A call from [number] in [state] (the conference of [children] if any), added to the service as Telecom does. */
    fun addCall(number: String, state: Int = Call.STATE_RINGING, children: List<Call> = emptyList()): Call {
        // The id is "tc@" plus the number, which the args assertions compare against. Each call of
        // one FakeTelecom therefore needs its own number, because lookup below is by id.
        val parcel = ParcelableCall.ParcelableCallBuilder().setId("tc@$number").setState(state)
            .setChildCallIds(children.map { it.details.telecomCallId }).setConferenceableCallIds(emptyList())
            .createParcelableCall()
        // Phone makes the framework Call, so getChildren and the adapter requests work on it.
        ReflectionHelpers.callInstanceMethod<Any>(phone, "internalAddCall", from(ParcelableCall::class.java, parcel))
        val call = ReflectionHelpers.callInstanceMethod<Call>(phone, "internalGetCallByTelecomId", from(String::class.java, "tc@$number"))
        // Details are filled in before onCallAdded, so the service never sees a call without a
        // number.
        setState(call, state, number, props = if (children.isEmpty()) 0 else Call.Details.PROPERTY_CONFERENCE)
        service.onCallAdded(call)
        return call
    }

    /** Telecom's update of [call]: new state and details (Call.Details.CAPABILITY_* [caps], PROPERTY_* [props]), callbacks told. */
    fun setState(call: Call, state: Int, number: String, cause: Int = DisconnectCause.UNKNOWN, caps: Int = 0, props: Int = 0) {
        // Call.Details has no public constructor. The arguments are positional: state, id, handle,
        // caps, props and disconnect cause are the ones tests vary.
        val details = Call.Details::class.java.declaredConstructors.first { it.parameterCount == 21 }.newInstance(
            state, "tc@$number", Uri.parse("tel:$number"), 1, "", 1, null, caps, props, DisconnectCause(cause), 0L, null, 0,
            null, Bundle(), Bundle(), 0L, "", Call.Details.DIRECTION_INCOMING, 0, null
        ) as Call.Details
        shadowOf(call).setState(state)
        shadowOf(call).setDetails(details)
        // State and details are set first, so the callbacks triggered here read the new values.
        shadowOf(call).triggerStateChanged(state)
    }
}

/** Runs the main looper until [done] holds; IO coroutines run on real threads (max ~5 s). */
fun waitFor(done: () -> Boolean): Boolean {
    // 250 rounds with 20 ms of sleep give about 5 s, plus the time spent idling.
    repeat(250) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The check follows each idle, so work already queued on the main looper passes with no
        // sleep at all.
        if (done()) return true
        Thread.sleep(20)
    }
    // false lets the caller's assertTrue fail instead of hanging.
    return false
}
