/*
 * Holds a status and reason pair from the server, with value equality over both fields.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class BasicResponse {
    private String status;
    private String reason;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasicResponse)) return false;

        BasicResponse response = (BasicResponse) o;

        // Fields are compared in declaration order, returning false at the first mismatch.
        if (!i.a(this.status, response.status)) return false;
        if (!i.a(this.reason, response.reason)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // A null reason adds 0, so a status-only response hashes to 31 times the status hash.
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BasicResponse(status=" + status + ", reason=" + reason + ')';
    }
}
