/*
 * Holds the upload authorization reply: a status, a reason, a video id, an upload address and an
 * upload auth value. Only the address and the auth value have getters. Equality, hashing and text
 * cover all five fields in declaration order.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class VodUploadAuthResponse {
    private String status;
    private String reason;
    private String videoId;
    private String uploadAddress;
    private String uploadAuth;

    public final String getUploadAddress() {
        return uploadAddress;
    }

    public final String getUploadAuth() {
        return uploadAuth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodUploadAuthResponse)) return false;

        VodUploadAuthResponse response = (VodUploadAuthResponse) o;

        // Comparison stops at the first differing field.
        if (!i.a(this.status, response.status)) return false;
        if (!i.a(this.reason, response.reason)) return false;
        if (!i.a(this.videoId, response.videoId)) return false;
        if (!i.a(this.uploadAddress, response.uploadAddress)) return false;
        if (!i.a(this.uploadAuth, response.uploadAuth)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Optional fields add 0 when null, so a reply with only a status hashes to the status hash
        // times 31 to the fourth power.
        int result = status.hashCode();
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        result = 31 * result + (videoId == null ? 0 : videoId.hashCode());
        result = 31 * result + (uploadAddress == null ? 0 : uploadAddress.hashCode());
        result = 31 * result + (uploadAuth == null ? 0 : uploadAuth.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Text includes the upload address and auth value as held.
        return "VodUploadAuthResponse(status=" + status + ", reason=" + reason + ", videoId=" + videoId + ", uploadAddress=" + uploadAddress + ", uploadAuth=" + uploadAuth + ')';
    }
}
