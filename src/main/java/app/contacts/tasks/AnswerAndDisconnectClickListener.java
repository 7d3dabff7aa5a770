package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import calls.CallManager;
import calls.CallStates;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import java.util.Iterator;

/**
 * Answers the ringing call, then hangs up the first call that is not ringing (the one it waited on),
 * if one exists.
 */
public final class AnswerAndDisconnectClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int i = CallScreenActivity.defaultValue;
        // When every call is ringing, call2 stays null and only the answer step runs.
        Iterable calls = CallManager.calls;
        Iterator it = calls.iterator();
        Object obj = null;
        // Find the first call that is not ringing
        do {
            if (!it.hasNext()) {
                break;
            }
            Object obj2 = it.next();
            final Call call = (Call)obj2;
            if (!CallStates.isIncoming(call)) {
                obj = obj2;
                break;
            }
        } while (true);

        Call call2 = (Call)obj;

        Call call3 = CallManager.activeCall;
        if (call3 != null) {
            // 0 requests an audio-only answer.
            call3.answer(0);
        }
        if (call2 != null) {
            call2.disconnect();
        }
    }
}
