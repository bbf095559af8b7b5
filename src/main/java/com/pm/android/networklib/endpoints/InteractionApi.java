/*
 * Retrofit declarations for interactions between members. Each is a JSON POST that takes a
 * JsonObject built by the caller and returns a typed response. The send actions (interest, photo
 * like, message, photo comment, flirt) share SendCommunicationResponse, so callers can handle
 * their results alike. The other calls load interactions, manage favorites, read the message
 * summary, detail and history, delete a message, and check or accept the safety message.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.data.EmptyResponse;
import com.pm.model.SafetyInfoResponse;
import com.pm.model.communication.SendCommunicationResponse;
import com.pm.model.interaction.DeleteMessageResponse;
import com.pm.model.interaction.GetInteractionsResponse;
import com.pm.model.interaction.ManageFavoriteResponse;
import com.pm.model.interaction.MessageDetailResponse;
import com.pm.model.interaction.MessageHistoryResponse;
import com.pm.model.interaction.MessageSummaryResponse;

public interface InteractionApi {
    /**
     * The five send calls differ only in their path and all reply with SendCommunicationResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/SendImInterested")
    Call<SendCommunicationResponse> sendImInterested(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/SendPhotoLike")
    Call<SendCommunicationResponse> sendPhotoLike(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/SendMessage")
    Call<SendCommunicationResponse> sendMessage(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/SendPhotoComment")
    Call<SendCommunicationResponse> sendPhotoComment(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/SendFlirt")
    Call<SendCommunicationResponse> sendFlirt(@Body JsonObject interactionRequest);

    /**
     * The connect path returns the interactions list type, GetInteractionsResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/connect")
    Call<GetInteractionsResponse> connect(@Body JsonObject interactionRequest);

    /**
     * Adding and removing a favorite share ManageFavoriteResponse, so one handler can serve both.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/AddFavorite")
    Call<ManageFavoriteResponse> addFavorite(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/RemoveFavorite")
    Call<ManageFavoriteResponse> removeFavorite(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/DeleteMessage")
    Call<DeleteMessageResponse> deleteMessage(@Body JsonObject interactionRequest);

    /**
     * Summary, detail and history each parse into their own response type.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/MessageSummary")
    Call<MessageSummaryResponse> getMessageSummary(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/MessageDetail")
    Call<MessageDetailResponse> getMessageDetail(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/MessageHistory")
    Call<MessageHistoryResponse> getMessageHistory(@Body JsonObject interactionRequest);

    /**
     * Paired with acceptSafetyMessage below: this call reports acceptance through
     * SafetyInfoResponse, while the other records it and maps its reply to EmptyResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/issafetymessageaccepted")
    Call<SafetyInfoResponse> isSafetyMessageAccepted(@Body JsonObject interactionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/acceptsafetymessage")
    Call<EmptyResponse> acceptSafetyMessage(@Body JsonObject interactionRequest);
}
