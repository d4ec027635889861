/*
 * Declares the server endpoints as Retrofit POST calls, each pairing a request body class with the
 * response class it is converted into.
 */
package com.selbetor.colorphone.remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RemoteInterface {
    /**
     * Sends no body, like refreshToken, while every other call carries a request object.
     */
    @POST("/prevideo")
    Call<PreVideoResponse> fetchPreVideos();

    @POST("/cpv1/phone")
    Call<BasicResponse> authorizePhone(@Body PhoneAuth1 param);

    @POST("/cpv1/phonecode")
    Call<TokenResponse> verifyPhoneCode(@Body PhoneAuth2 param);

    @POST("/cpv1/vodauth")
    Call<VodUploadAuthResponse> requestVodUploadAuth(@Body VodUploadAuth param);

    @POST("/cpv1/icon")
    Call<BasicResponse> uploadIcon(@Body IconConfig param);

    @POST("/cpv1/refresh")
    Call<TokenResponse> refreshToken();

    @POST("/cpv1/profile")
    Call<ProfileAllResponse> fetchProfile(@Body ProfileAll param);

}
