/*
 * Request body naming the calling user and the list of users to call. Each callee id is wrapped in
 * its own CallsId object.
 */
package com.global.imac.mobilecivilprotection.domain.communication;

import java.util.List;

public class LlamadaMultiplataformaRequest {
    private String userId;
    private List<CallsId> calls;

    public LlamadaMultiplataformaRequest(String userId, List<CallsId> calls) {
        this.userId = userId;
        this.calls = calls;
    }

    public static class CallsId {
        private String idUser;

        public CallsId(String idUser) {
            this.idUser = idUser;
        }
    }
}
