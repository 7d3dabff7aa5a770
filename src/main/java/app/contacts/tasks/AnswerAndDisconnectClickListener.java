package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import app.calls.notification.CallManager;
import app.calls.notification.CallUtils;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import java.util.Iterator;

/**
 * Answers the active call, then hangs up the first incoming call, if one exists.
 */
public final class AnswerAndDisconnectClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int i = CallScreenActivity.defaultValue;
        // When there are no incoming calls, call2 stays null and only the answer step runs.
        Iterable calls = CallManager.calls;
        Iterator it = calls.iterator();
        Object obj = null;
        // Find the first call matching CallUtils.isIncoming
        do {
            if (!it.hasNext()) {
                break;
            }
            Object obj2 = it.next();
            final Call call = (Call)obj2;
            if (CallUtils.isIncoming(call)) {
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
            // If the active call is itself incoming, it may be the same call that is disconnected
            // here.
            call2.disconnect();
        }
    }
}
