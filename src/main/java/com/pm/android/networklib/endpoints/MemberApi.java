/*
 * Retrofit declarations for member and profile operations: own and other profile detail, member
 * creation, member counts, profile updates, blocking, reporting concerns, photo upload and
 * editing, and showing and submitting a survey. Every call except the multipart upload POSTs a
 * caller-built JsonObject with a JSON content type.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.google.gson.JsonObject;
import com.pm.data.EmptyResponse;
import com.pm.model.member.CreateMemberResponse;
import com.pm.model.member.MemberCountsResponse;
import com.pm.model.profile.BlockMemberResponse;
import com.pm.model.profile.EditPhotoResponse;
import com.pm.model.profile.ProfileDetailResponse;
import com.pm.model.profile.ReportConcernResponse;
import com.pm.model.profile.SelfProfileDetailResponse;
import com.pm.model.profile.UpdateProfileDetailResponse;
import com.pm.model.profile.UploadPhotoInformationResponse;
import com.pm.model.survey.ShowSurveyResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface MemberApi {
    @Headers("Content-Type: application/json")
    @POST("/api/selfprofiledetail")
    Call<SelfProfileDetailResponse> getSelfProfileDetail(@Body JsonObject request);

    /**
     * The only call in this interface that takes an Authorization header value, passed by the
     * caller on each request.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/CreateMember")
    Call<CreateMemberResponse> createMember(@Header("Authorization") String header, @Body JsonObject request);

    @Multipart
    @POST
    Call<ResponseBody> uploadMultipart(@Url String path, @Part MultipartBody.Part file);

    @Headers("Content-Type: application/json")
    @POST("/api/memberCounts")
    Call<MemberCountsResponse> getMemberCounts(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/profiledetail")
    Call<ProfileDetailResponse> getProfileDetail(@Body JsonObject profileDetailRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/UpdateProfileDetail")
    Call<UpdateProfileDetailResponse> updateProfileDetail(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/BlockMember")
    Call<BlockMemberResponse> blockMember(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/ReportConcern")
    Call<ReportConcernResponse> reportConcern(@Body JsonObject request);

    /**
     * Photo information and photo edits go through JSON calls separate from the multipart file
     * upload above.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/UploadPhotoInformation")
    Call<UploadPhotoInformationResponse> uploadPhotoInformation(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/EditPhoto")
    Call<EditPhotoResponse> editPhoto(@Body JsonObject request);

    /**
     * showSurvey returns a typed ShowSurveyResponse, while submitSurvey maps its reply to
     * EmptyResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/otshowsurvey")
    Call<ShowSurveyResponse> showSurvey(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/otusersurvey")
    Call<EmptyResponse> submitSurvey(@Body JsonObject request);
}
