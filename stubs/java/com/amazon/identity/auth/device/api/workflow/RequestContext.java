// Stand-in for Login with Amazon's RequestContext (vendor download only, not served by any
// registry): ties a sign-in to the screen that started it. The real one finishes a browser sign-in
// in onResume; no sign-in is ever under way here, so onResume has nothing to finish.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

public class RequestContext {
    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void onResume() {
    }
}
