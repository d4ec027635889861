/*
 * Holds a status, a reason and a video address, with value equality over all three and no getters
 * declared.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class VodVideoUrlResponse {
    private String status;
    private String reason;
    private String videoAddress;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodVideoUrlResponse)) return false;

        VodVideoUrlResponse response = (VodVideoUrlResponse) o;

        if (!i.a(this.status, response.status)) return false;
        if (!i.a(this.reason, response.reason)) return false;
        if (!i.a(this.videoAddress, response.videoAddress)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // The reason and videoAddress fields add 0 when null, so a status-only response hashes to
        // the status hash times 961, which is 31 squared.
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        result = 31 * result + (videoAddress == null ? 0 : videoAddress.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "VodVideoUrlResponse(status=" + status + ", reason=" + reason + ", videoAddress=" + videoAddress + ')';
    }
}
