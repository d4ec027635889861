package com.selbetor.colorphone.remote;

import e0.d;
import e0.h0.a;
import e0.h0.o;

/**
 * Each method pairs a path with the object it sends and the response type it expects;
 * fetchPreVideos and refreshToken send nothing.
 */
public interface RemoteInterface {
    @o("/prevideo")
    d<PreVideoResponse> fetchPreVideos();

    @o("/cpv1/phone")
    d<BasicResponse> authorizePhone(@a PhoneAuth1 param);

    @o("/cpv1/phonecode")
    d<TokenResponse> verifyPhoneCode(@a PhoneAuth2 param);

    @o("/cpv1/vodauth")
    d<VodUploadAuthResponse> requestVodUploadAuth(@a VodUploadAuth param);

    @o("/cpv1/icon")
    d<BasicResponse> uploadIcon(@a IconConfig param);

    @o("/cpv1/refresh")
    d<TokenResponse> refreshToken();

    @o("/cpv1/profile")
    d<ProfileAllResponse> fetchProfile(@a ProfileAll param);

}
