/*
 * Holds a token reply with a status, a reason, an access token and a refresh token. Getters exist
 * for the status and both tokens but not for the reason. Value equality covers all four fields.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class TokenResponse {
    private String status;
    private String reason;
    private String access_token;
    private String refresh_token;

    public final String getAccessToken() {
        return access_token;
    }

    public final String getRefreshToken(){
        return this.refresh_token;
    }

    public final String getStatus(){
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenResponse)) return false;

        TokenResponse response = (TokenResponse) o;

        if (!i.a(this.status, response.status)) return false;
        if (!i.a(this.reason, response.reason)) return false;
        if (!i.a(this.access_token, response.access_token)) return false;
        if (!i.a(this.refresh_token, response.refresh_token)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With all three optional fields null, each adds 0, so the result is the status hash times
        // 31 cubed.
        int result = status.hashCode();
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        result = 31 * result + (access_token == null ? 0 : access_token.hashCode());
        result = 31 * result + (refresh_token == null ? 0 : refresh_token.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Output includes both token values as held.
        return "TokenResponse(status=" + status + ", reason=" + reason + ", access_token=" + access_token + ", refresh_token=" + refresh_token + ')';
    }
}
