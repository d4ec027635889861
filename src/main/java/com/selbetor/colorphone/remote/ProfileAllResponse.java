/*
 * Holds the profile fetch result: a status and reason alongside a video URL, an icon URL and a
 * show name. Only the last three have getters, and no setters are declared. Equality, hashing and
 * text cover all five fields.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class ProfileAllResponse {
    private String status;
    private String reason;
    private String videoUrl;
    private String iconUrl;
    private String showName;

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getShowName() {
        return showName;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileAllResponse)) return false;

        ProfileAllResponse response = (ProfileAllResponse) o;

        // Fields are compared in declaration order, stopping at the first mismatch.
        if (!i.a(this.status, response.status)) return false;
        if (!i.a(this.reason, response.reason)) return false;
        if (!i.a(this.videoUrl, response.videoUrl)) return false;
        if (!i.a(this.iconUrl, response.iconUrl)) return false;
        if (!i.a(this.showName, response.showName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // Each nullable field after status adds 0 when null, so a response carrying only a status
        // hashes to the status hash times 31 to the fourth power.
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        result = 31 * result + (videoUrl == null ? 0 : videoUrl.hashCode());
        result = 31 * result + (iconUrl == null ? 0 : iconUrl.hashCode());
        result = 31 * result + (showName == null ? 0 : showName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "ProfileAllResponse(status=" + status + ", reason=" + reason + ", videoUrl=" + videoUrl + ", iconUrl=" + iconUrl + ", showName=" + showName + ')';
    }


}
