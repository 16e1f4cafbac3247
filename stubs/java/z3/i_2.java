// Stand-in for the SMS retriever client (Play services auth-api-phone SmsRetrieverClient).
package z3;

import android.content.Context;

import sms.SmsRetrieverClientBase;

import tasks.Task;

public class i_2 extends SmsRetrieverClientBase {
    public i_2(Context context) {
        super(context);
    }

    /**
     * Starting the retriever needs nothing from a device here, so the task is finished and
     * successful as soon as it is returned.
     */
    @Override
    public Task<Void> startSmsRetriever() {
        // Play services' client finishes this task later and can fail it, but this one never
        // fails.
        return new Task<Void>() {
            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Void getResult() {
                return null;
            }
        };
    }
}
