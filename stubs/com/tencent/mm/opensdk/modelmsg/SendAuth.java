// Stand-in for the WeChat open SDK's sign-in request (SendAuth): the scope and state that the app
// sends with IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelmsg;

/**
 * WeChat sign-in messages.
 */
public final class SendAuth {
    private SendAuth() {
    }

    /**
     * A request for a sign-in code: scope is the access asked for, state comes back unchanged
     * with the answer.
     */
    public static class Req {
        public String scope;
        public String state;
    }
}
